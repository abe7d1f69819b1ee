package com.gallerel.common.transform;

import com.gallerel.common.util.XmlHelper;

import java.util.Properties;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class creates transformators and initializes them.
 * <p />
 * Transformers can be obtained from this factory either according to
 * the transformer type or according to the specification source (i.e. a DTD)
 * that will drive the transformer.
 * <p />
 * The {@link #initialize(Properties)} method reads the transformer registry
 * XML file named by the <CODE>transformerRegistryXMLFileNameProperty</CODE>
 * property and registers each listed transformer class either for its
 * spec source system id or for its transformer URI.
 */
public abstract class TransformerFactory
{

    /**
     * The property that will contain the XML file name to be
     * used as the transformer registry.
     */
    public static final String transformerRegistryXMLFileNameProperty =
      "com.gallerel.document.transformer.transformerRegistry";

    /**
     * The id of the default transformer for converting between a spec and
     * a specific implementation format.
     */
    public static final String CONVERTER = "http://www.gallerel.com/converter";

    /**
     * The id of the generic transformer for transforming between two disparate
     * formats.
     */
    public static final String GENERIC_TRANSFORMER =
      "http://www.gallerel.com/generic_transformer";

    /** The name of the XML file that provides the transformer registry. */
    private String transformerRegistryXMLFileName = null;

    /**
     * Setup the transformer factory.
     * The transformer factory is configured from the properties.
     * @param properties the Properties used to configure the transformer factory.
     *                   This object is owned by the caller.
     */
    public void initialize(Properties properties)
    {
      // A missing property leaves the file name null, and that null is passed on to
      // XmlHelper.parse.
      transformerRegistryXMLFileName = properties.getProperty (transformerRegistryXMLFileNameProperty);
      NodeList nodes = XmlHelper.parse(transformerRegistryXMLFileName, false).getElementsByTagName("Transformer");
      // If the registry has no Transformer elements, nothing is registered and no error is
      // reported.
      if (nodes.getLength() > 0) {
        for (int i=0; i<nodes.getLength(); i++){
          Element transformerTag = (Element)nodes.item(i);
          // Each Transformer element needs a TransformerClassName child that holds text; if it is
          // missing, item(0) or getFirstChild() is null and this line throws NullPointerException.
          String transformerClassName = ((Element)(transformerTag.getElementsByTagName("TransformerClassName").item(0))).getFirstChild().getNodeValue();
          // The spec source system id takes priority; transformerURI is read only when no
          // specSourceSystemId child exists.
          if (transformerTag.getElementsByTagName("specSourceSystemId").getLength()>0)
          {
            // Only the first specSourceSystemId child is used, and any further ones are ignored.
            String specSourceSystemId = ((Element)(transformerTag.getElementsByTagName("specSourceSystemId").item(0))).getFirstChild().getNodeValue();
            System.out.println("Addding the following transformer " + transformerClassName + " for the spec source " + specSourceSystemId);
            // Registration is left to the subclass, so what happens to a system id registered
            // twice depends on that implementation.
            this.setTransformerForSpecSource(specSourceSystemId, transformerClassName);
          }
          else
          { String transformerURI = ((Element)(transformerTag.getElementsByTagName("transformerURI").item(0))).getFirstChild().getNodeValue();
            System.out.println("Addding the following transformer " + transformerClassName + " for the transformerURI " + transformerURI);
            // Registration is left to the subclass, so what happens to a URI registered twice
            // depends on that implementation.
            this.setTransformerForTransformerURI(transformerURI, transformerClassName);
          }

         }

      }
    }

    /**
     * Register a transformer for the spec source.
     * @param specSourceSystemId the specSourceSystemId that this transformer will convert
     *                           to an instance of the transformer.
     * @param transformerClassName the name of the transformer that will be used for the given
     *                             spec source.
     */
    abstract protected void setTransformerForSpecSource(String specSourceSystemId,  String transformerClassName);

    /**
     * Register the name of the class of the Transformer, which will support a given transformerURI
     * @param transformerURI the id of this transformer. This will be used in the wsdl to specify this transformer.
     * @param transformerClassName the name of the transformer class.
     */
    abstract protected void setTransformerForTransformerURI(String transformerURI,  String transformerClassName );

    /**
     * Determine if a particular transformer (and hence a set of transformer
     * properties/features) can be used serialize/deserialize data of a given
     * specification type. A specification type may be for a specific
     * specification format, such as a DTD, or for a set of specification
     * formats that can be handled by a generic transformer.
     *
     * @param specSource source for passing in the spec.
     * @return the registered transformer for the specified spec type or null if none is registered.
     */
    public abstract Transformer getTransformer(Source specSource)  throws TransformerConfigurationException;

     /**
     * Determine if a particular transformer (and hence a set of transformer
     * properties/features) can be used serialize/deserialize data of a given
     * specification type. A specification type may be for a specific
     * specification format, such as a DTD, or for a set of specification
     * formats that can be handled by a generic transformer.
     *
     * @param id unique id to specify type.
     * @return the registered transformer for the specified spec type or null if none is registered.
     */
    public abstract Transformer getTransformer(String id)  throws TransformerConfigurationException;

    /**
     * Defines a default resource resolver to be used by all transformers.
     * @param resolver the resource resolver.
     */
    public abstract void setResourceResolver(ResourceResolver resolver);

    /**
     * Returns the resource resolver for the transformer factory.
     * @return the resource resolver.
     */
    public abstract ResourceResolver getResourceResolver();

    /**
     * Defines the listener used by a transient resource during serialization,
     * desscerialization, and transofmration to deliver any errors or warnings
     * that occur.
     * @param listener the error listener.
     */
    public abstract void setErrorListener(ErrorListener listener);

    /**
     * Returns the listener used by a transient resource during serialization,
     * desscerialization, and transofmration to deliver any errors or warnings
     * that occur.
     * @return listener the error listener.
     */
    public abstract ErrorListener getErrorListener();
 }

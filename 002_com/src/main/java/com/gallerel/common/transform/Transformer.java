package com.gallerel.common.transform;

import java.util.HashMap;
import java.util.Properties;

/**
 * Defines a simple XML-to-object (and back again) transforamation interface.
 * Implementations might include a serializer/desciptor pairing,
 * or maybe even a BChain input and outputstream handler.
 * The transformer enables two independent transport and compression
 * schemes to configure a deserializer and serializer for an underlying
 * type representation.  The deserializer and serializer will both use
 * the same schema and zero or more transformer properties. The defined
 * properties can be used to better parameterize a transformation (e.g.,
 * set float precision).  Parameter values can be set that are passed
 * to entity handlers.
 */
public interface Transformer {

    /** Use to indicate the string contains the text of an XML schema used to drive
     * serialization. */
    public static String XML_SCHEMA = "XMLSchema";

    /** Use to specify an XDI template in a spec source string. */
    public static String XDI_TEMPLATE = "XDITemplate";

    /** Use to specify that a dtd is used to drive a dtd-based transform */
    public static String XML_DTD = "XMLDTD";

    /**
     * Perform the desired transformation.
     */
    public void transform()
        throws TransformerException;

    /**
     * Set the source for this transformation.
     * @param source the source for this transformation.
     */
    public void setSource(Source source);

    /**
     * Set the result for this transformation.  The result is only meaningful if
     * the transformer is a pair transformer.
     * @param result the result for this transformation.
     */
    public void setResult(Result result);

    /**
     * Set the specification for this transformation.
     * @param source the specification source for this transformation.
     */
    public void setSpecSource(Source source)
      throws TransformerConfigurationException;

    /**
     * Return the specification source used to initialize this transformer.
     *
     * @return the source specification.
     */
    public Source getSpecSource();

    /**
     * Set the schema for this transformation.
     * @param source the schema source for this transformation.
     * @param format the format of the specified schema source.
     */
    public void setSchemaSource(Source source, String format)
      throws TransformerConfigurationException;


    /**
     * Set the resource resolver used to load internal resources
     * by a transformation.
     * @param resolver the resource resolver.
     */
    public void setResourceResolver(ResourceResolver resolver);

    /**
     * Get the resource resolver used to load internal resources
     * by a transformation.
     * Usually, a setResourceResolver method would be called to override
     * any resource resolver inherited from the transformation factory,
     * but this allows determination of whether the configured resource
     * resolver is working correctly.
     * @return resolver the resource resolver.
     */
    public ResourceResolver getResourceResolver();

    /**
     * Set the error listener to receive any errors or warnings returned
     * by a transformation.
     * @param listener the error listener to receive any errors or warnings.
     */
    public void setErrorListener(ErrorListener listener);

    /**
     * Get the error listener to receive any errors or warnings returned by a
     * transformation.
     * Usually, a setErrorListener method would be called to override any
     * error listener inherited from the transformation factory, but this
     * allows determination of whether the configured error listener is
     * working correctly.
     * @return listener the error listener to receive any errors or warnings.
     */
    public ErrorListener getErrorListener();

    /**
     * Set a named feature that will be used later to tailor the transformation
     * of future resources.
     * @param name the name of the feature.
     * @param value the value by which to set the feature.
     */
    public void setFeature(String name, boolean value)
        throws TransformerConfigurationException;

    /**
     * Return the feature with the given name.
     * @param name the name of the feature to be returned.
     * @return the specific feature requested.
     */
    public boolean getFeature(String name)
        throws TransformerConfigurationException;

    /**
     * Return an array of the features that this <CODE>Transformer</CODE>
     * recognizes.
     * @return an array of supported features.
     */
    public String[] getFeaturesRecognized();

    /**
     * Clear all transformer features.
     */
    public void clearFeatures();

    /**
     * Set a set of named parameters used when instantiating handlers that
     * will process entities encountered during transformation.
     * @param params the parameter names and objects.
     */
    public void setParameters(HashMap params);

    /**
     * Set a named parameter used when instantiating handlers plugged
     * into the transform pipeline.
     * @param name the name of the paramater to be set.
     * @param value the value of the paramater to set.
     */
    public void setParameter(String name, Object value);

    /**
     * Return the named parameter.
     * @param name obtain the parameter with the given name.
     * @return the specific parameter requested.
     */
    public Object getParameter(String name);

    /**
     * Get the entire set of parameters.
     * @return the parameters or null if none have been set.
     */
    public HashMap getParameters();

    /**
     * Clear all of the transformer parameters.
     */
    public void clearParameters();

    /**
     * Set a set of named properties that are used to configure a
     * serializer or deserializer.
     * @param properties the property names and values.
     */
    public void setProperties(Properties properties)
      throws com.gallerel.common.transform.TransformerConfigurationException;

    /**
     * Set a named property used to configure a serializer.
     * @param name the name of the propery to be set.
     * @param value the value of the property to be set.
     */
    public void setProperty(String name, String value)
      throws com.gallerel.common.transform.TransformerConfigurationException;

    /**
     * Return the named property.
     * @param name obtain the property with the given name.
     * @return the specific property requested.
     */
    public String getProperty(String name)
      throws com.gallerel.common.transform.TransformerConfigurationException;

    /**
     * Return an array of the properties that this <CODE>Transformer</CODE>
     * recognizes.
     * @return the properties recognized by the transformer.
     */
    public String[] getPropertiesRecognized();
    /**
     * Clear all transformer properties.
     */
    public void clearProperties();

    /**
     * Reset transformer to its initial state, removing all properties, state, features, etc.
     */
    public void reset();
}

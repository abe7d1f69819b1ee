/*
 * Holds the JDO metadata for a map-valued field: its key and value types, whether each is
 * embedded, and its vendor extensions. As with field metadata, one constructor copies a SAX
 * element's attributes, while the other runs bundled stylesheets over the whole metadata DOM and
 * passes the owning field's package, class and field names as parameters. Extensions are stored in
 * a Properties table under vendor.key composite names.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Properties;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.AttributeList;

class MapMetadataImpl implements MapMetadata {
    FieldMetadata fieldMetadata;
    String keyType;
    boolean embeddedKey;
    String valueType;
    boolean embeddedValue;
    Properties vendorExtensions = new Properties();
    /**
     * Set only by the Document constructor; transform and findVendorExtensions need it.
     */
    TransformerFactory tf;
    
    /**
     * Reads the map-extension stylesheet's text output as Properties entries, one name=value line
     * per entry. The parameter chain requires the field to have a class, and that class to have a
     * package.
     */
    private void findVendorExtensions(Document jdoMetadata) 
        throws TransformerException {
        
        Transformer transformer = 
            tf.newTransformer(new StreamSource(
                                  getClass().getResourceAsStream("mapExtensions.xsl")));
        
        transformer.setParameter("package", getFieldMetadata().getClassMetadata().getPackageMetadata().getName());
        transformer.setParameter("class", getFieldMetadata().getClassMetadata().getName());                            
        transformer.setParameter("field", getFieldMetadata().getName());
        StringWriter outputWriter = new StringWriter();
        transformer.transform(new DOMSource(jdoMetadata),
                              new StreamResult(outputWriter));
        try {
            vendorExtensions.load(new ByteArrayInputStream(outputWriter.toString().getBytes()));
        } catch (IOException ioe) {
            // won't happen
        }
        
    }
    
    
    /**
     * SAX path: the key and value types are kept as the raw attribute strings, and each embedded
     * flag is true only for the text true in any letter case.
     */
    MapMetadataImpl(FieldMetadata fieldMetadata, AttributeList attributeList) {
        this.fieldMetadata = fieldMetadata;
        keyType = AttributeListHelper.getAttribute(attributeList, "key-type");
        embeddedKey = Boolean.valueOf(AttributeListHelper.getAttribute(attributeList, "embedded-key")).booleanValue();
        valueType = AttributeListHelper.getAttribute(attributeList, "value-type");
        embeddedValue = Boolean.valueOf(AttributeListHelper.getAttribute(attributeList, "embedded-value")).booleanValue();
    }
    
    /**
     * fieldMetadata is assigned before the factory and the transforms because every transform
     * reads the package, class and field names through it. The type strings are stored exactly as
     * the stylesheets emit them, without trimming.
     */
    MapMetadataImpl(FieldMetadata fieldMetadata, Document jdoMetadata) 
        throws TransformerException {
        this.fieldMetadata = fieldMetadata;
        this.tf = TransformerFactory.newInstance();
        keyType = transform(jdoMetadata, getClass().getResourceAsStream("mapKeyType.xsl"));
        embeddedKey = Boolean.valueOf(transform(jdoMetadata, getClass().getResourceAsStream("mapEmbeddedKey.xsl"))).booleanValue();
        valueType = transform(jdoMetadata, getClass().getResourceAsStream("mapValueType.xsl"));
        embeddedValue = Boolean.valueOf(transform(jdoMetadata, getClass().getResourceAsStream("mapEmbeddedValue.xsl"))).booleanValue();
        findVendorExtensions(jdoMetadata);
    }
    
    
    /**
     * Uses the same parameter scheme as the field-level transform: the stylesheet receives
     * package, class and field names, and its whole text output is returned.
     */
    String transform(Document jdoMetadata, InputStream styleSheet) 
        throws TransformerException {
        Transformer transformer = 
            tf.newTransformer(new StreamSource(styleSheet));
        
        transformer.setParameter("package", getFieldMetadata().getClassMetadata().getPackageMetadata().getName());
        transformer.setParameter("class", getFieldMetadata().getClassMetadata().getName());                            
        transformer.setParameter("field", getFieldMetadata().getName());
        StringWriter outputWriter = new StringWriter();
        transformer.transform(new DOMSource(jdoMetadata),
                              new StreamResult(outputWriter));
        return outputWriter.toString();
    }
    
    public FieldMetadata getFieldMetadata() {
        return fieldMetadata;
    }

    /**
     * Builds the dot-joined composite key, so vendor v and key k give v.k.
     */
    String getComposite(String vendorName, String key) {
        StringBuffer buffer = new StringBuffer(vendorName.length() +
                                               key.length() + 1);
        buffer.append(vendorName);
        buffer.append('.');
        buffer.append(key);
        return buffer.toString();
    }
        
    /**
     * Throws NoSuchExtensionException when no entry exists for the composite key.
     */
    public String getExtension(String vendorName, String key)
        throws NoSuchExtensionException {
        String composite = getComposite(vendorName, key);
        if (vendorExtensions.containsKey(composite)) {
            return (String)(vendorExtensions.get(composite));
        }
        throw new NoSuchExtensionException();
    }
        
    /**
     * Replaces any value already stored under the same composite key.
     */
    public void setExtension(String vendorName, String key, String value) {
        vendorExtensions.put(getComposite(vendorName, key), value);
    }
    
    public String getKeyType() {
        return keyType;
    }
    
    public boolean isEmbeddedKey() {
        return embeddedKey;
    }
    
    public String getValueType() {
        return valueType;
    }
    
    public boolean isEmbeddedValue() {
        return embeddedValue;
    }

}

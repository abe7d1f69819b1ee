/*
 * Holds the JDO metadata for one persistent field, which can be built in two ways. The
 * attribute-list constructor copies values from a SAX field element. The Document constructor
 * instead runs bundled XSL stylesheets over the whole metadata DOM, each given this field's
 * package, class and field names as parameters, and turns each text result into a typed value. It
 * then builds the field's collection and map metadata the same way. Vendor extensions live in a
 * Properties table keyed by the vendor name and key joined with a dot.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.Properties;

import javax.jdo.JDOUserException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.w3c.dom.Document;
import org.xml.sax.AttributeList;

class FieldMetadataImpl implements FieldMetadata, Comparable {
    
    ClassMetadata owner;
    String name;
    /**
     * Keys are composite vendor.key strings from getComposite; entries come from stylesheet output
     * or from setExtension.
     */
    Properties vendorExtensions = new Properties();
    /**
     * Set only by the Document constructor, and both transform and findVendorExtensions depend on
     * it, so neither can be used on an instance built from an attribute list.
     */
    TransformerFactory tf;
    PersistenceModifier persistenceModifier;
    boolean primaryKey;
    NullValue nullValue;
    TriState defaultFetchGroup;
    TriState embedded;
    ArrayMetadata arrayMetadata;
    CollectionMetadata collectionMetadata;
    MapMetadata mapMetadata;
    
    /**
     * Runs the field-extension stylesheet and parses its text output in Properties format, so each
     * name=value line becomes one entry; loaded entries are added to any already present.
     */
    private void findVendorExtensions(Document jdoMetadata) 
        throws TransformerException {
        
        Transformer transformer = 
            tf.newTransformer(new StreamSource(
                                  getClass().getResourceAsStream("fieldExtensions.xsl")));
        
        transformer.setParameter("package", owner.getPackageMetadata().getName());
        transformer.setParameter("class", owner.getName());                            
        transformer.setParameter("field", name);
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
     * SAX path: leaves the stylesheet factory and the array, collection and map metadata unset;
     * the parse handler attaches collection and map children later through the setters.
     */
    FieldMetadataImpl(ClassMetadata owner, AttributeList attributeList) {
        this.owner = owner;
        this.name = AttributeListHelper.getAttribute(attributeList, "name");
        persistenceModifier = PersistenceModifierHelper.fromAttributeList(attributeList);
        // Boolean.valueOf accepts "true" in any letter case; an absent or other value gives false.
        primaryKey = Boolean.valueOf(AttributeListHelper.getAttribute(attributeList, "primary-key")).booleanValue();
        nullValue = NullValueHelper.fromAttributeList(attributeList);
        defaultFetchGroup = TriStateHelper.fromString(AttributeListHelper.getAttribute(attributeList, "default-fetch-group"));
        embedded = TriStateHelper.fromString(AttributeListHelper.getAttribute(attributeList, "embedded"));
    }
    
    /**
     * Owner and name are assigned first because every transform call below passes them to the
     * stylesheet as parameters. The collection and map metadata are created last, since their own
     * constructors read this field's name and class back through the reference passed to them.
     */
    FieldMetadataImpl(ClassMetadata owner, Document jdoMetadata, String name) 
        throws TransformerException {
        this.owner = owner;
        this.name = name;
        
        this.tf = TransformerFactory.newInstance();

        persistenceModifier = 
            PersistenceModifierHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("persistenceModifier.xsl")));
        primaryKey = 
            Boolean.valueOf(transform(jdoMetadata, getClass().getResourceAsStream("primaryKey.xsl"))).booleanValue();
        nullValue = 
            NullValueHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("nullValue.xsl")));
        defaultFetchGroup = 
            TriStateHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("defaultFetchGroup.xsl")));
        embedded = 
            TriStateHelper.fromString(transform(jdoMetadata, getClass().getResourceAsStream("embedded.xsl")));
        findVendorExtensions(jdoMetadata);
        arrayMetadata = null;
        collectionMetadata = new CollectionMetadataImpl(this, jdoMetadata);
        mapMetadata = new MapMetadataImpl(this, jdoMetadata);
    }
    
    /**
     * Applies one stylesheet to the full document with package, class and field parameters naming
     * this field, and returns the raw text output untrimmed; callers turn it into a typed value.
     */
    String transform(Document jdoMetadata, InputStream styleSheet) 
        throws TransformerException {
        Transformer transformer = 
            tf.newTransformer(new StreamSource(styleSheet));
        
        transformer.setParameter("package", owner.getPackageMetadata().getName());
        transformer.setParameter("class", owner.getName());                            
        transformer.setParameter("field", name);
        StringWriter outputWriter = new StringWriter();
        transformer.transform(new DOMSource(jdoMetadata),
                              new StreamResult(outputWriter));
        
        return outputWriter.toString();
    }
    
    
    public ClassMetadata getClassMetadata() {
        return owner;
    }
    
    public String getName() {
        return name;
    }
    
    public PersistenceModifier getPersistenceModifier() {
        return persistenceModifier;
    }
    
    public boolean isPrimaryKey() {
        return primaryKey;
    }
    
    public NullValue getNullValue() {
        return nullValue;
    }
    
    public TriState isDefaultFetchGroup() {
        return defaultFetchGroup;
    }
    
    public TriState isEmbedded() {
        return embedded;
    }
    
    /**
     * Orders fields by name; the argument must be a FieldMetadataImpl or a ClassCastException is
     * raised.
     */
    public int compareTo(Object o) {
        return name.compareTo(((FieldMetadataImpl)o).getName());
    }
    
    /**
     * Joins vendor name and key with a dot, so v and k give v.k; the buffer is sized to exactly
     * that length.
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
     * A later call with the same vendor and key replaces the earlier value; Properties is a
     * Hashtable, so a null value raises NullPointerException.
     */
    public void setExtension(String vendorName, String key, String value) {
        vendorExtensions.put(getComposite(vendorName, key), value);
    }
    
    /**
     * Throws NoSuchExtensionException when the composite key is absent.
     */
    public String getExtension(String vendorName, String key) 
        throws NoSuchExtensionException {
        String composite = getComposite(vendorName, key);
        if (vendorExtensions.containsKey(composite)) {
            return (String)(vendorExtensions.get(composite));
        }
        throw new NoSuchExtensionException();
    }
    
    public ArrayMetadata getArrayMetadata() {
        return arrayMetadata;
    }
    
    public void setArrayMetadata(ArrayMetadata arrayMetadata) {
        this.arrayMetadata = arrayMetadata;
    }
    
    /**
     * This getter never returns null: missing collection metadata raises JDOUserException naming
     * the field and the fully qualified name of its class.
     */
    public CollectionMetadata getCollectionMetadata() {
        if (collectionMetadata == null) {
            throw new JDOUserException("no collection metadata for " + getName() + " in class " + getClassMetadata().getFullyQualifiedName());
        }
        return collectionMetadata;
    }
    
    public void setCollectionMetadata(CollectionMetadata collectionMetadata) {
        this.collectionMetadata = collectionMetadata;
    }
    
    /**
     * Returns null when no map metadata was set, unlike getCollectionMetadata.
     */
    public MapMetadata getMapMetadata() {
        return mapMetadata;
    }
    
    public void setMapMetadata(MapMetadata mapMetadata) {
        this.mapMetadata = mapMetadata;
    }

}

/*
 * Holds one vendor extension as a vendor name, key and value triple, filled either directly or
 * from the attributes of an XML element during SAX parsing. The parse handler reads the three
 * values back through the getters and copies them into the owning element's extension table.
 */
package com.gallerel.jdo.enhancer.metadata;

import java.util.Map;

import org.xml.sax.AttributeList;

class ExtensionImpl implements Extension {
    String vendorName;
    String key;
    String value;
    
    ExtensionImpl() {
    }
    
    ExtensionImpl(String vendorName, String key, String value) {
        this.vendorName = vendorName;
        this.key = key;
        this.value = value;
    }
    
    /**
     * Reads the vendor-name, key and value attributes from the element's attribute list through
     * the helper map.
     */
    ExtensionImpl(AttributeList attributeList) {
        Map attributes = AttributeListHelper.getAttributes(attributeList);
        setVendorName((String)(attributes.get("vendor-name")));
        setKey((String)(attributes.get("key")));
        setValue((String)(attributes.get("value")));
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
    
    public void setValue(String value) {
        this.value = value;
    }
    
    public String getValue() {
        return value;
    }
}

package com.gallerel.imedic.xml;

import com.gallerel.imedic.util.ResourceHelper;
import com.gallerel.imedic.util.RestrictedURLEncoder;

import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Helper class to assemble an XML parser schemaLocation property string.
 * To use, first add schemaLocation definitions with the defineSchemaLocation
 * method. Once all definitions are gathered in, the property string is created
 * with getSchemaLocationList. URL imports are resolved using the
 * ResourceHelper.getResourceAsUrl method.
 * @see com.gallerel.imedic.util.ResourceHelper
 */
public class XmlSchemaLocationListBuilder {
    
    /**
     * Keyed by namespace URI. HashMap ordering means the namespace pairs come out in no fixed
     * order.
     */
    private Map schemaLocations = new HashMap();
    
    public XmlSchemaLocationListBuilder() {
    } // end of XmlSchemaLocationListBuilder ()
    
    /**
     * Add a namespace URI to schemaLocation URI mapping.
     * @param namespaceUri namespace identification string for this schema
     * @param schemaLocation location of the resource, may be any URI resolvable
     * by the ResourceHelper.getResourceAsUrl method.
     */
    public void defineSchemaLocation(String namespaceUri, String schemaLocation) {
        this.schemaLocations.put(namespaceUri, schemaLocation);
    } // end of defineSchemaLocation (String, String)
    /*------------------------------------------------------------------------*/
    
    /**
     * Convert a collection of namespace -> schemaLocation mappings into
     * properly formatted property string for property value 
     * http://apache.org/xml/properties/schema/external-schemaLocation
     */
    public String getSchemaLocationList() {
        
        // The separator is empty before the first pair and a space afterwards, so the result has
        // no leading or trailing blank.
        String space = "";
        StringBuffer list = new StringBuffer();
        Iterator schemaLocationKeys = this.schemaLocations.keySet().iterator();

        String namespaceUri;
        String schemaLocation;
        URL url;
        while (schemaLocationKeys.hasNext()) {
            namespaceUri = (String) schemaLocationKeys.next();
            schemaLocation = (String) this.schemaLocations.get(namespaceUri);
            // Each location is resolved at the time the list is built, not when it is defined.
            url = ResourceHelper.getResourceAsUrl(schemaLocation);
            list.append(space);
            list.append(namespaceUri);
            list.append(" ");
            // The URL is encoded so it forms a single token in the space-separated list.
            list.append(RestrictedURLEncoder.encode(url));
            space = " ";
        }
        return list.toString();
    } // end of getSchemaLocationList ()
    /*------------------------------------------------------------------------*/
    
} // end of class: XmlSchemaLocationListBuilder

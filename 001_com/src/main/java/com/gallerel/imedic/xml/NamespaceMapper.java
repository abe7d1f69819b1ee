package com.gallerel.imedic.xml;

import java.util.HashMap;
import java.util.Map;

/**
 * Map namespaces URIs to prefixes for reassigning prefixes on XML node objects.
 */
public class NamespaceMapper {
    
    /**
     * Keyed by namespace URI. A later mapping for the same URI replaces the earlier one.
     */
    private Map namespaceMappings = new HashMap();
    
    /**
     * Define a mapping of namespace URI to a prefix name.
     * @param namespaceUri The identifying URI of a specific name space
     * @param prefix The prefix string to use for translated node names
     */
    public void setNamespacePrefixMapping(String namespaceUri, String prefix) {
        namespaceMappings.put(namespaceUri, prefix);
    }
    
    /**
     * Get the prefix string for translated node names.
     * @param node The node for which a translation prefix is requested.
     */
    public String getNamespacePrefixMapping(XmlNode node) {
        
        // Query namespace and prefix of the node; the result is an
        // empty string if neither yields a prefix.
        String uri = node.getNamespaceURI();
        // The prefix is read from the document before any mapping is looked up, so it can serve as
        // the fallback.
        String documentPrefix = node.getPrefix();
        String prefix = null;
        
        // A node with no namespace URI never uses the mappings, even if it has a prefix, and
        // always yields "".
        if (uri != null) {
            // If we have a namespace mapping, return it. Otherwise return
            // the original prefix.
            prefix = (String) namespaceMappings.get(uri);
            if (prefix == null) {
                prefix = documentPrefix;
            }
        }
        
        // The result is never null, because callers concatenate it directly.
        if (prefix == null) {
            prefix = "";
        }

        return prefix;        
    }
} // end of class: NamespaceMapper

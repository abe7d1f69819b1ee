package com.gallerel.document.xpath;

import java.util.HashMap;

import org.apache.xml.utils.PrefixResolver;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Namespace resolver, implementing PrefixResolver for an
 * evaluation context.
 *
 */
public class NamespaceResolver implements PrefixResolver {

    // Constants
    public static final String XML_NS_URI = "http://www.w3.org/XML/1998/namespace";
  public static final String XSLT_NS_URI_1999 =
      "http://www.w3.org/1999/XSL/Transform";


    public static final String XSLT_NS_URI = "http://www.w3.org/XSL/Transform";
    public static final String NF_NS_URI = "http://www.gallerel.com/xmlns/xslt/200104/NF";
    public static final String NFLOOKUP_NS_URI = "http://www.gallerel.com/xmlns/xslt/200104/NFLookup";

    // User provided context node
    private Node m_nsContext = null;

    // This maps DOM nodes to namespace information.  A resolver is used for a particular
    // XML dialect - NF's etc so if a node has no namespce, the assumuption is that the
    // resolver will know the namespace based on the dialect it handles
    private java.util.HashMap m_cachedNSInfo = null;


    /**
     * Constructor
     */
    public NamespaceResolver() {
    }


    /**
   * Constructor with a given context node
   */
  public NamespaceResolver(Node nsContext) {
      setNSContextNode(nsContext);
  }


    /**
     * Set the current context node.
     *
     * @param Node representing context for namespace lookup
     */
    public void setNSContextNode(Node nsContext) {
    m_nsContext = nsContext;
    }


    /**
     * Resolve the namespace prefix to a namespace URI, relative to current
     * context node.
     *
     * @param String representing the namespace prefix to resolve
     * @return String representing the namespace URI for the given prefix
     */
    public String getNamespaceForPrefix(String prefix) {

    return getNamespaceForPrefix(prefix, m_nsContext);
  }


    /**
     * Resolve the namespace prefix to a namespace URI, relative to current
     * context node.
     *
     * @param String representing the namespace prefix to resolve
     * @param a context node to use if the specified prefix is not a predefined one
     * @return String representing the namespace URI for the given prefix
     */
    public String getNamespaceForPrefix(String prefix, Node nsContext) {

        Node p = null;
        int type = -1;
        String ns = null;

	    if (prefix != null) {
            // Interning lets the predefined prefixes and the empty default prefix be compared by
            // identity below; a prefix of only spaces becomes the default prefix after trimming.
            prefix = prefix.trim().intern();
        } else {
            return null;
        }

        // Hard-wire the predefined namespace prefixes
        if (prefix == "xml") {
            return NamespaceResolver.XML_NS_URI;
    } else if ((prefix == "xsl") || (prefix == "xslt")) {
            return NamespaceResolver.XSLT_NS_URI;
        } else if (prefix == "nf") {
            return NamespaceResolver.NF_NS_URI;
        } else if (prefix == "nflookup") {
            return NamespaceResolver.NFLOOKUP_NS_URI;
        }

        // Prefixes other than the predefined ones need a context node; without one they resolve to
        // null.
        if (nsContext == null) {
            return null;
        }

        // Use the document element for a document node
        if (nsContext.getNodeType() == Node.DOCUMENT_NODE) {
            // A document node carries no attributes, so declarations are read from its document
            // element instead; a document with no element leaves the walk without a start.
            nsContext = ((Document)nsContext).getDocumentElement();
        }

        // Always compare the prefix with == or !=
        String key = (prefix == "") ? "xmlns" : "xmlns:"+prefix;
        p = nsContext;
        type = p.getNodeType();

        // The walk climbs through elements and entity references only, so it stops at the document
        // node or at an attribute context node without reading any declaration.
        while (p != null && (type == Node.ELEMENT_NODE || type == Node.ENTITY_REFERENCE_NODE)) {
            if (type == Node.ELEMENT_NODE) {
                ns = ((Element)p).getAttribute(key);
                // getAttribute returns an empty string, not null, when the attribute is absent, so
                // an empty or blank declaration is treated as not found and the search goes on to
                // the parent.
                ns = ns.trim();  // Making sure no spaces - perhaps this isn't valid
                if (ns.length() > 0) {
                    return ns;
                }
            }
            p = p.getParentNode();
            type = (p != null) ? p.getNodeType() : -1;
        }

        return null;
    }

    /**
     * Set the namespace info assciated with the node
     * @param node The DOM node
     * @param nsURI The namespace URI for the node
     */
    public void setNSInfo(Node node, String nsURI){
        // The map is created lazily, so a resolver that never records node info holds no map.
        if (m_cachedNSInfo == null) {
            m_cachedNSInfo = new HashMap();
        }
        // Nodes are keyed by the Node's own equals and hashCode; a later call for the same node
        // replaces its URI.
        m_cachedNSInfo.put(node,nsURI);
    }

    /**
     * Get the namespace info assciated with the node
     * @param node The DOM node
     * @return The namespace URI for the node or null  - the resolver
     * is then left to work the namespace out
     */
    public String getNSInfo(Node node){
            if (m_cachedNSInfo == null) {
                return null;
            }
            return (String) m_cachedNSInfo.get(node);
    }

    /**
     * Return the base identifier.
     *
     * @return null
     */
    public String getBaseIdentifier() {
        return null;
    }

    /**
     * Clear the context node and the cached namespace info.
     */
    public void reset() {
        m_nsContext = null;
        // Clearing keeps the map instance for reuse rather than dropping it.
        if(m_cachedNSInfo != null){
            m_cachedNSInfo.clear();
        }
    }


}

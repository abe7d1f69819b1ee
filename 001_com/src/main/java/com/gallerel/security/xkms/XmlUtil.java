package com.gallerel.security.xkms;

import com.gallerel.security.xkms.uuid.UUID;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A collection of convenience methods for dealing with DOM trees,
 * with fallbacks for implementations that only support DOM level 1.
 * <p>
 * These are not all implemented in a particularly performant manner;
 * in particular the namespace handling code creates hash maps
 * relatively frequently.
 */
public class XmlUtil
{
	/**
	 * The single shared instance returned by getInstance. The constructor stays public, so callers
	 * may still create their own instances.
	 */
	private static XmlUtil defaultInstance = new XmlUtil();
	
    private static final String NS_XML = "http://www.w3.org/XML/1998/namespace";
    private static final String NS_XMLNS = "http://www.w3.org/2000/xmlns/";

    public XmlUtil() {}

    public static XmlUtil getInstance()
    {
    	return defaultInstance;
    }
    
    /**
     * Get a namespace-aware DocumentBuilder from the JAXP factory.
     * If the JAXP implementation does not support namespaces properly,
     * an UnsupportedOperationException is thrown.
     *
     * @return a DocumentBuilder
     */
    public static DocumentBuilder getBuilder()
        throws ParserConfigurationException
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        DocumentBuilder builder = factory.newDocumentBuilder();
        // A factory can ignore setNamespaceAware, so the builder it returns is checked again.
        // Every prefix and namespace helper below depends on qualified names being parsed.
        if (!builder.isNamespaceAware())
            throw new UnsupportedOperationException("JAXP XML engine is not namespace aware");
        return builder;
    }

    public static Document createDocument()
        throws ParserConfigurationException
    {
        return getBuilder().newDocument();
    }


    public static DOMImplementation implementation(Node node)
    {
        Document doc = (node.getNodeType() == Node.DOCUMENT_NODE)
            ? (Document)node
            : node.getOwnerDocument();
        return (doc == null) ? null : doc.getImplementation();
    }

    private static boolean hasDom20Feature(Node node)
    {
        DOMImplementation impl = implementation(node);
        if (impl != null)
            return impl.hasFeature("Core", "2.0");
        try {
          // Without a Document there is no DOMImplementation to ask. The presence of the Crimson
          // builder class on the classpath is then taken as evidence of DOM level 2 support.
          Class.forName("org.apache.crimson.jaxp.DocumentBuilderImpl");
          return true;
        } catch(ClassNotFoundException classNotFoundException) {
          return false;
        }
    }

    /**
     * Return the first child of a node that is of type Element,
     * or null if there is none.
     */
    public static Element firstElementChild(Node node)
    {
        for (Node child = node.getFirstChild(); child != null;
             child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE)
                return (Element)child;
        }
        return null;
    }

    /**
     * Return the next sibling of a node that is of type Element,
     * or null if there is none.
     */
    public static Element nextElementSibling(Node node)
    {
        for (Node sib = node.getNextSibling(); sib != null;
             sib = sib.getNextSibling())
        {
            if (sib.getNodeType() == Node.ELEMENT_NODE)
                return (Element)sib;
        }
        return null;
    }

    /**
     * Return the last child of a node that is of type Element,
     * or null if there is none.
     */
    public static Element lastElementChild(Node node)
    {
        for (Node child = node.getLastChild(); child != null;
             child = child.getPreviousSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE)
                return (Element)child;
        }
        return null;
    }

    /**
     * Return the next preceding sibling of a node that is of type Element,
     * or null if there is none.
     */
    public static Element previousElementSibling(Node node)
    {
        for (Node sib = node.getPreviousSibling(); sib != null;
             sib = sib.getPreviousSibling())
        {
            if (sib.getNodeType() == Node.ELEMENT_NODE)
                return (Element)sib;
        }
        return null;
    }

    /**
     * Return the parent of a node.  For attributes, the owner element
     * is returned.
     *
     * @param n a non-null node
     * @return the parent, or null if the node has no parent
     * @exception IllegalArgumentException when n is null, or when n
     * is an attribute on a DOM level 1 implementation.
     */
    public static Node parent(Node n)
    {
        if (n == null) throw new IllegalArgumentException("n is null");
        if (n.getNodeType() == Node.ATTRIBUTE_NODE) {
            if (hasDom20Feature(n))
                return ((Attr)n).getOwnerElement();
            else
                throw new IllegalArgumentException("parent(Attr) not supported on DOM level 1");
        } else {
            return n.getParentNode();
        }
    }

    public int depth(Node n)
    {
        // Starts at -1 so that the root, whose parent is null, has depth 0. For example, a
        // document element has depth 1 (element, then document, then null). For an attribute,
        // parent() steps through the owner element, which can throw on DOM level 1.
        int depth = -1;
        while (n != null) {
            n = parent(n);
            ++depth;
        }
        return depth;
    }

    /**
     * Return the owner document of a node, or the node itself
     * if it is a document node.
     *
     * @param n a non-null node
     * @return the containing document, or null if there is none.
     */
    public Document document(Node n)
    {
        return (n.getNodeType() == Node.DOCUMENT_NODE)
            ? (Document)n
            : n.getOwnerDocument();
    }

    /**
     * Return the local name of an XML name.  If no prefix is present,
     * returns the name itself.
     *
     * @param name any XML name
     * @return the local name
     */
    public static String getLocalName(String name)
    {
        // lastIndexOf treats everything after the final colon as the local name, so "a:b:c" yields
        // "c". A trailing colon yields the empty string.
        int colonPos = name.lastIndexOf(':');
        if (colonPos == -1) return name;
        return name.substring(colonPos + 1, name.length());
    }

    /**
     * Return the local name of a DOM node.  Coerced for DOM 1
     * by parsing the node name.
     *
     * @param n a non-null node
     * @return the local name, or null if the node has no name
     */
    public static String getLocalName(Node n)
    {
        String localName = null;
        switch(n.getNodeType()) {
        case Node.ELEMENT_NODE:
        case Node.ATTRIBUTE_NODE:
            if (hasDom20Feature(n))
                localName = n.getLocalName();
            // Under DOM 2, a node created with createElement (not createElementNS) still has a
            // null local name. For such nodes this falls back to parsing the node name.
            if (localName != null) return localName;
            return getLocalName(n.getNodeName());
        default:
            return null;
        }
    }

    /**
     * Return the prefix of an XML name.  If no prefix is present,
     * returns null.
     *
     * @param name any XML name
     * @return the prefix, or null
     */
    public static String getPrefix(String name)
    {
        int colonPos = name.lastIndexOf(':');
        if (colonPos == -1) return null;
        return name.substring(0, colonPos);
    }

    /**
     * Return the prefix of a DOM node.  Coerced for DOM 1 by
     * parsing the node name.
     * 
     * @param n a non-null node
     * @return the prefix, or null
     */
    public static String getPrefix(Node n)
    {
        switch(n.getNodeType()) {
        case Node.ELEMENT_NODE:
        case Node.ATTRIBUTE_NODE:
            // A null local name marks a node built without namespaces. For those nodes
            // n.getPrefix() would be null even when the name contains a colon, so the prefix is
            // parsed from the name instead.
            if (!hasDom20Feature(n) || (n.getLocalName() == null))
                return getPrefix(n.getNodeName());
            return n.getPrefix();
        default:
            return null;
        }
    }

    /**
     * Determine the namespace URI that corresponds to a particular prefix
     * evaluated in the context of a particular node.
     *
     * @param prefix the name space prefix
     * @param n any node
     * @param useDefault true if the default namespace should be considered part
     * of the prefix map
     */
    public static String resolvePrefix(String prefix, Node n, boolean useDefault)
    {
        // Unprefixed attribute names take no default namespace. Callers pass useDefault=false for
        // attributes so that a null prefix resolves to no namespace.
        if (!useDefault && prefix == null)
            return null;
        if ("xml".equals(prefix)) return NS_XML;
        if ("xmlns".equals(prefix)) return NS_XMLNS;
        // The walk goes up through parent() to the nearest element that declares the prefix. The
        // first match wins, which models scoping, because inner declarations shadow outer ones.
        for (; n != null; n = parent(n)) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element elt = (Element)n;
                Attr attr;
                if (prefix == null)
                    attr = elt.getAttributeNode("xmlns");
                else
                    attr = elt.getAttributeNode("xmlns:" + prefix);
                if (attr != null) {
                    String s = attr.getValue();
                    // An empty value, as in xmlns="", undeclares the default namespace, so it maps
                    // to null (no namespace).
                    return "".equals(s) ? null : s;
                }
            }
        }
        return null;
    }

    /**
     * Do an exhaustive search, searching for a prefix already defined
     * for a given namespace URI.  This method ignores the default
     * namespace.
     */
    public String reverseResolvePrefix(String namespaceURI, Node n)
    {
        if (namespaceURI == null)
            throw new IllegalArgumentException("namespaceURI is null");
        if (n == null)
            throw new IllegalArgumentException("n is null");

        if (NS_XML.equals(namespaceURI)) return "xml";
        if (NS_XMLNS.equals(namespaceURI)) return "xmlns";
        for (; n != null; n = parent(n)) {
            if (n.getNodeType() == Node.ELEMENT_NODE) {
                Element elt = (Element)n;
                NamedNodeMap attrs = elt.getAttributes();
                // This checks only prefixed declarations, so a default-namespace binding is never
                // returned. Shadowing is not checked: a prefix found on an ancestor may be rebound
                // to a different URI on a nearer element.
                for (int i = 0; i < attrs.getLength(); ++i) {
                    Attr attr = (Attr)attrs.item(i);
                    String attrName = attr.getNodeName();
                    if (attrName.startsWith("xmlns:") &&
                        attr.getNodeValue().equals(namespaceURI))
                    {
                        // The offset 6 is the length of "xmlns:".
                        return attrName.substring(6);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Return the namespace URI of a DOM node.  Coerced for
     * DOM 1 by looking up the prefix in scope.
     */
    public static String getNamespaceURI(Node n)
    {
        short nodeType = n.getNodeType();
        if (nodeType != Node.ELEMENT_NODE && nodeType != Node.ATTRIBUTE_NODE)
            return null;

        String name = n.getNodeName();
        // This branch handles DOM 1, or nodes built without namespaces. Namespace declarations are
        // recognised by their names, and anything else resolves its prefix in scope. Only elements
        // pick up the default namespace.
        if (!hasDom20Feature(n) || (n.getLocalName() == null)) {
            if (nodeType == Node.ATTRIBUTE_NODE &&
                (name.equals("xmlns") || name.startsWith("xmlns:")))
                return NS_XMLNS;
            return resolvePrefix(getPrefix(name), n,
                                 (nodeType == Node.ELEMENT_NODE));
        } else {
            // Under DOM 2, an unprefixed attribute that is not a namespace declaration is forced
            // to have no namespace, whatever the node reports.
            if (nodeType == Node.ATTRIBUTE_NODE &&
                getPrefix(n) == null &&
                !name.equals("xmlns") &&
                !name.startsWith("xmlns:"))
                return null;
            return n.getNamespaceURI();
        }
    }

    /**
     * Determine whether a node has the given expanded name.
     */
    public static boolean matchName(Node n, String namespaceURI, String localName)
    {

        String s = getLocalName(n);
        // The == comparison lets two nulls match. This applies to nodes without a name, and to
        // names with no namespace.
        if (!(s == localName ||
              (s != null && s.equals(localName))))
            return false;
        s = getNamespaceURI(n);
        return ((s == namespaceURI) ||
                (s != null && s.equals(namespaceURI)));
    }

    private static void collectText(Node n, StringBuffer buf)
    {
        switch (n.getNodeType()) {
        case Node.TEXT_NODE:
        case Node.CDATA_SECTION_NODE:
            buf.append(n.getNodeValue());
            break;
        default:
            for (Node child = n.getFirstChild();
                 child != null;
                 child = child.getNextSibling())
            {
                collectText(child, buf);
            }
            break;
        }
    }


    /**
     * Return the string value of a DOM node.  For elements, attributes,
     * documents and document fragments this is the concatenated text
     * and CDATA content of all descendants.
     */
    public static String stringValueOfNode(Node n)
    {
        // A null node gives "". Node types such as comments or processing instructions return
        // their own value, which may be null.
        if (n == null) return "";
        switch(n.getNodeType()) {
        case Node.ELEMENT_NODE:
        case Node.ATTRIBUTE_NODE:
        case Node.DOCUMENT_NODE:
        case Node.DOCUMENT_FRAGMENT_NODE:
            StringBuffer buf = new StringBuffer();
            collectText(n, buf);
            return buf.toString();
        default:
            return n.getNodeValue();
        }
    }

    /**
     * Implement the XMLSchema-2 replace whitespace algorithm.
     *
     * @return string with whitespace replaced
     */
    public String replaceWhiteSpace(String arg)
    {
        if (arg == null)
            throw new IllegalArgumentException();
        StringBuffer result = new StringBuffer(arg.length());
        for (int i = 0; i < arg.length(); ++i) {
            char ch = arg.charAt(i);
            switch (ch) {
            case 0x09:
            case 0x0A:
            case 0x0D:
                result.append(' ');
                break;
            default:
                result.append(ch);
                break;
            }
        }
        return result.toString();
    }

    /**
     * Implement the XMLSchema-2 collapse whitespace algorithm.
     *
     * @return string with whitespace collapsed
     */
    public String collapseWhiteSpace(String arg)
    {
        if (arg == null)
            throw new IllegalArgumentException();
        StringBuffer result = new StringBuffer(arg.length());
        // Starting as if whitespace had just been seen drops any leading whitespace. Each run of
        // whitespace in the middle collapses to a single space.
        boolean wasWs = true;
        for (int i = 0; i < arg.length(); ++i) {
            char ch = arg.charAt(i);
            switch (ch) {
            case 0x09:
            case 0x0A:
            case 0x0D:
            case 0x20:
                if (!wasWs) {
                    result.append(' ');
                    wasWs = true;
                }
                break;
            default:
                wasWs = false;
                result.append(ch);
                break;
            }
        }
        // The loop appends at most one trailing space, so removing the last character strips all
        // trailing whitespace. For example, " a  b " becomes "a b".
        if (wasWs && result.length() > 0)
            result.setLength(result.length() - 1);
        return result.toString();
    }

    /**
     * Create an element with the same interface as createElementNS.
     * On a DOM level 1 implementation, will create an element with no namespaces,
     * whose name is identical to the qualified name.
     *
     * @param doc     a document in which to create the element
     * @param namespaceURI the namespace URI
     * @param qname    the fully qualified element name
     * @return         an element
     */
    public Element createElementNS(Document doc, String namespaceURI, String qname)
    {
        if (hasDom20Feature(doc))
            return doc.createElementNS(namespaceURI, qname);
        else
            return doc.createElement(qname);
    }

    /**
     * Set an attribute with the same interface as setAttributeNS.
     * On a DOM level 1 implementation, will just set an attribute whose
     * name is identical to the qualified name.
     *
     * @param elt         the element to set the attribute on
     * @param namespaceURI     the namespace URI
     * @param qname         the qualified name, such as "xsl:foo"
     * @param value         the value to set
     */
    public static void setAttributeNS(Element elt,
                                      String namespaceURI,
                                      String qname,
                                      String value)
    {
        if (hasDom20Feature(elt)) {
            elt.setAttributeNS(namespaceURI, qname, value);
        }
        else
            elt.setAttribute(qname, value);
    }

    /**
     * Remove an attribute, agnostic about namespace support.
     *
     * @param elt the element to remove the attribute from
     * @param namespaceURI the namespace URI of the attribute
     * @param localName    the name
     */
    public void removeAttributeNS(Element elt,
                                  String namespaceURI,
                                  String localName)
    {
        if (hasDom20Feature(elt))
            elt.removeAttributeNS(namespaceURI, localName);
        else
            elt.removeAttribute(localName);
    }

    /**
     * Get an attribute, agnostic about namespace support.
     *
     * @param elt the element to get the attribute from
     * @param namespaceURI the namespace URI of the attribute
     * @param localName    the name
     * @return the attribute node
     */
    public Attr getAttributeNodeNS(Element elt,
                                   String namespaceURI,
                                   String localName)
    {
        if (hasDom20Feature(elt))
            return elt.getAttributeNodeNS(namespaceURI, localName);
        else
            return elt.getAttributeNode(localName);
    }

    /**
     * Set a namespace on an element, declaring the prefix
     * and namespace URI in DOM level 1-compatible manner.
     *
     * @param elt element to declare the namespace on
     * @param prefix prefix value, or null
     * @param namespaceURI namespace URI
     */
    public void setNamespace(Element elt, String prefix, String namespaceURI)
    {
        if (elt == null)
            throw new IllegalArgumentException("elt is null");
        // Every check runs before anything is written, so a rejected call leaves the element
        // unchanged. A null prefix together with a null URI is the one allowed way to undeclare,
        // and it writes xmlns="".
        if ("".equals(prefix))
            throw new IllegalArgumentException("prefix is the empty string");
        if ("".equals(namespaceURI))
            throw new IllegalArgumentException("namespaceURI is the empty string");
        if (prefix != null && namespaceURI == null)
            throw new IllegalArgumentException("cannot undeclare a prefix");
        if ("xmlns".equals(prefix))
            throw new IllegalArgumentException("cannot remap prefix xmlns");
        if ("xml".equals(prefix) && !NS_XML.equals(namespaceURI))
            throw new IllegalArgumentException("cannot remap prefix xml");

        // Create a qname to hold qualified names
        // such as xmlns and xmlns:foo
        String qname = (prefix == null)
            ? "xmlns" : ("xmlns:" + prefix);

        // Fix up null namespace URI to empty string
        if (namespaceURI == null)
            namespaceURI = "";

        setAttributeNS(elt, NS_XMLNS, qname, namespaceURI);
    }

    /**
     * Append a new child element to a parent element, with
     * a specified namespace and a desired name.  Will declare
     * the desired prefix if necessary to prevent conflicts.
     *
     * @param parent node to append the child to
     * @param namespaceURI namespace of the child
     * @param desiredPrefix any desired prefix, or null
     * @param localName the name of the child with no prefix
     * @return the new element
     */
    public Element appendElementByExpandedName(Node parent,
                                               String namespaceURI,
                                               String desiredPrefix,
                                               String localName)
    {
        if (parent == null)
            throw new IllegalArgumentException("parent is null");
        if (localName == null)
            throw new IllegalArgumentException("localName is null");
        if ("".equals(desiredPrefix))
            throw new IllegalArgumentException("desiredPrefix is the empty string");
        if ("xmlns".equals(desiredPrefix))
            throw new IllegalArgumentException("element prefix is xmlns");

        // Look for the desired prefix in the current scope
        String prefix = null;
        boolean genPrefix = false; // set true if we need to generate a new prefix
        // The comparison covers both null and equal URIs. A null desiredPrefix checks the default
        // namespace, so an unprefixed child is used when the default namespace already matches.
        String currPrefixNs = resolvePrefix(desiredPrefix, parent, true);
        if (currPrefixNs == namespaceURI ||
            (currPrefixNs != null && currPrefixNs.equals(namespaceURI)))
        {
            prefix = desiredPrefix;
        }
        else if (namespaceURI == null) {
            prefix = null;
            genPrefix = true;
        }
        else {
            // Is there an existing prefix that would work for this namespace?
            prefix = reverseResolvePrefix(namespaceURI, parent);
            if (prefix == null) {
                // Need to set or generate a new prefix
                genPrefix = true;
                if (desiredPrefix == null)
                    desiredPrefix = "ns";
                // A prefix that is free in the parent's scope is also free on the new element,
                // because nothing else is declared on it. The loop tries ns0, ns1 and so on until
                // one resolves to nothing. Resolution treats an xmlns:p="" binding as unbound.
                if (resolvePrefix(desiredPrefix, parent, false) != null) {
                    // Desired prefix is already bound, need to make up something
                    int genid = 0;
                    while (true) {
                        prefix = desiredPrefix + genid;
                        if (resolvePrefix(prefix, parent, false) == null)
                            break;
                        ++genid;
                    }
                } else {
                    // desiredPrefix is ok
                    prefix = desiredPrefix;
                }
            }
        }
        // Create the actual qualified name
        String qname = (prefix != null) ? (prefix + ":" + localName) : localName;

        // Create the element
        Element elt = createElementNS(document(parent), namespaceURI, qname);

        // Add the namespace if necessary
        if (genPrefix)
            setNamespace(elt, prefix, namespaceURI);

        // Append the child
        parent.appendChild(elt);

        return elt;
    }

    /**
     * Set an attribute on an element, while matching or setting namespace
     * prefixes as necessary to set a desired prefix mapped to a particular
     * namespace URI.
     *
     * @param owner the element to set the attribute on
     * @param namespaceURI the namespace URI of the attribute name
     * @param desiredPrefix the desired prefix, or null
     * @param localName    the attribute name, without the prefix
     * @param value        the value of the attribute
     */
    public void setAttributeByExpandedName(Element owner,
                                           String namespaceURI,
                                           String desiredPrefix,
                                           String localName,
                                           String value)
    {
        if (owner == null)
            throw new IllegalArgumentException("owner is null");
        if (localName == null)
            throw new IllegalArgumentException("localName is null");
        if ("xmlns".equals(desiredPrefix))
            throw new IllegalArgumentException("desiredPrefix is xmlns");
        if ("".equals(desiredPrefix))
            throw new IllegalArgumentException("desiredPrefix is the empty string");
        if ("xmlns".equals(localName))
            throw new IllegalArgumentException("localName is xmlns");

        // Figure out what prefix to use
        String prefix = null; // Final prefix to be used when setting attribute name
        boolean newPrefix = false;
        if (namespaceURI == null)
        {
            prefix = null; // Don't declare any prefix
        }
        else if (namespaceURI.equals(resolvePrefix(desiredPrefix, owner, false))) {
            prefix = desiredPrefix; // The desired prefix is ok
        }
        else {
            prefix = reverseResolvePrefix(namespaceURI, owner);
            if (prefix == null) {
                // Need to set or generate a new prefix
                newPrefix = true;
                if (desiredPrefix == null)
                    desiredPrefix = "ns";
                if (resolvePrefix(desiredPrefix, owner, false) != null) {
                    // Desired prefix is already bound, need to make up something
                    int genid = 0;
                    while (true) {
                        prefix = desiredPrefix + genid;
                        if (resolvePrefix(prefix, owner, false) == null)
                            break;
                        ++genid;
                    }
                } else {
                    // desiredPrefix is ok
                    prefix = desiredPrefix;
                }
            }
        }

        // Create an unambiguous qualified name
        String qname = (prefix != null) ? (prefix + ":" + localName) : localName;

        // Now set the name
        setAttributeNS(owner, namespaceURI, qname, value);

        // Add the prefix declaration if necessary
        if (newPrefix)
            setNamespace(owner, prefix, namespaceURI);
    }

    /**
     * Create an element with a prefix unlikely to be used by anything else.
     */
    public Element createElementByExpandedName(Document doc,
                                               String namespace,
                                               String localName)
    {
        if (localName == null)
            throw new IllegalArgumentException("localName is null");
        // The prefix uses characters 3 to 6 of the UUID text, four characters in all, after "jh".
        // It is declared on the element itself, so it never depends on the scope where the element
        // ends up.
        String prefix = "jh" + UUID.generate().toString().substring(3, 7);
        String qname = prefix + ":" + localName;
        Element e = createElementNS(doc, namespace, qname);
        setNamespace(e, prefix, namespace);
        return e;
    }

    /**
     * Get all in-scope namespace prefix mappings at an element.
     * Namespaces on any ancestor element are included in the map.
     *
     * @param elt an XML element
     * @return a map with prefix strings as keys, and namespace URIs as values.
     * The default namespace is mapped under the null key; if none is
     * declared, it is mapped to the empty string.
     */
    public Map getInScopeNamespaces(Element elt)
    {
        Map namespaces = new HashMap();
        //loop, grabbing TNS of each ancestor
        while (elt != null) {
            //work on the element
            NamedNodeMap attributes = elt.getAttributes();
            for (int i = 0; i< attributes.getLength(); i++) {
                Attr attribute = (Attr)attributes.item(i);
                String name = attribute.getNodeName();
                // This test also matches names like "xmlnsfoo", which the charAt check below then
                // skips. Only "xmlns" (the default namespace) and "xmlns:..." (a prefix) are
                // recorded.
                if (name.startsWith("xmlns")) {
                    if (name.length() == 5)
                        name = null;
                    else if (name.charAt(5) == ':')
                        name = name.substring(6);
                    else 
                        continue;
                    //put in the list, but without replacement,
                    //since xmlns declarations higher up are ignored
                    if (!namespaces.containsKey(name))
                        namespaces.put(name, attribute.getNodeValue());
                }
            }
            //go up the tree
            Node ancestor=elt.getParentNode();
            // An element with no parent (detached) ends the walk, as does a non-element parent.
            if (ancestor != null && ancestor.getNodeType()==Node.ELEMENT_NODE)
                elt = (Element) ancestor;
            else
                elt = null;
        }
        // Map the default namespace URI to the empty string
     	// so we can detect explicitly set default namespace URIs
        if (!namespaces.containsKey(null))
        	namespaces.put(null, "");
        return namespaces;
    }

    /**
     * Transfer the namespaces from a source element as local namespaces
     * in a destination element,  avoiding redundant declarations.
     */
    public void transferInScopeNamespaces(Element dst, Element src)
    {
        Map map = getInScopeNamespaces(src);
        transferNamespaces(dst, map);
    }

    /**
     * Transfer the namespaces from a Map to a destination element,
     * avoiding redundant declarations.
     *
     * @param dst destination element
     * @param map Map with prefixes as keys and namespace URIs as values.
     * null and empty string are equivalent ways of saying no namespace.
     */
    public void transferNamespaces(Element dst, Map map)
    {
        // Get the in-scope namespaces at the parent of the
        // destination.  Everything that coincides with these
        // namespaces will be omitted.
        Node parent = dst.getParentNode();
        Map currentNs;
        // getParentNode() must be non-null here as well, so dst has to be attached before
        // namespaces are transferred. graft and transplant append the node first for this reason.
        if (parent.getNodeType() == Node.ELEMENT_NODE) {
            currentNs = getInScopeNamespaces((Element)parent);
        } else {
            // The top element of a document has no parent,
            // so the default namespace is "".
            currentNs = new HashMap();
            currentNs.put(null, "");
        }

        // Grab the document
        Document doc = dst.getOwnerDocument();

        // Look for namespaces to transfer
        Iterator iter = map.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry)iter.next();
            String prefix = (String)entry.getKey();

            // Determine the qualified name of the attribute we need
            String attrname;
            if (prefix == null)
                attrname = "xmlns";
            else 
                attrname = "xmlns:" + prefix;

            // Determine the value to associate
            String value = (String)entry.getValue();
            String currentValue = (String)currentNs.get(prefix);

            // Remove any explicit declaration with the same name,
            // then redeclare it only if it differs from what is
            // already in scope at the parent.
            dst.removeAttribute(attrname);
            // A null in-scope value means the prefix is unbound at the parent. In that case the
            // entry is always declared, and an empty value then becomes a null URI. For a non-null
            // prefix, setNamespace rejects that as an attempt to undeclare a prefix.
            if ((currentValue == null) || (!value.equals(currentValue)))
            {
                // Map the empty string to null for setNamespace to
                // properly remove a default namespace
                if (value.length() == 0)
                    value = null;
                // We really need this namespace
                setNamespace(dst, prefix, value);
            }
        }
    }

    /**
     * Import a copy of element elt, append it to parent, and declare
     * on it the namespaces that were in scope at elt.
     * <p/>
     * Return the new copy.
     */
    public Element graft(Node parent, Element elt)
    {
        Document doc = document(parent);
        // importNode with deep=true copies the subtree into this document, but it does not copy
        // declarations inherited from elt's ancestors. Those are added after appending, once the
        // parent's scope can be compared.
        Element child = (Element)doc.importNode(elt, true);
        parent.appendChild(child);
        transferInScopeNamespaces(child, elt);
        return child;
    }

    /**
     * Copy all children of src into dstParent's children
     * (create copies).
     */
    public void graftChildren(Node dstParent, Node src)
    {
        Document doc = document(dstParent);
        for (Node child = src.getFirstChild();
             child != null;
             child = child.getNextSibling())
        {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                // We need to make sure all namespaces in scope
                // at the source's current position are transferred
                // to the new element
                graft(dstParent, (Element)child);
            }
            else {
                Node clonedChild = doc.importNode(child, true);
                dstParent.appendChild(clonedChild);
            }
        }
    }


    /**
     * Transplant an element in a document from one location to another.
     * Insure that all inherited namespaces remain correct.
     */
    public void transplant(Node parent, Element child)
    {
        Node parentOld = child.getParentNode();
        if (parentOld.getNodeType() != Node.ELEMENT_NODE)
            throw new IllegalArgumentException("can't move the top element");
        // The namespaces are captured before detaching, because the old ancestors' declarations
        // stop being visible once the child is removed.
        Map ns = getInScopeNamespaces(child);
        parentOld.removeChild(child);
        parent.appendChild(child);
        // This runs after appending, because transferNamespaces compares against the new parent's
        // scope.
        transferNamespaces(child, ns);
    }
	
    /**
     * Remove all children from a node.
     */
    public void removeAllChildren(Node element)
    {
    		while (true) {
    			// Children are removed from the end, so live sibling links never have to be
    			// followed after a removal. An empty node exits immediately.
    			Node node = element.getLastChild();
    			if (node==null) break;
    			element.removeChild(node);
    		}
    }
    
    public String formatISODate(Date date)
    {
    	synchronized (dfISOZ) {
    		return dfISOZ.format(date);
    	}
    }
    
    public String formatISODate(long time)
    {
    	return formatISODate(new Date(time));
    }
    
    public Date parseISODate(String s)
    {
    	try {
    		synchronized (dfISOZ) {
        		return dfISOZ.parse(s);
    		}
    	} catch (ParseException e) {
    		// Unparseable input yields null instead of an exception, so callers must check the
    		// result. A valid prefix followed by extra trailing text still parses.
    		return null;
    	}
    }
    
    /**
     * This field is declared above dfISOZ so that it is already initialised when the static block
     * runs. Static initialisers execute in textual order.
     */
    private static TimeZone tzUTC = TimeZone.getTimeZone("UTC");
    /**
     * One shared SimpleDateFormat serves every caller. That class keeps mutable parse state, so
     * formatISODate and parseISODate synchronise on it. The 'Z' is
     * a quoted literal and not a zone pattern, so output is only correct because the static block
     * pins the zone to UTC.
     */
    private static DateFormat dfISOZ = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss'.'SSS'Z'");
    static {
    	dfISOZ.setTimeZone(tzUTC);
    }     
}

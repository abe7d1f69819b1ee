/*
 * Static helpers for the XML transformer. They turn the package's Source wrappers into SAX
 * InputSources, JAXP Sources or parsed DOM trees with external DTD and entity loading switched
 * off. They also inspect DOM trees: namespace lookup, document order, structural comparison and
 * path splitting. getDOM ties the pieces together: a DOMSource passes through unchanged, and any
 * other source goes through getInputSource, gets a resolver from getResourceResolver when none is
 * given, is parsed, and has its stream closed by closeInputSource. The class's own shared state is
 * the adapter-name table, written by setAdapterTypeName and read by getAdapterTypeName, plus a
 * debug flag fixed at class load.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.i18n.LocaleManager;
import com.gallerel.common.transform.ByteArraySource;
import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.DefaultErrorHandler;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.ResourceResolverFactory;
import com.gallerel.common.transform.Source;
import com.gallerel.common.transform.StreamSource;
import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;
import com.gallerel.common.util.XMLFilterInputStream;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.DOMParser;
import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Every member is static, so callers use the class directly rather than through an instance.
 */
public class XMLTransformerUtil implements Constants {
    
    /**
     * Read once when the class loads; it only controls whether getResourceResolver prints its
     * fallback diagnostics.
     */
    static boolean _debug = 
      Debug.getSysDebugValue("com.gallerel.common.transform.xml");
    
    /**
     * Maps transformer type names to adapter type names, shared by all callers. Hashtable
     * synchronizes each put and get and rejects null keys and values. With a load factor of 5.0
     * the initial 5 buckets are not rehashed until more than 25 entries are stored.
     */
    private static Hashtable adapterTypeNames = 
      new Hashtable(5, (float) 5.0);
    
    
    // --------------------------------------------------------------- 
    
    
    public static void setAdapterTypeName (String txTypeName, 
                                           String adapterTypeName) {
        // Both arguments are checked before the put because Hashtable cannot hold nulls; each
        // missing argument is reported through XMLTransformerError.
        if (txTypeName == null) {
            final String[] tokens = {"XMLTransformerUtil[setAdapterTypeName]",
                "txTypeName"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        if (adapterTypeName == null) {
            final String[] tokens = {"XMLTransformerUtil[setAdapterTypeName]",
                "adapterTypeName"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        // A second registration for the same transformer type replaces the earlier adapter name.
        adapterTypeNames.put(txTypeName, adapterTypeName);    
    }
    
    
    public static String getAdapterTypeName (String txTypeName) {
        if (txTypeName == null) {
            final String[] tokens = {"XMLTransformerUtil[getAdapterTypeName]",
                "txTypeName"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        // Returns null when no adapter was registered for the type.
        return (String) adapterTypeNames.get(txTypeName);
    }
    
    
    public static Locale getDefaultLocale() {
        Locale locale = null;
        String lang = "en";
        String country = "US";
        String encoding = "UTF-8";
        String timeZone = "PST";     

        // LocaleManager's own locale wins; any exception while fetching it is swallowed, and the
        // method falls through to building one from system properties.
        try {
            locale = LocaleManager.getSystemLocale();
            if (locale != null) return locale;
        } catch (Exception e) { }

        // Each locale.* system property falls back to the same default as the initial values
        // above, so unset properties give en/US/UTF-8/PST.
        lang = System.getProperty("locale.language", "en");
        country = System.getProperty("locale.country", "US");
        System.getProperty("locale.variant", null);
        encoding = System.getProperty("locale.encoding", "UTF-8");
        timeZone = System.getProperty("locale.time.zone", "PST");

        Properties prop = new Properties();
        prop.setProperty("com.gallerel.common.i18n.language", lang);
        prop.setProperty("com.gallerel.common.i18n.country", country);
        prop.setProperty("com.gallerel.common.i18n.encoding", encoding);
        prop.setProperty("com.gallerel.common.i18n.time_zone", timeZone);
        // LocaleManager is initialised as a side effect, so later calls to getSystemLocale
        // elsewhere see this locale too.
        LocaleManager.init(prop);

        return LocaleManager.getSystemLocale();
    }
    
    
    /**
     * Gets "unwrapped" InputSource object.
     */
    public static InputSource getInputSource (Source source) {
        
        // Byte-array sources get a fresh InputSource over the filtered stream and keep the
        // source's system id. Stream sources hand back their own InputSource. Any other kind,
        // including DOMSource, is reported as an input error, and null is returned if that report
        // returns.
        if (source instanceof ByteArraySource) {
            InputSource inputSource = new InputSource();
            inputSource.setSystemId(source.getSystemId());
            ByteArraySource byteSource = (ByteArraySource) source;
            inputSource.setByteStream
              (new XMLFilterInputStream(byteSource.getInputStream()));
            return inputSource;
        }
        
        if (source instanceof StreamSource) {
            StreamSource streamSource = (StreamSource) source;
            return streamSource.getInputSource();
        }
        
        String[] tokens = {"XMLTransformerUtil[getInputSource]", 
            "source",
            source.toString()};
        XMLTransformerError.inputError
          (1863, tokens);
        return null;        
    }
    
    
    /**
     * Only one stream is closed: the byte stream when present, otherwise the reader. A null
     * inputSource raises a NullPointerException, which the catch swallows, so null is a no-op.
     */
    public static void closeInputSource (InputSource inputSource) {       
        // Closes the byte stream if present, otherwise the char stream
        try {
            InputStream inputStream = inputSource.getByteStream();
            if (inputStream != null) {
                inputStream.close();
                return;
            }
            Reader reader = inputSource.getCharacterStream();
            if (reader != null) reader.close();
        }
        catch (Exception e) { }
    }
    
    
    /**
     * The overloads below fill in defaults (no resolver, no validation, no parser, no handler) and
     * finally use this class as the resolver's class.
     */
    public static Node getDOM (Source docSource) 
    throws TransformerConfigurationException {
        return getDOM(docSource, null, false, null, null);
    }
    
    
    public static Node getDOM (Source docSource, EntityResolver resolver) 
    throws TransformerConfigurationException {
        return getDOM(docSource, resolver, false, null, null);
    }
    
    
    public static Node getDOM (Source docSource, 
                               EntityResolver resolver, 
                               boolean validate)
    throws TransformerConfigurationException {
        return getDOM(docSource, resolver, validate, null, null);
    }
    
    
    public static Node getDOM (Source docSource, 
                               EntityResolver resolver, 
                               boolean validate,
                               DOMParser parser,
                               ErrorHandler handler)
    throws TransformerConfigurationException {
        return getDOM(docSource, resolver, validate, parser, handler, 
                      XMLTransformerUtil.class);
    }
    
    
    public static Node getDOM (Source docSource, 
                               EntityResolver resolver, 
                               boolean validate,
                               DOMParser parser,
                               ErrorHandler handler,
                               Class cl)
    throws TransformerConfigurationException {
        
        // A DOMSource is returned as is, without parsing, so the resolver, validate, parser and
        // handler arguments have no effect for it.
        if (docSource instanceof DOMSource) {
            DOMSource domSource = (DOMSource) docSource;
            return domSource.getNode();
        }
        
        Document document = null;
        
        // Non-DOM sources must be ByteArraySource or StreamSource; the stream obtained here is
        // closed in both branches' finally blocks, so the source cannot be parsed a second time.
        InputSource inputSource = getInputSource(docSource);
        // Without a given parser the DOM is built through JAXP with the same settings: Xerces 1,
        // first on the document tools' classpath, refuses to switch off external entities.
        if (parser == null) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setNamespaceAware(true);
                factory.setValidating(validate);
                factory.setFeature(
                  "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                factory.setFeature(
                  "http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature(
                  "http://xml.org/sax/features/external-parameter-entities", false);
                // In JAXP, ignoring element-content whitespace only takes effect when validation
                // is on, because the parser needs the DTD's content models to recognise such
                // whitespace.
                factory.setIgnoringElementContentWhitespace(true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                builder.setErrorHandler((handler == null) ? new DefaultErrorHandler() : handler);
                // With no resolver given, the configured or default ResourceResolver is created
                // and handed the class cl before it is installed.
                if (resolver == null) {
                    resolver = getResourceResolver();
                    ((ResourceResolver)resolver).setClass(cl);
                }
                builder.setEntityResolver(resolver);
                document = builder.parse(inputSource);
            }
            catch (Exception e) {
                // Any parse or configuration failure is reported as a configuration error with the
                // cause attached; if that report returns, the method returns null.
                XMLTransformerError.configError
                (1873, null, e);
            }
            finally {
                closeInputSource(inputSource);
            }
            return document;
        }
        // A caller-supplied parser is reconfigured in place with the same restrictions as the JAXP
        // path, so its previous feature settings, error handler and resolver are overwritten.
        try {
            
            parser.setFeature(
              "http://xml.org/sax/features/validation", validate);
            parser.setFeature(
              "http://xml.org/sax/features/namespaces", true);
            parser.setFeature(
              "http://apache.org/xml/features/nonvalidating/load-external-dtd", 
              false);
            parser.setFeature(
              "http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature(
              "http://xml.org/sax/features/external-parameter-entities", false);
            
            // This feature is the Xerces counterpart of ignoring element-content whitespace on the
            // JAXP path.
            parser.setFeature(
              "http://apache.org/xml/features/dom/include-ignorable-whitespace", 
              false);
            
            
            // Default error handler
            if (handler == null) handler = new DefaultErrorHandler();
            parser.setErrorHandler(handler);
            
            // Entity resolution
            if (resolver == null) {
                resolver = getResourceResolver();
                ((ResourceResolver)resolver).setClass(cl);
            }
            
            parser.setEntityResolver(resolver);

            parser.parse(inputSource);
            document = parser.getDocument();           
        }            
        catch (Exception e) {
            XMLTransformerError.configError
            (1873, null, e);
        }
        finally {
            // Make sure the stream is closed
            closeInputSource(inputSource);
        }
        return document;
    }
    
    
    public static Document createDocument() {
        // Builds an empty Xerces document directly instead of through DocumentBuilderFactory, so
        // the result is always the Xerces implementation.
        return new DocumentImpl();
    }
    
    
    public static XMLReader getXMLReader() throws TransformerConfigurationException {
        // Through JAXP, like the package's other readers: the document tools run with Xerces 1
        // first on the classpath, and its SAXParser refuses to switch off external entities.
        try {
            // Namespace awareness and the three disabled external-loading features match the DOM
            // path in getDOM, so SAX and DOM parsing accept the same input.
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature(
              "http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            factory.setFeature(
              "http://xml.org/sax/features/external-general-entities", false);
            factory.setFeature(
              "http://xml.org/sax/features/external-parameter-entities", false);
            return factory.newSAXParser().getXMLReader();
        }
        catch (Exception e) {
            String[] tokens = {"SAXParserFactory"};
            XMLTransformerError.configError(1874, tokens, e);
        }
        // Reached only when configError returns instead of throwing.
        return null;
    }
    
    
    public static String getNamespacePrefix (Node node) {
        if (node == null) {
            String[] tokens = {"XMLTransformerUtil[getNamespacePrefix]", 
                "node"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        // The prefix is taken from the qualified name rather than getPrefix, so nodes built
        // without namespace support work too. For "p:item" it is "p"; for "item" or ":item", where
        // the colon is at index 0, it is "".
        String nodeName = node.getNodeName();
        String prefix = "";
        int n;
        if ((n = nodeName.indexOf(":")) > 0) prefix = new String(nodeName.substring(0, n));
        return prefix;
    }
    
    
    public static String getNamespaceURI (Node node) {
        if (node == null) {
            String[] tokens = {"XMLTransformerUtil[getNamespaceURI]", "node"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        
        // A URI recorded in the DOM is trusted first; the lookups below run only when the node
        // carries none.
        String uri = node.getNamespaceURI();
        if (uri == null) {
            short nodeType = node.getNodeType();
            Element elem = null;
            if (nodeType == Node.ELEMENT_NODE) {
                elem = (Element) node;
            }
            else if (nodeType == Node.ATTRIBUTE_NODE) {
                Attr attr = (Attr) node;
                String attrName = attr.getName();
                if (attrName.equals("xmlns") || attrName.startsWith("xmlns:")) {
                    // Namespace declarations themselves, both "xmlns" and "xmlns:x", belong to the
                    // fixed xmlns namespace.
                    uri = "http://www.w3.org/2000/xmlns/";
                }
                else {
                    // The attribute's own prefix is used; an unprefixed attribute has no namespace.
                    // Other node types with no URI resolve to "".
                    String attrPrefix = getNamespacePrefix(attr);
                    Element owner = attr.getOwnerElement();
                    uri = (attrPrefix.length() == 0 || owner == null) ? "" :
                      getNamespaceURI(attrPrefix, owner);
                }
            }
            // The URI lookup starts from the element and
            // keeps checking its ancestors until found
            if (elem != null) {
                // An element's URI comes from the nearest declaration of its own prefix, or of the
                // default namespace when it has no prefix.
                uri = getNamespaceURI(getNamespacePrefix(elem), elem);
            }
            else if (uri == null) {
                uri = "";
            }
        }  
        return uri;        
    }
    
    
    /**
     * The prefix must be non-null. Declarations are looked up as attributes named "xmlns" or
     * "xmlns:prefix", starting at elem and moving to each parent element.
     */
    public static String getNamespaceURI (String prefix, Element elem) {
        if (elem == null) {
            String[] tokens = {"XMLTransformerUtil[getNamespaceURI]", "elem"};
            XMLTransformerError.inputError
              (1862, tokens);
        }
        String uri = "";
        String xmlnsDecl;
        if (prefix.equals("xmlns")) {
            uri = "http://www.w3.org/2000/xmlns/";
        }
        else {
            xmlnsDecl = (prefix.length() == 0)? "xmlns" : 
              "xmlns:" + prefix;
            // getAttribute returns "" for a missing attribute, so the walk continues while nothing
            // is found and stops at the first non-empty value or at a non-element parent such as
            // the document. For example, looking up "p" from <b> inside <a xmlns:p="urn:x"> finds
            // nothing on b, then returns "urn:x" from a. An explicit empty declaration does not
            // end the walk, and an undeclared prefix yields "".
            while (elem != null && uri.length() == 0) {
                uri = elem.getAttribute(xmlnsDecl).trim();
                Node parent = elem.getParentNode();
                if (parent == null || parent.getNodeType() != Node.ELEMENT_NODE) elem = null;
                else elem = (Element) parent;
            }
        }
        return uri;        
    }
    
    
    /**
     * The node must be non-null. The DOM local name is used when present; for nodes created
     * without namespace support it is null, and the text after the first colon of the node name is
     * used instead.
     */
    public static String getLocalName (Node node) {
        String localName = null;
        localName = node.getLocalName();
        if (localName != null) return localName;
        
        localName = node.getNodeName();
        int index = localName.indexOf(':');
        if (index >= 0) {
            localName = new String(localName.substring(index + 1));
        }
        return localName;
    }
    
    
    /**
     * Converts to the matching JAXP Source, keeping the system id. For a stream source, the byte
     * stream takes precedence over the reader. Null is returned when a stream source has neither,
     * or when the source is of any other kind.
     */
    public static javax.xml.transform.Source getSource (Source source) {
        String systemId = source.getSystemId();
        if (source instanceof DOMSource) {
            DOMSource domSource = (DOMSource) source;
            return new javax.xml.transform.dom.DOMSource(domSource.getNode(), systemId);
        }
        if (source instanceof StreamSource) {
            StreamSource streamSource = (StreamSource) source;
            InputStream in = streamSource.getInputStream();
            if (in != null) {
                return new javax.xml.transform.stream.StreamSource(in, systemId);
            }
            else {
                Reader reader = streamSource.getReader();
                if (reader != null) {
                    return new javax.xml.transform.stream.StreamSource(reader, 
                                                                       systemId);
                }
            }
        }
        else if (source instanceof ByteArraySource) {
            ByteArraySource baSource = (ByteArraySource) source;
            return new javax.xml.transform.stream.StreamSource(baSource.getInputStream(), 
                                                               systemId);
        }
        return null;
    }
    
    
    public static ResourceResolver getResourceResolver()
      throws TransformerConfigurationException {
        // A class name for the resolver can be chosen through this system property; when it is
        // unset the name is null and the default resolver is used.
        String name = System.getProperty
          ("http://www.gallerel.com/document/transform/xml/properties/"
        + "resourceresolver");
        return getResourceResolver(name);
    }
    
    
    public static ResourceResolver getResourceResolver(String name) 
      throws TransformerConfigurationException {
        try {
            if (name != null) {
                // The named class is loaded and created through its public no-argument
                // constructor. Any failure, including a class that is not a ResourceResolver, only
                // prints diagnostics when debugging is on and then falls back.
                Class cl = Class.forName(name);
                return (ResourceResolver) cl.newInstance();
            }
        }
        catch (Exception e) {
            if (_debug) {
                Debug.println("XMLTransformerUtil[getResourceResolver]: " +
                   name + " cannot be instantiated.");
                Debug.printStackTrace(e);           
            }
        }        
        // Default
        try {
            // The fallback chain is the factory's default resolver, then a plain ResourceResolver,
            // and only when both fail a configuration error.
            return new ResourceResolverFactory().
              createDefaultResourceResolver();
        }
        catch (Exception e) {
            if (_debug) {
                Debug.println("XMLTransformerUtil[getResourceResolver]:" +
                " cannot obtain system-defined resource resolver.");
                Debug.printStackTrace(e);
            }
            try {
                return new ResourceResolver();
            }
            catch (Exception e1) {
                XMLTransformerError.configError
                  (1903, 
                   null, e1);    
            }
        }                 
        return null;
    }
    
    
    /**
     * Converts a path to String[] of tag names, e.g.
     * /letter/custId,  into: {"letter", "custId"}.
     */
    public static String[] getTagNames (String path) {
        // Character code of the delimiter, compared against each char of the path. The first pass
        // counts path segments so the array can be sized exactly.
        int useSlash = 47;       
        int numDelim = 0;
        
        int len = path.length();
        int start = 0;
        // fnd1st is true while the scan is at the start or inside a run of delimiters. A count is
        // taken only on the change from a name to a delimiter, so leading, repeated and trailing
        // delimiters add no empty names.
        boolean fnd1st = true;
        for (int i = 0; i < len; i++) {
            if (useSlash ==  path.charAt(i)) {
                if (!fnd1st) numDelim++;
                fnd1st = true;     
            }
            else if (fnd1st) {
                fnd1st = false;
                start = i;
            }
        }
        
        // With no delimiter after a name, the result is a single name starting at the first
        // non-delimiter. "abc" and "/abc" both give {"abc"}, and "" gives {""}.
        if (numDelim == 0) {
            String[] tagNames = {path.substring(start)};
            return tagNames;
        }
        
        // A final name not followed by a delimiter still needs a slot. For "/letter/custId" the
        // count is 1 after the loop, and 2 here.
        if (!fnd1st) numDelim++;
        String[] tagNames = new String[numDelim];
        fnd1st = true;
        int elem = 0;
        int last = 0;
        start = 0;
        // The second pass copies each name when its closing delimiter is reached. For
        // "/letter/custId", "letter" is taken as substring(1, 7) and last becomes 7.
        for (int i = 0; i < len; i++) {
            if (useSlash ==  path.charAt(i)) {
                if (!fnd1st) {
                    tagNames[elem] = path.substring(start, i);
                    last = i;
                    elem++;
                }
                fnd1st = true;     
            }
            else if (fnd1st) {
                start = i;
                fnd1st = false;
            }
        }
        // Grab the last one
        if (start > last) {
            tagNames[elem] = path.substring(start);
        }
        else {
            tagNames[elem - 1] = path.substring(start, last);
        }
        return tagNames;
    }
    
    
    public static int compareDOMOrder (Element a, Element b) throws DOMException {
        // Returns 0 only for the identical node. Distinct elements always get -1 or 1, and 1 also
        // results when a is not found before b, for example when either node is detached from the
        // document tree.
        if (a == b) return 0;
        Document doc1 = a.getOwnerDocument();
        Document doc2 = b.getOwnerDocument();
        // Nodes from different documents have no common order and raise WRONG_DOCUMENT_ERR with a
        // message from XMLTransformerError.
        if (doc1 != doc2) {
            final String[] tokens = {a.toString(), b.toString()};
            String msg = XMLTransformerError.getMessage
                (1919, tokens);
            throw new DOMException(DOMException.WRONG_DOCUMENT_ERR, msg);
        }
        return expects(doc1, a, b)? -1 : 1;
    }
    
    
    static boolean qNameEquals (Node node, String nsURI, String localName) {        
        // Null arguments compare as "", which matches nodes with no namespace, because
        // getNamespaceURI returns "" rather than null.
        if (nsURI == null) nsURI = "";
        if (localName == null) localName = "";
        return 
          (getNamespaceURI(node).equals(nsURI) && 
            getLocalName(node).equals(localName));      
    }
    
    
    static String removeChar (String str, char ch) {
        // Null input gives null; otherwise a copy is returned with every occurrence of ch dropped.
        if (str == null) return null;
        StringBuffer sb = new StringBuffer();
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c != ch) sb.append(c);
        }
        return sb.toString();
    }
    
    
    static int countOccurrences (String[] tagNames, String tagName) {
        int numOccurrences = 0;
        // A null array counts as empty, giving 0.
        int size = tagNames == null? 0 : tagNames.length;
        for (int i = 0; i < size; i++) {
            if (tagNames[i].equals(tagName)) numOccurrences++;
        }
        return numOccurrences;
    }
    
    
    static boolean detectMaxRecursions (Element elem, String tagName, int maxRecursion) {
        // The path string that DOMTreeWalker gives for elem is split into tag names, and the
        // copies of tagName are counted. For a path /a/b/a/c with tagName "a" the count is 2, so a
        // maxRecursion of 2 gives true.
        String[] tagNames = 
          getTagNames(DOMTreeWalker.getXPath(elem));
        if (countOccurrences(tagNames, tagName) >= maxRecursion) return true;
        return false;
    }
    
    
    /**
     * Returns true if node A precedes node B in depth first order
     * within root, or if A is null and B lies within root.
     * Returns false otherwise, including when A or B is not
     * within root.
     */
    static boolean expects (Node root, Node a, Node b) {
        // No A: B only has to be within root
        if (a == null && isDescendant(root, b)) return true;
        
        // B is a descendant of A?
        if (a !=null && isDescendant(a, b)) return true;
        
        // Both A and B belong to the same tree?
        if (!isDescendant(root, a) || !isDescendant(root, b)) return false;
        
        // Search others
        // Check forward the sibling(s) of A
        Node n = a.getNextSibling();
        // Inside the same parent, B follows A when it is a later sibling of A or lies within one.
        while (n != null) {
            if (n == b || isDescendant(n, b)) return true;
            n = n.getNextSibling();
        }
        // Get the parent of A
        Node parent = a.getParentNode();
        // If B is under A's parent but neither after A nor under A, it comes before A, and the
        // answer is false without climbing further.
        if (isDescendant(parent, b)) return false; // b precedes a under the same parent
        
        // Back up the ancestors, looking forward, if necessary
        while (parent != root) {
            n = parent.getNextSibling();
            while (n != null) {
                if (n == b || isDescendant(n, b)) return true;
                n = n.getNextSibling();
            }
            // Go higher...
            parent = parent.getParentNode();
        }
        // B was not found after A
        return false;
    }
    
    
    /**
     * Check if node A is parent or grandparent or great-grandparent,
     * etc. of node B (in tree). 
     */
    static boolean isDescendant (Node a, Node b) {
        // Walks B's parent chain, so the test is strict: a node is not its own descendant, and
        // isDescendant(a, a) is false.
        if (a == null || b == null) return false;
        Node parent = b.getParentNode();
        while (parent != null) {
            if (a == parent) return true;
            parent = parent.getParentNode();
        }
        return false;
    }
    
    
    /**
     * Check if node B has the same parent as node A.
     */
    static boolean isSibling (Node a, Node b) {
        // Compares parent references only, so a node counts as its own sibling, and two nodes with
        // no parent count as siblings.
        Node parent1 = a.getParentNode();
        Node parent2 = b.getParentNode();
        return (parent1 == parent2);
    }
    
    
    /**
     * Trims leading and trailing white space and replaces contiguous
     * white spaces with one, similar to the XPath normalize-space
     * function. For example, " a  bcd   " results in "a bcd".
     */
    static String normalizeSpace (String str) {
        // Null and empty input give "", as does input of only white space. StringTokenizer's
        // default delimiters also include form feed, which isWhitespace below does not.
        if (str == null || str.length() == 0) return "";
        
        StringBuffer buf = new StringBuffer();
        StringTokenizer tokenizer = new StringTokenizer(str);
        while (tokenizer.hasMoreTokens()) {
            buf.append(tokenizer.nextToken());
            if (tokenizer.hasMoreTokens()) {
                buf.append(" ");
            }
        }
        return buf.toString();        
    }
    
    
    /**
     * The nearest common ancestor element of a and b below root;
     * returns root if none is found, and the parent of b if a
     * is null.
     */
    static Element getCommonAncestor (Element a, Element b, Element root)
      throws DOMException {
        
        // b must be non-null, since with a null a the answer is b's parent.
        if (a == null) return (Element) b.getParentNode();
        
        Node parent1 = a.getParentNode();
        Node parent2 = b.getParentNode();

        // Look at up to the level of root node
        while (parent1 != root && parent1.getNodeType() == Node.ELEMENT_NODE) {
            if (parent1 == parent2) return (Element) parent1;
            // Check the ancestors of b against this ancestor of a
            while (parent2 != root && parent2.getNodeType() == Node.ELEMENT_NODE) {
                if (parent1 == parent2) return (Element) parent1;
                parent2 = parent2.getParentNode();
            }
            // The walk over b's ancestors restarts for each higher ancestor of a.
            parent2 = b.getParentNode();
            parent1 = parent1.getParentNode();
        }
        
        // The search is within the scope of "root":
        return root;
    }
    
    
    /**
     * Returns true if arr contains element.
     */
    static boolean contains (Object[] arr, Object element) {
        // Follows indexOf's rules, so a match can be by identity or by equals.
        return indexOf(arr, element) >= 0;
    }
      
    
    /**
     * Returns the index of element in arr, or -1 if not found.
     */
    static int indexOf (Object[] arr, Object element) {
        // A null array gives -1. The identity check lets a null element match a null entry before
        // equals is tried.
        int len = arr == null? 0 : arr.length;
        for (int i = 0; i < len; i++) {
            if (arr[i] == element || arr[i].equals(element)) return i;
        }
        return -1;
    }
    
    
    /**
     * Checks for white space in the XML sense whether 
     * ASCII '\n', '\t', ' ', or '\r'.
     */
    static boolean isWhitespace (char c) {
        // These four characters are the white-space set of the XML grammar, so form feed and
        // non-ASCII spaces do not count.
        return (c == ' ' || c == '\t' || c == '\n' || c == '\r');
    }
    
    
    // Returns true if the nodes differ in type, name, namespace,
    // value, attributes or children.
    static boolean diff(Node a, Node b) throws DOMException {
        // Names and namespaces are compared first, with getNamespaceURI's fallbacks applied to
        // both nodes. Values must both be null or equal strings, without trimming.
        boolean isDifferent = false;
        short nodeType = a.getNodeType();
        if (nodeType != b.getNodeType() || 
            !a.getNodeName().equals(b.getNodeName()) ||
            !getNamespaceURI(a).equals(getNamespaceURI(b))) isDifferent = true;
        else {
            String aValue = a.getNodeValue();
            String bValue = b.getNodeValue();
            if ((aValue == null && bValue != null) ||
                (aValue != null && bValue == null) || 
                (aValue != null && bValue != null && 
                 !aValue.equals(bValue))) {
                isDifferent = true;
            }
        }
        if (!isDifferent) {
            // Only elements are compared further: their attributes, then their children in order,
            // recursively, stopping at the first difference. White-space text nodes count as
            // children, and a child list that runs out first makes the nodes differ.
            if (nodeType == Node.ELEMENT_NODE) {
                Element elemA = (Element) a;
                Element elemB = (Element) b;
                isDifferent = diffAttributes(elemA, elemB);
                if (!isDifferent) {
                    // check descendants
                    Node child1 = elemA.getFirstChild();
                    Node child2 = elemB.getFirstChild();
                    while (!isDifferent && (child1 != null || child2 != null)) {
                        if (child1 != null && child2 != null) {
                            isDifferent = diff(child1, child2);
                            child1 = child1.getNextSibling();
                            child2 = child2.getNextSibling();
                        }
                        else {
                            isDifferent = true;
                        }
                    }
                }
            }
        }
        return isDifferent;       
    }
    
    
    static boolean diffAttributes(Element a, Element b) throws DOMException {
        boolean isDifferent = false;
        NamedNodeMap attrs1 = a.getAttributes();
        NamedNodeMap attrs2 = b.getAttributes();
        int size1 = attrs1 == null? 0 : attrs1.getLength();
        int size2 = attrs2 == null? 0 : attrs2.getLength();
        // Attribute order does not matter: each of a's attributes is looked up in b by qualified
        // name. Equal counts together with every name found in b mean both sets hold the same
        // names.
        if (size1 != size2) {
            isDifferent = true;
        }
        else {
            for (int i = 0; i < size1; i++) {
                Node attr1 = attrs1.item(i);
                Node attr2 = attrs2.getNamedItem(attr1.getNodeName());
                if (attr2 == null) {
                    isDifferent = true;
                }
                else {
                    // Attribute values are compared after trimming, unlike node values in diff, so
                    // " x " and "x" count as equal here.
                    if (!attr1.getNodeValue().trim().equals(attr2.getNodeValue().trim())) {
                        isDifferent = true;
                    }
                }
            }
        }
        return isDifferent;
    }

    /**
     * Get attributes for element. If no attributes, returns empty
     * instance.
     */
    
    public static Attributes getAttributes(Element elem) {
        
          // Each DOM attribute becomes a SAX attribute typed "CDATA". Its namespace comes from
          // getNamespaceURI, so xmlns declarations get the xmlns namespace and unprefixed
          // attributes without a DOM URI get "". Its local name comes from getLocalName. An
          // element without attributes gives an empty instance rather than null.
          AttributesImpl attrs = new AttributesImpl();
    
          NamedNodeMap attrsList = elem.getAttributes();
          int len = attrsList == null ? 0 : attrsList.getLength();
    
          for (int i=0; i<len; i++) {
            Node attr = attrsList.item(i);
            attrs.addAttribute(
              getNamespaceURI(attr),
              getLocalName(attr),
              attr.getNodeName(),
              "CDATA",
              attr.getNodeValue());
          }
    
          return attrs;
          
    }
    
    
}
// end XMLTransformerUtil

/*
 * Builds and searches DOM "template" documents that mirror an element grammar held in a Xerces
 * Grammar and StringPool. A root element is created from its top-level declaration. Each grammar
 * attribute becomes both a DOM attribute and an xsd:attribute placeholder child. Child elements
 * are expanded one level at a time from the content spec tree, with sequence, choice, all and loop
 * header elements marking structure and nfmap attributes recording loop bounds, optionality and
 * whether more children can be built. The search methods walk the tree depth first and build
 * children on demand. They prune expansions that yield no match, and use a temporary
 * nfmap:existing flag to report whether the found element existed before the search.
 */
package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.TransformerConfigurationException;
import com.gallerel.common.util.Debug;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.xerces.framework.XMLContentSpec;
import org.apache.xerces.utils.QName;
import org.apache.xerces.utils.StringPool;
import org.apache.xerces.validators.common.Grammar;
import org.apache.xerces.validators.common.GrammarResolver;
import org.apache.xerces.validators.common.XMLAttributeDecl;
import org.apache.xerces.validators.common.XMLElementDecl;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Every build and search path dereferences m_strPool and m_grammar, so a subclass must set both
 * before any of these methods is called.
 */
public abstract class XMLGrammarTemplate implements Constants {
    protected String          m_elemNames[]   = null;
    protected GrammarResolver m_resolver      = null;
    /**
     * Returned by getGrammar for every namespace unless a subclass overrides it, so all
     * declarations are looked up in this one grammar.
     */
    protected Grammar         m_grammar       = null;
    /**
     * Maps names to int symbols for building QNames, and maps content spec and attribute symbols
     * back to strings while building.
     */
    protected StringPool      m_strPool       = null;
    /**
     * An empty value means no namespace: root lookups then use uri symbol 0 and no prefix.
     */
    protected String          m_targetNS      = "";

    /**
     * Passed to every getElementDeclIndex call here, so only global element declarations are ever
     * resolved.
     */
    protected static final int TOP_LEVEL_SCOPE = -1;
    /**
     * Default depth limit that buildDocument hands to detectMaxRecursions, which stops recursive
     * content models from being expanded forever.
     */
    protected static final int MAX_RECURSION = 6;

    /**
     * Match modes chosen from the flags in searchNodeName and applied by matchesNodeName;
     * searchXPath always uses NODE_NAME_EQUALS.
     */
    private static final short NODE_NAME_EQUALS = 1;
    private static final short NODE_NAME_EQUALS_IGNORECASE = 2;
    private static final short NODE_NAME_STARTSWITH = 3;
    private static final short NODE_NAME_STARTSWITH_IGNORECASE = 4;
    private static final short NODE_NAME_CONTAINS = 5;
    private static final short NODE_NAME_CONTAINS_IGNORECASE = 6;

    /**
     * One record per leaf or sequence content spec node that the first pass of child building
     * reaches more than once; it tells the second pass to build one looping element instead of one
     * element per reference.
     */
    private class Entry {
        /**
         * Grammar index of the leaf or sequence node this record counts.
         */
        int       m_cspecIndex = -1;
        /**
         * The element built for the first reference, replaced by its header if addStructuralHeader
         * wraps it; once set, later references only update its loopMinInstances and build nothing.
         */
        Element   m_elem = null;
        /**
         * Counts references reached without an optional wrapper; written as nfmap:loopMinInstances
         * from the second reference on.
         */
        int       m_minInstances = 0;
        /**
         * Starts at 1 for the first reference and grows by one for each repeat; records still at 1
         * are discarded before building.
         */
        int       m_maxInstances = 1;
    }

    protected XMLGrammarTemplate() {}

    public abstract String[] getRootCandidates(); 

    public Map getNSDeclarations() {
        return null;
    }

    /**
     * Builds the full template for rootName, expanding every level down to the default recursion
     * cap, with nfmap attributes rather than XDI ones.
     */
    public Document buildDocument(String rootName)
        throws TransformerConfigurationException, DOMException {
        return buildDocument(rootName, MAX_RECURSION, false);
    }

    public Document buildDocument(String rootName, int maxRecursion)
        throws TransformerConfigurationException, DOMException {
        return buildDocument(rootName, maxRecursion, false);
    }

    /**
     * XDI variants mark structure with plain loop, retain, sequence and choice attributes instead
     * of nfmap ones, recognise headers through XDITemplate, and rename grammar attributes that
     * clash with XDI names.
     */
    Document buildXDITemplate(String rootName)
        throws TransformerConfigurationException, DOMException {
        return buildDocument(rootName, MAX_RECURSION, true);
    }

    Document buildXDITemplate(String rootName, int maxRecursion)
        throws TransformerConfigurationException, DOMException {
        return buildDocument(rootName, maxRecursion, true);
    }

    /**
     * Creates a fresh document and builds only the root and its first level of children.
     */
    public Element buildRootElement(String rootName)
        throws TransformerConfigurationException, DOMException {
        return buildRootElement(null, rootName, true, false);
    }

    public Element buildRootElement(Document doc, String rootName)
        throws TransformerConfigurationException, DOMException {
        return buildRootElement(doc, rootName, true, false);
    }

    /**
     * Resolves rootName as a top-level declaration in the target namespace, creates and appends
     * the root element, declares the xsd and nfmap namespaces on it, and fills in defaults,
     * content flags and attributes exactly as appendChild does for child elements. Only one level
     * of children is built here; deeper levels come from buildDocument, buildChildren or a search.
     */
    protected Element buildRootElement(Document doc, String rootName, 
                                       boolean isNSAware, boolean isXDI)
        throws TransformerConfigurationException, DOMException {
        // A null or empty root name is reported through inputError before any document or symbol
        // is created.
        if (rootName == null || rootName.length() == 0) {
            String [] tokens = { "XMLGrammarTemplate[buildRootElement]", "rootName", rootName };
            XMLTransformerError.inputError(1863, tokens);
        }
        if (doc == null) {
            doc = XMLTransformerUtil.createDocument();
        }

        // Builds the QName the same way getQName does. Example: with m_targetNS set to the XML
        // Schema namespace the prefix is "xsd" and the tag becomes "xsd:" plus rootName; with any
        // other namespace the prefix is empty, the prefix symbol is -1 and the tag is the bare
        // name.
        int localName = m_strPool.addSymbol(rootName);
        int uri = m_targetNS.length() == 0 ? 0 : m_strPool.addSymbol(m_targetNS);
        String nsPrefix = getNamespacePrefix(m_targetNS);
        int prefix = nsPrefix.length() == 0 ? -1 : m_strPool.addSymbol(nsPrefix);
        QName qname = new QName(prefix, localName, localName, uri);
        // If the name has no top-level declaration, getElementDeclaration reports config error
        // 1907 with the index it got back.
        int elemDeclIndex = m_grammar.getElementDeclIndex(qname, TOP_LEVEL_SCOPE);
        XMLElementDecl elemDecl = getElementDeclaration(elemDeclIndex, m_targetNS);
        String tagName = null;
        if (nsPrefix.length() > 0) {
            tagName  = nsPrefix + ":" + rootName;
        } else {
            tagName = rootName;
        }
        Element elem = null;
        // A namespace-unaware root is marked nfmap:isNSAware="false"; the content builder reads
        // that flag from the document element to decide between plain createElement and
        // namespace-aware creation for every child.
        if (isNSAware) {
            elem = DOMTreeWalker.createElement(doc, m_targetNS, tagName);
        } else {
            elem = doc.createElement(tagName);
            DOMTreeWalker.setAttribute("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:isNSAware", "false", elem);
        }
        // The root must be attached first, because child building later reads
        // doc.getDocumentElement() to find the isNSAware flag.
        doc.appendChild(elem);
        setNamespaces(elem);
        setElementDefaultValue(elem, elemDeclIndex, m_targetNS);
        // setContentType sets nfmap:hasChild when the declaration allows child elements, and that
        // flag alone decides whether the first level is built below.
        setContentType(elem, elemDecl.type, isXDI);
        buildAttributes(elem, elemDeclIndex, isXDI);
        if (elem.getAttribute("nfmap:hasChild").equals("true")) {
            buildChildren(elemDecl.contentSpecIndex, elem, isXDI);
        }

        return elem;
    }

    /**
     * Builds one level of non-XDI children under elem; a null elem is reported as input error
     * 1862.
     */
    public void buildChildren(Element elem)
        throws TransformerConfigurationException, DOMException {
        if (elem == null) {
            String [] tokens = { "XMLGrammarTemplate[buildChildren]", "elem" };
            XMLTransformerError.inputError(1862, tokens);
        }
        buildChildren(elem, false);
    }

    public Element getElement(Document doc, String xpath)
        throws TransformerConfigurationException, DOMException {
        Element parentElem = null;
        Element elem = null;
        String [] tagNames = XMLTransformerUtil.getTagNames(xpath);
        int size = tagNames.length;

        for (int i = 0; i < size; i++) {
            String tagName = tagNames[i];
            elem = null;
            // Only the first step can reach this branch on an empty document; any namespace prefix
            // is dropped because buildRootElement adds its own prefix from m_targetNS.
            if (doc.getDocumentElement() == null) {
                int index = tagName.indexOf(':');
                if (index > 0) {
                    tagName = new String(tagName.substring(index + 1));
                }
                elem = buildRootElement(doc, tagName);
            } else if (parentElem == null) {
                elem = doc.getDocumentElement();
                if (!elem.getTagName().equals(tagName)) {
                    String [] tokens = { tagName, elem.getTagName() };
                    XMLTransformerError.configError(1909, tokens, null);
                }
            } else if (!tagName.startsWith("@")) {
                elem = DOMTreeWalker.getChildElement(tagName, parentElem);
                if (elem == null) {
                    // Structural headers have no declaration of their own, so nothing is built
                    // under them; for a real element one level is built and the lookup is retried
                    // once.
                    if (!parentElem.getAttribute("nfmap:isStructuralHeader").equals("true")) {
                        buildChildren(parentElem);
                        elem = DOMTreeWalker.getChildElement(tagName, parentElem);
                    }
                    if (elem == null) {
                        String [] tokens = { parentElem.getTagName(), tagName };
                        XMLTransformerError.configError(1910, tokens, null);
                    }
                }
            } else {
                // Attribute steps resolve to the xsd:attribute placeholder elements that
                // buildAttributes creates, not to DOM Attr nodes, so the result is always an
                // Element.
                String attrName = new String(tagName.substring(1));
                for (Node child = parentElem.getFirstChild(); child != null && elem == null; child = child.getNextSibling()) {
                    if (child.getNodeType() == Node.ELEMENT_NODE) {
                        Element childElem = (Element)child;
                        if (childElem.getTagName().equals("xsd:attribute") && childElem.getAttribute("name").equals(attrName)) {
                            elem = childElem;
                        }
                    }
                }
                if (elem == null) {
                    String [] tokens = { parentElem.getTagName(), attrName };
                    XMLTransformerError.configError(1911, tokens, null);
                }
            }
            // Each resolved step is the parent of the next, and the element for the last step is
            // returned.
            parentElem = elem;
        }
        return elem;
    }

    public Element searchNodeName(Node startNode, String searchStr,
                                  boolean doStartsWith, boolean doContains,
                                  boolean caseSensitive)
        throws TransformerConfigurationException, DOMException {
        // Convenience form with no scope node and a fresh list for skipped declarations.
        return searchNodeName(startNode, null, searchStr, doStartsWith, doContains,
                              caseSensitive, new ArrayList(5));
    }

    public Element searchNodeName(Node startNode, String searchStr,
                                  boolean doStartsWith, boolean doContains,
                                  boolean caseSensitive, List skipElems)
        throws TransformerConfigurationException, DOMException {
        return searchNodeName(startNode, null, searchStr, doStartsWith, doContains,
                              caseSensitive, skipElems);
    }
 
    /**
     * Finds the next element whose name matches searchStr, starting at startNode and building
     * children on demand. A null or blank search string, or a null start node, returns null
     * without touching the tree. Every element is marked nfmap:existing first so that, after the
     * search, the match is left with nfmap:existing "true" if it was already in the tree or
     * "false" if the search built it.
     */
    public Element searchNodeName(Node startNode, Node rootNode, String searchStr,
                                  boolean doStartsWith, boolean doContains,
                                  boolean caseSensitive, List skipElems)
        throws TransformerConfigurationException, DOMException {
        searchStr = searchStr == null ? "" : searchStr.trim();
        if (startNode == null || searchStr.length() == 0) {
            return null;
        }

        Document doc = startNode.getNodeType() == Node.DOCUMENT_NODE ? (Document)startNode : startNode.getOwnerDocument();
        Element root = doc.getDocumentElement();
        setExistingFlag(root);

        // startsWith takes precedence over contains; with neither flag the name must match whole.
        short searchType = -1;
        if (doStartsWith) {
            searchType = caseSensitive ? NODE_NAME_STARTSWITH : NODE_NAME_STARTSWITH_IGNORECASE;
        } else if (doContains) {
            searchType = caseSensitive ? NODE_NAME_CONTAINS : NODE_NAME_CONTAINS_IGNORECASE;
        } else {
            searchType = caseSensitive ? NODE_NAME_EQUALS : NODE_NAME_EQUALS_IGNORECASE;
        }

        Element startElem = null;
        boolean isInclusive = false;
        // Starting at the document makes the root itself a candidate; starting at an element
        // excludes that element, so only its descendants and the nodes after it are searched.
        if (startNode == doc) {
            startElem = root;
            isInclusive = true;
        } else {
            // startNode must be a Document or an Element; any other node type fails this cast.
            startElem = (Element)startNode;
        }
        // The list collects Integer declaration indices whose expansion held no match; passing the
        // same list to later calls stops them from expanding those declarations again.
        skipElems = skipElems == null ? new ArrayList<Integer>(5) : skipElems;
        Element matchedNode = searchNode(startElem, rootNode, searchStr, searchType, isInclusive, skipElems, null);
        // searchNode continues past the start element into siblings and ancestors' siblings, so a
        // match outside rootNode's subtree is discarded here.
        if (matchedNode != null && rootNode != null &&
            matchedNode != rootNode) {
            if (!XMLTransformerUtil.isDescendant(rootNode, matchedNode)) {
                matchedNode = null;
            }
        }
        // Clears the temporary flag everywhere except on the match; with no match every flag is
        // removed.
        removeExistingFlag(root, matchedNode);
        return matchedNode;
    }

    public Element searchXPath(Node startNode, String xpath)
        throws TransformerConfigurationException, DOMException {
        // Convenience form with no scope node and a fresh skip list.
        return searchXPath(startNode, null, xpath, new ArrayList(5));
    }

    public Element searchXPath(Node startNode, String xpath, List skipElems)
        throws TransformerConfigurationException, DOMException {
        return searchXPath(startNode, null, xpath, skipElems);
    }
 
    /**
     * Finds the element, or the xsd:attribute placeholder, named by an XPath-like path, building
     * children only along that path. Candidates are found by name with searchNode and then checked
     * against the whole path upward through their real ancestors. The nfmap:existing flag is set
     * and cleared as in searchNodeName.
     */
    public Element searchXPath(Node startNode, Node rootNode, String xpath, List skipElems)
        throws TransformerConfigurationException, DOMException {
        xpath = xpath == null ? "" : xpath.trim();
        if (startNode == null || xpath.length() == 0) {
            return null;
        }

        short nodeType = startNode.getNodeType();
        Document doc = nodeType == Node.DOCUMENT_NODE ?
            (Document)startNode : startNode.getOwnerDocument();
        Element root = doc.getDocumentElement();
        setExistingFlag(root);

        Element startElem = null;
        boolean isInclusive = false;
        if (doc == startNode) {
            startElem = root;
            isInclusive = true;
        } else {
            startElem = (Element)startNode;
        }

        // When scoped below the root, the path is rewritten as an absolute path through rootNode.
        // Example: rootNode at /order/items and xpath "items/item" becomes "/items/item", its
        // leading "/items" is cut to give "/item", and the result is "/order/items/item".
        if (rootNode != null && rootNode != root &&
            rootNode != doc) {
            if (xpath.charAt(0) != '/') {
                xpath = "/" + xpath;
            }
            String str = "/" + rootNode.getNodeName();
            if (xpath.startsWith(str)) {
                xpath = new String(xpath.substring(str.length() + xpath.indexOf(str)));
            }
            xpath = getXPath((Element)rootNode) + xpath;
        }

        String [] tagNames = XMLTransformerUtil.getTagNames(xpath);
        int totalLevels = tagNames.length;

        // Only a search that starts at the document can match the root element itself.
        if (isInclusive && matchesXPath(startElem, xpath, tagNames, totalLevels)) {
            return startElem;
        }

        int index = -1;
        // The last step gives the name to search for. For an attribute step the owning element's
        // name is searched instead and one level fewer is matched. Example: with steps order, item
        // and @id, elements named item are searched, expected becomes "id", and the placeholder is
        // then taken from the matched item.
        String expected = tagNames[totalLevels - 1];
        String searchStr = expected;
        if ((index = expected.indexOf('@')) == 0) {
            // attribute step: search for the element that owns the attribute
            expected = new String(expected.substring(1));
            searchStr = tagNames[totalLevels - 2];
            totalLevels--;
        }
        // The path with prefixes and the trailing attribute step removed; searchNode expands only
        // elements whose own path is a prefix of it.
        String xpathStr = getXPath(tagNames, false);
        skipElems = skipElems == null? new ArrayList<Integer>(5) : skipElems;
        Element matchedNode = searchNode(startElem, rootNode, searchStr, NODE_NAME_EQUALS, isInclusive, skipElems, xpathStr);
        Element searchResult = null;
        // Each name match is checked against the full path; on failure the search resumes after
        // that node, non-inclusively, until a match passes or none are left.
        while (matchedNode != null && searchResult == null) {
            boolean found = matchesXPath(matchedNode, xpath, tagNames, totalLevels);
            if (found && rootNode != null) {
                found = XMLTransformerUtil.isDescendant(rootNode, matchedNode);
            }
            if (found) {
                if (index < 0) {
                    searchResult = matchedNode;
                } else {
                    searchResult = getMatchedAttribute(matchedNode, expected);
                }
            }
            if (searchResult == null) {
                matchedNode = searchNode(matchedNode, rootNode, searchStr, NODE_NAME_EQUALS, false, skipElems, xpathStr);
            }
        }
        removeExistingFlag(root, searchResult);
        return searchResult;
    }

    /**
     * Returns -1 for an element without nfmap:loop, Integer.MAX_VALUE for a loop without a
     * recorded maximum, otherwise the recorded value; a non-numeric value makes parseInt throw
     * NumberFormatException.
     */
    public int getMaxInstances(Element elem) {
        if (!elem.hasAttribute("nfmap:loop")) {
            return -1;
        }
        String maxOccurs = elem.getAttribute("nfmap:loopMaxInstances");
        if (maxOccurs.length() == 0) {
            return Integer.MAX_VALUE;
        } else {
            return Integer.parseInt(maxOccurs);
        }
    }

    /**
     * Returns -1 for an element without nfmap:loop; otherwise the recorded minimum, or 0 when the
     * element is optional, or 1.
     */
    public int getMinInstances(Element elem) {
        if (!elem.hasAttribute("nfmap:loop")) {
            return -1;
        }
        String minOccurs = elem.getAttribute("nfmap:loopMinInstances");
        if (minOccurs.length() > 0) {
            return Integer.parseInt(minOccurs);
        } else if (elem.getAttribute("nfmap:optional").equals("true")) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Expands both subtrees two levels deep with a recursion cap of 2 and compares them with
     * XMLTransformerUtil.diff. Copying is refused when diff returns true or when either expansion
     * raises a configuration error. Both trees keep the children built here.
     */
    public static boolean allowsCopySubtree(XMLGrammarTemplate srcGrammar, Element srcElem, 
                                            XMLGrammarTemplate destGrammar, Element destElem) {
        boolean allows = true;
        try {
            srcGrammar.buildChildren(srcElem, 2, false);
            destGrammar.buildChildren(destElem, 2, false);
            if (XMLTransformerUtil.diff(srcElem, destElem)) {
                allows = false;
            }
        } catch (TransformerConfigurationException e) {
            if (XMLTransformer._debug) {
                Debug.printStackTrace(e);
            }
            allows = false;
        }
        return allows;
    }

    // Returns true if Element has a child Element node that isn't an XML Schema attribute.
    static boolean hasChildElement(Element elem) {
        // Serves as the "already built" test: buildAttributes adds only xsd:attribute children, so
        // any other element child means the content was built before.
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE &&
                child.getNodeName().equals("xsd:attribute") == false) {
                return true;
            }
        }
        return false;
    }

    /**
     * Resolves the element's own local name and namespace to a top-level declaration index;
     * getQName adds the names to the string pool as a side effect.
     */
    protected int getElementDeclIndex(Element elem) {
        if (elem == null) {
            String [] tokens = { "XMLGrammarTemplate[getElementDeclIndex]", "elem" };
            XMLTransformerError.inputError(1862, tokens);
        }
        String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
        int elemDeclIndex = getGrammar(nsURI).getElementDeclIndex(getQName(elem, m_strPool), TOP_LEVEL_SCOPE);
        return elemDeclIndex;
    }

    /**
     * Fills a fresh declaration for the index; if the grammar has none, config error 1907 is
     * reported with the index.
     */
    protected XMLElementDecl getElementDeclaration(int elemDeclIndex, String nsURI)
        throws TransformerConfigurationException {
        Grammar grammar = getGrammar(nsURI);
        XMLElementDecl elemDecl = new XMLElementDecl();
        if (!grammar.getElementDecl(elemDeclIndex, elemDecl)) {
            String [] tokens = { String.valueOf(elemDeclIndex) };
            XMLTransformerError.configError(1907, tokens, null);
        }
        return elemDecl;
    }

    // Adds well known symbols to the beginning of a new string pool, before any
    // grammar is parsed into it
    protected static void init(StringPool strPool) {
        // A null pool is reported as input error 1862 before any symbol is added.
        if (strPool == null) {
            String [] tokens = { "XMLGrammarTemplate[initStringPool]", "strPool" };
            XMLTransformerError.inputError(1862, tokens);
        }
        strPool.addSymbol("EMPTY");
        strPool.addSymbol("ANY");
        strPool.addSymbol("MIXED");
        strPool.addSymbol("CHILDREN");
        strPool.addSymbol("CDATA");
        strPool.addSymbol("ID");
        strPool.addSymbol("IDREF");
        strPool.addSymbol("IDREFS");
        strPool.addSymbol("ENTITY");
        strPool.addSymbol("ENTITIES");
        strPool.addSymbol("NMTOKEN");
        strPool.addSymbol("NMTOKENS");
        strPool.addSymbol("NOTATION");
        strPool.addSymbol("ENUMERATION");
        strPool.addSymbol("#REQUIRED");
        strPool.addSymbol("#FIXED");
        strPool.addSymbol("<<datatype>>");
        strPool.addSymbol("<<CMONODE_EPSILON>>");
        strPool.addSymbol("xml:lang");
    }

    protected boolean isSchemaGrammar() {
        return false;
    }

    /**
     * The namespace is ignored here, so all lookups use m_grammar.
     */
    protected Grammar getGrammar(String nsURI) {
        return m_grammar;
    }

    /**
     * The xmlns:nfmap declaration is the marker that setNamespaces has already run on this root.
     */
    protected boolean nsIsSet(Element rootElem) {
        if (rootElem == null) {
            String [] tokens = { "XMLGrammarTemplate[setNamespaces]", "rootElem" };
            XMLTransformerError.inputError(1862, tokens);
        }
        if (rootElem.hasAttribute("xmlns:nfmap")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Does nothing when the nfmap namespace is already declared, so the root of an existing
     * document is not declared twice.
     */
    protected void setNamespaces(Element rootElem) throws DOMException {
        if (nsIsSet(rootElem)) {
            return;
        }
        rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:xsd", "http://www.w3.org/2001/XMLSchema");
        rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:nfmap", "http://www.vendor.example/xmlns/2001/MappingTemplate");
    }

    /**
     * Only the XML Schema, schema-instance and xml namespaces get a prefix; any other namespace,
     * including a grammar's own target namespace, yields "" and unprefixed names.
     */
    protected String getNamespacePrefix(String nsURI) {
        nsURI = nsURI == null? "" : nsURI;
        if (nsURI.equals("http://www.w3.org/2001/XMLSchema")) {
            return "xsd";
        } else if (nsURI.equals("http://www.w3.org/2001/XMLSchema-instance")) {
            return "xsi";
        } else if (nsURI.equals("http://www.w3.org/XML/1998/namespace")) {
            return "xml";
        } else {
            return "";
        }
    }

    /**
     * The count of header children is shared by all header kinds, so each new header gets a
     * distinct name. Example: if a parent already holds sequence0 and choice1, the next header
     * built under it is named with suffix "2".
     */
    protected static String getSuffix(Element elem, boolean isXDI) {
        int suffix = 0;
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElem = (Element)child;
                if (isStructuralHeader(childElem, isXDI)) {
                    suffix++;
                }
            }
        }
        return String.valueOf(suffix);
    }

    /**
     * Flattens structural headers: recurses into each header, skips xsd:attribute placeholders and
     * collects the real child elements in document order.
     */
    protected static void getChildElements(List childElements, Element elem) throws DOMException {
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElem = (Element)child;
                if (childElem.getAttribute("nfmap:isStructuralHeader").equals("true")) {
                    getChildElements(childElements, childElem);
                } else if (!childElem.getTagName().equals("xsd:attribute")) {
                    childElements.add(childElem);
                }
            }
        }
    }

    protected void setElementDefaultValue(Element elem, int elemDeclIndex, String nsURI) throws DOMException {
        // does nothing by default
    }

    /**
     * Element content types 2 and 3 set both flags, 4 only hasChild, 5 only hasPCDataChild, and
     * any other value neither. In XDI mode hasPCDataChild is never written, but hasChild still is
     * because it gates child building.
     */
    protected void setContentType(Element elem, int contentType, boolean isXDI) {
        boolean hasPCDataChild = false;
        boolean doExpansion = false;

        switch (contentType) {
        case 2:
        case 3:
            hasPCDataChild = true;
            doExpansion = true;
            break;
        case 4:
            doExpansion = true;
            break;
        case 5:
            hasPCDataChild = true;
            break;
        default:
            break;
        }
        if (hasPCDataChild && !isXDI) {
            elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:hasPCDataChild", "true");
        }
        if (doExpansion) {
            elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:hasChild", "true");
        }
    }

    /**
     * Walks the grammar's linked list of attribute declarations for the element until the next
     * index is -1. Non-XDI, each one becomes a DOM attribute holding its trimmed default and an
     * xsd:attribute placeholder child with name, use and fixed or default. In XDI mode only the
     * plain attribute is set, and names XDITemplate reserves get the "xdiUser." prefix.
     */
    protected void buildAttributes(Element elem, int elemDeclIndex, boolean isXDI) throws DOMException {
        Document doc = elem.getOwnerDocument();
        Grammar grammar = getGrammar(XMLTransformerUtil.getNamespaceURI(elem));
        int attributeDeclIndex = grammar.getFirstAttributeDeclIndex(elemDeclIndex);
        XMLAttributeDecl attrDecl = new XMLAttributeDecl();
        while (attributeDeclIndex != -1) {
            if (grammar.getAttributeDecl(attributeDeclIndex, attrDecl)) {
                QName qname = attrDecl.name;
                String localName = m_strPool.toString(qname.localpart);
                // A name is qualified only when both a namespace and a known prefix exist.
                // Example: an attribute in the xml namespace with local part lang becomes
                // "xml:lang".
                String uri = qname.uri == -1? "" : m_strPool.toString(qname.uri);
                String prefix = getNamespacePrefix(uri);
                int defaultType = attrDecl.defaultType;
                String defaultValue = attrDecl.defaultValue;
                defaultValue = defaultValue == null ? "" : defaultValue.trim();
                String name = prefix.length() > 0 && uri.length() > 0 ? prefix + ":" + localName : localName;
                boolean buildAttr = name != null && name.length() > 0;

                // An xml:lang attribute without a default is given "en".
                if (buildAttr && name.equals("xml:lang") && defaultValue.length() == 0) {
                    defaultValue = "en";
                }
                if (buildAttr && isXDI) {
                    if (XDITemplate.isXDIAttribute(name)) {
                        name = "xdiUser." + name;
                    }
                    elem.setAttribute(name, defaultValue);
                } else if (buildAttr) {
                    DOMTreeWalker.setAttribute(uri, name, defaultValue, elem);
                    Element attrElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:attribute");
                    elem.appendChild(attrElem);
                    attrElem.setAttribute("name", name);
                    // The use flags are tested in order, optional then required then prohibited,
                    // and only the first set bit is written.
                    if ((defaultType & 1) > 0) {
                        attrElem.setAttribute("use", "optional");
                    } else if ((defaultType & 2) > 0) {
                        attrElem.setAttribute("use", "required");
                    } else if ((defaultType & 4) > 0) {
                        attrElem.setAttribute("use", "prohibited");
                    }
                    if (defaultValue != null && defaultValue.length() > 0) {
                        // Bit 0x10 decides whether a non-empty default is written as fixed or as
                        // default.
                        if ((defaultType & 0x10) > 0) {
                            attrElem.setAttribute("fixed", defaultValue);
                        } else {
                            attrElem.setAttribute("default", defaultValue);
                        }
                    }
                }
            }
            attributeDeclIndex = grammar.getNextAttributeDeclIndex(attributeDeclIndex);
        }
    }

    /**
     * Mirrors the QName built for the root in buildRootElement, but from the element's own local
     * name and namespace.
     */
    protected QName getQName(Element elem, StringPool strPool) {
        int localName = strPool.addSymbol(XMLTransformerUtil.getLocalName(elem));
        String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
        int uri = nsURI.length() == 0? 0 : strPool.addSymbol(XMLTransformerUtil.getNamespaceURI(elem));
        String nsPrefix = getNamespacePrefix(nsURI);
        int prefix = nsPrefix.length() == 0 ? -1 : strPool.addSymbol(nsPrefix);
        return new QName(prefix, localName, localName, uri);
    }

    //
    // Private methods
    //
    private Document buildDocument(String rootName, int maxRecursion, boolean isXDI)
        throws TransformerConfigurationException, DOMException {
        // Builds the root and its first level, then expands each root child recursively;
        // xsd:attribute placeholders are visited too but carry no nfmap:hasChild, so nothing is
        // built under them.
        Element rootElem = buildRootElement(null, rootName, true, isXDI);
        // The next sibling is read before recursing, the same pattern the recursive buildChildren
        // uses for each element's children.
        for (Node child = rootElem.getFirstChild(), sibling; child != null; child = sibling) {
            sibling = child.getNextSibling();
            buildChildren(child, maxRecursion, isXDI);
        }
        // The root was built into a new document, so its owner is the result.
        return rootElem.getOwnerDocument();
    }

    // Implements a basic depth first search of the doc
    protected void buildChildren(Node node, int maxRecursion, boolean isXDI)
        throws TransformerConfigurationException, DOMException {
        // Text and other non-element nodes have nothing to expand.
        if (node.getNodeType() != Node.ELEMENT_NODE) {
            return;
        }

        Element elem = (Element)node;
        // Real elements stop expanding once detectMaxRecursions reports the tag name nested
        // maxRecursion times; structural headers skip that check so their contents are always
        // reached.
        if (!isStructuralHeader(elem, isXDI) && XMLTransformerUtil.detectMaxRecursions(elem, elem.getTagName(), maxRecursion)) {
            return;
        }

        // Builds this element's level first, so the loop below also visits the children and
        // headers just created.
        buildChildren(elem, isXDI);
        for (Node child = elem.getFirstChild(), sibling; child != null; child = sibling) {
            sibling = child.getNextSibling();
            buildChildren(child, maxRecursion, isXDI);
        }
    }

    protected void buildChildren(Element elem, boolean isXDI)
        throws TransformerConfigurationException, DOMException {
        // Only build children if the element can contain children and they haven't already been built
        if (!elem.getAttribute("nfmap:hasChild").equals("true") || hasChildElement(elem)) {
            return;
        }
        // Headers never carry nfmap:hasChild, so only real elements get here and their own name
        // resolves to a declaration.
        String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
        XMLElementDecl elemDecl = getElementDeclaration(getElementDeclIndex(elem), nsURI);
        buildChildren(elemDecl.contentSpecIndex, elem, isXDI);
    }

    private void buildChildren(int contentSpecIndex, Element parent, boolean isXDI)
        throws TransformerConfigurationException, DOMException {
        // Entries are local to one element's expansion, so repeat counts never leak between
        // siblings.
        List cspecEntries = new ArrayList(5);
        Element parentElem = parent;
        // A header has no declaration, so the climb goes up to the real element whose namespace
        // selects the grammar.
        while (isStructuralHeader(parentElem, isXDI)) {
            Node node = parentElem.getParentNode();
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                parentElem = (Element)node;
            }
        }
        Grammar grammar = getGrammar(XMLTransformerUtil.getNamespaceURI(parentElem));
        try {
            // First pass counts repeated references; any failure is reported as config error 1922
            // with the number of entries counted so far.
            getContentSpecEntries(contentSpecIndex, grammar, cspecEntries);
        } catch (Throwable e) {
            String [] tokens = { String.valueOf(cspecEntries.size()), parent.getTagName(), XMLTransformerUtil.getNamespaceURI(parent) };
            XMLTransformerError.configError(1922, tokens, e);
        }

        // remove content specs that occur only once inside the parent
        for (int i = 0; i < cspecEntries.size();) {
            Entry entry = (Entry)cspecEntries.get(i);
            // Entries reached once are dropped, leaving only specs reached several times. Example:
            // a leaf index reached three times keeps its entry with m_maxInstances 3, and the
            // second pass builds it as one loop.
            if (entry.m_maxInstances == 1) {
                cspecEntries.remove(i);
            } else {
                i++;
            }
        }

        // The second pass starts with parent type -1, so the top node is neither optional,
        // looping, choice nor all.
        buildChildren(contentSpecIndex, -1, grammar, parent, isXDI, cspecEntries);
    }

    // Recursively navigate content spec tree and build list of content specs that will occur more than once
    // inside of an element's children
    private void getContentSpecEntries(int contentSpecIndex, Grammar grammar, List cspecEntries) {
        // Fills a fresh spec for each node because the recursion reuses nothing between levels.
        XMLContentSpec contentSpec = new XMLContentSpec();
        grammar.getContentSpec(contentSpecIndex, contentSpec);
        // Only the low four bits select the node kind; higher bits are masked off.
        int contentSpecType = (contentSpec.type & 0xf);
        boolean getBoth = false;

        // Types 1, 2 and 3 wrap one operand, so only value is followed.
        if (contentSpecType == 1 ||
            contentSpecType == 2 ||
            contentSpecType == 3) {
            // unary operator
            getContentSpecEntries(contentSpec.value, grammar, cspecEntries);
            return;
        }

        // Types 9, 4 and 5 have two operands, value and otherValue, and both are followed.
        if (contentSpecType == 9 ||
            contentSpecType == 4 ||
            contentSpecType == 5) {
            // binary operator
            getBoth = true;
        }
        // Leaves and sequences are counted. A repeated sequence stops the descent so its contents
        // are not counted a second time; the first sighting of a sequence still descends.
        if (contentSpecType == 5 || contentSpecType == 0) {
            Entry entry = null;
            Iterator iter = cspecEntries.iterator();
            while (iter.hasNext()) {
                entry = (Entry)iter.next();
                if (entry.m_cspecIndex == contentSpecIndex) {
                    entry.m_maxInstances++;
                    getBoth = false;
                    break;
                }
            }
            // The loop breaks on a match, so entry is null only for an empty list and mismatches
            // only when no entry had this index; in both cases a new record with maximum 1 is
            // added.
            if (entry == null || entry.m_cspecIndex != contentSpecIndex) {
                entry = new Entry();
                entry.m_cspecIndex = contentSpecIndex;
                cspecEntries.add(entry);
            }
        }

        if (getBoth) {
            getContentSpecEntries(contentSpec.value, grammar, cspecEntries);
            getContentSpecEntries(contentSpec.otherValue, grammar, cspecEntries);
        }
    }

    private void buildChildren(int contentSpecIndex, int parentContentSpecType,
                               Grammar grammar, Element parent, boolean isXDI, List cspecEntries)
        throws TransformerConfigurationException, DOMException {
        // Second pass: builds elements for this content spec node under parent, using the parent
        // spec type to decide optional, loop, choice and all markers.
        Document doc = parent.getOwnerDocument();
        Element elem = null;
        boolean buildBoth = false;
        // Anything built here stays a header unless it is a named leaf, which is a real grammar
        // element.
        boolean isHeader = true;
        XMLContentSpec contentSpec = new XMLContentSpec();

        grammar.getContentSpec(contentSpecIndex, contentSpec);
        int contentSpecType = (contentSpec.type & 0xf);
        // The wrapper's own type is passed down as the parent type, which is how the wrapped node
        // learns it is optional or looping; only the innermost wrapper counts.
        if (contentSpecType == 1 ||
            contentSpecType == 2 ||
            contentSpecType == 3) {
            // unary operator
            buildChildren(contentSpec.value, contentSpecType, grammar, parent, isXDI, cspecEntries);
            return;
        } else {
            boolean isOptional = false;
            boolean isLoop = false;
            boolean isChoice = false;
            boolean isAll = false;

            // Type 1 makes the child optional, 2 optional and looping, 3 looping, 4 a choice
            // member and 9 an all member.
            switch (parentContentSpecType) {
                case 1:
                    isOptional = true;
                    break;
                case 2:
                    isOptional = true;
                    isLoop = true;
                    break;
                case 3:
                    isLoop = true;
                    break;
                case 4:
                    isChoice = true;
                    break;
                case 9:
                    isAll = true;
                    break;
                default:
                    break;
            }

            Entry entry = null;
            int maxInstances = -1;
            // A repeated leaf or sequence is always a loop. Example: three references with two not
            // optional; the first builds the element with nfmap:loopMaxInstances 3, the second
            // raises loopMinInstances to 2 and returns, the third writes 2 again and returns.
            if (contentSpecType == 0 ||
                contentSpecType == 5) {
                Iterator iter = cspecEntries.iterator();
                while (iter.hasNext()) {
                    entry = (Entry)iter.next();
                    if (entry.m_cspecIndex == contentSpecIndex) {
                        maxInstances = entry.m_maxInstances;
                        isLoop = true;
                        if (!isOptional) {
                            entry.m_minInstances++;
                        }
                        if (entry.m_elem != null) {
                            entry.m_elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loopMinInstances", 
                                                        Integer.toString(entry.m_minInstances));
                            return;
                        }
                        break;
                    }
                }
            }

            // A leaf names an element by string symbol, with its namespace in otherValue; a leaf
            // with no name builds nothing.
            if (contentSpecType == 0) {
                String name = contentSpec.value != -1 ? m_strPool.toString(contentSpec.value) : "";
                String prefix = "";
                String nsURI = null;
                if (name.length() > 0 && contentSpec.otherValue != -1) {
                    nsURI = m_strPool.toString(contentSpec.otherValue);
                    prefix = getNamespacePrefix(nsURI);
                }
                name = prefix.length() == 0 ? name : prefix + ":" + name;
                if (name.length() > 0) {
                    Element rootElem = doc.getDocumentElement();
                    // Follows the root's namespace mode so the whole template is built
                    // consistently.
                    if (rootElem.getAttribute("nfmap:isNSAware").equals("false")) {
                        elem = doc.createElement(name);
                    } else {
                        elem = DOMTreeWalker.createElement(doc, nsURI, name);
                    }
                    isHeader = false;
                }
            } else if (contentSpecType == 9) {
                buildBoth = true;
                if (!isAll) {
                    elem = doc.createElement("all" + getSuffix(parent, isXDI));
                    elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:hasAllChild", "true");
                }
            } else if (contentSpecType == 4) {
                buildBoth = true;
                if (!isChoice) {
                    elem = doc.createElement("choice" + getSuffix(parent, isXDI));
                    if (isXDI) {
                        elem.setAttribute("choice", "true");
                    } else {
                        elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:choice", "true");
                    } 
                }
            } else if (contentSpecType == 6) {
                parent.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:hasAnyChild", "true");
            } else if (contentSpecType == 5) {
                buildBoth = true;
                if ((maxInstances < 0 && (isOptional || isLoop || isChoice)) || 
                    (maxInstances > 1 && entry.m_elem == null)) {
                    elem = doc.createElement("sequence" + getSuffix(parent, isXDI));
                    if (isXDI) {
                        elem.setAttribute("sequence", "true");
                    }
                } else if (maxInstances > 1) {
                    buildBoth = false;
                }
            }

            // Loop and optional markers are set before appendChild because addStructuralHeader
            // moves them onto any header it creates.
            if (elem != null) {
                if (isLoop) {
                    if (isXDI) {
                        elem.setAttribute("loop", "true");
                    } else {
                        elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loop", "true");
                    }
                    // For a counted repeat the maximum is written and the element stored in the
                    // entry, so later references only update the minimum; a loop learned only from
                    // a wrapper gets no maximum, which getMaxInstances reads as unbounded.
                    if (maxInstances > 1) {
                        elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loopMaxInstances", Integer.toString(maxInstances));
                        entry.m_elem = elem;
                    }
                }
                if (isOptional) {
                    if (isXDI) {
                        elem.setAttribute("retain", "false");
                    } else {
                        elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:optional", "true");
                    }
                }
                appendChild(parent, elem, isHeader, isXDI, cspecEntries);
            }
            // Both operands are built under the new header, or under the same parent when no
            // header was made.
            if (buildBoth) {
                parent = elem == null ? parent : elem;
                buildChildren(contentSpec.value, contentSpecType, grammar, parent, isXDI, cspecEntries);
                buildChildren(contentSpec.otherValue, contentSpecType, grammar, parent, isXDI, cspecEntries);
            }
        }
    }

    private Element appendChild(Element parentElem, Element elem, boolean isHeader, boolean isXDI, List cspecEntries)
        throws TransformerConfigurationException, DOMException {
        // Headers have no declaration, so they are appended without defaults or attributes;
        // non-XDI headers are flagged for isStructuralHeader.
        if (isHeader) {
            if (!isXDI) {
                elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:isStructuralHeader", "true");
            }
            parentElem.appendChild(elem);
            return elem;
        }

        // Looked up before appending so a same-named element already under the parent can be
        // detected.
        Element prevElem = DOMTreeWalker.getChildElement(elem.getTagName(), parentElem);
        parentElem.appendChild(elem);

        // Set required attributes
        int elemDeclIndex = getElementDeclIndex(elem);
        // A real element gets the same defaults, content flags and attributes as the root, which
        // also decides whether it can be expanded later.
        String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
        XMLElementDecl elemDecl = getElementDeclaration(elemDeclIndex, nsURI);
        setElementDefaultValue(elem, elemDeclIndex, nsURI);
        setContentType(elem, elemDecl.type, isXDI);
        buildAttributes(elem, elemDeclIndex, isXDI);

        // In XDI mode a looping element is wrapped in a loopN header. Otherwise, when a same-named
        // sibling exists, each of the two is wrapped in its own sequence header. Example: a second
        // a under a parent with no headers moves the first a into sequence0 and the new one into
        // sequence1.
        if (isXDI && elem.getAttribute("loop").equals("true")) {
            addStructuralHeader("loop", elem, isXDI, cspecEntries);
        } else if (prevElem != null) {
            parentElem = addStructuralHeader("sequence", prevElem, isXDI, cspecEntries);
            if (isXDI) {
                parentElem.setAttribute("sequence", "true");
            }
            parentElem = addStructuralHeader("sequence", elem, isXDI, cspecEntries);
            if (isXDI) {
                parentElem.setAttribute("sequence", "true");
            }
        }
        return elem;
    }

    private Element addStructuralHeader(String tagName, Element elem, 
                                        boolean isXDI, List cspecEntries)
        throws DOMException {
        // The original position is captured before elem is detached so the header can be inserted
        // in its place.
        Node parent = elem.getParentNode();
        Node sibling = elem.getNextSibling();
        Document doc = elem.getOwnerDocument();

        parent.removeChild(elem);
        // The suffix is computed after elem is removed, so it counts only the headers already
        // present.
        Element header = doc.createElement(tagName + getSuffix((Element)parent, isXDI));
        header.appendChild(elem);
        if (sibling != null) {
            parent.insertBefore(header, sibling);
        } else {
            parent.appendChild(header);
        }

        // Loop bounds move from the element to its header so getMinInstances and getMaxInstances
        // read them from the header.
        String attr = elem.getAttribute("nfmap:loopMinInstances");
        if (attr.length() > 0) {
            elem.removeAttribute("nfmap:loopMinInstances");
            header.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loopMinInstances", attr);
        }

        attr = elem.getAttribute("nfmap:loopMaxInstances");
        if (attr.length() > 0) {
            elem.removeAttribute("nfmap:loopMaxInstances");
            header.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loopMaxInstances", attr);
        }

        // Non-XDI headers get the nfmap header flag and take over loop and optional; XDI headers
        // take over loop and retain.
        if (!isXDI) {
            header.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:isStructuralHeader", "true");

            attr = elem.getAttribute("nfmap:loop");
            if (attr.length() > 0) {
                elem.removeAttribute("nfmap:loop");
                header.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:loop", attr);
            }

            attr = elem.getAttribute("nfmap:optional");
            if (attr.length() > 0) {
                elem.removeAttribute("nfmap:optional");
                header.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:optional", attr);
            }
        } else {
            attr = elem.getAttribute("loop");
            if (attr.length() > 0) {
                elem.removeAttribute("loop");
                header.setAttribute("loop", attr);
            }

            attr = elem.getAttribute("retain");
            if (attr.length() > 0) {
                elem.removeAttribute("retain");
                header.setAttribute("retain", attr);
            }
        }

        // Entries that pointed at the moved element now point at its new header
        Iterator iter = cspecEntries.iterator();
        // Keeping entries pointed at the header lets later references of the same spec update the
        // header's loopMinInstances.
        while (iter.hasNext()) {
            Entry entry = (Entry)iter.next();
            if (entry.m_elem == elem) {
                entry.m_elem = header;
            }
        }
        return header;
    }

    /**
     * XDI headers carry no nfmap flag, so they are recognised through XDITemplate.
     */
    private static boolean isStructuralHeader(Element elem, boolean isXDI) {
        if (!isXDI) {
            return elem.getAttribute("nfmap:isStructuralHeader").equals("true");
        } else {
            return XDITemplate.isXDIHeader(elem);
        }
    }

    /**
     * Marks the element and every descendant element, depth first.
     */
    private void setExistingFlag(Element elem) throws DOMException {
        elem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:existing", "true");
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                setExistingFlag((Element)child);
            }
        }
    }

    // removeExistingFlag will retain a single node - given by retainElem
    private void removeExistingFlag(Element elem, Element retainElem) throws DOMException {
        // A flagged element loses the flag unless it is the one to keep; an unflagged element that
        // is the one to keep was built during the search and gets "false".
        String existAttr = elem.getAttribute("nfmap:existing");
        if (existAttr.equals("true")) {
            if (elem != retainElem) {
                elem.removeAttribute("nfmap:existing");
            }
        } else {
            if (elem == retainElem) {
                retainElem.setAttributeNS("http://www.vendor.example/xmlns/2001/MappingTemplate", "nfmap:existing", "false");
            }
        }
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                removeExistingFlag((Element)child, retainElem);
            }
        }
    }

    private Element searchNode(Element elem, Node rootNode, String searchStr,
                               short searchType, boolean isInclusive, List skipElems, String xpath)
        throws TransformerConfigurationException, DOMException {
        // An inclusive call lets this element match before anything is built under it.
        if (isInclusive && matchesNodeName(elem, searchStr, searchType)) {
            return elem;
        }

        // build children to match search
        String nsURI = XMLTransformerUtil.getNamespaceURI(elem);
        // A missing declaration leaves index null, so skipElems never matches it and a null is
        // what gets added on pruning.
        int elemDeclIndex = getElementDeclIndex(elem);
        Integer index = elemDeclIndex == -1 ? null : new Integer(elemDeclIndex);
        boolean buildChild = true;
        // Expansion happens only for an element that allows children, has none built yet, and
        // whose declaration was not pruned earlier in this search.
        if (!elem.getAttribute("nfmap:hasChild").equals("true") || hasChildElement(elem) ||
            skipElems.contains(index)) {
            buildChild = false;
        }
        // Elements outside rootNode's subtree are searched as they stand but never expanded.
        if (buildChild && rootNode != null && rootNode != elem) {
            buildChild = XMLTransformerUtil.isDescendant(rootNode, elem);
        }
        String tagName = elem.getTagName();
        int recurMax = -1;
        // A path-guided search expands only elements on the path and caps recursion at one more
        // than the tag's count in the path, at least 2. Example: for "/part/part/name" an element
        // named part gets a cap of 3; without a path the cap is 2.
        if (buildChild && xpath != null) {
            buildChild = xpath.startsWith(getXPath(elem));
            if (buildChild) {
                String [] names = XMLTransformerUtil.getTagNames(xpath);
                recurMax = XMLTransformerUtil.countOccurrences(names, tagName);
            }
        }
        recurMax = recurMax < 2 ? 2 : recurMax+1;
        if (buildChild && !XMLTransformerUtil.detectMaxRecursions(elem, tagName, recurMax)) {
            XMLElementDecl elemDecl = getElementDeclaration(elemDeclIndex, nsURI);
            // Search-time expansion always uses the non-XDI form.
            buildChildren(elemDecl.contentSpecIndex, elem, false);
        } else {
            buildChild = false;
        }

        // Depth-first search on descendants
        Element matchedNode = null;
        // Each child is searched inclusively, so it and its own subtree are tried before the next
        // child.
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElem = (Element)child;
                matchedNode = searchNode(childElem, rootNode, searchStr, searchType, true, skipElems, xpath);
                if (matchedNode != null) {
                    return matchedNode;
                }
            }
        }

        // An expansion that held no match is undone, keeping the xsd:attribute placeholders, and
        // its declaration is listed so no other element of the same declaration is expanded again
        // in this search.
        if (matchedNode == null && buildChild) {
            // remove expanded descendants since they don't match the search
            skipElems.add(index);
            for (Node child = elem.getFirstChild(), sibling; child != null; child = sibling) {
                sibling = child.getNextSibling();
                if (!child.getNodeName().equals("xsd:attribute")) {
                    elem.removeChild(child);
                }
            }
        }

        // Inclusive calls cover only this element's subtree; moving on to following elements is
        // left to the non-inclusive call that started the walk.
        if (isInclusive) {
            return matchedNode;
        }

        // Search will advance to either next element sibling, if one can be found on the same level, or
        // a sibling of the parent element, if one can be found
        for (Element nextElem = DOMTreeWalker.getFirstSiblingElement(elem); nextElem != null;
             nextElem = DOMTreeWalker.getFirstSiblingElement(nextElem)) {
            // Later siblings are searched inclusively, each including its subtree.
            matchedNode = searchNode(nextElem, rootNode, searchStr, searchType, true, skipElems, xpath);
            if (matchedNode != null) {
                return matchedNode;
            }
        }

        // With no later sibling, the walk climbs until an ancestor has a following element
        // sibling, stopping once the parent is no longer an element. That sibling is tested and
        // then continued from non-inclusively, so the walk can leave rootNode's subtree, which the
        // callers filter out.
        Node parent = elem.getParentNode();
        Element nextElem = DOMTreeWalker.getFirstSiblingElement(parent);
        while (nextElem == null && parent.getNodeType() == Node.ELEMENT_NODE) {
            parent = parent.getParentNode();
            nextElem = DOMTreeWalker.getFirstSiblingElement(parent);
        }
        if (nextElem != null) {
            if (matchesNodeName(nextElem, searchStr, searchType)) {
                return nextElem;
            } else {
                return searchNode(nextElem, rootNode, searchStr, searchType, false, skipElems, xpath);
            }
        }

        return matchedNode;
    }

    private boolean matchesNodeName(Element elem, String searchStr, short searchType)
        throws DOMException {
        // A colon after the first character makes the match use full prefixed names; otherwise
        // local names are compared.
        boolean nsAware = searchStr.indexOf(':') > 0;
        String nodeName = elem.getTagName();

        // When checking if an attribute matches specified node name, xsd:attribute special case
        // is applied. If the searchStr happens to not be namespace aware, the namespace
        // prefix will be stripped off the attribute name at this point
        if (nodeName.equals("xsd:attribute")) {
            nodeName = elem.getAttribute("name");
            if (!nsAware) {
                int index = nodeName.indexOf(":");
                if (index >= 0) {
                    nodeName = new String(nodeName.substring(index+1));
                }
            }
        } else if (!nsAware) {
            nodeName = XMLTransformerUtil.getLocalName(elem);
        }

        boolean matches = false;
        // Case-insensitive startsWith and contains lower-case both strings in the default locale,
        // equals uses equalsIgnoreCase, and any unknown mode falls back to case-insensitive
        // contains.
        switch (searchType) {
            case NODE_NAME_EQUALS :
                matches = nodeName.equals(searchStr);
                break;
            case NODE_NAME_EQUALS_IGNORECASE :
                matches = nodeName.equalsIgnoreCase(searchStr);
                break;
            case NODE_NAME_STARTSWITH :
                matches = nodeName.startsWith(searchStr);
                break;
            case NODE_NAME_STARTSWITH_IGNORECASE :
                Locale locale = XMLTransformerUtil.getDefaultLocale();
                nodeName = nodeName.toLowerCase(locale);
                searchStr = searchStr.toLowerCase(locale);
                matches = nodeName.startsWith(searchStr);
                break;
            case NODE_NAME_CONTAINS :
                matches = nodeName.indexOf(searchStr) >= 0;
                break;
            case NODE_NAME_CONTAINS_IGNORECASE :
            default:
                locale = XMLTransformerUtil.getDefaultLocale();
                nodeName = nodeName.toLowerCase(locale);
                searchStr = searchStr.toLowerCase(locale);
                matches = nodeName.indexOf(searchStr) >= 0;
        }
        return matches;
    }

    // Returns the nearest ancestor that is not a structural header element
    private Node getParentNode(Node node) {
        // Structural headers are skipped, so the path steps line up with real grammar nesting; a
        // document node or null is returned when no element ancestor is left.
        Node parent = node.getParentNode();
        
        while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
            Element parentElem = (Element)parent;
            if (!parentElem.getAttribute("nfmap:isStructuralHeader").equals("true")) {
                return parent;
            }
            parent = parent.getParentNode();
        }

        return parent;
    }

    private boolean matchesXPath(Element elem, String xpath, String [] tagNames, int level)
        throws TransformerConfigurationException, DOMException {
        // Matches steps from level down to 1 against the element and its real ancestors. An
        // attribute step is allowed only as the last step, otherwise config error 1914 is
        // reported. Once step 1 matches, higher ancestors are not checked. Example: steps item and
        // name with level 2 match any name whose real parent is item.
        String expected = tagNames[level-1];
        int index = expected.indexOf('@');
        boolean expectsAttr = index == 0;
        if (expectsAttr) {
            if (level != tagNames.length) {
                String [] tokens = { xpath };
                XMLTransformerError.configError(1914, tokens, null);
            } else {
                expected = new String(expected.substring(index+1));
            }
        }
        String nodeName = elem.getTagName();
        boolean isAttr =  nodeName.equals("xsd:attribute");
        if (expectsAttr != isAttr || !matchesNodeName(elem, expected, NODE_NAME_EQUALS)) {
            return false;
        } else if (level == 1) {
            return true;
        } else {
            Node parent = getParentNode(elem);
            if (level > 1 && parent.getNodeType() == Node.ELEMENT_NODE) {
                return matchesXPath((Element)parent, xpath, tagNames, level-1);
            } else {
                return false;
            }
        }
    }

    /**
     * Returns the first xsd:attribute placeholder child whose name matches exactly, with prefixes
     * handled as in matchesNodeName, or null.
     */
    private Element getMatchedAttribute(Element elem, String attrName) throws DOMException {
        for (Node child = elem.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child.getNodeType() == Node.ELEMENT_NODE) {
                Element childElem = (Element)child;
                if (childElem.getTagName().equals("xsd:attribute") && matchesNodeName(childElem, attrName, NODE_NAME_EQUALS)) {
                    return childElem;
                }
            }
        }
        return null;
    }

    /**
     * Builds the absolute path of local names up through real ancestors, skipping headers.
     * Example: order containing sequence0 containing item gives "/order/item".
     */
    private String getXPath(Element elem) {
        StringBuffer sb = new StringBuffer();
        String name = XMLTransformerUtil.getLocalName(elem);
        sb.append(name);
        Node parent = getParentNode(elem);
        while (parent != null && parent.getNodeType() == Node.ELEMENT_NODE) {
            name = XMLTransformerUtil.getLocalName(parent);
            sb.insert(0, '/').insert(0, name);
            parent = getParentNode(parent);
        }
        sb.insert(0, '/');
        return sb.toString();
    }

    private String getXPath(String [] tagNames, boolean nsAware) {
        int size = tagNames.length;
        StringBuffer sb = new StringBuffer();
        int index = -1;

        for (int i = 0; i < size; i++) {
            String name = tagNames[i];
            char ch = name.charAt(0);
            if (!nsAware) {
                index = name.indexOf(':');
                if (index > 0) {
                    name = new String(name.substring(index + 1));
                }
            }
            if (ch == '@' && i == size - 1) {
                break;
            }
            // A prefixed attribute step before the end keeps its "@" after the prefix is cut; an
            // unprefixed one still contains its "@".
            if (index > 0 && ch == '@') {
                sb.append('/').append('@').append(name);
            } else {
                sb.append('/').append(name);
            }
            index = -1;
        }
        return sb.toString();
    }
} // XMLGrammarTemplate

/*
 * Static DOM and XML utilities. They read and write attributes and child text on org.w3c.dom
 * elements, look up elements by slash-separated paths, copy nodes across documents, parse input
 * into Documents and serialize nodes back to text. Parsing, reader creation and document creation
 * all delegate to one shared ParserHelper. That helper is chosen when the class loads:
 * Xerces1xHelper first, GenericFallbackHelper if that fails. setParserHelper can replace it. The
 * convenience parse overloads funnel into parse(InputSource, boolean, boolean), which adds an
 * entity resolver, collects validation errors, turns checked failures into a RuntimeException that
 * carries the stack trace text, and closes the input's streams. Output goes through DOMSerializer,
 * and many methods ignore or reject null arguments before any DOM call is made.
 */
package com.gallerel.common.util;

import com.gallerel.common.util.parser.GenericFallbackHelper;
import com.gallerel.common.util.parser.ParserHelper;
import com.gallerel.common.util.parser.Xerces1xHelper;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ProcessingInstruction;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlHelperBase {

	/**
	 * Read once when the class loads; it gates every Debug call below, and those calls only report
	 * failures that were caught.
	 */
	protected static final boolean _debug = Debug.getSysDebugValue("com.gallerel.common.util");
	
	/**
	 * Class names looked up by reflection in getXercesVersionText and getXalanVersionText; the _2
	 * name is tried before this older one.
	 */
	protected static final String VERSION_CLASS_XERCES = "org.apache.xerces.framework.Version";

	protected static final String VERSION_CLASS_XERCES_2 = "org.apache.xerces.impl.Version";

	protected static final String VERSION_CLASS_XALAN = "org.apache.xalan.processor.XSLProcessorVersion";

	public static final String XSIURI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSILOCATION = "xsi:schemaLocation";

	/**
	 * getNodePath uses the step separator and the attribute marker when it builds a path.
	 */
	public static final char XPATH_CHAR_PREDICATE_START = '[';
	public static final char XPATH_CHAR_PREDICATE_END = ']';
	public static final char XPATH_CHAR_STEP_SEPARATOR = '/';
	public static final char XPATH_CHAR_NAME_WILDCARD = '*';
	public static final char XPATH_CHAR_STEP_ATTR_START = '@';


	/**
	 * The single shared delegate behind getXMLReader, getSAXParser, the createDocument and
	 * createDocumentType methods, and the parse overload that every parse path ends in; the static
	 * block below sets it and setParserHelper swaps it.
	 */
	private static ParserHelper _parserHelper = null;

    static {
		// attempt to bind to the Xerces 1.x parser library family
        try {
			_parserHelper = new Xerces1xHelper();
		} catch (java.lang.VerifyError e) {
			// Reached when Xerces1xHelper fails bytecode verification; VerifyError is an Error,
			// not an Exception, so it needs its own catch to reach the fallback.
			_parserHelper = null;
        } catch (Exception e) {
			_parserHelper = null;
        }

		// Fallback binding; if GenericFallbackHelper's constructor also throws, the stack trace is
		// printed and _parserHelper stays null until setParserHelper supplies a helper.
		if (null == _parserHelper)
		{
			try
			{
				_parserHelper = new GenericFallbackHelper();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }


	/**
	 * Replaces the helper for every later call in the class and hands back the previous one, so a
	 * caller can put it back afterwards.
	 */
	public synchronized static ParserHelper setParserHelper(ParserHelper helper) {
		ParserHelper return_val = _parserHelper;
		_parserHelper = helper;
		return return_val;
    }


    // ****************
    // Content Readers
    // ****************


	/**
	* getAttributeValue
	*/
	public static String getAttributeValue(Element elt, String name) {
		// Uses hasAttribute so that a missing attribute gives null, whereas plain getAttribute
		// would give ""; an attribute that is present but empty still returns "".
		if (elt == null || name == null)
			return null;

		if (elt.hasAttribute(name))
			return elt.getAttribute(name);

		return null;
	}
	
	/**
	* getAttributeValue
	*/
	public static String getAttributeValue(Element elt, String name, String defaultValue) {
		// Here an empty value counts as missing: for attr="" this returns defaultValue, while the
		// two-argument form returns "".
		String ret = getAttributeValue(elt, name);

		if (ret == null || ret.length() <= 0)
			ret = defaultValue;

		return ret;
	}

	/**
	* getIntAttribute
	*/
	public static int getIntAttribute(Element elt, String name, int defaultValue) {
		int intVal;
		String attrVal = getAttributeValue(elt,name);

		// Missing, empty and unparsable values all collapse to defaultValue. For example, "42"
		// gives 42, but "4.2", " 42" (parseInt does not trim) and "3000000000" (beyond int range)
		// all give the default.
		if ( attrVal == null || attrVal.length() <= 0)
			intVal = defaultValue;
		else
		{
			try{
				intVal = Integer.parseInt(attrVal);
			}catch(Exception e){
				if (_debug) Debug.println("XmlHelper[getIntAttribute]: "+getStackTraceAsString(e));
				intVal = defaultValue;

			}
		}
		return intVal;
	}

	/**
	* getLongAttribute
	*/
	public static long getLongAttribute(Element elt, String name, long defaultValue) {
		long longVal;
		String attrVal = getAttributeValue(elt,name);

		// Same rules as getIntAttribute but with the long range, so "3000000000" parses here.
		if ( attrVal == null || attrVal.length() <= 0)
			longVal = defaultValue;
		else
		{
			try{
				longVal = Long.parseLong(attrVal);
			}catch(Exception e){
				if (_debug) Debug.println("XmlHelper[getLongAttribute]: "+getStackTraceAsString(e));

				longVal = defaultValue;
			}
		}
		return longVal;
	}

	/**
	* getBoolAttribute
	*/
	public static boolean getBoolAttribute(Element elt, String name) {
		boolean boolVal = false;
		String attrVal = getAttributeValue(elt,name);

		if (attrVal == null)
			return false;
 		// The match ignores case, so "TRUE" and "Yes" give true. Anything else, including "1" or
 		// "on", gives false, and so does a missing attribute; no default can be supplied.
 		if (attrVal.equalsIgnoreCase("true") || attrVal.equalsIgnoreCase("yes"))
			boolVal = true;
		return boolVal;
	}

	/**
	* setAttribute with string value
	*/
	public static void setAttribute(Element elt, String name, String value)
			throws DOMException {
		// Does nothing for a null element, a null value or a null or empty name; all the typed
		// overloads below end here, so they share this rule.
		if (elt == null || value == null || name == null || name.length() == 0)
			return;

		elt.setAttribute(name, value);
	}

	/**
	* setAttribute with int value
	*/
	public static void setAttribute(Element elt, String name, int value)
			throws DOMException {

		setAttribute(elt, name, Integer.toString(value));

	}

	/**
	* setAttribute with long value
	*/
	public static void setAttribute(Element elt, String name, long value)
			throws DOMException {

		setAttribute(elt, name, Long.toString(value));

	}

	/**
	* setAttribute with double value
	*/
	public static void setAttribute(Element elt, String name, double value)
			throws DOMException {

		// Double.toString gives "1.0" for 1 and switches to exponent form at 10^7, so 1e7 is
		// written as "1.0E7".
		setAttribute(elt, name, Double.toString(value));

	}

	/**
	* setAttribute with boolean value
	*/
	public static void setAttribute(Element elt, String name, boolean value)
			throws DOMException {

		setAttribute(elt, name, (value ? "true" : "false" ));

	}

	/**
	* setAttribute with Date value
	*/
	public static void setAttribute(Element elt, String name, Date value)
			throws DOMException {
		if (value == null)
			return;

		// Stored as epoch milliseconds through the long overload, so new Date(0) becomes "0", not
		// a formatted date.
		setAttribute(elt, name, value.getTime());

	}

	/**
	* setAttribute with Object value
	*/
	public static void setAttribute(Element elt, String name, Object value) {
		// Overloads are chosen at compile time, so a Date whose static type is Object lands here
		// and is written with toString instead of as milliseconds.
		if (value == null)
			return;

		setAttribute(elt, name, value.toString());

	}

	/**
	 * removeAttribute
	 */
	public static void removeAttribute(Element elt, String name)
		throws DOMException {

		if (elt == null || name == null || name.length() == 0)
			return;

		// Looking the node up first avoids the NOT_FOUND_ERR that removeAttributeNode raises when
		// the attribute is absent.
		Attr attr = elt.getAttributeNode(name);
		if (attr != null)
			elt.removeAttributeNode(attr);
	}

	/**
	 * getElementValue
	 */
	public static String getElementValue(Element elt)
		throws DOMException {

		if (elt == null)
			return null;

		// Returns only the first text or CDATA child, so for <a>x<!--c-->y</a> the result is "x".
		// An element without text children gives "", and a null element gives null.
		for (Node child = elt.getFirstChild(); child != null; child = child.getNextSibling())
		{
			short type = child.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE)
				return child.getNodeValue();
		}
		return "";
	}

	/**
	 * getElementValue
	 */
	public static String getElementValue(Element elt, String defaultStr)
		throws DOMException {

		String str = getElementValue(elt);
		// A null element and an element whose first text is empty or absent both map to
		// defaultStr.
		if (str == null || str.length() == 0)
			return defaultStr;
		else
			return str;
	}

	 /**
   * Returns the concatenated value of all children text nodes of this node.
   */
	public static String getNodeValue(Element elt)
		throws DOMException {
		if (elt == null)
			return null;

		// Concatenates every direct text and CDATA child, so <a>x<!--c-->y</a> gives "xy"; text
		// inside child elements is not included.
		StringBuffer strbuf = new StringBuffer();
        Node child = (elt == null) ? null : elt.getFirstChild();
		for (; child != null; child = child.getNextSibling())
		{
			short type = child.getNodeType();
			if (type == Node.TEXT_NODE || type == Node.CDATA_SECTION_NODE)
			{
				String nodeval = child.getNodeValue();
				if (nodeval != null)
					strbuf.append(nodeval);
			}
		}

		return strbuf.toString();
	}


	/**
	   * Sets the value of this node to the given string.
	   */

	public static void setNodeValue(Element elt, String nodeValue)
		throws DOMException {
		if (elt == null || nodeValue == null)
			return;

		Node next;
		// next is read before removal because removeChild detaches the child and clears its
		// sibling link, which would end the loop early.
		for (Node child = elt.getFirstChild(); child != null; child = next) {
			next = child.getNextSibling();
			short type = child.getNodeType();
			// Entity references are dropped along with text because their expansion is text.
			// Element, comment and processing-instruction children stay, and the new text node
			// goes after them at the end.
			if (type == Node.TEXT_NODE
				|| type == Node.CDATA_SECTION_NODE
				|| type == Node.ENTITY_REFERENCE_NODE)
			{
				elt.removeChild(child);
			}
		}
		elt.appendChild(elt.getOwnerDocument().createTextNode(nodeValue));
    }

	/**
	 * getFirstChildElement
	 */
	public static Element getFirstChildElement(Element elt) {
        // Skips leading text, comment and other non-element children; returns null for a null
        // element or for one with no element child.
        Node firstChild = (elt == null) ? null : elt.getFirstChild();
        for (Node child = firstChild; child != null; child = child.getNextSibling())
		{
			short type = child.getNodeType();
			if (type == Node.ELEMENT_NODE) {
				return (Element) child;
			}
		}
		return null;
	}

	/**
	 * getElementByTagName
	 */
	public static Element getElementByTagName(Element elt, String name) {
		if (elt == null || name == null || name.length() == 0)
			return null;

		// Looks at direct children only and returns the first match in document order. Names are
		// compared in full, including any prefix, unlike DOM getElementsByTagName, which searches
		// all descendants.
		for (Node child = elt.getFirstChild(); child != null; child = child.getNextSibling()) {
			short type = child.getNodeType();
			if (type == Node.ELEMENT_NODE && child.getNodeName().equals(name))
				return (Element) child;
		}
		return null;
	}

	/**
	 * getChild
	 */
	public static Element getChild(Element elt, String name) {
		// Alias used by the path walkers queryValue and queryElement.
		return getElementByTagName(elt, name);
	}

	/**
	 * getVectorOfChildren
	 */
	public static Vector getVectorOfChildren(Element parent, String tagName)
	{
		// Always returns a Vector, empty for a null parent; a null tagName collects every element
		// child.
		Vector vec = new Vector();

		if (parent == null)
			return vec;

		Node node = (parent == null) ? null : parent.getFirstChild();
		while (node != null)
		{
			if (node.getNodeType() == Node.ELEMENT_NODE)
				if (tagName == null || node.getNodeName().equals(tagName))
					vec.add(node);
			node = node.getNextSibling();
		}
		return vec;
	}

	/**
	 * getElementByAttribute from a NodeList
	 */
	public static Element getElementByAttribute(
		NodeList list,
		String attrName,
		String attrVal) {

		if (list == null)
			return null;

		// A null attrVal can never match, so null is returned up front.
		if (attrVal == null || attrName == null || attrName.length() == 0)
			return null;

		int nodecount = list.getLength();

		for (int j = 0; j < nodecount; j++) {
			Node node = list.item(j);

			if (node.getNodeType() == Node.ELEMENT_NODE) {

				Element elt = (Element) node;
				// DOM getAttribute returns "" for an absent attribute, so an attrVal of "" also
				// matches elements that lack the attribute. Non-element items in the list are
				// skipped.
				String tempVal = elt.getAttribute(attrName);

				if (attrVal.equals(tempVal))
					return elt;
			}
		}
		return null;
	}

	/**
	 * getAncestorByTagName
	 */
	public static Element getAncestorByTagName(Element elt, String name) {
		if (elt == null || name == null || name.length() == 0)
			return null;

		// Starts at the parent, so elt itself never matches, and stops at the first ancestor that
		// is not an element, such as the Document.
		for (Node anc = elt.getParentNode(); anc != null; anc = anc.getParentNode()) {
			if (anc.getNodeType() != Node.ELEMENT_NODE)
				break;
			if (name.equals(anc.getNodeName()))
				return (Element) anc;
		}
		return null;
	}

	/**
	 * getChildValue
	 */
	public static String getChildValue(Element elt, String name)
		throws DOMException {

		// A missing child passes null into getNodeValue, which returns null, so the caller gets ""
		// rather than null.
		Element child = getElementByTagName(elt, name);
		String nodevalue = getNodeValue(child);
		if (nodevalue == null)
			return "";
		else
			return nodevalue;
	}

	/**
	 * getChildIntValue
	 */
	public static int getChildIntValue(Element elt, String name, int defaultValue)
		throws DOMException {

		int returnval = defaultValue;

		String strVal = getChildValue(elt, name);
		if (strVal != null && strVal.length() > 0)
		{
			try{
				returnval = Integer.parseInt(strVal);
			}catch(Exception e){
				if (_debug) Debug.printStackTrace(e);

				returnval = defaultValue;
			}
		}
		return returnval;
	}

	/**
	 * setChildValue
	 */
	public static void setChildValue(
		Element elt,
		String tagName,
		String value)
		throws DOMException {

		// Updates the first existing child with that tag or appends a new one at the end; for a
		// null elt both steps give null and setNodeValue then returns without effect.
		Element e = getElementByTagName(elt, tagName);

		if (e == null)
			e = createElement(elt, tagName);

		setNodeValue(e, value);
	}

	/**
	* setChildValue
	*/
	public static void setChildValue(
			Element elt,
			String tagName,
			int value)
			throws DOMException {

			setChildValue(elt, tagName, Integer.toString(value) );

	}

	/**
	 * createElement
	 */
	public static Element createElement(Element elt, String tagName)
		throws DOMException {
		if (elt == null
			|| tagName == null
			|| tagName.length() == 0)
			return null;

			// The new element is always appended last and is created with the non-namespace
			// createElement.
			Element e =  elt.getOwnerDocument().createElement(tagName);
			elt.appendChild(e);
			return e;
	}

	/**
	 * createElement
	 */
	public static Element createElement(
		Element elt,
		String tagName,
		String value)
		throws DOMException {

		Element e = createElement(elt,tagName);

		// If creation was rejected, e is null, setNodeValue ignores it, and null comes back.
		setNodeValue(e, value);

		return e;
	}

	/**
	 * createElement
	 */
	public static Element createElement(
		Element elt,
		String tagName,
		int value)
		throws DOMException {

		return createElement(elt, tagName, Integer.toString(value));
	}

	/**
	 * changeTagName
	 */
	public static Element changeTagName (Element elt, String newName)
		throws DOMException {

		if ( elt == null )
			throw new NullPointerException(
					"XmlHelper[changeTagName]: element is null");
		if ( newName == null || newName.length() == 0 )
			throw new IllegalArgumentException(
					"XmlHelper[changeTagName]: invalid name = "+newName);

		// DOM cannot rename an element, so a new one is built in the same document and the content
		// is moved across.
		Element e = elt.getOwnerDocument().createElement(newName);
		Node child = elt.getFirstChild();
		while (child != null)
		{
			// next is captured first because removeChild clears the child's sibling links before
			// it is appended to the new element.
			Node next = child.getNextSibling();
			elt.removeChild(child);
			e.appendChild(child);
			child = next;
		}

		NamedNodeMap map = elt.getAttributes();
		// Attributes are copied by qualified name and value with the non-namespace setAttribute;
		// elt keeps its own attribute nodes.
		for (int i = 0; i < map.getLength(); i++)
		{
			e.setAttribute(map.item(i).getNodeName(),
							map.item(i).getNodeValue());
		}

		Node parent = elt.getParentNode();

		// A detached element yields the new element, also unattached.
		if ( parent == null )
			return e;

		// Remembering the next sibling keeps the new element at elt's position; with no next
		// sibling, appending puts it last, which is the same place.
		Node sibling = elt.getNextSibling();
		parent.removeChild(elt);

		if (sibling != null)
			parent.insertBefore(e, sibling);
		else
			parent.appendChild(e);
		return e;
	}

	/**
	 * Returns an XPATH representation of the supplied node's absolute location
	 * in the DOM.
	 * The supplied node can be any of the standard child nodes: Elements,
	 * Attributes, Text, Comment, Processing Instructions.
	 */
	public static String getNodePath(Node nd) {

		if (null == nd)
			throw new NullPointerException("XmlHelper[getNodePath]: node is null");

		String name = nd.getNodeName(),
			startchar = null;
		short ndtype = nd.getNodeType();
		StringBuffer sbpath = new StringBuffer();
		Node parent = null;

		// The path is built right to left. For attribute id on b inside a under the Document, it
		// grows "id", then "@id", then "b/@id", then "a/b/@id", and a text node inside b gives
		// "a/b/#text". There is no leading '/' and no position predicate, so same-named siblings
		// share one path.
		sbpath.append(name);
		if (ndtype == Node.ATTRIBUTE_NODE) {
			sbpath.insert(0, XPATH_CHAR_STEP_ATTR_START);
			// Attributes have no parent node in DOM, so the walk starts from the owner element.
			parent = ((org.w3c.dom.Attr)nd).getOwnerElement();
		}
		else
			parent = nd.getParentNode();

		// Stops at the first non-element, so the Document adds nothing to the path.
		while (null != parent && parent.getNodeType() == Node.ELEMENT_NODE)
		{
			name = parent.getNodeName();
			sbpath.insert(0, XPATH_CHAR_STEP_SEPARATOR).insert(0, name);
			parent = parent.getParentNode();
		}

		return sbpath.toString();
	}

	/**
	 * queryValue that returns the text value of an Element or an Attribute
	 */
	public static String queryValue(Element concept, String xpath)
		throws DOMException {
		if ( concept == null || xpath == null || xpath.trim().length() == 0 )
			return null;
		// StringTokenizer skips empty tokens, so "/a//b" walks the same as "a/b".
		StringTokenizer st = new StringTokenizer(xpath,"/");
		while ( concept != null && st.hasMoreTokens() )
		{
			String token = st.nextToken();
			// An @ step ends the walk at once and ignores any later steps; for example, "a/@id"
			// returns the id attribute of child a, or "" if a lacks it.
			if ( token.startsWith("@") )
				return concept.getAttribute(token.substring(1));
			else
				concept = getChild(concept,token);
		}
		// A missing step leaves concept null, which getNodeValue turns into null; otherwise the
		// result is the joined text of the final element.
		try{
			return getNodeValue(concept);
		}catch(Exception e){
			if (_debug) Debug.printStackTrace(e);

		}
		return null;
	}

	/**
	* queryElement
	*/
	public static Element queryElement(Element elt, String xpath)
	{
		if ( elt == null || xpath == null || xpath.trim().length() == 0 )
			return null;
		StringTokenizer st = new StringTokenizer(xpath,"/");
		while ( elt != null && st.hasMoreTokens() )
		{
			// Each token names a direct child; an @ step is not treated specially here and simply
			// finds no child, giving null.
			elt = getChild(elt,st.nextToken());
			if ( elt == null )
				return null;
		}
		return elt;
	}

	/**
	 * setValueAtPath
	 */
	public static void setValueAtPath(Element concept, String path, String value) throws DOMException {
		// Only sets text on an element that already exists at the path; nothing is created when a
		// step is missing.
		Element elt = queryElement(concept, path);
		if ( elt != null )
			setNodeValue(elt, value);
	}

	/**
	 * createChildElement
	 */
	public static Element createChildElement(Node parent, String elementName)
	{
		if (parent == null)
			throw new NullPointerException(
				"XmlHelper[createChildElement]: parent is null");

		if (elementName == null)
			throw new NullPointerException(
				"XmlHelper[createChildElement]: name is null");

		short parenttype = parent.getNodeType();
		// A Document's getOwnerDocument is null, so a Document parent is itself used as the node
		// factory.
		org.w3c.dom.Document doc = (parenttype == Node.DOCUMENT_NODE) 
					? ((org.w3c.dom.Document)parent) : parent.getOwnerDocument();

		Element child = doc.createElement(elementName);
		parent.appendChild(child);
		return child;
	}


    // ****************
    // Parsing Readers
    // ****************


	public static XMLReader getXMLReader() { return getXMLReader(false); }

	/**
	 * Delegates to the bound helper; while _parserHelper is null this throws NullPointerException.
	 */
	public static XMLReader getXMLReader(boolean validateXML ) throws RuntimeException
	{ return  _parserHelper.getXMLReader(validateXML); }


	public static org.xml.sax.Parser getSAXParser() { return getSAXParser(false); }

	public static org.xml.sax.Parser getSAXParser(boolean validateXML ) throws RuntimeException
	{ return _parserHelper.getSAXParser(validateXML); }
	
	// **************
	// XMLReader *
	// **************


	private static XMLReader getXMLReader(String sClassName) throws RuntimeException
	{
		// Creates a reader by class name through XMLReaderFactory and turns any failure into a
		// RuntimeException that carries the stack trace text.
		if(sClassName == null)
			throw new NullPointerException(
				"XmlHelper[getXMLReader]: parserName is null");

		XMLReader pxi = null;

		try {

			pxi = XMLReaderFactory.createXMLReader(sClassName);

		}
		catch (Exception e) {
			throw new RuntimeException(getStackTraceAsString(e));
		}
		return pxi;
	}


    // *************
    // Be Prepared
    // *************


	public static Document parse(String data, boolean bValidate)
		throws RuntimeException {

		if (data == null) {
			throw new NullPointerException("XmlHelper[parse]: urlOrXml is null");
		}

		if (_debug) Debug.println("XmlHelper[parse]: urlOrXml = "+data+", validation = "+bValidate);

		// Tries three readings of data in turn. A string with a known URL protocol is opened as a
		// URL. Anything else that names an existing file is read from disk. Otherwise the string
		// is parsed as XML text; for example, "<root/>" fails both earlier steps and lands in the
		// StringReader branch.
		try {
			URL sysID = new URL(data);

			try {
				return parse(sysID.openStream(), bValidate);
			}
			catch (IOException ioe) {
				// A valid URL that cannot be opened does not fall back to file or text parsing.
				throw new RuntimeException(getStackTraceAsString(ioe));
			}
		}
		catch (MalformedURLException e) {  // assume that it's not a URL
			try {
				return parse(new FileInputStream(data), bValidate);
			}
			catch (FileNotFoundException fnfe) {
				return parse(new StringReader(data), bValidate);
			}
		}
	}

	public static Document parse(InputSource input, boolean doValidation, EntityResolver resolver, ErrorHandler errDelegate)
		throws SAXException,IOException
	{
		// Every parse path ends in this delegate; it neither wraps checked exceptions nor closes
		// the input.
		return _parserHelper.parse(input, doValidation, resolver, errDelegate);
	}


/////////////////////////// InputStream ///////////////////////////////

	public static Document parse(InputStream input, boolean doValidation)
		throws RuntimeException
	{
		if (input == null) {
			throw new NullPointerException("XmlHelper[parse]: input is null");
		}

		// The stream is wrapped in XMLFilterInputStream, and the boolean is passed as both
		// validation flags of parse(InputSource, boolean, boolean), which closes the stream when
		// done.
		XMLFilterInputStream xfis 
				= new XMLFilterInputStream(input);
		InputSource in = new InputSource(xfis);
		
		return parse(in, doValidation, doValidation);
	}

    public static Document parse(InputStream input) 
       throws SAXException, java.io.IOException {

        // Non-validating, with no resolver, system id or error handler; checked parser exceptions
        // reach the caller unwrapped.
        return parse(input, (String) null, false, null, null, null);
    }

    public static Document parse(InputStream input, String encodingName) 
       throws SAXException, java.io.IOException {

        return parse(input, encodingName, false, null, null, null);
    }

    public static Document parse(InputStream stream, 
								 String encodingName, 
								 boolean doValidation,	
                                 EntityResolver resolver, 
								 String systemId)
	        throws SAXException, java.io.IOException {

		return parse(stream, encodingName, doValidation,
						resolver, systemId, null);
    }

	public static Document parse (InputStream stream, String encodingName, 
									boolean doValidation, EntityResolver resolver,
									String systemId, 
									ErrorHandler errDelegate)
 			throws SAXException,IOException
	{
		InputSource in = new InputSource(stream);
		// encodingName is set only when given. Unlike parse(InputSource, boolean, boolean),
		// nothing in this method closes the stream.
		if (encodingName != null)
			in.setEncoding(encodingName);
		in.setSystemId(systemId);
				
		return parse(in, doValidation, resolver, errDelegate);
	}

/////////////////////////// Reader ///////////////////////////////

	public static Document parse(Reader reader, boolean doValidation)
		throws RuntimeException {

		if (reader == null) {
			throw new NullPointerException("XmlHelper[parse]: reader is null");
		}

		// Same route as the InputStream form, with XMLFilterReader around the character stream.
		XMLFilterReader xfr 
				= new XMLFilterReader(reader);
		InputSource in = new InputSource(xfr);		
		return parse(in, doValidation, doValidation);
	}

/////////////////////////// InputSource ///////////////////////////////

	public static Document parse(InputSource input, boolean doValidation)
		throws RuntimeException
	{
		return parse (input, doValidation, doValidation);
	}	

    public static Document parse(InputSource input) 
       throws SAXException, java.io.IOException {
		// Forms that take a resolver or no flags let SAXException and IOException through as they
		// are, unlike the forms with only boolean flags, which wrap them.
		return parse(input, false, null, null);	   
    }
	
    public static Document parse(InputSource input, boolean doValidation, 
					EntityResolver resolver) 
       throws SAXException, java.io.IOException {
		return parse(input, doValidation, resolver, null);	   
    }

	public static Document parse(InputSource input, boolean doValidation, 
							boolean secondaryValidationCheck)
		throws RuntimeException
	{
		if (input == null)
			throw new NullPointerException("XmlHelper[parse]: input is null");

		Document doc = null;
		try
		{
			// Builds an entity resolver from ResourceResolverFactoryBase for every parse and
			// attaches a StackTraceErrorHandler only when validating, so validation errors are
			// collected rather than lost.
			ResourceResolverFactoryBase factory = ResourceResolverFactoryBase.newInstance();
			EntityResolverUnit entityResolver = factory.newEntityResolver();
			StackTraceErrorHandler errorDelegate = null;
			if (doValidation) errorDelegate = new StackTraceErrorHandler();
			
			doc = parse (input, doValidation, entityResolver, errorDelegate);

			// generate the exception even though it might not have caused an early exit
			if (errorDelegate != null && !errorDelegate.isValid())
				throw new SAXException(errorDelegate.getErrorMessages());
		}
		catch (RuntimeException e)
		{
			// Runtime failures pass through unchanged; checked ones, including the collected
			// validation errors, become a RuntimeException whose message is the stack trace text.
			throw e;
		}
		catch(Exception e)
		{
			throw new RuntimeException(getStackTraceAsString(e));
		}
		finally  // cleanup resources
		{
			// Both streams are closed on success as well as on failure, so an InputSource can be
			// parsed only once and the caller's stream is unusable afterwards; close failures are
			// only logged in debug mode.
			try { 	if (input.getCharacterStream() != null)
						input.getCharacterStream().close();
			} catch (IOException e) { if (_debug) Debug.printStackTrace(e); }

			try {   if (input.getByteStream() != null)
						input.getByteStream().close();
			} catch (IOException e) { if (_debug) Debug.printStackTrace(e); }
		}
		return doc;
	}

	/**
	 * parseFromString
	 */
	public static Document parseFromString(String xmlString, boolean doValidation)
		throws RuntimeException {

		if (xmlString == null) {
			throw new NullPointerException("XmlHelper[parseFromString]: xmlString is null");
		}

		// Goes through the Reader path, so the StringReader is filtered and closed like any other
		// reader.
		return parse(new StringReader(xmlString), doValidation);

	}

	/**
	* cleanUp
	*/
	public static void cleanUp(Document doc)
	{
		if (doc == null)
			return;
	}


    // ***************
    // Document Stuff
    // ***************


	/** create a default Document */
	public static Document createDocument()
	{
		return createDocument("1.0", "UTF-8");
	}

	/** create a document with default doctype */
	public static Document createDocument(String version, String encoding)
	{
		// Document creation also goes through the bound helper, so new documents come from the
		// same parser family as parsed ones.
		return _parserHelper.createDocument(version, encoding);
	}

	public static Document createDocument(String namespaceURI, String qualifiedDocname, DocumentType doctype)
	{
		return _parserHelper.createDocument(namespaceURI, qualifiedDocname, doctype);
	}

	public static DocumentType createDocumentType(String name, String publicId, String systemId)
	{
		return _parserHelper.createDocumentType(name, publicId, systemId);
	}



    // ****************
    // Document Output
    // ****************


	/**
	 * writeXML to OutputStream
	 */
	public static void writeXML(OutputStream output, Node parent)
		throws RuntimeException {

		writeXML(output, "UTF-8", parent);
	}

	/**
	* writeXML to OutputStream
	*/
	public static void writeXML(OutputStream output, String encoding, Node parent)	
		throws RuntimeException {
	
		if(output == null) {
			throw new NullPointerException("XmlHelper[writeXML]: output is null");
		}
		if(parent == null) {
			throw new NullPointerException("XmlHelper[writeXML]: node is null");
		}
	
		// Any serializer failure surfaces as a RuntimeException with the stack trace as its
		// message.
		try {	
			DOMSerializer dom = new DOMSerializer(output, encoding, true, true);
			dom.serialize(parent);	
		}
		catch (Exception e) {
			throw new RuntimeException(getStackTraceAsString(e));
		}   
	
	}

	/**
	* toXML
	*/
	public static String toXML(Node parent, String encoding, boolean includeneck)
		throws RuntimeException {
		StringWriter sw = new StringWriter();
		try
		{
			// Let DOMSerializer write the XMLDeclaration. MimeEncoding used in XMLDeclaration
			writeXML(sw,encoding,parent);
			return sw.toString();
		}catch(Exception e){
			throw new RuntimeException(getStackTraceAsString(e));
		}
	}

	/**
	 * writeXML to Writer
	 */
	public static void writeXML(Writer writer, Node parent)	
		throws RuntimeException {
		
		writeXML(writer, "UTF-8", parent);
	}
	
	/**
	* writeXML to Writer.
	*/
	public static void writeXML(Writer writer, String encoding, Node parent)
		throws RuntimeException {
	
		if(writer == null) {
			throw new NullPointerException("XmlHelper[writeXML]: write is null");
		}
		if(parent == null) {
			throw new NullPointerException("XmlHelper[writeXML]: node is null");
		}
	
		try {   
			DOMSerializer dom = new DOMSerializer(writer, encoding, true, true);
			dom.serialize(parent);
		}
		catch (Exception e) {
			throw new RuntimeException(getStackTraceAsString(e));
		}
	
	}


    // ******************************
    // Cut and Paste Replacement Ops
    // ******************************


	/** cloneNode to another document */
	public static Node cloneNode(Document toDoc, Node node, boolean deep)
		throws DOMException {
		if (toDoc == null || node == null)
			return null;

		short nodetype = node.getNodeType();
		if (nodetype == Node.DOCUMENT_NODE)
		{
			throw new IllegalArgumentException("Use cloneDocument() to clone Documents.");
		}
		else if (node.getOwnerDocument() == toDoc)
			return node.cloneNode(deep);

		Node return_val = null;

		switch (nodetype) {
			case Node.ELEMENT_NODE:
				{
				// Attributes are copied by qualified name and value only, and the element itself
				// is created without a namespace.
				return_val = toDoc.createElement(node.getNodeName());
				NamedNodeMap nnm = node.getAttributes();
				for (int i = 0; i < nnm.getLength(); i++)
				{
					((Element)return_val).setAttribute(
										nnm.item(i).getNodeName(),
										nnm.item(i).getNodeValue());
				}
				break;
				}
			case Node.TEXT_NODE:
				return_val = toDoc.createTextNode(node.getNodeValue());
				break;

			case Node.CDATA_SECTION_NODE:
				return_val = toDoc.createCDATASection(node.getNodeValue());
				break;

			case Node.COMMENT_NODE:
				return_val = toDoc.createComment(node.getNodeValue());
				break;

			case Node.PROCESSING_INSTRUCTION_NODE:
				return_val = toDoc.createProcessingInstruction(
							((ProcessingInstruction)node).getTarget(),
							((ProcessingInstruction)node).getData());
				break;

			case Node.ENTITY_REFERENCE_NODE:
				return_val = toDoc.createEntityReference(node.getNodeName());
				break;

			// Document types and standalone attribute nodes are not rebuilt and give null, as do
			// entities and other types not listed above.
			case Node.DOCUMENT_TYPE_NODE:

			case Node.ATTRIBUTE_NODE:
			default:
				return null;
		}

		// Only elements recurse; each child goes back through this method, so nested foreign nodes
		// are rebuilt by the same rules.
		if (deep && nodetype == Node.ELEMENT_NODE)  // recursive
		{
			for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			{
				Node clone = cloneNode(toDoc, child, true);
				return_val.appendChild(clone);
			}
		}
		
		return return_val;
	}
	
	/** cloneDocument */
	public static Document cloneDocument(Document doc) throws RuntimeException
	{
		if (doc == null)
			return null;

		Document newdoc = null;
		try
		{
			// Copies by serializing to text and parsing it back without validation; any failure
			// yields null and is reported only in debug mode.
			String xmldata = XmlHelper.toXML(doc, "DEFAULT", false);
			newdoc = parse(xmldata, false);
		}catch(Exception e){
			if (_debug) Debug.printStackTrace(e);
		}
		return newdoc;
	}

	/**
	 * appendChild
	 */
	public static Node appendChild(Node parent,Node newChild)
		throws DOMException {
		if(parent == null) {
		   throw new NullPointerException("XmlHelper[appendChild]: parent is null");
		}
		if(newChild == null) {
		   throw new NullPointerException("XmlHelper[appendChild]: child is null");
		}
		// A Document parent has no owner document, so the parent itself is taken as the target
		// document.
		org.w3c.dom.Document parentdoc = (parent.getNodeType() == Node.DOCUMENT_NODE) 
							? ((org.w3c.dom.Document)parent) : parent.getOwnerDocument();
		org.w3c.dom.Document childdoc = (newChild.getNodeType() == Node.DOCUMENT_NODE) ? ((org.w3c.dom.Document)newChild) : newChild.getOwnerDocument();

		Node child = newChild;
		// A whole Document passed as the new child is replaced by its root element, since a
		// Document cannot be a child.
		if (childdoc == child)
			child = childdoc.getDocumentElement();// at this point having set the child to a element, a valid xml

		// Nodes from another document are deep-cloned, so the source tree is left untouched. A
		// node from the same document is moved instead, because DOM appendChild detaches it from
		// its current parent first.
		if (parentdoc != childdoc)
			child = cloneNode(parentdoc, child, true);

		return parent.appendChild(child);
	}
	
	/**
	* insertBefore
	*/
	public static Node insertBefore(	Node parent,
										Node newChild,
										Node refChild)
		throws DOMException {
		if(parent == null) {
		   throw new NullPointerException("XmlHelper[insertBefore]: parent is null");
		}
		if(newChild == null) {
		   throw new NullPointerException("XmlHelper[insertBefore]: newChild is null");
		}
		// The reference child is checked up front, so a mismatch gives IllegalArgumentException
		// instead of the DOM's NOT_FOUND_ERR.
		if (refChild != null) {
			if (refChild.getParentNode() != parent) {
				throw new IllegalArgumentException("XmlHelper[insertBefore]: refChild is not a child of the given parent");
			}
		}

		org.w3c.dom.Document parentdoc = (parent.getNodeType() == Node.DOCUMENT_NODE) 
							? ((org.w3c.dom.Document)parent) : parent.getOwnerDocument();
		org.w3c.dom.Document childdoc = (newChild.getNodeType() == Node.DOCUMENT_NODE) ? ((org.w3c.dom.Document)newChild) : newChild.getOwnerDocument();

		Node child = newChild;
		if (childdoc == child)
			child = childdoc.getDocumentElement();// at this point having set the child to a element, a valid xml

		if (parentdoc != childdoc)
			child = cloneNode(parentdoc, child, true);

		Node return_val;
		// A null refChild appends at the end, as DOM insertBefore does.
		if (refChild == null)
			return_val = parent.appendChild(child);
		else
			return_val = parent.insertBefore(child, refChild);

		return return_val;
	}
	/**
	 * replaceChild
	 */
	public static Node replaceChild(Node parent,
									Node newChild,
									Node oldChild)
		throws DOMException {
		if(parent == null) {
		   throw new NullPointerException("XmlHelper[replaceChild]: parent is null");
		}
		if(newChild == null) {
		   throw new NullPointerException("XmlHelper[replaceChild]: newChild is null");
		}
		if(oldChild == null) {
		   throw new NullPointerException("XmlHelper[replaceChild]: oldChild is null");
		}
		if(oldChild.getParentNode() != parent) {
		   throw new IllegalArgumentException("XmlHelper[replaceChild]: oldChild is not a child of the given parent");
		}
		org.w3c.dom.Document parentdoc = (parent.getNodeType() == Node.DOCUMENT_NODE) 
							? ((org.w3c.dom.Document)parent) : parent.getOwnerDocument();
		org.w3c.dom.Document childdoc = (newChild.getNodeType() == Node.DOCUMENT_NODE) 
							? ((org.w3c.dom.Document)newChild) : newChild.getOwnerDocument();

		Node child = newChild;
		if (childdoc == child)
			child = childdoc.getDocumentElement();// at this point having set the child to a element, a valid xml

		if (parentdoc != childdoc)
			child = cloneNode(parentdoc, child, true);

		// Removing and then reinserting before the old next sibling keeps the position; unlike DOM
		// replaceChild, the inserted node is returned, not oldChild.
		Node sibling = oldChild.getNextSibling();
		parent.removeChild(oldChild);

		if (sibling == null)
		{
			parent.appendChild(child);
		}
		else
			parent.insertBefore(child, sibling);

		return child;
	}

	/**
	 * setAttributeNode
	 */
	public static Attr setAttributeNode(Element elt, Attr attr) throws DOMException {
		if (elt == null)
			throw new NullPointerException("XmlHelper[setAttributeNode]: element is null");				
		if (attr == null)
			throw new NullPointerException("XmlHelper[setAttributeNode]: attr is null");
				
		// Copies the value onto an attribute owned by elt's document, reusing one with the same
		// name, so attr itself is never attached and may come from any document; the returned Attr
		// is the one living on elt.
		Attr newattr = attr;
		Attr resident = elt.getAttributeNode(newattr.getName());
		if (resident == null)
		{
			resident = elt.getOwnerDocument().createAttribute(newattr.getName());
			elt.setAttributeNode(resident);
		}

		resident.setValue(newattr.getValue());
		
		return resident;
	}
	
	/**
	 * removeAttributeNode
	 */
	public static Attr removeAttributeNode(Element elt, Attr attr) throws DOMException {
		if (elt == null)
			throw new NullPointerException(	"XmlHelper[removeAttributeNode]: element is null");
		if (attr == null)
			throw new NullPointerException(	"XmlHelper[removeAttributeNode]: attr is null");
		
		// Matches by name, not identity, so any attribute of elt with attr's name is removed;
		// returns null if there is none.
		Attr return_val = elt.getAttributeNode(attr.getName());
		if (return_val != null)
			return_val = elt.removeAttributeNode(return_val);

		return return_val;
	}



    // *************************
    // XML Document Manipulation
    // *************************
   
    /**
    * setXMLDec to String
    */
    public static String setXMLDeclaration(String docStr, String encoding) 
		throws RuntimeException {

        if(docStr == null || docStr.trim().equals("")) {
           throw new IllegalArgumentException("XmlHelper[getXMLDeclaration]: invalid docStr = "+docStr);
        }
        else {
            String trimStr = docStr.trim();
            // The check runs on the trimmed text, but the original string is returned, leading
            // whitespace included.
            if( trimStr.startsWith("<?xml") == true)
                return docStr;

            StringBuffer buf = new StringBuffer();
            
            try {
                // Otherwise prepends a declaration carrying the MIME name that Encodings gives for
                // encoding; only the declaration passes through DOMSerializer.encodeString, and
                // docStr is appended as given.
                buf.append("<?xml version=\"1.0\" encoding=\"");
				buf.append(Encodings.getMimeEncoding(encoding));
				buf.append("\" ?>");
				
                return ( DOMSerializer.encodeString(buf.toString(), encoding) + docStr);
            }
            catch (IOException e) {
				throw new RuntimeException(getStackTraceAsString(e));
			}
        }
    }
 
	/**
	 * nodeToString
	 */
    public static String nodeToString(Node theNode, String encoding, boolean excludeXMLDecl)		
		throws RuntimeException {
        
		if (theNode == null) {
            throw new NullPointerException("XmlHelper[nodeToString]: node is null");
        }
        
        StringWriter sw = new StringWriter();
        
		try {	
            DOMSerializer dom = new DOMSerializer(sw, encoding, true, true);
            dom.serialize(theNode, (!excludeXMLDecl)); //serialize -- if true is passed it includes the xml declaration with output
        } 
		catch(Exception e) {	
			throw new RuntimeException(getStackTraceAsString(e));
        } 
		
		return sw.toString();
    }
        
   /**
    * setDocType to XML Document
    */
	public static String setDocType(Document doc,
									String publicID, String systemID,
									String encoding)
		throws RuntimeException {
		return setDocType(doc, publicID, systemID, encoding, null);
	}												

   /**
    * setDocType to XML Document
    */
	 public static String setDocType(
			Document theDoc,
			String publicID,
			String sysID,
			String encoding,
			String extraSystemID)
		throws RuntimeException
	 {

        if(theDoc == null) {
            throw new NullPointerException("XmlHelper[setDocType]: doc is null");
        }
        
		// public could be null, but not the system
        if(sysID == null) {
            throw new NullPointerException("XmlHelper[setDocType]: systemID is null");
        }
        		
        StringBuffer strbuf = new StringBuffer();
        // The DOCTYPE name is taken from the root element's tag.
        Element elt = theDoc.getDocumentElement();
		
		strbuf.append("<?xml version=\"1.0\" encoding=\"");
			strbuf.append(Encodings.getMimeEncoding(encoding));
		strbuf.append("\" ?>");

		strbuf.append("<!DOCTYPE ").append(elt.getTagName());
		// With a publicID, the PUBLIC form lists both ids; without one, only SYSTEM and sysID are
		// written. Each id passes through DOMSerializer.encodeDoctypeURL.
		if ( publicID != null )
			strbuf.append(" PUBLIC ")
					.append(DOMSerializer.encodeDoctypeURL(publicID))
					.append(" ")
					.append(DOMSerializer.encodeDoctypeURL(sysID)).append(">");
		else
			strbuf.append(" SYSTEM ")
					.append(DOMSerializer.encodeDoctypeURL(sysID)).append(">");
		strbuf.append("\n");

		StringWriter sw = new StringWriter();
		try
		{
			// The header text goes through encodeString before the serialized root is written
			// after it in the same writer.
			sw.write(DOMSerializer.encodeString(strbuf.toString(), encoding));
			
			// true means also print XMLDeclaration
			DOMSerializer dom = new DOMSerializer(sw, encoding, true, true);
			dom.serialize(elt, true);

			// A non-empty extraSystemID replaces every newline in the whole output, not only the
			// one after the DOCTYPE; replaceString takes data, then the replacement, then the text
			// to replace.
			if ( extraSystemID != null && extraSystemID.length()>0)
			{
				return replaceString(sw.toString(), extraSystemID, "\n");
			}
			else
				return sw.toString();
		}catch(Exception e){
			throw new RuntimeException(getStackTraceAsString(e));
		}
    }

	
   /**
    * setDocType to String
    */
    public static String setDocType(String docStr, 
									String publicID, String systemID, 
									String encoding) throws RuntimeException { 
        if(docStr == null) {
            throw new NullPointerException("XmlHelper[setDocType]: docStr is null");
        }
       
        // Parses without validation and rewrites from the root element only, so an existing
        // doctype and any comments or processing instructions outside the root are not carried
        // over.
        Document theDoc = parseFromString(docStr, false);
        return setDocType(theDoc, publicID, systemID, encoding);
    }


    // ******************
    // DTD/Schema Stuff
    // ******************


    /**
    * replaceString - helper function that replaces the string subword with newword in data.
    */
    public static String replaceString(
                                String data,
                                String newword,
                                String subword ) {

        if (data == null) {
            throw new NullPointerException("XmlHelper[replaceString]: srcStr is null");
        }
        if (newword == null) {
            throw new NullPointerException("XmlHelper[replaceString]: newStr is null");
        }
        if (subword == null) {
            throw new NullPointerException("XmlHelper[replaceString]: oldStr is null");
        }
                                
        StringBuffer sb = new StringBuffer();
        
        // Returns data itself when subword does not occur.
        if(( data.indexOf(subword)) < 0 ) //if it doesnt find str in data
           return data;
       
        int newLength = data.length();
        int StrLen = subword.length();
        int data_pos_start = 0;
        int found_pos = 0;
        
        boolean bContinue = true; 
        while( bContinue ) {
            
            // Scanning resumes after each match, so matches never overlap or get rescanned. For
            // example, replaceString("a-b-c", "+", "-") appends "a+" (start 2), then "b+" (start
            // 4), finds nothing more and adds the tail "c", giving "a+b+c".
            found_pos = data.indexOf(subword, data_pos_start);    
            if ( found_pos >= 0 ) {
                sb.append(data.substring(data_pos_start, found_pos)).append(newword);
                
                data_pos_start = found_pos + StrLen;    
            }
            else 
                bContinue = false;
        }
        
        // Skips the tail when the last match ended the string.
        if ( data_pos_start >= data.length() )
            return sb.toString();
        else
            return sb.append(data.substring(data_pos_start)).toString();    
    }
	

    // *************
    // Errors
    // *************


    /**
    * getStackTraceAsString - print out a stack trace of the exception
    */
    public static String getStackTraceAsString(Throwable t)
    {

        if (t == null)
            throw new NullPointerException("XmlHelper[getStackTraceAsString]: t is null");

        // Collects the trace in memory; autoflush pushes each printed line into the buffer, and
        // toString decodes it with the platform default charset.
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        t.printStackTrace(new PrintWriter(out, true));

        return out.toString();
    }


    // ****************
    // Utility
    // ****************


	/**
	* getComment
	*/
	public static Node[] getComment(Node parent) {
		return getTypedChildren(parent, Node.COMMENT_NODE);
	}

	/**
	* getProcessingInstruction
	*/
	public static Node[] getProcessingInstruction(Node parent) {
		return getTypedChildren(parent, Node.PROCESSING_INSTRUCTION_NODE);
	}

	private static Node[] getTypedChildren(Node parent, short type) {

		if (parent == null) {
			throw new NullPointerException("XmlHelper[getTypedChildren]: node is null");
		}

		Node child = null;
		Vector children = null;

		// Looks at direct children only, in document order.
		child = parent.getFirstChild();
		while (child != null)
		{
			if (child.getNodeType() == type)
			{
				if (children == null)
					children = new Vector();
				children.add(child);
			}
			child = child.getNextSibling();
		}
		// null, not an empty array, when nothing matched, so callers of getComment and
		// getProcessingInstruction must check for null.
		if (children == null)
			return null;
		else
		{
			Node[] comments = new Node[children.size()];
			return (Node[])children.toArray(comments);
		}
	}

	/**
	* canHaveChild
	*/
	public static boolean canHaveChild(Node node, short childType) {
		if (node == null) {
			throw new NullPointerException("XmlHelper[canHaveChild]: node is null");
		}

		boolean can_child_type = false;
		short nodetype = node.getNodeType();

		// Java matches case labels regardless of their order, so the default placed among the
		// no-child types does not swallow the ATTRIBUTE_NODE and DOCUMENT_NODE cases below it;
		// DOCUMENT_TYPE_NODE and unknown types do fall to it and give false.
		switch (nodetype) {
			case Node.ELEMENT_NODE:
			case Node.ENTITY_NODE:
			case Node.ENTITY_REFERENCE_NODE:
			case Node.DOCUMENT_FRAGMENT_NODE:
				// Container nodes accept content nodes as children but never attributes, entities,
				// documents, doctypes, fragments or notations.
				switch (childType)
				{
					case Node.ELEMENT_NODE:
					case Node.PROCESSING_INSTRUCTION_NODE:
					case Node.COMMENT_NODE:
					case Node.TEXT_NODE:
					case Node.CDATA_SECTION_NODE:
					case Node.ENTITY_REFERENCE_NODE:
						can_child_type = true;
						break;
					case Node.ATTRIBUTE_NODE:
					case Node.ENTITY_NODE:
					case Node.DOCUMENT_TYPE_NODE:
					case Node.DOCUMENT_NODE:
					case Node.DOCUMENT_FRAGMENT_NODE:
					case Node.NOTATION_NODE:
					default:
						can_child_type = false;
						break;
				}
				break;

			// don't have child nodes
			case Node.COMMENT_NODE:
			case Node.PROCESSING_INSTRUCTION_NODE:
			case Node.CDATA_SECTION_NODE:
			case Node.NOTATION_NODE:
			case Node.TEXT_NODE:
			default:
				can_child_type = false;
				break;

			case Node.ATTRIBUTE_NODE:
				// An attribute's value may consist only of text and entity references.
				switch (childType)
				{
					case Node.TEXT_NODE:
					case Node.ENTITY_REFERENCE_NODE:
						can_child_type = true;
						break;
					default:
						can_child_type = false;
						break;
				}
				break;
			case Node.DOCUMENT_NODE:
				// At document level only comments, processing instructions, a doctype and elements
				// are allowed, and text is not; the one-root-element limit is not checked here.
				switch (childType)
				{
					case Node.COMMENT_NODE:
					case Node.PROCESSING_INSTRUCTION_NODE:
					case Node.DOCUMENT_TYPE_NODE:
					case Node.ELEMENT_NODE:
						can_child_type = true;
						break;
					default:
						can_child_type = false;
						break;
				}
				break;
		}

		return can_child_type;
	}

	/**
	* copyNode
	*/
	public static void copyNode(Node source, Node destination)
		throws DOMException {
		if (destination == null)
			throw new NullPointerException("XmlHelper[copyNode]: Node destination is null");
		if (source == null)
			throw new NullPointerException("XmlHelper[copyNode]: Node source is null");

		short srcNodeType = source.getNodeType();
		short destNodeType = destination.getNodeType();
		// Source and destination must have the same node type, and neither may be a Document.
		if ( srcNodeType != destNodeType )
		{
			throw new IllegalArgumentException("Different Types of Nodes cannot be Copied.");
		}

		if (srcNodeType == Node.DOCUMENT_NODE || destNodeType == Node.DOCUMENT_NODE)
			throw new IllegalArgumentException("Use copyDocument() to copy Documents.");

		switch (destNodeType)
		{
			case Node.ATTRIBUTE_NODE:
			case Node.TEXT_NODE:
			case Node.COMMENT_NODE:
			case Node.CDATA_SECTION_NODE:
				// Value-type nodes just take the source's value; for an attribute, the destination
				// keeps its own name.
				destination.setNodeValue(source.getNodeValue());
				break;

			case Node.PROCESSING_INSTRUCTION_NODE:
				String pivalue = ((ProcessingInstruction)source).getData();
				((ProcessingInstruction)destination).setData(pivalue);
				break;

			case Node.ELEMENT_NODE:
				NamedNodeMap attrList = source.getAttributes();
				// Source attributes are set on destination by name, overwriting equal names and
				// keeping the rest. Deep imports of the source children are appended after any
				// existing ones, so copying twice duplicates the children.
				for (int i=0; i < attrList.getLength(); i++)
					((Element)destination).setAttribute(attrList.item(i).getNodeName(), 
														attrList.item(i).getNodeValue());
				
				Node child = source.getFirstChild();
				while ( child != null )
				{
					// importNode makes a copy owned by destination's document and leaves the
					// source tree unchanged.
					Node imported_child = destination.getOwnerDocument().importNode(child,true);
					destination.appendChild(imported_child);
					child = child.getNextSibling();
				}
				break;

			case Node.DOCUMENT_NODE:
				throw new DOMException(DOMException.NOT_SUPPORTED_ERR, "Copying Documents not Supported");

			case Node.ENTITY_REFERENCE_NODE:	// this node has its children added automatically
			default:
				break;
		}
	}
	/**
	 * copyNSInfo copies all the namespace information
	 * required for correct namespace behavior.
	 * It does not copy the prefixes of the ELEMENTs in the source.
	 * 
	 *@param source the element containing namespace info
	 *@param target the element to be populated with namespace info
	 * @throws DOMException
	 */
	 
	public static void copyNSInfo(Element source, Element target)
		throws DOMException
	{
		if ( source == null )
			throw new NullPointerException("XmlHelper[copyNSInfo]: source is null");
		if ( target == null )
			throw new NullPointerException("XmlHelper[copyNSInfo]: target is null");
		
		Node loc = source;
		
		HashMap ns_attrs = new HashMap();
		// record the xmlns declarations, nearest first
		short nodetype = loc.getNodeType();
		
		while ( loc != null )
		{
			// Walks from source up through its ancestors; entity-reference ancestors are passed
			// through, and any other non-element, such as the Document, ends the walk.
			if ( nodetype == Node.ELEMENT_NODE )
			{
				// copy the namespace
				NamedNodeMap attrs = loc.getAttributes();
				for ( int i = attrs.getLength()-1; i >= 0; --i )
				{
					Node attr = attrs.item(i);
					String attrname = attr.getNodeName();
					// Only prefixed declarations are recorded, so a default xmlns is not copied.
					// The containsKey test keeps the nearest declaration: if source and its parent
					// both declare xmlns:p, the value on source wins.
					if ( attrname.startsWith("xmlns:") && !ns_attrs.containsKey(attrname) )
					{
						ns_attrs.put(attrname,attr.getNodeValue());
					}
				}
			}
			else if ( nodetype == Node.ENTITY_REFERENCE_NODE )
			{
			}
			else
				break;
			loc = loc.getParentNode();
			nodetype = (loc == null) ? (short) 0 : loc.getNodeType();
		}
		
		// need to put the xmlns:prefix
		if ( !ns_attrs.isEmpty() )
		{
			// The collected declarations are written onto target as plain attributes, replacing
			// any with the same name; HashMap iteration order is unspecified.
			Iterator it = ns_attrs.keySet().iterator();
			while ( it.hasNext() )
			{
				String ns = (String) it.next();
				target.setAttribute(ns,(String) ns_attrs.get(ns));
			}
		}
	}
	
	/**
	* getVersionTextOf3rdPartyLibs.
	* @return  a multi-line annotated version text of the third-party
	* XML libraries that are installed.
	*/
	public static String getVersionTextOf3rdPartyLibs() {
		StringBuffer libs = new StringBuffer();

		// Gives two lines, Xerces first and then Xalan, each ending in a newline; a line holds a
		// fixed "not found" message when that library is absent.
		libs.append(getXercesVersionText() + '\n');
		libs.append(getXalanVersionText() + '\n');

		return libs.toString();
	}


   /**
     * Return Xerces version string. Method uses reflection, and so
     * returns "not found" state without throwing exceptions.
     */
    public static String getXercesVersionText() {
        String VERS_MSG = "org.apache.xerces.framework.Version was not found, or version field therein was missing.";
        try {
            // The newer class name is tried first, and the older one only if any step fails. The
            // version is read from the public fVersion field of a fresh instance, so the class
            // needs a public no-argument constructor.
            Class classToInstanciate = Class.forName(VERSION_CLASS_XERCES_2);
            Object objectToRunOn=classToInstanciate.newInstance();
            Field field=classToInstanciate.getField("fVersion");
            return field.get(objectToRunOn).toString();
        } catch (Exception e) {
            try {
                Class classToInstanciate = Class.forName(VERSION_CLASS_XERCES);
                Object objectToRunOn=classToInstanciate.newInstance();
                Field field=classToInstanciate.getField("fVersion");
                return field.get(objectToRunOn).toString();
            } catch (Exception ee) {
                return VERS_MSG;
            }
        }
	}

	/**
     * Return Xalan version string. Method uses reflection, and so
     * returns "not found" state without throwing exceptions.
     */
    public static String getXalanVersionText() {
		String VERS_MSG = "org.apache.xalan.processor.XSLProcessorVersionwas not found, or version field therein was missing.";
		// Builds "PRODUCT LANGUAGE Version S_VERSION" from three public fields; a failure on any
		// of them returns the fixed message instead of partial text.
		try {
			Class classToInstantiate = Class.forName(VERSION_CLASS_XALAN);

			Object objectToRunOn = classToInstantiate.newInstance();
			StringBuffer sbResult = new StringBuffer();
			Field field = classToInstantiate.getField("PRODUCT");
			sbResult.append(field.get(objectToRunOn).toString()).append(" ");
			field = classToInstantiate.getField("LANGUAGE");
			sbResult.append(field.get(objectToRunOn).toString());
			sbResult.append(" Version ");
			field = classToInstantiate.getField("S_VERSION");
			sbResult.append(field.get(objectToRunOn).toString());

			return sbResult.toString();
		} catch (Exception e) {
			return VERS_MSG;
		}
	}
}

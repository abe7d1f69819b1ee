package com.gallerel.common.j2ee.dd;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * BaseDD defines the common base class for Archive
 * deployment descriptors.
 *
 * BaseDD is designed to be the only class to provide XML services for
 * deployment descriptors.  It hides the XML API from consumers.
 *
 * BaseDD provides helper methods around getElement(), et. al. to
 * represent the Deployment Descriptor.  These are convenience
 * methods allowing for finding specific values by name.  That is, if
 * there is a pair of elements: <key-foo>bar</key-foo><value-foo>baz</value-foo>
 * then such a method might be: findPairedElement(items, "key-foo","bar","value-foo")
 * and would return the element containing "baz" as the value of the
 * encompassing element.  See subclass method docs for details.
 */
public class BaseDD {

    /** XML parser factory */
    private SAXBuilder sb;

    /** Document of XML */
    private Document doc;

    /** Root element */
    private Element root;

    /**
     * Empty String array, for use when we need to return a String array,
     * but have no "real" items to add, but a null String array would break
     * the api.
     */
    final String[] EMPTY_STRING_ARRAY = new String[0];


    /** Explicitly disallow public no-argument ctor */
    protected BaseDD() throws ArchiveDDException {
        // The no-argument form always validates.
        this(true);
    }

    /**
     * Validating ctor.
     *
     * @param validate True means validate the parsed deployment descriptor
     *                 False means don't bother validating
     */
    protected BaseDD(boolean validate) throws ArchiveDDException {
        // Builds the parser only; doc and root stay null until refresh is called.
        SAXBuilder sb = XMLObjectFactory.getSAXBuilder(validate);
        // The J2EE resolver is shared by every descriptor, since the factory creates only one.
        sb.setEntityResolver(EntityResolverFactory.getEntityResolver(EntityResolverFactory.J2EE));
        setSAXBuilder(sb);
    }

    /**
     * Convenience ctor.
     *
     * @param xml String containing Deployment Descriptor
     * @param validate True means validate the parsed deployment descriptor
     *                 False means don't bother validating
     *
     * @throws ArchiveDDException
     */
    public BaseDD(String xml, boolean validate) throws ArchiveDDException {
        this(validate);
        refresh(xml);
    }

    /**
     * Convenience ctor.
     *
     * @param in InputStream of XML Deployment Descriptor
     * @param validate True means validate the parsed deployment descriptor
     *                 False means don't bother validating
     *
     * @throws ArchiveDDException
     */
    public BaseDD(InputStream in, boolean validate) throws ArchiveDDException {
        this(validate);
        refresh(in);
    }

    /**
     * Reload xml deployment descriptor
     */
    public void refresh( InputStream in) throws ArchiveDDException {
        try {
            // On failure the previous document is kept, because setDocument is never reached.
            setDocument(getSAXBuilder().build(in));
        } catch (Exception e) {
            e.printStackTrace();
            // The archive URL is null here, because only the stream is known.
            throw new ArchiveDDException("\nProblem validating XML Document:\n  " + e.getMessage(), null);
        }
        // root is set after the document, so it always matches the most recent successful parse.
        root = getDocument().getRootElement();
    }


    /**
     * Provide the raw XML.
     *
     * @param xml String to become the XML handle for this BaseDD
     */
    protected void refresh(String xml) throws ArchiveDDException {
        try {
            // This parses the string passed in; it does not open a file path.
            setDocument(getSAXBuilder().build(xml));
        } catch (Exception e) {
            // The raw XML is passed in the archiveURL slot of the exception.
            throw new ArchiveDDException("\nProblem validating XML Document:\n  " + e.getMessage(), xml);
        }
        // Getters that depend on root will throw NullPointerException until a refresh has
        // succeeded.
        root = getDocument().getRootElement();
    }

    /**
     * Outputs this XML deployment descriptor to an OutputStream
     * in a friendly, humman readable format, ie the output is
     * formatted and indented.
     *
     * @param out OutputStream to receive output
     */
    public void output(OutputStream out) throws IOException, ArchiveDDException {
	// Two-space indentation; the second argument turns on line breaks.
	XMLOutputter docOutputter = XMLObjectFactory.getXMLOutputter("  ", true);
        docOutputter.output(getDocument(), out);
    }

    /**
     * Outputs this XML deployment descriptor to a Writer
     * in a friendly, humman readable format, ie the output is
     * formatted and indented.
     *
     * @param out Writer to receive output
     */
    public void output(Writer out) throws IOException, ArchiveDDException {
	// Same formatting as the stream form of output.
	XMLOutputter docOutputter = XMLObjectFactory.getXMLOutputter("  ", true);
        docOutputter.output(getDocument(), out);
    }

    // Set up accessors on internal structs (as opposed to deployment
    // descriptor components).

    /**
     * Accessor to SAXBuilder
     */
    protected SAXBuilder getSAXBuilder() {
        return sb;
    }

    /**
     * Mutator for SAXBuilder
     */
    private void setSAXBuilder(SAXBuilder sb) {
        this.sb = sb;
    }

    /**
     * Accessor to Document
     */
    protected Document getDocument() {
        return doc;
    }

    protected void setDocument(Document doc) {
        // This does not update root; callers must reset root themselves, as refresh does.
        this.doc = doc;
    }


    /**
     * Accessor to the document element (root node).
     */
    protected Object getRootElementAsElement() {
        return root;
    }

    /**
     * Convenience method for retrieving a set top-level elements by name.
     *
     * @param name String name of element to return
     * @return List of Element containing method elements, or empty List argument
     */
    protected List getTopLevelElements(String name) {
        // Throws NullPointerException if no document has been loaded.
        return (getChildren(getRootElementAsElement(), name));
    }

    /**
     * Returns the first child of the document element with the given name
     *
     * @param name String name of element to return
     * @return Element This will be be the first element named with the given name
     */
    protected Object getTopLevelElement(String name) {
        return (getChild(getRootElementAsElement(), name));
    }

    /**
     * Returns the element text value of the first child of the document
     * element having the given name (and stripped of leading and trailing
     * whitespace).  Basically a convenience method.
     *
     * @param elementName String name of element to get text value of
     *
     * @return String value with leading and trailing whitespace omitted, or null if the
     *         specified element is not found
     */
    protected String getTopLevelElementText(String elementName) {
        // getChildText gives null for a missing child, and that null is returned.
        return (getChildTextTrim(getRootElementAsElement(), elementName));
    }

    /**
     * Returns the element text value of the first child of the document
     * element having the given name with NO TRIMMING.  Basically a
     * convenience method.
     *
     * @param elementName String name of element to get text value of
     * @return String value with leading and trailing whitespace intact
     */
    protected String getTopLevelElementTextNoTrim(String elementName) {
        // A missing child returns null here, because no trim is applied.
        return (getChildText(getRootElementAsElement(), elementName));
    }

    /**
     * Returns the trimmed text of all children of the supplied Element
     * having the given name.
     *
     * @param e Element to query
     * @param subtag String name of the children to read
     *
     * @return String array of element values (Not qualified attribute values,
     *         but the actual element values).
     */
    protected static String[] getElementChildrenText(Object e, String subtag) {
        return collectionToStringArray(getTextTrim(getChildren(e, subtag)));
    }


    /**
     * Convenience method to turn a Collection into a String array.
     *
     * @param items Collection to convert.  Must be Collection of String.
     *
     * @return String array
     */
    protected static String[] collectionToStringArray(Collection items) {
        // Every item must be a String (null is allowed), or the cast throws ClassCastException.
        // The size is fixed before the loop starts.
        String[] ret = new String[items.size()];
        int offset = 0;

        // offset counts the copied items, so the array is filled in iteration order.
        for (Iterator i = items.iterator();i.hasNext(); offset++)
	    ret[offset] = (String)i.next();

        return ret;
    }

    /**
     * Returns the tag name of the root node (document element).
     *
     * @return String name of the root node.
     */
    protected String getRoot() {
        return ((Element)getRootElementAsElement()).getName();
    }

    /**
     * Interface to Element.getText()
     */
    protected static String getText(Object e) {
        return ((Element)e).getText();
    }

    /**
     * Interface to Element.getTextTrim()
     */
    protected static String getTextTrim(Object e) {
        return ((Element)e).getTextTrim();
    }

    /**
     * Interface to Element.getChild()
     */
    protected static Object getChild(Object e, String childName) {
        return ((Element)e).getChild(childName);
    }

    /**
     * Interface to Element.getChildren()
     */
    protected static List getChildren(Object e, String childName) {
        return ((Element)e).getChildren(childName);
    }


    /**
     * Interface to Element.getChildText()
     */
    protected static String getChildText(Object e, String childName) {
        return ((Element)e).getChildText(childName);
    }

    /**
     * Interface to Element.getChildTextTrim()
     */
    protected static String getChildTextTrim(Object e, String childName) {
        return ((Element)e).getChildTextTrim(childName);
    }


    // Methods which manipulate or walk the tree

    /**
     * Returns the trimmed text of the named child of each of the given Elements.
     *
     * @param items Collection of Elements
     * @param name String naming the child whose text to retrieve
     *
     * @return List of String values, one per given Element, or empty if
     *         the argument had no entries
     */
    protected static List getChildTextTrim(Collection items, String name) {
        ArrayList ret = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            // This adds null when an element lacks the child, so the result keeps one slot per
            // input element.
            ret.add(getChildTextTrim(i.next(), name));
        }
        return ret;
    }


    /**
     * Returns a List of the text trims of the arguments
     *
     * @param items Collection of Elements
     *
     * @return List of String text trim values (with leading and trailing white space removed),
     *         or empty if argument list had no entries
     */
    protected static List getTextTrim(Collection items) {
        ArrayList ret = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            // There is one result per element, in the same order.
            ret.add(getTextTrim(i.next()));
        }
        return ret;
    }


    /**
     * Convenience to get all child elements named in 'subName' contained in all
     * elements contained within the 'name'd Element found in the
     * document element.
     *
     * @param name String name of the parent element to search
     * @param subName String name of the child element to return
     *
     * @return A List Object containing all child elements matching the description, or an
     *         empty list if the target element, although found, had no child elements mactching the
     *         description
     */
    protected List getRootSubTagChildren(String name, String subName) {
        // Children of all the named top-level elements are combined in document order.
        return getSubTagChildren(getTopLevelElements(name), subName);
    }

    /**
     * Returns the first child of the named element in the document element.
     * <p>
     * The reason for this method is because sometimes in the DD's, there
     * is more than one element that meets the criteria, and thus is
     * ambiguous unless the consumer specifies the grandchild context.
     * When unambiguous, you should call 'getTopLevelElement' instead.
     *
     * @param name String name of top level element, the 'parent element'
     * @param subName String name of subelement (child element)
     *
     * @return Object This will be be the first (and perhaps only) element matching the description
     * @throws NullPointerException When the top level element is not found
     */
    protected Object getRootSubTagChild(String name, String subName) {
        // Throws NullPointerException when the top-level element is absent.
        return (getChild(getTopLevelElement(name), subName));
    }


    /**
     * Interface to Element#getChildren(), but differs in that it allows
     * you to pass in more than one parent element, and to pass in a
     * subtag to select the subtag children for all items passed in.
     *
     * @param items Collection of Element object
     * @param name Name of the child Element to retrieve for all Elements
     *
     * @return List containing all children from all given elements
     */
    protected static List getSubTagChildren(Collection items, String name) {
        List ret = new ArrayList();
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            // Children are appended in order, so the result follows document order.
            ret.addAll(getChildren(i.next(), name));
        }
        return ret;
    }


    /**
     * Takes a List of nodes (e.g. elements), and a String value to
     * match, and returns the Object encapsulated by the List which has
     * the given String value as the textTrim of the object.
     * <p>
     * For example, supposing there is a Collection named "foo" containing
     * nodes with values "optional", "optional", "required" and
     * "optional".  If one wanted to find the (only) required element,
     * then the appropriate method call would be:
     * <pre>
     * Object element = findElement ( foo, "required" )
     * </pre>
     * <p>
     * If null is returned, no element matching value was found.
     *
     * @param items Collection of Elements to iterate and find value match in
     * @param value String matching desired method
     */
    protected Object findElement(List items, String value) {
        for (Iterator i = items.iterator (); i.hasNext (); ) {
            Object e = i.next();
            // The first element whose trimmed text equals value is returned; a null value never
            // matches.
            if (getTextTrim(e).equals(value))
                return e;
        }
        return null;
    }


    /**
     * Takes a List of Elements, a key name and value, and a value name and
     * returns the value elements of the first Element in the List which has
     * the given String value as the textTrim of its key child.
     * <p>
     * For example, you may have XML that looks like this:
     * <pre>
     *   &lt;bean>
     *     &lt;beanName>foo&lt;/beanName>
     *     &lt;uid>100&lt;/uid>
     *   &lt;/bean>
     *   &lt;bean>
     *     &lt;beanName>bar&lt;/beanName>
     *     &lt;uid>200&lt;/uid>
     *   &lt;/bean>
     * </pre>
     * In order to find the uid of the bean named "foo", one would call
     * this method as:
     * <pre>
     *     List beans = getTopLevelElements( "bean" );
     *     findPairedElements ( beans, "beanName", "foo", "uid" ); // list holding the uid element 100
     * </pre>
     *
     * @param items Collection of Elements to iterate and find value match in
     * @param key_name String.  name of a subtag (a child of the items)
     * @param key_value String.  value of the key_name subtag
     * @param value_name String.  name of the (paired) subtag whose value we desire
     *
     * @return List of matching value elements, or null if no key matched
     */
    protected List findPairedElements ( List items, String key_name, String key_value, String value_name) {
        for (Iterator i = items.iterator ();i.hasNext (); ) {
            Object item = i.next();
            // key_value must not be null. A null child text simply fails to match rather than
            // throwing.
            if (key_value.equals(getChildTextTrim(item, key_name)))
		return getChildren(item, value_name);
        }
        return null;
    }

    /**
     * Takes a List of Elements, a key name and value, and a value name and
     * returns the first value element matched by the given arguments.
     * <p>
     * This method is normally used when each key is unique in the given
     * context, that is, the List contains only one "beanName" entry called
     * "foo", rather than one called "foo", another called "bar"...
     * <p>
     * With the XML shown for findPairedElements, one would call:
     * <pre>
     *     List beans = getTopLevelElements( "bean" );
     *     Object uid = findPairedElement ( beans, "beanName", "foo", "uid" ); // the uid element 100
     * </pre>
     *
     * @param items Collection of Elements to iterate and find value match in
     * @param key_name String.  name of a subtag (a child of the items)
     * @param key_value String.  value of the key_name subtag
     * @param value_name String.  name of the (paired) subtag whose value we desire
     *
     * @return Element value matching the arguments, or null
     */
    protected Object findPairedElement ( List items, String key_name, String key_value, String value_name) {
        List ret = findPairedElements(items, key_name, key_value, value_name);
        // A null result means no key matched; an empty list means the key matched but the value
        // element is missing. Both give null here.
        if (ret != null && ret.size() > 0)
	    return ret.get(0);
        return null;
    }


    /**
     * Takes a List of Elements, a key name and value, and returns the
     * first element whose key child has the given trimmed text.
     * <p>
     * For example, you may have XML that looks like this:
     * <pre>
     *   &lt;disposition>
     *     &lt;master>finished&lt;/master>
     *     &lt;image>monalisa.jpg&lt;/image>
     *   &lt;/disposition>
     *   &lt;disposition>
     *     &lt;master>unfinished&lt;/master>
     *     &lt;image>titan.png&lt;/image>
     *   &lt;/disposition>
     * </pre>
     * Then:
     * <pre>
     *     List foo = getTopLevelElements("disposition");
     *     Object d = getElementForKey ( foo, "master", "finished" ); // the disposition holding monalisa.jpg
     * </pre>
     *
     * @param items Collection of Elements to iterate and find value match in
     * @param key_name String.  name of a subtag (a child of the items)
     * @param key_value String.  value of the key_name subtag
     *
     * @return Element matching the arguments, or null
     */
    protected Object getElementForKey (Collection items, String key_name, String key_value ) {
        for (Iterator i = items.iterator(); i.hasNext(); ) {
            Object item = i.next();
            // An item that lacks the key child throws NullPointerException here, unlike in
            // findPairedElements.
            if (getChildTextTrim(item, key_name).equals(key_value))
		return item;
        }
        return null;
    }

    /**
     * Takes a List of Elements, a key name and value, and returns all
     * elements whose key child has the given trimmed text.
     * <p>
     * For example:
     * <pre>
     *   &lt;lt>
     *     &lt;rank>first&lt;/rank>
     *     &lt;platform>ordinance&lt;/platform>
     *   &lt;/lt>
     *   &lt;lt>
     *     &lt;rank>second&lt;/rank>
     *     &lt;platform>air&lt;/platform>
     *   &lt;/lt>
     *   &lt;lt>
     *     &lt;rank>first&lt;/rank>
     *     &lt;platform>air&lt;/platform>
     *   &lt;/lt>
     * </pre>
     * <pre>
     *     List foo = getTopLevelElements( "lt" );
     *     List firsts = getElementsForKey ( foo, "rank", "first" ); // the first and third lt
     * </pre>
     *
     * @param items Collection of Elements to iterate and find value match in
     * @param key_name String.  name of a subtag (a child of the items)
     * @param key_value String.  value of the key_name subtag
     *
     * @return List which may be empty if no matching elements were found.
     */
    protected List getElementsForKey (Collection items, String key_name, String key_value ) {
        Iterator i = items.iterator();
        ArrayList ret = new ArrayList();
        for (Object item = null;i.hasNext(); ) {
            item = i.next();
            // An item that lacks the key child throws NullPointerException here.
            if (getChildTextTrim(item, key_name).equals(key_value))
		ret.add(item);
        }
        return ret;
    }

}

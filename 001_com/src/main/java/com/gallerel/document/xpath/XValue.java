package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.NodeSet;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Provides a super class for the boolean, number, string, node set,
 * result tree fragment and object XValue derived classes.  It can take
 * an XObject and promote the result into it's derived primitive form.
 * It can also perform boolean, numeric and string comparisons against
 * other XValues, as well as basic object comparisons.
 *
 */
abstract public class XValue extends XExpression {

    /**
     * Null value
     */
    public static final int NULL = -1;

    /**
     * Boolean value
     */
    public static final int BOOLEAN = 0;

   /**
    * Number value
    */
    public static final int NUMBER = 1;

    /**
     * String value
     */
    public static final int STRING = 2;

    /**
     * NodeSet value
     */
    public static final int NODESET = 3;

    /**
     * Result tree fragment value
     */
    public static final int RESULT_TREE_FRAGMENT = 4;

    /**
     *  Object value
     */
    public static final int OBJECT = 5;

    /**
     * Not yet determined value
     */
    public static final int UNKNOWN = 20;


    /**
     * Evaluate a function to a class object or primitive type.
     * Defines a method to evaluate an expression based on an
     * input context.
     * @param context XContext object which contains context neccessary for
     *                expression evaluation.
     * @return This same XValue object - no need to compute anything.
     */
    public XValue evaluate(XContext context) throws TransformerException {
        // A value is its own result, so an XValue can be used wherever an expression is expected.
        return this;
    }

    /**
     * Retrieve a boolean-valued XValue object.  Return constants where
     * possible.
     * @param value the boolean value to use
     * @return a boolean XValue object
     */
    public static XValue getXValue(boolean value) {
        // Shared constants are returned, so boolean results must not be compared or changed on the
        // assumption that they are distinct objects.
        return (value) ? XBooleanValue.XTRUE
                       : XBooleanValue.XFALSE;
    }

    /**
     * Retrieve an XValue given a boolean-valued Boolean object.
     * @param value the Boolean value to use
     * @return a boolean XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(Boolean value) {
        if (value == null)
            return new XNullValue();
        return getXValue(value.booleanValue());
    }

    /**
     * Retrieve a double-valued XValue object.
     * @param value the double value to use
     * @return a new number XValue object
     */
    public static XValue getXValue(double value) {
        return new XNumericValue(value);
    }

    /**
     * Retrieve a number XValue given a double-valued Number object.
     * @param value the Number value to use
     * @return a new number XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(Number value) {
        if (value == null)
            return new XNullValue();
        return getXValue(value.doubleValue());
    }

    /**
     * Retrieve a String-valued XValue object.
     * @param value the String value to use
     * @return a new string XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(String value) {
        if (value == null)
            return new XNullValue();
        return new XStringValue(value);
    }

    /**
     * Retrieve an XValue given a DocumentFragment.
     * @param value the DocumentFragment value
     * @return a new RTreeFragment XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(DocumentFragment value) {
        if (value == null)
            return new XNullValue();
        return new XRTFragmentValue(value);
    }

     /**
     * Retrieve an XValue given a Node.  If the node is a Document Fragment,
     * an XRTFragmentValue is returned.  The created XValue object in other
     * cases is an XNodeSetValue.
     * @param value the Node value
     * @return the appropriate XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(Node value) {
        // A fragment is checked before other node types so that it becomes a result tree fragment,
        // not a one-node node set.
        if (value == null)
            return new XNullValue();
        else if (value.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE)
            return new XRTFragmentValue((DocumentFragment)value);
        else
            return new XNodeSetValue(value);
    }

    /**
     * Retrieve an XValue given a NodeIterator.
     * @param value the NodeIterator value
     * @return an XNodeSetValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(NodeIterator value) {
        if (value == null)
            return new XNullValue();
        else
            return new XNodeSetValue(value);
    }

    /**
     * Retrieve an XValue given a NodeList.
     * @param value the NodeList value
     * @return the appropriate XValue object, or a XNullValue if null is passed in
     */
    public static XValue getXValue(NodeList value) {
        if (value == null)
            return new XNullValue();
        else
            return new XNodeSetValue(value);
    }

    /**
     * Retrieve an XValue given an XObject.  The created XObject value is a
     * primitive-derived object rather than an XObject-derived object.
     * @param value the XObject value
     * @return a new XValue object appropriate for the XObject passed in,
     *         or a XNullValue if null is passed in
     */
    public static XValue getXValue(XObject value)
                                   throws TransformerException {
        if (value == null)
            return new XNullValue();
        int type = value.getType();

        // XObject class codes
        switch (type)  {
        // These cases use the XObject type codes, which are not the same numbers as the XValue
        // constants above; for example, XObject 1 is boolean while XValue 1 is NUMBER.
        case -1:
            return new XNullValue();

        case 1:
            return getXValue(value.bool());

        case 2:
            return getXValue(value.num());

        case 3:
            return getXValue(value.str());

        case 4:
            return getXValue(value.nodeset());

        case 5:
            return getXValue(value.rtree());

        default:
            // Any other XObject type goes through getXValue(Object) with the wrapped object.
            return getXValue(value.object());
        }
    }

    /**
     * Retrieve an XValue given an object.
     * The created XObject value is a primitive-derived object rather than an
     * XObject derived object.
     * If an XObject is passed in, it is converted through getXValue(XObject).
     * @param value the Object value
     * @return a new XValue object appropriate for the object passed in,
     *         or a XNullValue if null is passed in
     */
    public static XValue getXValue(Object value)
                                   throws TransformerException {
        if (value == null)
            return new XNullValue();

        // Warning: The order of the following type checks is critical!
        if (value instanceof XValue)
            return (XValue)value;
        else if (value instanceof Boolean)
            return getXValue(((Boolean)value).booleanValue());
        else if (value instanceof Number)
            return getXValue(((Number)value).doubleValue());
        else if (value instanceof String)
            return new XStringValue((String)value);
        else if (value instanceof DocumentFragment)
            return new XRTFragmentValue((DocumentFragment)value);
        else if (value instanceof Node)
            return new XNodeSetValue((Node)value);
        else if (value instanceof NodeIterator)
            return new XNodeSetValue((NodeIterator)value);

        // The XObject will be cast to an object after testing all possible
        // XObject-derived object possibilities.
        else if (value instanceof XObject)
            return getXValue((XObject)value);
        else // Treat all other objects as primitive object in the pattern interface
            return new XObjectValue(value);
    }

    /**
     * Retrieve the name of the given XValue type ID.
     * @param type the value type ID
     * @return the type name
     */
    private String getTypeString(int type) {
        String ret;

        switch (type)  {
        case XValue.NULL:
            ret = "#NULL";
            break;

        case XValue.BOOLEAN:
            ret = "#BOOLEAN";
            break;

        case XValue.NUMBER:
            ret = "#NUMBER";
            break;

        case XValue.STRING:
            ret = "#STRING";
            break;

        case XValue.NODESET: {
            ret = "#NODESET";
            break;
            }

        case XValue.RESULT_TREE_FRAGMENT:
            ret = "#RESULT_TREE_FRAGMENT";
            break;

        case XValue.OBJECT:
            // The OBJECT name includes the runtime class of the wrapped object, and would throw if
            // toObject() returned null.
            ret = "#OBJECT (" +(toObject()).getClass().getName() + ")";
            break;

        case XValue.UNKNOWN:
        default:
            ret = "#UNKNOWN";
            break;
        }

        return ret;
    }

    /**
     * Convert the result to a boolean and return the result.
     * @return the boolean result.
     */
    public boolean toBool() throws TransformerException {
        // Default for subclasses that do not override it: such values are false.
        return false;
    }

    /**
     * Convert the result to a number and return the result.
     * @return the number result.
     * @throws TransformerException
     */
    public double toNum() throws TransformerException {

        // The base behavior reports an error; if the handler does not throw, 0.0 is returned.
        getErrorHandler().error(XPathError.CANT_CONVERT_TO_NUMBER_ERROR, getTypeString(), null, null);

        return 0.0;
    }

    /**
     * Convert the result to a string and return the result.
     * @return the string result.
     */
    abstract public String toStr();

    /**
     * Cast result object to a DocumentFragment and return the result.
     * @return the result as a DocumentFragment; if it cannot be converted,
     *         a fragment holding the string value.
     */
    public DocumentFragment toRTFragment(XContext context) {
        DocumentFragment rtree = null;

        // Attempt to get as a DocumentFragment.
        try {
            // A TransformerException from the direct conversion is swallowed here, and the text
            // fallback below is used instead.
            rtree = toRTFragment();
        }
        catch (TransformerException te) {
        }

        // If that fails, then initialize the Document Fragment
        // and append a Text Node to it if the string is not empty.
        if (rtree == null) {
            // The fallback needs the context's owner document to create nodes, so context must not
            // be null when conversion fails.
            Document doc = context.getOwnerDocument();
            rtree = doc.createDocumentFragment();
            String str = toStr();

            // An empty string gives an empty fragment, not one holding an empty text node.
            if (str.length() > 0) {
                Node child = doc.createTextNode(str);
                rtree.appendChild(child);
            }
        }

        return rtree;
    }

    /**
     * Cast result object to a DocumentFragment and return the result.
     * @return the result as a DocumentFragment.
     * @throws TransformerException
     */
    public DocumentFragment toRTFragment() throws TransformerException {

        getErrorHandler().error(XPathError.CANT_CONVERT_TO_RTFRAGMENT_ERROR, getTypeString(), null, null);

        // Reached only if the error handler returns without throwing; the callers taking a context
        // treat null as failed and fall back.
        return null;
    }

    /**
     * Cast result object to a NodeIterator and return the result.
     * @return the result as a NodeIterator; if it cannot be converted,
     *         a node set holding the string value.
     */
    public NodeIterator toNodeSet(XContext context) {
        NodeSet nodeset = null;

        // Attempt to get as a NodeIterator.
        try {
            NodeIterator dtmIter = toNodeSet();

            if (dtmIter != null)  {
                // A NodeSet is reused as it is; any other iterator is copied into a new NodeSet.
                if (dtmIter instanceof NodeSet)
                    nodeset = (NodeSet)dtmIter;
                else {
                    nodeset = new NodeSet(dtmIter);
                }
            }
        }
        catch (TransformerException te) {
        }

        // If that fails, then initialize the NodeSet
        // and append a Text Node to it if the string is not empty.
        if (nodeset == null) {
            nodeset = new NodeSet();
            String str = toStr();

            if (str.length() > 0) {
                // The text node is created in the context's document but is not attached to it.
                Node child = context.getOwnerDocument().createTextNode(str);
                nodeset.addNode(child);
            }
        }

        return nodeset;
    }

    /**
     * Cast result object to a NodeIterator and return the result.
     * @return the result as a NodeIterator.
     * @throws TransformerException
     */
    public NodeIterator toNodeSet() throws TransformerException {

        getErrorHandler().error(XPathError.CANT_CONVERT_TO_NODESET_ERROR, getTypeString(), null, null);

        return null;
    }

    /**
     * Cast result object to a NodeList and return the result.
     * @return the result as a NodeList; if it cannot be converted,
     *         a node set holding the string value.
     */
    public NodeList toNodeList(XContext context) {
        NodeSet nodeset = null;

        // Attempt to get as a NodeList.
        try {
            // Mirrors toNodeSet(XContext): on failure or null, a node set holding the string value
            // is built instead.
            NodeList dtmNl = toNodeList();
            if (dtmNl != null)  {
                if (dtmNl instanceof NodeSet)
                    nodeset = (NodeSet)dtmNl;
                else {
                    nodeset = new NodeSet(dtmNl);
                }
            }
        }
        catch (TransformerException te) {
        }

        // If that fails, then initialize the NodeSet
        // and append a Text Node to it if the string is not empty.
        if (nodeset == null) {
            nodeset = new NodeSet();
            String str = toStr();

            if (str.length() > 0) {
                Node child = context.getOwnerDocument().createTextNode(str);
                nodeset.addNode(child);
            }
        }

        return nodeset;
    }

    /**
     * Cast result object to a NodeList and return the result.
     * @return the result as a NodeList.
     * @throws TransformerException
     */
    public NodeList toNodeList() throws TransformerException {

        getErrorHandler().error(XPathError.CANT_CONVERT_TO_NODELIST_ERROR, getTypeString(), null, null);

        return null;
    }

    /**
     * Return the XObject for this object.
     * @return the XObject for this object.
     */
    abstract public XObject toXObject() throws TransformerException;

    /**
     * Implementation of toString() for debugging purposes.
     * @return a string representation of this XValue object
     */
    public String toString()  {
        // toString shares toStr's value, so debug output shows the XPath string value, not the
        // type.
        return toStr();
    }

    /**
     * Return the object contained in this value.
     * @return the object contained in this value.
     */
    abstract public Object toObject();

    /**
     * Convert the value to a given type and return the result.
     * @param type value type; either NULL, BOOLEAN, NUMBER, STRING, NODESET,
     *             RESULT_TREE_FRAGMENT, or OBJECT
     * @param context the context used for node set and fragment conversions
     * @return the converted value.  The error handler is invoked if the type
     *         cannot be converted.
     * @throws TransformerException
     */
    public XValue toXValueType(int type, XContext context) throws TransformerException {
        // Return the same value if the conversion is to the same type
        if (type == getType())
            return this;

        // Convert if possible
        switch(type)  {
        case XValue.NULL:
            return new XNullValue();

        case XValue.BOOLEAN:
            return getXValue(toBool());

        case XValue.NUMBER:
            return getXValue(toNum());

        case XValue.STRING:
            return getXValue(toStr());

        // Node set and fragment conversions use the context-taking forms, which fall back to text
        // instead of reporting an error.
        case XValue.NODESET:
            return getXValue(toNodeSet(context));

        case XValue.RESULT_TREE_FRAGMENT:
            return getXValue(toRTFragment(context));

        case XValue.OBJECT:
            return getXValue(toObject());

        case XValue.UNKNOWN:
         default:
            // UNKNOWN or any code not listed is reported; if the handler does not throw, a null
            // value is returned.
            getErrorHandler().error(XPathError.CANT_CONVERT_TO_TYPE_ERROR,
                                    getTypeString(), getTypeString(type), null);
            return new XNullValue();
        }
    }

    //-----------------------------------------------------------
    // Comparison methods.
    //-----------------------------------------------------------

    /**
     * For the XPath '<' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be less than the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean lessThan(XValue value) throws TransformerException {
        boolean result;

        // When the other side is a node set, the comparison is handed to it with the operator
        // mirrored, since only the node set can compare member by member.
        if (value.getType() == NODESET)
            result = value.greaterThan(this);
        else
            result = (toNum() < value.toNum());

        return result;
    }

    /**
     * For the XPath '<=' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be less than or equal to the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean lessThanOrEqual(XValue value) throws TransformerException {
        boolean result;

        if (value.getType() == NODESET)
            result = value.greaterThanOrEqual(this);
        else
            result = (toNum() <= value.toNum());

        return result;
    }

    /**
     * For the XPath '>' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be greater than the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean greaterThan(XValue value) throws TransformerException {
        boolean result;

        if (value.getType() == NODESET)
            result = value.lessThan(this);
        else
            result = (toNum() > value.toNum());

        return result;
    }

    /**
     * For the XPath '>=' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be greater than or equal to the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean greaterThanOrEqual(XValue value) throws TransformerException {
        boolean result;

        if (value.getType() == NODESET)
            result = value.lessThanOrEqual(this);
        else
            result = (toNum() >= value.toNum());

        return result;
    }

    /**
     * For the XPath '=' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be equal to the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean equals(XValue value) throws TransformerException {
        boolean result;

        if (value.getType() == NODESET) {
            // Equality is symmetric, so the node set side handles it without swapping the
            // operator.
            result = value.equals(this);
            return result;
        }
        else if ((value.getType() == BOOLEAN) || (getType() == BOOLEAN)) {
            boolean b1 = toBool();
            boolean b2 = value.toBool();

            result = (b1 == b2);
        }
        else if ((value.getType() == NUMBER) || (getType() == NUMBER)) {
            double d1 = toNum();
            double d2 = value.toNum();

            // NaN never equals NaN here, so two non-numeric strings compared numerically are
            // unequal.
            result = (d1 == d2);
        }
        else if ((value.getType() == OBJECT) && (getType() == OBJECT)) {
            Object o1 = toObject();
            Object o2 = value.toObject();

            // Assumes toObject() is non-null on the left side.
            result = o1.equals(o2);
        }
        else  {
            String s1 = toStr();
            String s2 = value.toStr();

            result = s1.equals(s2);
        }

        return result;
    }

    /**
     * For the XPath '!=' operator: Returns the boolean result of
     * comparing this result object with another result object,
     * implementing logic to determine if the current result
     * should be not equal to the given result object.
     * @param value the value to compare this XValue to.
     * @return the boolean result.
     * @throws TransformerException
     */
    public boolean notEquals(XValue value) throws TransformerException {
        boolean result;

        if (value.getType() == NODESET) {
            // A node set is delegated to directly, since for node sets != is not the negation of
            // =.
            result = value.notEquals(this);
            return result;
        }

        result = !equals(value);

        return result;
    }



    //======================================
    // Static methods
    //======================================

    /**
     * Returns the double value of the string.
     * Returns NaN if string is not valid.
     * Trims whitespace and then checks for a valid number.
     * @param s       String to cast to a double.
     * @return The double value of the <var>s</var> argument.
     */
    static public double toNum(String s) {
        double num = Double.NaN;

        if (null == s) {
            return num;
        }

        // Surrounding whitespace is ignored: " 12 " gives 12.0, and all-whitespace input gives
        // NaN.
        s = s.trim();

        if (0 == s.length()) {
            return num;
        }

        try {
            // Double parsing also accepts forms such as "1e3", "NaN" and "Infinity", plus a
            // trailing d or f suffix.
            num = (new Double(s)).doubleValue();
        }
        catch (NumberFormatException e) {
        }

        return num;
    }

}

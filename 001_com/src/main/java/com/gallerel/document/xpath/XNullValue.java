package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.NodeSet;
import org.apache.xpath.objects.XNull;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * This class represents an object which is null. It is not defined by XPath
 * but is used internally in this implementation of XPath.
 */
public class XNullValue extends XValue
{
	/**
	 * Construct the XValue object
	 */
	XNullValue() { }

	/**
	 * Return the type of this object, which is NULL. See <code>XValue</code>
	 * for details.
	 *
	 * @return the type of this XValue (always NULL)
	 */
	public int getType() {
		// -1 is the NULL type code that equals() tests for.
		return -1;
	}

	/**
	 * Ruturn a string describing the type of this XValue
	 *
	 * @return the type string
	 */
	public String getTypeString()
	{
		return "#NULL";
	}

	/**
	 * Return the numeric value of this object (which is 0)
	 *
	 * @return the numeric value of this object (0d)
	 * @throws TransformerException
	 */
	public double toNum() throws TransformerException {
		// Unlike an empty string, which would convert through XValue.toNum, a null value always
		// reads as 0.
		return 0d;
	}

	/**
	 * Return the string value of this object (which is the empty string)
	 *
	 * @return the empty string
	 */
	public String toStr() {
		return "";
	}

	/**
	 * Return an empty nodeset (NullValues can never represent nodesets).
	 *
	 * @param context the expression context
	 * @return an empty nodeset
	 */
	public NodeIterator toNodeSet(XContext context) {
		// A fresh empty NodeSet is returned on each call, so callers never share iterator state.
		return new NodeSet();
	}

	/**
	 * Return an empty nodeset (NullValues can never represent nodesets).
	 *
	 * @return an empty nodeset
	 */
	public NodeIterator toNodeSet() throws TransformerException {
		return new NodeSet();
	}

	/**
	 * Return an empty list (NullValues can never represent nodesets).
	 *
	 * @param context the expression context
	 * @return an empty nodelist
	 */
	public NodeList toNodeList(XContext context) {
		return new NodeSet();
	}

	/**
	 * Return an empty list (NullValues can never represent nodesets).
	 *
	 * @return an empty nodelist
	 */
	public NodeList toNodeList() throws TransformerException {
		return new NodeSet();
	}

	/**
	 * Return an XNull object form of this object
	 *
	 * @return an XNull object equivalent
	 */
	public XObject toXObject() {
		return new XNull();
	}

	/**
	 * Return an object form of this object
	 *
	 * @return null
	 */
	public Object toObject() {
		return null;
	}

	/**
	 * Return <code>true</code> if the given XValue is also null
	 *
	 * @param value the XValue to compare with
	 * @return <code>true</code> if the given XValue is also null
	 */
	public boolean equals(XValue value) throws TransformerException
	{
		// Only another NULL-typed value is equal; an empty string or zero is not.
		return value.getType() == -1;
	}
}

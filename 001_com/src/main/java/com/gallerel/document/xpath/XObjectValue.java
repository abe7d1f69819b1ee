package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.objects.XObject;

/**
 * This class represents an object which is not defined by XPath but is
 * indigenous to this implementation of XPath. It is only used internally for
 * representing Xalan extensions. Its value can be converted into other forms
 * using string(). For any application other than extension processing, this
 * object is useless.
 */
public class XObjectValue extends XValue
{
	protected Object m_object = null;

	/**
	 * Construct the XValue object
	 *
	 * @param object the locally defined object
	 */
	XObjectValue(Object object) {
		// A null object is allowed here, but getTypeString and toStr then throw
		// NullPointerException.
		m_object = object;
	}

	/**
	 * Return the type of this object, which is OBJECT. See <code>XValue</code>
	 * for details.
	 *
	 * @return the type of this XValue (always OBJECT)
	 */
	public int getType() {
		return 5;
	}

	/**
	 * Ruturn a string describing the type of this XValue
	 *
	 * @return the type string
	 */
	public String getTypeString()
	{
		return "#OBJECT (" + this.m_object.getClass().getName() + ")";
	}

	/**
	 * Return the boolean value of this object
	 *
	 * @return true if the string value of this object is not empty
	 */
	public boolean toBool() throws TransformerException {
		// Derived from toStr, so an object whose toString is "" is false.
		return (toStr().length() > 0);
	}

	/**
	 * Return the numeric value of this object, converted from its string value
	 *
	 * @return the numeric value of this object
	 * @throws TransformerException
	 */
	public double toNum() throws TransformerException {
		return XValue.toNum(toStr());
	}

	/**
	 * Return the string value of this object
	 *
	 * @return the string value
	 */
	public String toStr() {
		// Subclasses such as XNodeSetValue override this because a node-set's toString is not its
		// XPath string value.
		return m_object.toString();
	}

	/**
	 * Return an XObject form of the object
	 *
	 * @return the equivallent XObject
	 */
	public XObject toXObject() throws TransformerException {
		return new XObject(m_object);
	}

	/**
	 * Return an object form of the object
	 *
	 * @return the equivallent Object
	 */
	public Object toObject() {
		return m_object;
	}
}

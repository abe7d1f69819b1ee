package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTErrorHandler;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.QName;

/**
 * A simple XPath variable definition that contains the name of the variable
 * as a QName, the value as an XValue and a boolean to determine assignability.
 * The initial value must not be null.
 *
 * @see QName
 * @see XValue
 *
 */
public class XVariable  {

    /**
     * Performer (client) error handler or the default XPathErrorHandler
     */
    private XPathErrorHandler   m_handler = null;

    /**
     * The name and initial value are expected to be non-null; getValueType, nameEquals and
     * toString dereference them unchecked.
     */
    private QName               m_qname = null;
    private XValue              m_value = null;
    private boolean             m_isAssignable = false;


    /**
     * Get the performer error handler for the XPath package,
     * creating a default one if none is set.
     * @return performer error handler
     */
    public XPathErrorHandler getErrorHandler() {
        // A default handler is created lazily, so a null set through
        // setErrorHandler(XPathErrorHandler) resets to the default on next use.
        if (m_handler == null)
            m_handler = new XPathErrorHandler();

        return m_handler;
    }

    /**
     * Set the performer error handler for the XPath package
     * @param errHdlr performer error handler
     */
    public void setErrorHandler(XdiSMTErrorHandler errHdlr) {
        // Setting the performer handler creates the default XPathErrorHandler first if needed,
        // then passes the handler to it.
        getErrorHandler().setErrorHandler(errHdlr);
    }

    /**
     * Set the performer error handler for the XPath package
     * A default handler is created on next use when null is passed in.
     * @param errHdlr performer error handler
     */
    public void setErrorHandler(XPathErrorHandler errHdlr) {
        m_handler = errHdlr;
    }

    /**
     * Initializes the local variable members.
     * @param qname the fully-qualified name of the variable (cannot be null)
     * @param value the initial value of the variable (cannot be null)
     * @param isAssignable true if the variable can be assigned to a different value
     */
    public XVariable(QName qname, XValue value, boolean isAssignable)  {
        m_qname = qname;
        m_value = value;
        m_isAssignable = isAssignable;
    }

    /**
     * Assigns a new value to the variable.  Invokes the error handler if the
     * variable has not been defined as assignable.
     * @param value the new value to assign
     * @throws TransformerException
     */
    public void assignValue(XValue value) throws TransformerException {
        // For a read-only variable the value is left unchanged even when the handler returns
        // without throwing.
        if (!m_isAssignable)
            getErrorHandler().error(XPathError.VARIABLE_UNASSIGNABLE_ERROR, m_qname.toString(), null, null);
        else
            m_value = value;
    }

    /**
     * Returns the current value of the variable.
     * @return the current value of the variable.
     */
    public XValue getValue() {
        return m_value;
    }

    /**
     * Returns the fully-qualified name of the variable.
     * @return the fully-qualified name of the variable.
     */
    public QName getName() {
        return m_qname;
    }

    /**
     * Determines if a variable can be assigned to a different value.
     * @return true if the variable can be assigned a different value.
     */
    public boolean isAssignable() {
        return m_isAssignable;
    }

    /**
     * Retrieves the type of the variable's value (XValue.<type>)
     * @return the type of the variable's value (XValue.<type>)
     */
    public int getValueType() {
        // Throws NullPointerException if the variable was built with a null value.
        return m_value.getType();
    }

    /**
     * Determines if this object's QName is equal to the given QName.
     * @param qname the name to match this variable's QName
     * @return true if this object's QName is equal to the given QName.
     */
    public boolean nameEquals(QName qname) {
        return m_qname.equals(qname);
    }

    /**
     * Determines if this object's value is equal to the given object's value
     * and if this object's name is equal to the given object's name (all
     * must match).
     * @param object the object whose properties to match
     * @return true if the given object's value is equal to this object's value
     *         and if this object's name is equal to the given object's name.
     */
    public boolean equals(Object object) {
        if (this == object)
            return true;

        if (object == null || !(object instanceof XVariable))
            return false;

        XVariable var = (XVariable)object;

        boolean result = false;

        // Comparing the values can throw, so catch it.
        try  {
            // Make sure the names and values are the same.  The m_handler member
            // can be different, but that really doesn't make them different
            // variables.
            result = (m_qname.equals(var.m_qname)     &&
                      m_value.equals(var.m_value)     &&
                      m_isAssignable == var.m_isAssignable);
        }
        catch (Exception e) {
        }

        return result;
    }

    /**
     * Returns a hash code consistent with equals, based on the local name and
     * assignability of the variable (QName's own hash code includes the prefix).
     * @return the hash code of this variable.
     */
    public int hashCode() {
        int h = (m_qname == null || m_qname.getLocalName() == null) ?
            0 : m_qname.getLocalName().hashCode();
        return 31 * h + (m_isAssignable ? 1 : 0);
    }

    /**
     * Returns the string representation of a variable by returning its
     * qualified name concatenated with its value.
     * @return the string representation of a variable.
     */
    public String toString()  {
        StringBuffer buf = new StringBuffer();

        buf.append("QName: ").append(m_qname.toString())
           .append("\nXValue: ").append(m_value.toStr());

        return buf.toString();
    }

}

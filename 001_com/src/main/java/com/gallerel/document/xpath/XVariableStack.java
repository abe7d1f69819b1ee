package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTErrorHandler;

import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.QName;

/**
 * Provides a push-down stack for XVariables objects, enforcing restrictions
 * on duplications and undefined variables.  A public API is provided to
 * allow variables to be added and removed, and get their value.  Global
 * variables are kept in one Vector and local (non-global) variables in
 * another.  Lookups search the local stack first, from the most recently
 * pushed entry, and then the global stack.
 *
 * @see XVariable
 *
 */
public class XVariableStack  {

    /**
     * Performer (client) error handler or the default XPathErrorHandler
     */
    private XPathErrorHandler m_handler = null;

    /**
     * Global variables.
     */
    private Vector  m_globalVarStack = null;

    /**
     * Local variables where local is defined as being non-global variables.
     */
    private Vector  m_localVarStack = null;

    /**
     * Get the performer's error handler for the XPath package,
     * creating a default one if none is set.
     * @return performer error handler
     */
    public XPathErrorHandler getErrorHandler() {
        if (m_handler == null)
            m_handler = new XPathErrorHandler();

        return m_handler;
    }

    /**
     * Set the performer error handler for the XPath package
     * @param errHdlr performer error handler
     */
    public void setErrorHandler(XdiSMTErrorHandler errHdlr) {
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
     * Constructs the global and local stacks.
     */
    public XVariableStack()  {
        m_globalVarStack = new Vector();
        m_localVarStack = new Vector();
    }

    /**
     * Pushes a new XVariable onto the stack
     * given the qualified name of the variable, value and assignability flag.
     * @param qname the name of the variable
     * @param value the current value of the variable
     * @param isGlobal true if the variable is a global variable
     * @param isAssignable true if the variable value is assignable
     * @throws TransformerException
     */
    public void pushVariable(QName qname, XValue value, boolean isGlobal,
                             boolean isAssignable) throws TransformerException  {
        XVariable var = new XVariable(qname, value, isAssignable);
        pushVariable(var, isGlobal);
    }

    /**
     * Pushes a new XVariable onto the stack
     * given the XVariable object.
     * @param var the XVariable object of the variable
     * @param isGlobal true if the variable is a global variable
     * @throws TransformerException
     */
    public void pushVariable(XVariable var, boolean isGlobal)
                             throws TransformerException  {
        // Make sure that the new variable is not already defined in the
        // given scope.
        QName qname = var.getName();

        // Duplicates are checked only within the chosen scope, so a local may shadow a global of
        // the same name.
        if ( (isGlobal && getVariable(qname, m_globalVarStack) != null) ||
             (!isGlobal && getVariable(qname, m_localVarStack) != null) )  {
            // report an error based on name of this variable
            getErrorHandler().error(XPathError.VARIABLE_DECLARED_ERROR, qname.toString(), null, null);
        }

        if (isGlobal)
            m_globalVarStack.addElement(var);
        else
            m_localVarStack.addElement(var);
    }

    /**
     * Removes an XVariable given the variable's qualified name.
     * The error handler is invoked if the variable is undefined.
     * @param qname the name of the variable
     * @param isGlobal true if the variable is a global variable
     * @throws TransformerException
     */
    public void popVariable(QName qname, boolean isGlobal)
                            throws TransformerException  {
        XVariable xvar = null;

        if (isGlobal)  {
            xvar = getVariable(qname, m_globalVarStack);

            if (xvar != null)
                m_globalVarStack.remove(xvar);
        }
        else  {
            xvar = getVariable(qname, m_localVarStack);

            if (xvar != null)
                m_localVarStack.remove(xvar);
        }

        if (xvar == null)
            getErrorHandler().error(XPathError.VARIABLE_UNDECLARED_ERROR, qname.toString(), null, null);
    }

    /**
     * Return true of the variable is defined for this
     * node context.
     * @param qname the name of the variable
     * @return true if the variable is already defined
     */
    public boolean variableIsDefined(QName qname) {
        return (getVariable(qname) != null);
    }

    /**
     * Return the XVariable object representing a variable given its
     * qualified name.  Local variables take precedence over global ones.
     * @param qname the name of the variable
     * @return the variable, or null if it is not defined
     */
    public XVariable getVariable(QName qname) {
        XVariable xvar = getVariable(qname, m_localVarStack);

        if (xvar != null)
            return xvar;
        else
            return getVariable(qname, m_globalVarStack);
    }

    /**
     * Return the most recently pushed variable with the given qualified
     * name in the given stack.  If there is none, null is returned.
     * @param qname the name of the variable to find
     * @param varStack the stack to search for the given variable
     * @return the variable, or null if it is not found
     */
    private XVariable getVariable(QName qname, Vector varStack) {
        // The search runs from the top of the stack down, so the latest push of a name wins.
        for (int i = varStack.size()-1; i >= 0; --i)  {
            XVariable xvar = (XVariable)varStack.elementAt(i);
            if (xvar.nameEquals(qname))
                return xvar;
        }

        return null;
    }

    /**
     * Assign's the value to the variable defined in this scope with the
     * given qualified variable name.  If the variable is undefined in this
     * context, the error handler is invoked.
     * @param qname the qualified name of the variable to find on the local stack
     * @param value the current value of the variable
     * @throws TransformerException
     */
    public void assignVariableValue(QName qname, XValue value) throws TransformerException {
        // Assignment goes to the innermost visible variable, local before global.
        XVariable xvar = getVariable(qname);

        if (xvar != null)
            xvar.assignValue(value);
        else  {
            getErrorHandler().error(XPathError.VARIABLE_UNDECLARED_ERROR, qname.toString(), null, null);
        }
    }

    /**
     * Return the value of the variable with the given qualified name.
     * If the variable is undefined in this context, an error handler
     * is invoked.
     * @param qname the qualified name of the variable to get a value of
     * @return the value of the variable
     * @throws TransformerException
     */
    public XValue getVariableValue(QName qname) throws TransformerException  {
        XVariable xvar = getVariable(qname);

        if (xvar != null)
            return xvar.getValue();
        else {
            getErrorHandler().error(XPathError.VARIABLE_UNDECLARED_ERROR, qname.toString(), null, null);
            // Reached only when the handler does not throw; callers must handle a null value.
            return null;
        }
    }

    /**
     * Removes any local and global variables from the stack.
     */
    public void reset()  {
        // Both scopes are cleared; the error handler is kept.
        m_globalVarStack.clear();
        m_localVarStack.clear();
    }
}

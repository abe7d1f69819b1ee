package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTErrorHandler;

import javax.xml.transform.TransformerException;

import org.apache.xpath.Expression;
import org.apache.xpath.XPathContext;
import org.w3c.dom.DocumentFragment;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Base class for XPath pre-processor expressions.
 *
 */
public abstract class XExpression {

    // Error handler
    private XPathErrorHandler m_handler = null;


    /**
     * Get the error handler.
     */
    public XPathErrorHandler getErrorHandler() {

        if (m_handler == null) {
            m_handler = new XPathErrorHandler();
        }

        return m_handler;
    }


    /**
     * Pre-processor error handler.
     */
    public void setErrorHandler(XdiSMTErrorHandler handler) {
        getErrorHandler().setErrorHandler(handler);
    }


    /**
     * Set the error handler used when generating exceptions.
     */
    public void setErrorHandler(XPathErrorHandler handler) {
        m_handler = handler;
    }


    /**
     * Make a select expression.  Currently forwards to org.apache.xpath
     * implementation.
     */
    public static XExpression makeSelectExpression(String xpath, XContext context)
            throws TransformerException {
        return XalanExpression.makeSelect(xpath, context);
    }


    /**
     * Make a match pattern.  Currently forwards to org.apache.xpath
     * implementation.
     */
    public static XExpression makeMatchExpression(String xpath, XContext context)
            throws TransformerException {
        return XalanExpression.makeMatch(xpath, context);
    }


    /**
     * Abstract method defining interface for an expression evaluator.
     */
    public abstract XValue evaluate(XContext context)
            throws TransformerException;


    /**
     * Utility method that delegates to Xalan expressions.
     *
     * This method also takes care of:
     * o interfacing to the xpath context
     * o conversion of the result to an XValue
     * o updating dynamic context information on a return from an evaluate
     */
    public static XValue evaluate(Expression expr, XContext context)
            throws TransformerException {

        // Getting the Xalan context pushes the current context node, so it must come before
        // execute.
        XPathContext cntxt = context.toXPathContext();
        XValue result = XValue.getXValue(expr.execute(cntxt));

        // The context is updated after evaluation so a node change made during execution carries
        // over to the next evaluation.
        context.updateDynamicContext(cntxt);

        return result;
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the boolean result.
     */
    public boolean evaluateAsBoolean(XContext context)
            throws TransformerException {
        return this.evaluate(context).toBool();
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the double result.
     */
    public double evaluateAsNumber(XContext context)
            throws TransformerException {
        return this.evaluate(context).toNum();
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the string result.
     */
    public String evaluateAsString(XContext context)
            throws TransformerException {
        return this.evaluate(context).toStr();
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the result as a document fragment.
     */
    public DocumentFragment evaluateAsRTFragment(XContext context)
            throws TransformerException {
        return this.evaluate(context).toRTFragment(context);
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the result as a node iterator.
     */
    public NodeIterator evaluateAsNodeSet(XContext context)
            throws TransformerException {
        return this.evaluate(context).toNodeSet(context);
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the result as a node list.
     */
    public NodeList evaluateAsNodeList(XContext context)
            throws TransformerException {
        return this.evaluate(context).toNodeList(context);
    }


    /**
     * Evaluate the expression represented by the concrete subclass against
     * the context and return the result as an object.
     */
    public Object evaluateAsObject(XContext context)
            throws TransformerException {
        return this.evaluate(context).toObject();
    }


    /**
     * Return the value type of the concrete subclass.
     */
    public int getType() {
        // The type code 20 marks an expression whose value type is unknown until it is evaluated.
        return 20;
    }


    /**
     * Return a string representation of the value type of the concrete subclass.
     */
    public String getTypeString() {
        return "#UNKNOWN";
    }


    /**
     * Assert that an internal expection has not occurred.
     */
    public void assert_(boolean bool, String msg)  throws TransformerException {
        // A false condition is reported through the error handler with code 1016 and the given
        // message.
        if (!bool) {
            getErrorHandler().error(1016,
                msg, null, null);
        }
    }

}

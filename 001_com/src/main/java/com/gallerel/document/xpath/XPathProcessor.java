package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;

/**
 * Static XPath Node processor that acts as a handy interface to the XPath
 * system. It allows the evaluation of an XPath statement by calling upon
 * an XExpression to evaluate the statement against a given context, and
 * returning an XValue object which can be cast into any primitive derived
 * from it, such as a string or number.
 */
public class XPathProcessor  {

    /**
     * Evaluates the given XPath statement and returns the first Node,
     * or returns null if there is no such Node.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against,
     *                also used as the NS context node.
     * @return the Node result of the statement evaluation.
     * @throws TransformerException
     */
    public static org.w3c.dom.Node selectSingleNode(String path, org.w3c.dom.Node context)
                                                                 throws TransformerException {
        // The context node also resolves namespace prefixes in the path, so prefixes must be
        // declared in scope at that node.
        return selectSingleNode(path, context, context);
    }

    /**
     * Evaluates the given XPath statement and returns the first Node,
     * or returns null if there is no such Node.
     * @param path        the XPath statement string.
     * @param context     the node context to evaluate the statement against.
     * @param nsNode      NS context node.
     * @return the Node result of the statement evaluation.
     * @throws TransformerException
     */
    public static org.w3c.dom.Node selectSingleNode(String path,
           org.w3c.dom.Node context, org.w3c.dom.Node nsNode) throws TransformerException {
        // Throws through the error handler if the result cannot be turned into a node set, for
        // example when the path yields a number.
        NodeIterator list = selectNodeSet(path, context, nsNode);
        // Only the first node in iteration order is read; an empty result gives null.
        return list.nextNode();
    }

    /**
     * Evaluates the given XPath statement and returns the result as a
     * NodeIterator.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against,
     *                also used as the NS context node.
     * @return the NodeIterator result of the statement evaluation.
     * @throws TransformerException
     */
    public static NodeIterator selectNodeSet(String path, org.w3c.dom.Node context)
           throws TransformerException {
        // Uses the context node as the namespace context, as the two-argument selectSingleNode
        // does.
        return selectNodeSet(path, context, context);
    }

    /**
     * Evaluates the given XPath statement and returns the result as a
     * NodeIterator.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against.
     * @param nsNode  NS context node.
     * @return the NodeIterator result of the statement evaluation.
     * @throws TransformerException
     */
    public static NodeIterator selectNodeSet(String path, org.w3c.dom.Node context,
                                                     org.w3c.dom.Node nsNode) 
                                                     throws TransformerException {
        // The whole path is evaluated before conversion; a result that is not a node set or
        // fragment goes through the error handler in toNodeSet().
        XValue xpathResult = evaluate(path, context, nsNode);
        return xpathResult.toNodeSet();
    }

    /**
     * Evaluates the given XPath statement and returns the result as a
     * NodeList.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against,
     *                also used as the NS context node.
     * @return the NodeList result of the statement evaluation.
     * @throws TransformerException
     */
    public static NodeList selectNodeList(String path, org.w3c.dom.Node context)
           throws TransformerException {
        // Uses the context node as the namespace context, as the other two-argument forms do.
        return selectNodeList(path, context, context);
    }

    /**
     * Evaluates the given XPath statement and returns the result as a
     * NodeList.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against.
     * @param nsNode  NS context node.
     * @return the NodeList result of the statement evaluation.
     * @throws TransformerException
     */
    public static NodeList selectNodeList(String path, org.w3c.dom.Node context,
                                                       org.w3c.dom.Node nsNode)
                                                       throws TransformerException {
        // Same as selectNodeSet, but a non-node result fails through toNodeList() instead.
        XValue xpathResult = evaluate(path, context, nsNode);
        return xpathResult.toNodeList();
    }

    /**
     * Evaluates the given XPath statement and returns the result as an
     * XValue.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against,
     *                also used as the NS context node.
     * @return the XValue result of the statement evaluation.
     * @throws TransformerException
     */
    public static XValue evaluate(String path, org.w3c.dom.Node context)
           throws TransformerException {
        // Uses the context node as the namespace context.
        return evaluate(path, context, context);
    }

    /**
     * Evaluates the given XPath statement and returns the result as an
     * XValue.
     *
     * @param path    the XPath statement string.
     * @param context the node context to evaluate the statement against.
     * @param nsNode  NS context node.
     * @return the XValue result of the statement evaluation.
     * @throws TransformerException
     */
    public static XValue evaluate(String path, org.w3c.dom.Node context,
                                               org.w3c.dom.Node nsNode)
                                               throws TransformerException
    {
        // A new XContext is built on each call, so nothing such as variables is shared between
        // evaluations.
        XContext xcontext = new XContext();
        // The namespace context must be set before the expression is compiled, because prefixes
        // are resolved against it in makeSelectExpression.
        xcontext.getNamespaceResolver().setNSContextNode(nsNode);
        XExpression xPathExpr = XExpression.makeSelectExpression(path, xcontext);
        return xPathExpr.evaluate(xcontext);
    }

}

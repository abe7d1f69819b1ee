/*
 * Compiles an XPath string with Xalan into an XExpression, either as a select expression or as an
 * XSLT match pattern, and evaluates it later. Both factories take the error handler and namespace
 * resolver from the context. The compiled tree is kept in m_expression and handed to
 * XExpression.evaluate on each evaluate call.
 */
package com.gallerel.document.xpath;

import javax.xml.transform.TransformerException;

import org.apache.xpath.Expression;
import org.apache.xpath.compiler.Compiler;
import org.apache.xpath.compiler.XPathParser;

/** Implementation of an XPath expression using Xalan */
public class XalanExpression extends XExpression {
    /**
     * Private, so instances come only from the two factories, which fill in m_expression.
     */
    private XalanExpression() {
    }

    public static XExpression makeSelect(String xpath, XContext context)
	throws TransformerException {
	XalanExpression expr = new XalanExpression();

	expr.setErrorHandler(context.getErrorHandler());

	XPathParser parser = new XPathParser(context.getErrorHandler(), null);
	Compiler compiler = new Compiler(context.getErrorHandler(), null);
        parser.initXPath(compiler, xpath, context.getNamespaceResolver());
        // Compiling from op-map position 0 builds the whole tree that the parser has just
        // recorded.
        expr.m_expression = compiler.compile(0);

	return expr;
    }

    public static XExpression makeMatch(String xpath, XContext context)
	throws TransformerException {
	XalanExpression expr = new XalanExpression();

	expr.setErrorHandler(context.getErrorHandler());

	XPathParser parser = new XPathParser(context.getErrorHandler(), null);
	Compiler compiler = new Compiler(context.getErrorHandler(), null);
        // Match patterns use a narrower grammar than select expressions.
        parser.initMatchPattern(compiler, xpath, context.getNamespaceResolver());
        expr.m_expression = compiler.compile(0);

	return expr;
    }

    public XValue evaluate(XContext context) throws TransformerException {
	return XExpression.evaluate(m_expression, context);
    }

    private Expression m_expression = null;
}

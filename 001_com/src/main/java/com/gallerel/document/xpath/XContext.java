package com.gallerel.document.xpath;

import com.gallerel.document.common.XdiSMTErrorHandler;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.xsl.XSLTContext;

/**
 * XPath pre-processor dynamic evaluation context.
 *
 */
public class XContext implements XSLTContext {

    // Constants - used in implementing the XSLT system-property function
    public static String XSL_VERSION = "1.0";
    /**
     * These values are returned by the XSLT system-property function for the XSLT namespace.
     */
    public static String VENDOR = "XML Document Mapper Version 1.0 from Iona Technologies";
    public static String VENDOR_URL = "http://www.gallerel.com";

    // Error handler
    private  XPathErrorHandler m_handler = null;

    // Namespace resolver
    private NamespaceResolver m_nsResolver = null;

    // URI resolver
    private URIResolverDefault m_uriResolver = null;

    // Variable stack
    private XVariableStack m_varStack = null;

    // Xalan XPath context
    private XPathContext m_xpathContext = null;

    // Current context size
    private int m_contextSize = 0;

    // Current context position
    private int m_contextPosition = 0;

    // Current node to use for the current() function
    private Node m_currentNode = null;

    // Current context node
    private Node m_contextNode = null;


    /**
     * Get error handler.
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
     * Get current context node.
     */
    public Node getContextNode() {
        return m_contextNode;
    }


    /**
     * Set the current context node.
     */
    public void setContextNode(Node node) {
        m_contextNode = node;
    }


    /**
     * Get current context position.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public int getContextPosition() {
        return m_contextPosition;
    }


    /**
     * Set current context position.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public void setContextPosition(int position)
            throws TransformerException {

        // A negative position is reported; if the handler returns without throwing, the value is
        // stored anyway.
        if (position < 0) {
            getErrorHandler().error(1104,
                String.valueOf(position), null, null);
        }

        m_contextPosition = position;
    }


    /**
     * Get context size, ie size of node-set being processed.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public int getContextSize() {
        return m_contextSize;
    }


    /**
     * Set current context size.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public void setContextSize(int size)
            throws TransformerException {

        // A negative size is reported; if the handler returns without throwing, the value is
        // stored anyway.
        if (size < 0) {
            getErrorHandler().error(1105,
                String.valueOf(size), null, null);
        }

        m_contextSize = size;
    }


    /**
     * Get current node - for the current() function.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public Node getCurrentNode() {
        return m_currentNode;
    }


    /**
     * Set current node - for the current() function.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public void setCurrentNode(Node node) {
        m_currentNode = node;
    }


    /**
     * Get owner document of current context node.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public Document getOwnerDocument() {

        if (m_contextNode != null) {
            // A document node has no owner document, so it is returned as its own owner.
            if (m_contextNode.getNodeType() == Node.DOCUMENT_NODE) {
                return (Document)m_contextNode;
            } else {
                return m_contextNode.getOwnerDocument();
            }
        }

        return null;
    }


    /**
     * Get the string value of the specified node.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public String stringValue(Node node) {
        return XNodeSetValue.getNodeValue(node);
    }


    /**
     * Evaluate the specified system property.
     * Class org.w3c.xsl.XSLTContext method.
     */
    public Object systemProperty(String namespaceURI, String localName) {

        String prop = null;

        // A blank local name yields the empty string, which is also the result for any property
        // that is not found.
        if (localName == null || localName.trim().length() <= 0) {
            return "";
        }

        localName = localName.trim();

        if (namespaceURI == null || namespaceURI.trim().length() == 0) {
            // Attempt a lookup in system properties
            if ((prop = System.getProperty(localName)) != null) {
                return prop;
            }
        } else {
            namespaceURI = namespaceURI.trim();

            // The 1999 XSLT namespace must match exactly, while any URI starting with XSLT_NS_URI
            // is accepted as the other XSLT namespace.
            if (namespaceURI.equals(NamespaceResolver.XSLT_NS_URI_1999)
                    || namespaceURI.startsWith(NamespaceResolver.XSLT_NS_URI)) {
                if (localName.equals("version")) return XSL_VERSION;
                if (localName.equals("vendor")) return VENDOR;
                if (localName.equals("vendor-url")) return VENDOR_URL;
            }
        }

        return "";
    }


    /**
     * Set the URI resolver
     */
    public void setURIResolver(URIResolverDefault resolver) {

        m_uriResolver = resolver;

        // If null, a new one is created when needed
        if (m_uriResolver != null) {
            // An external resolver is switched to this context's error handler so its errors are
            // reported the same way.
            m_uriResolver.setErrorHandler(getErrorHandler());
        }
    }


    /**
     * Get the URI resolver
     */
    public URIResolverDefault getURIResolver()
            throws TransformerException {

        if (m_uriResolver == null) {
            m_uriResolver = new URIResolverDefault();
            m_uriResolver.setErrorHandler(getErrorHandler());
        }

        return m_uriResolver;
    }


    /**
     * Set the namespace resolver
     */
    public void setNamespeceResolver(NamespaceResolver resolver) {
        m_nsResolver = resolver;
    }


    /**
     * Get the namespace resolver
     */
    public NamespaceResolver getNamespaceResolver() {

        if (m_nsResolver == null) {
            // A new resolver has no context node, so only the predefined prefixes resolve until
            // one is set.
            m_nsResolver = new NamespaceResolver();
        }

        return m_nsResolver;
    }


    /**
     * Set the variable stack for the current evaluation context.
     */
    public void setVariableStack(XVariableStack varStack) {

        m_varStack = varStack;

        if (m_varStack != null) {
            m_varStack.setErrorHandler(getErrorHandler());
        }
    }


    /**
     * Get the variable stack for the current evaluation context.
     */
    public XVariableStack getVariableStack() {

        if (m_varStack == null) {
            m_varStack = new XVariableStack();
            m_varStack.setErrorHandler(getErrorHandler());
        }

        return m_varStack;
    }

    /**
     * Convert to a Xalan XPath context, with the error handler, URI resolver
     * and namespace resolver of this context.
     */
    public XPathContext toXPathContext()
            throws TransformerException {

        // The Xalan context is built once and reused; reset discards it so the next call builds a
        // fresh one.
        if (m_xpathContext == null) {
            m_xpathContext = new XPathContext();

            m_xpathContext.setErrorListener(getErrorHandler());
            m_xpathContext.setURIResolver(getURIResolver());
            m_xpathContext.setNamespaceContext(getNamespaceResolver());
        }

        // Push the context node for the evaluation
        m_xpathContext.pushCurrentNode(m_contextNode);
        return m_xpathContext;
    }


    /**
     * Update dynamic context in the appropriate manner.
     */
    public void updateDynamicContext(XPathContext context) {

        Node currentNode = context.getCurrentNode();

        // Pop the node off the stack and store it in the context
        if (currentNode != null && currentNode != m_contextNode) {
            m_contextNode = currentNode;
            context.popCurrentNode();
        }

        // The context passed in is kept, so the next toXPathContext reuses it.
        m_xpathContext = context;
    }


    /**
     * Reset
     */
    public void reset() {

        if (m_nsResolver != null) {
            m_nsResolver.reset();
        }

        if (m_uriResolver != null) {
            m_uriResolver.reset();
        }

        if (m_varStack != null) {
            m_varStack.reset();
        }

        // Dropping the Xalan context also drops its node stack and the resolvers set on it.
        if (m_xpathContext != null) {
            m_xpathContext = null;
        }

        m_contextSize = 0;
        m_contextPosition = 0;
        m_currentNode = null;
        m_contextNode = null;
    }

}

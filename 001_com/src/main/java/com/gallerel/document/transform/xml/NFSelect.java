package com.gallerel.document.transform.xml;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.QName;
import org.apache.xpath.XPathContext;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Node;

/**
 *  NFSelect manages cached results produced by NFSelect extension
 *  used for ensuring that the same node is nor re-mapped multiple times
 *  and for optimal runtime performance.
 *
 */

class NFSelect implements Constants {
    /**
     * One cached result, keyed by expression text and context node identity.
     */
    private String m_xpath = null;
    private Node   m_contextNode = null;
    private XObject m_matched = null;

    NFSelect (String xpath, Node contextNode, XObject matched) {
	m_xpath = xpath;
	m_contextNode = contextNode;
	m_matched = matched;
    }
    
    /* Perform cached nfsel:nfselect() extension */
    public static XObject evaluate(XPathContext context, String xpathStr)
	throws TransformerException {

	XObject xobject = null;
	Node contextNode = context.getContextNode();

	QName qName = NFGlobalVariable.CACHED_NFSELECT_RESULTS_QNAME;
	List results = (List)NFGlobalVariable.getVariable(context, qName);
	if (results != null) {
	    Iterator iter = results.iterator();
	    while (iter.hasNext()) {
		NFSelect entry = (NFSelect)iter.next();
		// Nodes are compared by reference, so equal but distinct nodes miss the cache. The loop
		// does not stop at a match, so the last matching entry wins.
		if (entry.m_contextNode == contextNode &&
		    entry.m_xpath.equals(xpathStr)) {
		    /* Matching XPath expression and a context node */
		    xobject = entry.m_matched;
		}
	    }
	}
	else {
	    // The empty list is registered before any evaluation so later calls in this transform
	    // share it.
	    results = new ArrayList(5);
	    NFGlobalVariable.setVariable(context, qName, results);
	}
	
	if (xobject == null) {
	    // Results are cached even when empty, so the same select on the same node is evaluated
	    // only once.
	    xobject = NFExtensions.evalExpression(xpathStr, context);
	    NFSelect entry = new NFSelect(xpathStr, contextNode, xobject);
	    results.add(entry);
	}
	
	return xobject;
    }
    
}

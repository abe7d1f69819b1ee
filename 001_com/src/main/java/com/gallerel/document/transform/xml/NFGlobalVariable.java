/*
 * Keeps the transform's global variables in the Xalan variable stack of an XPathContext in two
 * forms: each value is pushed under its own QName, and the whole Map is pushed under
 * GLOBAL_VARIABLES_QNAME. initXPathContext must run first on a context, because setVariable and
 * getVariables look up that map entry and dereference it. Reads go through the stack by name,
 * while setVariable updates both the stack entry and the map so the two stay in step.
 */
package com.gallerel.document.transform.xml;

import java.util.Iterator;
import java.util.Map;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.QName;
import org.apache.xpath.Arg;
import org.apache.xpath.VariableStack;
import org.apache.xpath.XPathContext;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.DocumentFragment;

/**
 *  Nodeface XPath extension global variables access and
 *  manipulation methods.
 *
 */

class NFGlobalVariable implements Constants {
    /**
     * Each key below uses the same extension namespace URI and differs only in its local part, so
     * lookups must match on both.
     */
    static final QName INPUT_PARAMETERS_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "inputParameters");
    static final QName GLOBAL_VARIABLES_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "globalVariable");    
    static final QName CACHED_DECIMALFORMATSYMBOLS_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "cachedDecimalFormatSymbols");
    static final QName CACHED_NFSELECT_RESULTS_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "cachedNFSelectResults");
    static final QName CURRENT_LOOP_STATE_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "currentLoopState");
    static final QName CURRENT_MAPPING_STATE_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "currentMappingState");
    static final QName MAPPING_HANDLER_QNAME =
       new QName("xalan://com.gallerel.document.transform.xml.NFExtensions", "mappingHandler");
    
    /* Initialize Nodeface XPath context with all global variables */
    static void initXPathContext(XPathContext context, Map variables)
	throws TransformerException {
	VariableStack varStack = context.getVarStack();

	// The map object itself is wrapped and pushed first, so later calls can reach it by
	// GLOBAL_VARIABLES_QNAME and change it in place.
	varStack.pushVariable (GLOBAL_VARIABLES_QNAME, new XObject(variables));

	Iterator iter = variables.keySet().iterator();
	while (iter.hasNext()) {
	    // Keys must be QName instances; any other key type fails this cast with
	    // ClassCastException.
	    QName qName = (QName)iter.next();
	    XObject xobject = createXObject(variables.get(qName));	    
	    varStack.pushVariable (qName, xobject);
	}
    }
    
    /* Set Nodeface global variable to a given value */    
    static void setVariable (XPathContext context, QName qName, Object varValue) 
	throws TransformerException {
	VariableStack varStack = context.getVarStack();

	Arg arg= varStack.getDeclaredVariable(qName);
	XObject xobject = createXObject(varValue);
	DocumentFragment frag = null;
	// For XObjects whose type code is 4, the value is rebuilt through XObject.create, from its
	// result tree fragment when rtree() yields one and otherwise from its string value.
	if (xobject.getType() == 4) {
	    frag = xobject.rtree();
	    if (frag != null)
		xobject = XObject.create(frag);
	    else
		xobject = XObject.create(new String(xobject.str()));
	}

	// An already declared variable is overwritten in place, while an unknown name is pushed as a
	// new variable.
	if (arg != null) {
	    arg.setVal(xobject);
	}
	else {
	    varStack.pushVariable(qName, xobject);
	}
	
	// Mirrors the new value into the shared map as the wrapped XObject; this lookup needs
	// initXPathContext to have run on the context.
	arg = varStack.getDeclaredVariable(GLOBAL_VARIABLES_QNAME);
	Map variables = (Map) arg.getVal().object();
	variables.put(qName, xobject);
    }
    
    /* Set Nodeface global variable to a given value */    
    static void setVariable(XPathContext context, String nsURI, 
			    String varName, Object varValue) 
	throws TransformerException {
	setVariable(context, new QName(nsURI, varName), varValue);
    }
    
    /* Get Nodeface global variable value */    
    static Object getVariable (XPathContext context, QName qName) 
	throws TransformerException {
	VariableStack varStack = context.getVarStack();
	
	Arg arg = varStack.getDeclaredVariable(qName);
	
	// Returns null both for an undeclared name and for a declared variable whose wrapped object is
	// null, so isDefined treats a variable set to null as undefined.
	return (arg == null) ? null : arg.getVal().object();
    }
    
    /* Get Nodeface global variable value */    
    static Object getVariable (XPathContext context, String nsURI, String varName) 
	throws TransformerException {
	return getVariable (context, new QName(nsURI, varName));
    }
    
    /* Indicate if given Nodeface global variable is defined */    
    static boolean isDefined (XPathContext context, QName qName) 
	throws TransformerException {
	return (getVariable(context, qName) != null);
    }

    /* Indicate if given Nodeface global variable is defined */    
    static boolean isDefined (XPathContext context, String nsURI, String varName) 
	throws TransformerException {
	return (getVariable(context, nsURI, varName) != null);
    }

    /* Retrieve all Nodeface global variables */    
    static Map getVariables (XPathContext context) 
       throws TransformerException {
	VariableStack varStack = context.getVarStack();
	Arg arg = varStack.getDeclaredVariable(GLOBAL_VARIABLES_QNAME);
	// Returns the same map instance that initXPathContext pushed, so setVariable's later changes
	// show through it.
	return (Map)(arg.getVal().object());
    }

    /* Retrieve Nodeface input parameters */    
    static Map getInputParameters (XPathContext context) 
       throws TransformerException {
	VariableStack varStack = context.getVarStack();
	Arg arg = varStack.getDeclaredVariable(INPUT_PARAMETERS_QNAME);
	// Needs an entry under INPUT_PARAMETERS_QNAME, which initXPathContext pushes only if the
	// supplied map has that key.
	return (Map)(arg.getVal().object());
    }

    /* Create Xalan XObject from an Object instance */
    private static XObject createXObject (Object object) 
	throws TransformerException {

	XObject xobject = null;
	
	// Existing XObjects are passed through as they are so they are not wrapped twice; anything
	// else, including null, is wrapped.
	if (object instanceof XObject)
	    xobject = (XObject)object;
	else
	    xobject = new XObject(object);

	return xobject;
    }
    
}

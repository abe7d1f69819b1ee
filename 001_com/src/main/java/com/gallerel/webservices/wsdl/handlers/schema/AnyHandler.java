/*
 * Turns an <any> wildcard element into an Any model node and passes it to the enclosing handler
 * when the element closes. Only annotation children get a handler, created lazily by getHandler
 * for each of the three schema namespaces.
 */
package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.schema.Any;
import com.gallerel.webservices.wsdl.util.W3CConstants;
import com.gallerel.webservices.wsdl.util.XSDConstants1999;
import com.gallerel.webservices.wsdl.util.XSDConstants2000;

import org.xml.sax.Attributes;

public class AnyHandler extends DefaultXMLElementHandler {

    /**
     * Stays null until startKnownElement meets this handler's own element; endKnownElement passes
     * whatever it holds upward.
     */
    Any _any = null;
    XMLProcessor _proc;

    public AnyHandler(XMLProcessor proc,
                            QName qname,
                            XMLElementHandler parent)
    {
        super(proc,qname,parent);
	_proc = proc;
    }

    public XMLElementHandler getHandler(QName qname){

	XMLElementHandler handler = null;

	// A handler already registered for qname wins. Otherwise an AnnotationHandler is created for
	// annotation names only and registered under that qname; any other name yields null.
	handler = super.getHandler(qname);
	if(handler == null) {
	    if(
		W3CConstants.NE_SCHEMA_ANNOTATION.equals(qname) ||
		XSDConstants2000.NE_SCHEMA_ANNOTATION.equals(qname) ||
		XSDConstants1999.NE_SCHEMA_ANNOTATION.equals(qname)
	    ) {
		handler = new AnnotationHandler(getProcessor(),qname,this);
		addHandler(qname,handler);
		return handler;
	    }
	}
        return handler;
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {

            _any = new Any();
            // Unlike AllHandler, this method checks no values: minOccurs, maxOccurs,
            // processContents and namespace are copied as given, and missing ones are simply not
            // set.
            String value = attrs.getValue("minOccurs");
            if(value != null) {
                _any.setMinOccurs(value);
            }
            value = attrs.getValue("maxOccurs");
            if(value != null) {
                _any.setMaxOccurs(value);
            }
            value = attrs.getValue("processContents");
            if(value != null) {
                _any.setProcessContents(value);
            }
            value = attrs.getValue("namespace");
            if(value != null) {
                _any.setNamespaces(value);
            }
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException
    {
        if(_qname.equals(qname)) {
            getEnclosingHandler().setNodeCallback(_any);
        }
    }

}

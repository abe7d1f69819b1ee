/*
 * Gives empty bodies for the four element callbacks and for setNodeCallback, so subclasses
 * override only the events they care about. Unknown and known elements are ignored unless a
 * subclass acts on them.
 */
package com.gallerel.webservices.wsdl.handlers;

public class DefaultXMLElementHandler extends XMLElementHandler
{


    public void startUnknownElement( com.gallerel.common.util.QName qname, org.xml.sax.Attributes attributes )
        throws XMLElementHandlerException
    {
    }

    public void endUnknownElement( com.gallerel.common.util.QName qname )
        throws XMLElementHandlerException
    {
    }

    public void startKnownElement( com.gallerel.common.util.QName qname, org.xml.sax.Attributes attributes )
        throws XMLElementHandlerException
    {
    }

    public void endKnownElement( com.gallerel.common.util.QName qname )
        throws XMLElementHandlerException
    {
    }

    public void setNodeCallback( com.gallerel.webservices.wsdl.model.NodeImpl node )
    {
    }


    /**
     * Top-level form: there is no element name and no enclosing handler, and the target namespace
     * is given directly.
     */
    public DefaultXMLElementHandler( com.gallerel.webservices.wsdl.processors.XMLProcessor processor,  java.lang.String targetNamespace )
    {
        super(processor, targetNamespace);
    }


    /**
     * Nested form: the target namespace is copied from the enclosing handler, which must therefore
     * not be null.
     */
    public DefaultXMLElementHandler( com.gallerel.webservices.wsdl.processors.XMLProcessor processor,  com.gallerel.common.util.QName qname,  XMLElementHandler enclosing )
    {
        super(processor, qname, enclosing);
    }
}

package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.corba.TypeMappingHandler;
import com.gallerel.webservices.wsdl.handlers.routing.RouteHandler;
import com.gallerel.webservices.wsdl.handlers.schema.TypesHandler;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;
import com.gallerel.webservices.wsdl.util.RoutingConstants;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import org.xml.sax.Attributes;

/**
 * Handles the <definitions> root of a WSDL document: registers the handlers of its top level
 * elements and adds the nodes they report (messages, port types, bindings, routes) to the model.
 * Services add themselves.
 */
public class WSDLDefinitionsHandler extends XMLElementHandler
{
    /**
     * Characters are collected only between the start and end of the documentation element.
     */
    boolean _chars_enabled = false;
    StringBuffer _doc_text;

    /**
     * @param processor The XMLProcessor using this handler
     * @param targetNamespace The target namespace of the definitions
     * @param parseSchemaTypes false to skip the types element (message parts that name a type
     *        then stay unresolved instead of failing the parse)
     * @param resolver resolves imported documents, may be null
     */
    public WSDLDefinitionsHandler(XMLProcessor processor, String targetNamespace,
                                  boolean parseSchemaTypes, ResourceResolver resolver)
    {
        super(processor, targetNamespace);
        setResolver(resolver);

        // Imported documents are read with the same parseSchemaTypes setting and resolver as this
        // one.
        addHandler(WSDLConstants.NE_WSDL_IMPORT, new WSDLImportHandler(processor,
                WSDLConstants.NE_WSDL_IMPORT, this, parseSchemaTypes, resolver));
        // Without this handler the types element is never parsed, and message parts naming a type
        // stay unresolved.
        if (parseSchemaTypes)
        {
            addHandler(WSDLConstants.NE_WSDL_TYPES, new TypesHandler(processor,
                    WSDLConstants.NE_WSDL_TYPES, this));
        }
        // The message handler is told to tolerate unresolved types exactly when types are skipped.
        addHandler(WSDLConstants.NE_WSDL_MESSAGE, new WSDLMessageHandler(processor,
                WSDLConstants.NE_WSDL_MESSAGE, this, !parseSchemaTypes));
        addHandler(WSDLConstants.NE_WSDL_INTERFACE, new WSDLInterfaceHandler(processor,
                WSDLConstants.NE_WSDL_INTERFACE, this));
        addHandler(WSDLConstants.NE_WSDL_BINDING, new WSDLBindingHandler(processor,
                WSDLConstants.NE_WSDL_BINDING, this));
        addHandler(WSDLConstants.NE_WSDL_SERVICE, new WSDLServiceHandler(processor,
                WSDLConstants.NE_WSDL_SERVICE, this));
        addHandler(RoutingConstants.NE_ROUTING_ROUTE, new RouteHandler(processor,
                RoutingConstants.NE_ROUTING_ROUTE, this));
        addHandler(CORBAConstants.NE_CORBA_TYPEMAPPING, new TypeMappingHandler(processor,
                CORBAConstants.NE_CORBA_TYPEMAPPING, this));
    }

    /**
     * A top level node is complete: it goes into the model without a container.
     */
    public void setNodeCallback(NodeImpl node)
    {
        // A null container marks the node as top level in the model.
        getProcessor().getModel().addNode(node, null);
    }

    public void characters(char[] ch, int start, int length)
    {
        if (_chars_enabled)
        {
            // The parser may deliver the text in several chunks, so each one is appended.
            _doc_text.append(ch, start, length);
        }
    }

    /**
     * Only the documentation of the definitions is read here; it becomes the model's.
     */
    public void startUnknownElement(QName qname, Attributes attrs) throws XMLElementHandlerException
    {
        if (qname.equals(WSDLConstants.NE_WSDL_DOC))
        {
            _chars_enabled = true;
            // Each documentation element starts a fresh buffer, so the text of an earlier one is
            // not repeated.
            _doc_text = new StringBuffer();
        }
    }

    public void endUnknownElement(QName qname) throws XMLElementHandlerException
    {
        // The flag check means an end tag without a matching start adds nothing.
        if (qname.equals(WSDLConstants.NE_WSDL_DOC) && _chars_enabled)
        {
            _chars_enabled = false;
            // The buffer itself is passed, not a String copy of it.
            getProcessor().getModel().addDocumentation(_doc_text);
        }
    }

    /**
     * Empty: known elements need no work in this handler.
     */
    public void startKnownElement(QName qname, Attributes attrs) throws XMLElementHandlerException
    {
    }

    public void endKnownElement(QName qname) throws XMLElementHandlerException
    {
    }
}

/*
 * Builds an InterfaceImpl from a WSDL interface element. On the interface start, it creates the
 * object from the required name attribute. Operation children are handled by a
 * WSDLOperationHandler registered in the constructor, and each OperationImpl that comes back
 * through setNodeCallback is added to the interface and to the model. Documentation text is
 * collected between its start and end. At the interface end, the interface is passed to the
 * enclosing handler.
 */
package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.InterfaceImpl;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.model.OperationImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class WSDLInterfaceHandler extends DefaultXMLElementHandler {

    InterfaceImpl _interface;
    boolean _chars_enabled;
    StringBuffer _doc_text;

    static Category LOG = 
        Category.getInstance(WSDLInterfaceHandler.class);
    
    public WSDLInterfaceHandler(XMLProcessor processor, QName qname,
                                XMLElementHandler enclosing_handler) {
        super(processor, qname, enclosing_handler);
        
        // The operation handler is keyed by a literal WSDL namespace and local name rather than a
        // constant.
        QName qname_wsdl_oper = 
            new QName("http://schemas.xmlsoap.org/wsdl/", "operation");
        addHandler(
            qname_wsdl_oper, 
            new WSDLOperationHandler(processor,qname_wsdl_oper, this)); 
    }

    public void addOperation(OperationImpl operation) {
        _interface.addOperation(operation);
    }

    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // wsdlxxx:interface
        if (qname.equals(WSDLConstants.NE_WSDL_INTERFACE)) {
            QName name;

            // Persist interface name information

            name = attributeQName("name", attrs);
            if (name == null) {
                throw new XMLElementHandlerException
                    (this, "<portType> element is missing name attribute");
            }

            // A new interface is made for each element; operations and documentation can only be
            // added after this has run.
            _interface = new InterfaceImpl(name);
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
                
        // wsdlxxx:interface
        if (qname.equals(WSDLConstants.NE_WSDL_INTERFACE)) {            
            // hand the interface to the enclosing handler
            getEnclosingHandler().setNodeCallback(_interface);
        }

    }

    public void characters(char[] ch, int start, int length) {
        // Every text chunk up to the end of the documentation element is kept.
        if (_chars_enabled) {
            _doc_text.append(ch, start, length);
        }
    }


    /**
     * Only documentation is handled here; any other unknown child is ignored.
     */
    public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // wsdl:documentation
        if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = true;
            _doc_text = new StringBuffer();
        }

    }

    public void endUnknownElement(QName qname)
        throws XMLElementHandlerException {

        // wsdl:documentation
        if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = false;
            // Each documentation element passes its own buffer, so several documentation children
            // give several calls.
            _interface.addDocumentation(_doc_text);
        }
    }

    /**
     * Accepts only operation nodes. The operation is added to the interface, the interface's
     * namespace scope is set again on every call, and the model records the node with the
     * interface as parent. Other node types are dropped and only logged at debug level.
     */
    public void setNodeCallback(NodeImpl n) {

        // set the callback for operation
        if (n.getNodeType() == Node.OPERATION_NODE) {
            addOperation((OperationImpl) n);
            // set the namespace scope correctly
            _interface.setNSScope(this.getNSScope());
            // add the node to model.
            getProcessor().getModel().addNode(n, _interface);
        } else {
            if (LOG.isDebugEnabled()) {
                LOG.debug("=== BAD NODE CALLBACK");
            }
        }
    }

}

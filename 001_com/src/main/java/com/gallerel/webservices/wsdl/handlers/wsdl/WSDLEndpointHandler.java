/*
 * Builds an EndpointImpl from a WSDL port element while the document is being read. When the port
 * element starts, its name and binding attributes are read, the binding is looked up in the
 * processor's model, and the endpoint is created. After that, extension children add extensors to
 * it, either through WSDLUtils.createExtensor or through extensorCallback, and documentation
 * children collect text. When the port element ends, the endpoint gets the namespace scope and is
 * passed to the enclosing handler through setNodeCallback. Every child path writes to _endpoint,
 * so the port start must be handled before any child.
 */
package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.ext.corba.CORBAAddressHandler;
import com.gallerel.webservices.wsdl.handlers.ext.corba.CORBAPolicyHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http.HTTPAddressHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http_conf.HTTPConfClientHandler;
import com.gallerel.webservices.wsdl.handlers.ext.http_conf.HTTPConfServerHandler;
import com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel.IIOPTunnelAddressHandler;
import com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel.IIOPTunnelPayloadHandler;
import com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel.IIOPTunnelPolicyHandler;
import com.gallerel.webservices.wsdl.handlers.ext.jms.JMSAddressHandler;
import com.gallerel.webservices.wsdl.handlers.ext.mq.MQClientHandler;
import com.gallerel.webservices.wsdl.handlers.ext.mq.MQServerHandler;
import com.gallerel.webservices.wsdl.handlers.ext.soap.SoapAddressHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tibrv.TibRvPortHandler;
import com.gallerel.webservices.wsdl.handlers.ext.tuxedo.TuxedoServerHandler;
import com.gallerel.webservices.wsdl.model.BindingImpl;
import com.gallerel.webservices.wsdl.model.EndpointImpl;
import com.gallerel.webservices.wsdl.model.Extensor;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.CORBAConstants;
import com.gallerel.webservices.wsdl.util.HTTPBindingConstants;
import com.gallerel.webservices.wsdl.util.HTTPConfConstants;
import com.gallerel.webservices.wsdl.util.IIOPTunnelConstants;
import com.gallerel.webservices.wsdl.util.JMSConstants;
import com.gallerel.webservices.wsdl.util.MQConstants;
import com.gallerel.webservices.wsdl.util.TibRvConstants;
import com.gallerel.webservices.wsdl.util.TuxedoConstants;
import com.gallerel.webservices.wsdl.util.WSDLConstants;
import com.gallerel.webservices.wsdl.util.WSDLUtils;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

public class WSDLEndpointHandler extends DefaultXMLElementHandler {

    /**
     * Null until startKnownElement sees the port element; each later call that touches it depends
     * on that having happened.
     */
    EndpointImpl _endpoint;
    QName _extensors_category;
    /**
     * True only between the start and end of a documentation child; characters appends to
     * _doc_text only while it is set.
     */
    boolean _chars_enabled;
    StringBuffer _doc_text;
    
    static Category LOG = 
        Category.getInstance(WSDLEndpointHandler.class);

    /**
     * Registers a child handler for each supported extension element name, and passes this
     * instance as each one's enclosing handler.
     */
    public WSDLEndpointHandler(XMLProcessor processor, QName qname,
                                XMLElementHandler enclosing_handler) {
        super(processor, qname, enclosing_handler);
        _extensors_category = qname;         // the <port> NE

        // All the WSDL extension NE's
        addHandler(WSDLConstants.NE_SOAP_ADDRESS,   new SoapAddressHandler  (processor, WSDLConstants.NE_SOAP_ADDRESS,   this));
        addHandler(CORBAConstants.NE_CORBA_ADDRESS, new CORBAAddressHandler (processor, CORBAConstants.NE_CORBA_ADDRESS, this));
        addHandler(CORBAConstants.NE_CORBA_POLICY,  new CORBAPolicyHandler  (processor, CORBAConstants.NE_CORBA_POLICY,  this));
        addHandler(MQConstants.NE_MQ_SERVER,        new MQServerHandler     (processor, MQConstants.NE_MQ_SERVER,         this));
        addHandler(MQConstants.NE_MQ_CLIENT,        new MQClientHandler     (processor, MQConstants.NE_MQ_CLIENT,         this));
        // The Tuxedo address and server elements both use TuxedoServerHandler, each built with its
        // own element name.
        addHandler(TuxedoConstants.NE_TUXEDO_ADDRESS, new TuxedoServerHandler(processor, TuxedoConstants.NE_TUXEDO_ADDRESS, this));
        addHandler(TuxedoConstants.NE_TUXEDO_SERVER,  new TuxedoServerHandler(processor, TuxedoConstants.NE_TUXEDO_SERVER,  this));
        addHandler(TibRvConstants.NE_TIBRV_PORT,    new TibRvPortHandler    (processor, TibRvConstants.NE_TIBRV_PORT, this));
        addHandler(HTTPConfConstants.NE_HTTP_CONF_SERVER, new HTTPConfServerHandler(processor, HTTPConfConstants.NE_HTTP_CONF_SERVER, this));
        addHandler(HTTPConfConstants.NE_HTTP_CONF_CLIENT, new HTTPConfClientHandler(processor, HTTPConfConstants.NE_HTTP_CONF_CLIENT, this));
        addHandler(IIOPTunnelConstants.NE_IIOP_TUNNEL_ADDRESS, new IIOPTunnelAddressHandler(processor, IIOPTunnelConstants.NE_IIOP_TUNNEL_ADDRESS, this));
        addHandler(IIOPTunnelConstants.NE_IIOP_TUNNEL_PAYLOAD, new IIOPTunnelPayloadHandler(processor, IIOPTunnelConstants.NE_IIOP_TUNNEL_PAYLOAD, this));
        addHandler(IIOPTunnelConstants.NE_IIOP_TUNNEL_POLICY,  new IIOPTunnelPolicyHandler(processor, IIOPTunnelConstants.NE_IIOP_TUNNEL_POLICY,  this));
        addHandler(HTTPBindingConstants.NE_HTTP_ADDRESS, new HTTPAddressHandler(processor, HTTPBindingConstants.NE_HTTP_ADDRESS, this));
        addHandler(JMSConstants.NE_JMS_ADDRESS,     new JMSAddressHandler   (processor, JMSConstants.NE_JMS_ADDRESS, this));
    }

    /**
     * Acts only on the handler's own element; both attributes are required, and a missing one
     * stops parsing with an exception naming the attribute.
     */
    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // port
        if (_qname.equals(qname)) {
            QName name;

            // Persist name & binding information

            name = attributeQName("name", attrs);
            if (name == null) {
                throw new XMLElementHandlerException
                (this, "<port> element is missing name attribute");
            }
            QName binding_name = attributeQName("binding", attrs);
            if (binding_name == null) {
                throw new XMLElementHandlerException
                (this, "<port> element is missing binding attribute");
            }
            
            // port must know about binding
            BindingImpl binding = (BindingImpl)getProcessor().getModel().query(Node.BINDING_NODE, binding_name);
            // A null result means the model holds no binding under that qualified name yet, so a
            // port can only refer to a binding that was already processed.
            if (binding == null) {
                // Undefined binding.
                throw new XMLElementHandlerException
                    (this, "<port> element references undefined binding '" + binding_name + "'");
            }
            // A new endpoint is made for each port element and replaces any earlier one held by
            // this handler.
            _endpoint = new EndpointImpl(name, binding);
        }
    }

    /**
     * A documentation child starts a new, empty buffer; any other child that reaches this method
     * becomes an extensor built from its name and attributes.
     */
    public void startUnknownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {

        // wsdl:documentation
        if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = true;
            _doc_text = new StringBuffer();
        } else {
            try {
                // Any exception from building or adding the extensor is rethrown as
                // XMLElementHandlerException carrying only its message text.
                Extensor extensor = WSDLUtils.createExtensor(qname, attrs);
                _endpoint.addExtensor(extensor);
            } catch (Exception ex) {
                throw new XMLElementHandlerException(this, ex.getMessage());
            }
        }
    }

    public void endKnownElement(QName qname)
        throws XMLElementHandlerException {
                
        // port
        if (_qname.equals(qname)) {
            // The scope is set before the endpoint is handed up, so the enclosing handler receives
            // it already complete.
            _endpoint.setNSScope(getNSScope());
            // hand the endpoint to the enclosing handler
            getEnclosingHandler().setNodeCallback(_endpoint);
        }
    }

    public void endUnknownElement(QName qname)
        throws XMLElementHandlerException {

        // wsdl:documentation
        if (qname.equals(WSDLConstants.NE_WSDL_DOC)) {
            _chars_enabled = false;
            // Each documentation element adds its own buffer, so two documentation children give
            // two addDocumentation calls.
            _endpoint.addDocumentation(_doc_text);
        }
    }
    
    // SAX support
    // Used by wsdl:documentation element
    public void characters(char[] ch, int start, int length) {
        // Every characters() call between a documentation start and its end is appended, so text
        // a parser splits across several calls is kept whole.
        if (_chars_enabled) {
            _doc_text.append(ch, start, length);
        }
    }

    /**
     * Appends an extensor passed in from outside; like the other child paths, it needs the port
     * start to have created _endpoint.
     */
    public void extensorCallback(Extensor extensor) {
        _endpoint.addExtensor(extensor);
    }
}

package com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.iiop_tunnel.IIOPTunnelPolicy;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for processing a policy extensibility for the iiop-tunnel binding.
 */
public class IIOPTunnelPolicyHandler extends DefaultXMLElementHandler {

    /**
     * Filled at the start element and handed to the enclosing handler at its end.
     */
    IIOPTunnelPolicy iiopPolicy = null;

       
    /**
     * Creates a policy handler for the iiop tunnel extension.
     *
     * @param xmlp    the XML processor
     * @param qname   the qualified name of the enclosed element
     * @param enc     the enclosing handler
     */
    public IIOPTunnelPolicyHandler(XMLProcessor      xmlp,
                                   QName             qname,
                                   XMLElementHandler enc) {
        super(xmlp, qname, enc);
    }
    

    /**
     * Processes the start of an XML element corresponding to this policy
     * extension.
     *
     * @param qname   The qualified name of the XML element
     * @param attrs   The XML element attributes
     */
    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
        
        // A policy has no required or checked attributes; every attribute is kept only as a
        // property.
        if (_qname.equals(qname)) {
            iiopPolicy = new IIOPTunnelPolicy(_qname);
            
            // Store every attribute as a property
            for (int i=0; i<attrs.getLength(); i++) {
                String localname = attrs.getLocalName(i);
                String value     = attrs.getValue(i);
                
                // An element with no attributes still yields an empty policy.
                iiopPolicy.setProperty(localname, value);
            }
        }
    }           
    
    
    /**
     * Processes the end of an XML element corresponding to this policy
     * extension.
     *
     * @param qname   The qualified name of the XML element
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // Passes null if the start element never matched.
        if (_qname.equals(qname)) {
            // The enclosing handler must be a WSDLEndpointHandler for this cast to work.
            if (_enclosing != null) {
                ((WSDLEndpointHandler)_enclosing).extensorCallback(iiopPolicy);
            }
        }
    }
}

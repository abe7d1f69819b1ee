package com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.iiop_tunnel.IIOPTunnelAddress;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for processing an address extensibility for the iiop-tunnel
 * binding.
 */
public class IIOPTunnelAddressHandler extends DefaultXMLElementHandler {

    /**
     * Set at the start element and passed to the enclosing handler at the end element.
     */
    IIOPTunnelAddress iiopAddress = null;

       
    /**
     * Creates an address handler for the iiop tunnel extension.
     *
     * @param xmlp     The XML processor
     * @param qname   The qualified name of the enclosed element
     * @param enc     The enclosing handler
     */
    public IIOPTunnelAddressHandler(XMLProcessor      xmlp,
                                    QName             qname,
                                    XMLElementHandler enc) {
        super(xmlp, qname, enc);
    }
    

    /**
     * Processes the start of an XML element corresponding to this address
     * extension.
     *
     * @param qname   The qualified name of the XML element
     * @param attrs   The XML element attributes
     */
    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
        
        // Elements with any other name leave iiopAddress unchanged.
        if (_qname.equals(qname)) {
            iiopAddress = new IIOPTunnelAddress(_qname);
            
            // The location attribute is required; leaving it out fails the element before any
            // property is stored.
            String location = attrs.getValue("location");
            if (location == null) {
                throw new XMLElementHandlerException(this,
                        _qname.toString()
                        +" is missing required "
                        +"location"
                        +" attribute");                
            }
            // Location is kept both as a typed field and, in the loop below, as a plain property.
            iiopAddress.setLocation(location);
            
            // Store every attribute, including location, as a property
            for (int i=0; i<attrs.getLength(); i++) {
                String localname = attrs.getLocalName(i);
                String value     = attrs.getValue(i);
                
                // A repeated local name from another namespace overwrites the earlier value if
                // setProperty replaces by key.
                iiopAddress.setProperty(localname, value);
            }
        }
    }           
    
    
    /**
     * Processes the end of an XML element corresponding to this address
     * extension.
     *
     * @param qname   The qualified name of the XML element
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // If no matching start element came first, null is passed to the enclosing handler.
        if (_qname.equals(qname)) {
            // The enclosing handler is assumed to be a WSDLEndpointHandler; the cast fails
            // otherwise.
            if (_enclosing != null) {
                ((WSDLEndpointHandler)_enclosing).extensorCallback(iiopAddress);
            }
        }
    }
}

package com.gallerel.webservices.wsdl.handlers.ext.iiop_tunnel;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.iiop_tunnel.IIOPTunnelPayload;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for processing a payload extensibility for the iiop-tunnel binding.
 */
public class IIOPTunnelPayloadHandler extends DefaultXMLElementHandler {

    /**
     * Stays null until a matching start element is processed.
     */
    IIOPTunnelPayload iiopPayload = null;

       
    /**
     * Creates a payload handler for the iiop tunnel extension.
     *
     * @param xmlp     the XML processor
     * @param qname    the qualified name of the enclosed element
     * @param enc      the enclosing handler
     */
    public IIOPTunnelPayloadHandler(XMLProcessor      xmlp,
                                    QName             qname,
                                    XMLElementHandler enc) {
        super(xmlp, qname, enc);
    }
    

    /**
     * Processes the start of an XML element corresponding to this payload
     * extension.
     *
     * @param qname   The qualified name of the XML element
     * @param attrs   The XML element attributes
     */
    public void startKnownElement(QName qname, Attributes attrs)
        throws XMLElementHandlerException {
        
        // A new payload is created for each matching element; other names are ignored.
        if (_qname.equals(qname)) {
            iiopPayload = new IIOPTunnelPayload(_qname);
            
            // Get the type of payload, if the attribute is specified.
            String type = attrs.getValue("type");
            // Type is optional; if it is left out, setType is never called.
            if (type != null) {
                // A type that is present but not listed throws, with the accepted types in the
                // message.
                if (!IIOPTunnelPayload.isValidType(type)) {
                    throw new XMLElementHandlerException(this,
                        type+" is not a valid type for element "+qname
                        +". Valid values are "
                        +Arrays.asList(IIOPTunnelPayload.getValidTypes())+".");
                }
                // Type is set only after it has passed the check, and it also appears among the
                // properties stored below.
                iiopPayload.setType(type);
            }
            
            // Store every attribute, including type, as a property
            for (int i=0; i<attrs.getLength(); i++) {
                String localname = attrs.getLocalName(i);
                String value     = attrs.getValue(i);
                
                // Attributes with no namespace-aware local name are stored under that name as
                // given.
                iiopPayload.setProperty(localname, value);
            }
        }
    }           
    
    
    /**
     * Processes the end of an XML element corresponding to this payload
     * extension.
     *
     * @param qname   The qualified name of the XML element
     */
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // Passes iiopPayload on even if it is null, which happens when no start element matched.
        if (_qname.equals(qname)) {
            if (_enclosing != null) {
                ((WSDLEndpointHandler)_enclosing).extensorCallback(iiopPayload);
            }
        }
    }
}

package com.gallerel.webservices.wsdl.handlers.ext.http_conf;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfCommonExtensor;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfTimeInterval;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 * Handler for processing HTTP configuration extensions for WSDL ports.
 */
public abstract class HTTPConfCommonHandler extends DefaultXMLElementHandler {

    /** The HTTP configuration extensor. */
    protected HTTPConfCommonExtensor httpExtensor = null;
      

    /**
     * Constructs an HTTP configuration extension handler.
     *
     * @param xmlp    The XML processor
     * @param qname   The qualified name of this XML element
     * @param enc     The handler enclosing this handler
     */
    public HTTPConfCommonHandler(XMLProcessor      xmlp,
                                 QName             qname,
                                 XMLElementHandler enc) {
        // httpExtensor stays null until the matching start element is seen.
        super(xmlp, qname, enc);
    }


    /**
     * Abstract method for creating the appropriate HTTP configuration extensor.
     * Subclasses of this class will create the appropriate type of specialized 
     * HTTP configuration extensor.
     */
    public abstract HTTPConfCommonExtensor createExtensor(QName qname);


    /**
     * Handles the start of an XML element known to this HTTP configuration
     * extension handler.
     *
     * @param qname  The qualified name of this XML element.
     * @param attrs  The XML element attributes.
     *
     * @throws XMLElementHandlerException
     */
    public void startKnownElement(QName     qname,
                                  Attributes attrs)
            throws XMLElementHandlerException {

        // Elements with any other name are ignored here, and no extensor is created for them.
        if (_qname.equals(qname)) {
            // A fresh extensor is made for each matching element, so a repeated element replaces
            // the earlier one.
            httpExtensor = createExtensor(qname);
    
            // Attributes are handled in document order; the first invalid value throws and leaves
            // the extensor partly filled.
            for (int i=0; i<attrs.getLength(); i++) {
                String localname = attrs.getLocalName(i);
                String value     = attrs.getValue(i);

                // Timeouts are checked before conversion so createTimeInterval only ever sees text
                // that isValidTimeInterval accepts.
                if ("SendTimeout".equals(localname)) {
                    if (!HTTPConfTimeInterval.isValidTimeInterval(value)) {
                        throw new XMLElementHandlerException(this,
                                value + " is not a valid value for " + localname +
                                " in element " + _qname + ". Not a valid time interval.");
                    }
                    httpExtensor.setSendTimeout(
                        HTTPConfTimeInterval.createTimeInterval(value));
                }
                else if ("ReceiveTimeout".equals(localname)) {
                    // Same check as SendTimeout; each timeout is validated on its own.
                    if (!HTTPConfTimeInterval.isValidTimeInterval(value)) {
                        throw new XMLElementHandlerException(this,
                                value + " is not a valid value for " + localname +
                                " in element " + _qname + ". Not a valid time interval.");
                    }
                    httpExtensor.setReceiveTimeout(
                        HTTPConfTimeInterval.createTimeInterval(value));
                }
                else if ("TrustedRootCertificates".equals(localname)) {
                    httpExtensor.setTrustedRootCertificates(value);
                }
                else if ("UseSecureSockets".equals(localname)) {
                    // Only the exact string "true" enables this; any other value, including "TRUE"
                    // or "1", gives false.
                    httpExtensor.setUseSecureSockets("true".equals(value));
                }
                else if ("ContentType".equals(localname)) {
                    // Each value is stored as given, with no check.
                    httpExtensor.setContentType(value);
                }
                else {
                    // Handle all other attributes for this HTTP configuration
                    // extension type.
                    handleUnknownAttribute(localname, value);
                }
            }
        }
    }


    /**
     * Abstract method for performing processing on an attribute of the
     * enclosed element that is unknown to this HTTP configuration 
     * extension handler.
     *
     * @param localname  The local name of the attribute
     * @param value      The value of the attribute
     */
    public abstract void handleUnknownAttribute(String localname,
                                          String value)
                        throws XMLElementHandlerException;


    /**
     * Handles the end of an XML element known to this HTTP configuration
     * extension handler.  The HTTP configuration extensor is passed to the
     * enclosing WSDL endpoint handler.
     *
     * @param qname   The qualified name of the last XML element read
     */           
    public void endKnownElement(QName qname) throws XMLElementHandlerException {
        // The extensor is handed on once, when this handler's own element ends. If the start
        // element was never matched, null is passed.
        if (_qname.equals(qname)) {
            // The enclosing handler must be a WSDLEndpointHandler, otherwise the cast throws
            // ClassCastException.
            if (_enclosing != null) {
                ((WSDLEndpointHandler)_enclosing)
                    .extensorCallback(httpExtensor);
            }
        }
    }
}

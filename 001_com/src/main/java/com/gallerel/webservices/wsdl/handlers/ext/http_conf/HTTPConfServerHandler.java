package com.gallerel.webservices.wsdl.handlers.ext.http_conf;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfCommonExtensor;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfServer;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

/**
 * Handler for processing HTTP configuration extensions for WSDL ports.
 */
public class HTTPConfServerHandler extends HTTPConfCommonHandler {

    /**
     * Constructs an HTTP configuration extension handler for a server port.
     *
     * @param xmlp    the XML processor
     * @param qname   the qualified name of this XML element
     * @param enc     the handler enclosing this handler
     */
    public HTTPConfServerHandler(XMLProcessor      xmlp,
                                 QName             qname,
                                 XMLElementHandler enc) {
        // HTTPConfServer-specific attributes are dispatched through handleUnknownAttribute below.
        super(xmlp, qname, enc);
    }


    /**
     * Creates the appropriate HTTP configuration extensor.  In this case,
     * create an HTTPConfServer extensor.
     *
     * @param qname   the qualified name of this XML element
     */
    public HTTPConfCommonExtensor createExtensor(QName qname) {
        return new HTTPConfServer(qname);
    }


    /**
     * Performs processing on an attribute of the enclosed element that is
     * unknown to this HTTP configuration extension handler.
     *
     * @param localname  the local name of the attribute
     * @param value      the value of the attribute
     */
    public void handleUnknownAttribute(String localname, String value)
                        throws XMLElementHandlerException {

        // The boolean flags here take effect only for the exact string "true"; any other value
        // gives false.
        if ("SuppressClientSendErrors".equals(localname)) {
            ((HTTPConfServer)httpExtensor)
               .setSuppressClientSendErrors("true".equals(value));
        }
        else if ("SuppressClientReceiveErrors".equals(localname)) {
            ((HTTPConfServer)httpExtensor)
               .setSuppressClientReceiveErrors("true".equals(value));
        }
        else if ("HonorKeepAlive".equals(localname)) {
            ((HTTPConfServer)httpExtensor).setHonorKeepAlive("true".equals(value));
        }
        else if ("MultiplexPoolSize".equals(localname)) {
            ((HTTPConfServer)httpExtensor).
                  setMultiplexPoolSize(Integer.parseInt(value));
        }
        else if ("CacheControl".equals(localname)) {
            // Unlike the client handler, this error message does not list the valid values.
            if (!HTTPConfServer.isValidCacheControl(value)) {
                throw new XMLElementHandlerException(this,
                    value + " is not a valid value for " + localname +
                     " in element " + _qname);
            }
            ((HTTPConfServer)httpExtensor).setCacheControl(value);
        }
        else {
            // Set all other properties
            httpExtensor.setProperty(localname, value);
        }
    }
}

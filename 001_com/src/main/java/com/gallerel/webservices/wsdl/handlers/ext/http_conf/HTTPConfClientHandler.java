package com.gallerel.webservices.wsdl.handlers.ext.http_conf;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfClient;
import com.gallerel.webservices.wsdl.ext.http_conf.HTTPConfCommonExtensor;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import java.util.Arrays;

import org.xml.sax.Attributes;

/**
 * Handler for processing HTTP configuration extensions for WSDL ports.
 */
public class HTTPConfClientHandler extends HTTPConfCommonHandler {

    /**
     * Constructs an HTTP configuration extension handler for a client port.
     *
     * @param xmlp    The XML processor
     * @param qname   The qualified name of this XML element
     * @param enc     The handler enclosing this handler
     */
    public HTTPConfClientHandler(XMLProcessor    xmlp,
                                 QName           qname,
                                 XMLElementHandler enc) {
        // The extensor is not created here; it only exists once startKnownElement sees this
        // handler's own element.
        super(xmlp, qname, enc);
    }


    /**
     * Creates the appropriate HTTP configuration extensor.  In this case,
     * create an HTTPConfClient extensor.
     *
     * @param qname   The qualified name of this XML element
     */
    public HTTPConfCommonExtensor createExtensor(QName qname) {
        return new HTTPConfClient(qname);
    }


    /**
     * Handles the start of an XML element known to this HTTP configuration
     * extension handler.
     *
     * @param qname   The qualified name of this XML element
     * @param attrs   The XML element attributes
     *
     * @throws XMLElementHandlerException
     */
    public void startKnownElement(QName            qname,
                                          Attributes       attrs)
                        throws XMLElementHandlerException {

        // The superclass creates the HTTPConfClient extensor and routes each attribute it does not
        // recognise back to handleUnknownAttribute, so this call must come first.
        super.startKnownElement(qname, attrs);
        // Nothing further is done for the client element beyond what the superclass already
        // handled.
        if (_qname.equals(qname)) {
        }
    }


    /**
     * Performs processing on an attribute of the enclosed element that is
     * unknown to this HTTP configuration extension handler.
     *
     * @param localname  The local name of the attribute
     * @param value      The value of the attribute
     */
    public void handleUnknownAttribute(String localname, String value)
                        throws XMLElementHandlerException {

        // Called only from the superclass attribute loop, after createExtensor, so httpExtensor is
        // an HTTPConfClient and the casts below hold.
        if ("CacheControl".equals(localname)) {
            // An invalid value aborts the whole element; the message lists the accepted values.
            if (!HTTPConfClient.isValidCacheControl(value)) {
                throw new XMLElementHandlerException(this,
                    value + " is not a valid value for " + localname +
                    " in element " + _qname + ". Valid values are " +
                    Arrays.asList(HTTPConfClient.getValidCacheControls())+".");
            }
            ((HTTPConfClient)httpExtensor).setCacheControl(value);
        }
        else if ("AutoRedirect".equals(localname)) {
            ((HTTPConfClient)httpExtensor)
               .setAutoRedirect("true".equals(value));
        }
        else if ("Connection".equals(localname)) {
            // Same rule as CacheControl: an unlisted value throws instead of being stored as a
            // property.
            if (!HTTPConfClient.isValidConnection(value)) {
                throw new XMLElementHandlerException(this,
                    value + " is not a valid value for " + localname +
                     " in element " + _qname + ". Valid values are " +
                     Arrays.asList(HTTPConfClient.getValidConnections())+".");
            }
            ((HTTPConfClient)httpExtensor).setConnection(value);
        }
        else {
            // Set all other attributes values as properties
            httpExtensor.setProperty(localname, value);
        }
    }
}

package com.gallerel.uddi.v2.client;

import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.uddi.v2.infomodel.PublishingInterface;
import com.gallerel.webservices.soap.client.message.MessageSettings;
import com.gallerel.webservices.soap.proxy.WebServiceProxy;

import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * Class that uses the web service proxy to lookup the ports for the inquiry and
 * publisher interface. It uses the wsdl for each service to create the
 * appropriate proxy.
 *
 */

public class UDDIProxyLookup
{

    // Category for logging
    //
    static Category cat = Category.getInstance(UDDIProxyLookup.class.getName());

    // In the current UDDI wsdl these are the names of each of the parts that
    // need to be entered.

    private static String _uddiservice = "UDDIRegistryService";

    /**
     * These port names and the service name must match the names in the WSDL passed to getProxy.
     */
    private static String _inqPort = "InquiryPort";

    private static String _pubPort = "PublishingPort";

    private static String _uddiwsdl = null;

    /**
     * This function will return the publisher interface port to UDDI service
     *
     * @param url
     *            The url used to access the UDDI service
     *
     * @param wsdl
     *            The wsdl of the UDDI service
     *
     * @param debug
     *            true to enable proxy debugging
     *
     * @throws UDDIProxyException
     *             if wsdl or url is missing or the proxy cannot be created.
     */
    public static PublishingInterface getPublisher(String url, String wsdl, boolean debug)
        throws UDDIProxyException
    {
        // Returns a typed publishing port whose message settings are already configured.
        Object proxy = null;
        PublishingInterface port = null;
        MessageSettings msettings;

        // no user defined serialization
        HashMap userDefinedDataContentHandler = new HashMap();

        // set UDDI global wsdl
        if (wsdl == null || wsdl.equals(""))
        {
            // Null and empty are treated alike. Both are checked before any proxy work begins.
            throw new UDDIProxyException("uddiException.MissingWSDL");
        }
        if (url == null || url.equals(""))
        {
            throw new UDDIProxyException("uddiException.MissingURL");
        }

        try
        {
            if (cat.isDebugEnabled())
            {
                cat.debug("Publish proxy wsdl= " + wsdl);
                cat.debug("Publish proxy  url= " + url);
            }

            // The empty map means no user-defined content handlers are registered.
            proxy = WebServiceProxy.getProxy(_uddiservice, _pubPort,
                PublishingInterface.class, wsdl, debug, url,
                userDefinedDataContentHandler);
            // The proxy is created for PublishingInterface.class, which is why this cast is
            // expected to hold.
            port = (PublishingInterface)proxy;

            // Prepare generation of the message
            msettings = WebServiceProxy.getMessageSettings(proxy);
            // These settings go on the proxy itself: no xsi:type attributes, default namespaces,
            // and "soap" as the envelope prefix. They affect every later call through this port.
            msettings.setAddXSIType(false);
            msettings.setUseDefaultNamespaces(true);
            msettings.setSoapEnvelopePrefix("soap");
        }
        catch (Exception ex)
        {
            // Any failure while creating or configuring the proxy is wrapped, with the original
            // kept in thrown.
            throw new UDDIProxyException(ex);
        }
        return port;
    }

    /**
     * This function will return the inquiry interface port to UDDI service
     *
     * @param url
     *            The url used to access the UDDI service
     *
     * @param wsdl
     *            The wsdl of the UDDI service
     *
     * @param debug
     *            true to enable proxy debugging
     *
     * @throws UDDIProxyException
     *             if wsdl or url is missing or the proxy cannot be created.
     */
    public static InquiryInterface getInquiry(String url, String wsdl,
                                              boolean debug)
        throws UDDIProxyException
    {
        // Works like getPublisher but uses InquiryPort. The message settings are kept the same for
        // both interfaces.
        Object proxy = null;
        InquiryInterface port = null;
        MessageSettings msettings;

        // no user defined serialization
        HashMap userDefinedDataContentHandler = new HashMap();

        // set UDDI global wsdl
        if (wsdl == null || wsdl.equals(""))
        {
            // Same checks as getPublisher, with the same error keys.
            throw new UDDIProxyException("uddiException.MissingWSDL");
        }
        if (url == null || url.equals(""))
        {
            throw new UDDIProxyException("uddiException.MissingURL");
        }

        try
        {

            if (cat.isDebugEnabled())
            {
                cat.debug("Inquiry proxy wsdl= " + wsdl);
                cat.debug("Inquiry proxy  url= " + url);
            }

            proxy = WebServiceProxy.getProxy(_uddiservice, _inqPort,
                InquiryInterface.class, wsdl, debug, url,
                userDefinedDataContentHandler);
            port = (InquiryInterface)proxy;

            // Prepare generation of the message
            msettings = WebServiceProxy.getMessageSettings(proxy);
            msettings.setAddXSIType(false);
            msettings.setUseDefaultNamespaces(true);
            msettings.setSoapEnvelopePrefix("soap");
        }
        catch (Exception ex)
        {
            throw new UDDIProxyException(ex);
        }
        return port;
    }
}

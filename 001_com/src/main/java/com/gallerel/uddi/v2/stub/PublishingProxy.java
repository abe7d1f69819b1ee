package com.gallerel.uddi.v2.stub;

import com.gallerel.uddi.v2.infomodel.PublishingInterface;
import com.gallerel.webservices.soap.client.chain.ClientChain;
import com.gallerel.webservices.soap.client.message.MessageSettings;
import com.gallerel.webservices.soap.proxy.WebServiceProxy;

import java.util.HashMap;

/**
 *
 * PublishingProxy class to obtain access to an PublishingInterface
 * the following properties can be changed to configure
 * the request and response:
 *
 * + set namespace prefix usage.  If set true no ns prefixes
 *  are added to message, and default namespaces are used instead.
 *
 * + Add namespace prefixes to the envelope
 * + add xsi:type to xml payload
 * + specify a soap envelope prefix
 *
 * messageSettings.setAddXSIType(false);
 * messageSettings.setUseDefaultNamespaces(true);
 * messageSettings.setSoapEnvelopePrefix("soap");
 *
 */
public class PublishingProxy {

	public static final String	XMLBUS_VERSION = "5.0.1(20020311-1150)";

	// PublishingInterface Class
	static Class publishingInterfaceClass;

	/**
	 *
	 * Get an PublishingInterface.
	 * The proxy is built from the given WSDL and endpoint URL, with a
	 * SoapFaultHandler added to its input chain.
	 * 
	 * @return PublishingInterface.
	 */
	public static PublishingInterface getInstance(String wsdlPath, String url, boolean debug) throws Exception {
		PublishingInterface inst = null;
		try {
			HashMap userDefinedDataContentHandler = new HashMap();

			// Same service as InquiryProxy but the PublishingPort; the interface class is cached
			// in its own static field, loaded on first use.
			Object proxy = WebServiceProxy.getProxy(
				"UDDIRegistryService",
				"PublishingPort",
				(publishingInterfaceClass == null) ? (publishingInterfaceClass = loadClass("com.gallerel.uddi.v2.infomodel.PublishingInterface")) : publishingInterfaceClass,
				wsdlPath,
				debug,
				url,
				userDefinedDataContentHandler);

			// Registering the fault handler here means every response on this proxy is checked for
			// a SOAP fault before the caller sees it.
			ClientChain chain = WebServiceProxy.getClientChain(proxy);
			SoapFaultHandler soapFaultHandler =  new SoapFaultHandler(debug);
			soapFaultHandler.init(null);
			chain.addInputMessageHandler(soapFaultHandler);


			// Message Settings
			MessageSettings msettings = WebServiceProxy.getMessageSettings(proxy);
			// Same message settings as InquiryProxy; changing one without the other makes inquiry
			// and publishing requests differ on the wire.
			msettings.setAddXSIType(false);
			msettings.setUseDefaultNamespaces(true);
			msettings.setSoapEnvelopePrefix("soap");

			inst = (PublishingInterface) proxy;
		}
		catch (Exception ex) {
			// Rethrown as is, so the declared Exception carries the original cause.
			throw ex;
		}
		return inst;
	}

	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			// ClassNotFoundException becomes NoClassDefFoundError, keeping only the message text.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

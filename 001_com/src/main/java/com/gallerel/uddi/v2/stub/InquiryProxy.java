package com.gallerel.uddi.v2.stub;

import com.gallerel.uddi.v2.infomodel.InquiryInterface;
import com.gallerel.webservices.soap.client.chain.ClientChain;
import com.gallerel.webservices.soap.client.message.MessageSettings;
import com.gallerel.webservices.soap.proxy.WebServiceProxy;

import java.util.HashMap;

/**
 *
 * InquiryProxy class to obtain access to an InquiryInterface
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
 *
 */
public class InquiryProxy {

	public static final String XMLBUS_VERSION = "5.0.1(20020311-1150)";

	// InquiryInterface Class
 	static Class inquiryInterfaceClass;

	/**
	 *
	 * Get an InquiryInterface.
	 * The proxy is built from the given WSDL and endpoint URL, with a
	 * SoapFaultHandler added to its input chain.
	 * 
	 * @return InquiryInterface.
	 */
	public static InquiryInterface getInstance(String wsdlPath, String url, boolean debug) throws Exception {
		InquiryInterface inst = null;
		try {
			HashMap userDefinedDataContentHandler = new HashMap();

			// The interface class is loaded once and cached in a static field; concurrent first
			// calls may both load it, which yields the same Class object.
			Object proxy = WebServiceProxy.getProxy(
				"UDDIRegistryService",
				"InquiryPort",
				(inquiryInterfaceClass == null) ? (inquiryInterfaceClass = loadClass("com.gallerel.uddi.v2.infomodel.InquiryInterface")) : inquiryInterfaceClass,
				wsdlPath,
				debug,
				url,
				userDefinedDataContentHandler);

			// The fault handler must be on the input chain before any call is made, or SOAP faults
			// come back without dispositionReport text.
			ClientChain chain = WebServiceProxy.getClientChain(proxy);
			SoapFaultHandler soapFaultHandler =  new SoapFaultHandler(debug);
			soapFaultHandler.init(null);
			chain.addInputMessageHandler(soapFaultHandler);

			// Message Settings
			MessageSettings msettings = WebServiceProxy.getMessageSettings(proxy);
			// These settings apply only to this proxy's messages: no xsi:type attributes, default
			// namespaces instead of prefixes, and a "soap" envelope prefix.
			msettings.setAddXSIType(false);
			msettings.setUseDefaultNamespaces(true);
			msettings.setSoapEnvelopePrefix("soap");

			inst = (InquiryInterface) proxy;
		}
		catch (Exception ex) {
			// Failures are rethrown unchanged, so callers see the original exception from
			// WebServiceProxy or the cast.
			throw ex;
		}
		return inst;
	}

	static Class loadClass(String className) {
		try {
			// A missing interface class is a packaging error, so it is turned into an Error
			// instead of a checked exception.
			return Class.forName(className);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}

package com.gallerel.security.iSAML;

import org.apache.log4j.Category;
import org.xml.sax.helpers.NamespaceSupport;

/**
 * Contains static definitions of SAML namespaces, prefixes, uris, and
 * a static accessor for a NamespaceSupport 
 */
public class iSAMLNamespace 
{
	// Namespace URIs
	public static String PROTOCOL_URI = "urn:oasis:names:tc:SAML:1.0:protocol";
	public static String ASSERTION_URI = "urn:oasis:names:tc:SAML:1.0:assertion";
	public static String XSI_URI = "http://www.w3.org/2001/XMLSchema-instance";
	public static String XSD_URI = "http://www.w3.org/2001/XMLSchema";

	// Namespace Prefixes
	public static String PROTOCOL_NAMESPACE_NAME = "samlp";
	public static String ASSERTION_NAMESPACE_NAME = "saml";
	public static String IT_SEC_NAMESPACE_NAME = "it_sec";
	public static String XSI_NAMESPACE_NAME = "xsi";
	public static String XSD_NAMESPACE_NAME = "xsd";
	// Since it is necessary to frequently concatenate these namespaces with colons
	// construct these namespaces once and reuse them to reduce object creation
	public static final String PROTOCOL_NAMESPACE_PREFIX 
		= PROTOCOL_NAMESPACE_NAME + ":";
	public static final String ASSERTION_NAMESPACE_PREFIX 
		= ASSERTION_NAMESPACE_NAME + ":";
	public static final String IT_SEC_NAMESPACE_PREFIX 
		= IT_SEC_NAMESPACE_NAME + ":";
	public static final String XSI_NAMESPACE_PREFIX 
		= XSI_NAMESPACE_NAME + ":";
	public static final String XSD_NAMESPACE_PREFIX 
		= XSD_NAMESPACE_NAME + ":";

	/**
	 * prefix and uri are declared but not read in this class.
	 */
	private static String prefix = null;
	private static String uri = null;

	// Get a category for logging
	private static Category LOG = Category.getInstance(iSAMLNamespace.class.getName());

	//
	// Maintain a different NamespaceSupport for each thread because
	// access to NamespaceSupport is thread specific
	//
	private static ThreadLocal local;

	// load private ThreadLocal local with an anonymous class
	static {
		// Each thread gets its own NamespaceSupport, because the object holds context state and is
		// not shared between threads.
		local = new ThreadLocal() {
	 		protected synchronized Object initialValue() {
				try {
	 				NamespaceSupport ns = new NamespaceSupport();
					// One context is pushed so that declarations can be made right away. If
					// construction fails, the error is logged and that thread gets null.
					ns.pushContext();
					return ns;
				} catch (Exception e) {
					LOG.error(e.getMessage());
					return null;
				}
	 		}
		};
	}

	/**
	 * Returns the calling thread's instance, created on first use; callers should be ready for
	 * null.
	 */
	public static NamespaceSupport getNamespaceSupport() 
	{ 
	 	return (NamespaceSupport)iSAMLNamespace.local.get();
	}

}

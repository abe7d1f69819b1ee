package com.gallerel.product.domaininfo;

import com.gallerel.product.macroresolver.IMacroResolver;

import java.util.Map;

/**
 * Also resolves macros, through IMacroResolver.
 */
public interface IConfigSummary  extends IMacroResolver
{
	// strings to use as keys to the mapping returned by getSummaryHelper.
	public static final String CFR_BASED = "CFR based configuration";
	public static final String SERVICE_RUN_MODE = "Run mode for Services";
	public static final String CONTAINS_DEFAULT_APPSERVER = "Contains configured default J2EE Application Server";
	public static final String WEB_CONTAINER_URL = "Web application container URL";
	public static final String NAMING_SERVICE_HOST_PORT = "Naming Service host,port";
	public static final String LOCATOR_SERVICE_HOST_PORT = "Locator Service host,port";
	public static final String MGMT_WEB_URL = "Management service Web URL";

	boolean isCFRBased();

	boolean isEmbeddedServices();

	boolean containsConfiguredJ2eeAppServer();

	String getWebContainerUrl();

	String getAlternateWebContainerUrl();

	/**
	 * One accessor yields either the naming service or the locator port, whichever this domain
	 * uses.
	 */
	String getNamingServiceOrLocatorPort();

	String getNamingServiceOrLocatorHost();
	
	String getWebManagementUrl();
	
	String getWebServicesContainerUrl();
	
	/**
	 * Returning a Map makes two things possible.  First, it is quite convenient to get the configuration information re-formatted as a Map -- a change
	 * from how the rest of the API is structured, but it is a convenience.
	 * This serves a second purpose of allowing unit tests to compare two config objects just by looking at this Map of strings.
	 * 
	 * Rather than invent a new class just for this stringification of the object here in case unit tests need it, we simply
	 * tie it to IConfigSummary.  We will use certain "hard-coded" keys to know which key in the map goes with which field.
	 * 
	 * @return a map of keys to strings, such that we can save and compare the configuration as returned in the
	 * <code>IConfigSummary</code> class.
	 */
	Map getSummaryHelper();

}

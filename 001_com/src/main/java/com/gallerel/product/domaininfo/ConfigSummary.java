/*
 * Answers domain summary and macro queries by passing each one to a single OrbConfig built from
 * the domain name and the config domains directory. Host and port lookups use the naming service
 * when services run embedded and the locator service otherwise. getSummaryHelper turns these
 * answers into display strings, and resolveMacro maps macro names onto the URL, host and port
 * getters.
 */
package com.gallerel.product.domaininfo;

import com.gallerel.common.i18n.ProductRuntimeException;

import java.util.HashMap;
import java.util.Map;

public class ConfigSummary implements IConfigSummary
{
    private OrbConfig _orbConfig = null;
    private String _webContainerUrl = null;
    private boolean _containsConfiguredJ2eeAppServer = false;
    private String _namingServiceOrLocatorHost = null;
    private String _namingServiceOrLocatorPort = null;
    private String _webManagementUrl = null;

    public ConfigSummary(String domainName, String configDomainsDir) {
        _orbConfig = new OrbConfig(domainName, configDomainsDir);
    }

    public boolean isCFRBased() {
		return _orbConfig.isRepositoryBased();
    }
        
    public String getWebServicesContainerUrl() {
    	return _orbConfig.getWebServicesContainerUrl();
    }

    public final String getWebContainerUrl() {
    	return _orbConfig.getLocalHostAppServerUrl();
    }

    public final String getAlternateWebContainerUrl() {
    	return _orbConfig.getHostNameAppServerUrl();
    }

    /**
     * Embedded mode answers with the naming service port and external mode with the locator port;
     * the host getter below makes the same choice.
     */
    public final String getNamingServiceOrLocatorPort() {
	    if ( _orbConfig.isEmbeddedServices() ) {
		    return _orbConfig.getNamingServicePort();
        }
	    return _orbConfig.getLocatorServicePort();
    }

    public final String getNamingServiceOrLocatorHost() {
	    if ( _orbConfig.isEmbeddedServices() ) {
		    return _orbConfig.getNamingServiceHost();
	    }	
	    return _orbConfig.getLocatorServiceHost();
    }

    public final boolean isEmbeddedServices() {
	    return _orbConfig.isEmbeddedServices();
    }

    public final boolean containsConfiguredJ2eeAppServer() {
        return _orbConfig.containsDefaultJ2EEAppServer();
    }
    
    public final String getWebManagementUrl() {
        return _orbConfig.getManagementWebAppUrl();
    }

    /**
     * Returns a map containing key/value pairs representing the
     * summary data intended to be displayed within a table.
     *
     * The map holds only Strings and no GUI specific objects.
     *
     * @return the Map of Strings encapsulating the summary data
     */
    public Map getSummaryHelper() {

        // A HashMap gives the rows no fixed order, and booleans become Yes/No or Embedded/External
        // text.
        Map retVal = new HashMap();

        retVal.put("CFR based configuration", isCFRBased() ? "Yes" : "No");
        retVal.put("Run mode for Services", isEmbeddedServices() ? "Embedded" : "External");
        retVal.put("Contains configured default J2EE Application Server", containsConfiguredJ2eeAppServer() ? "Yes" : "No");
        // Without a configured default J2EE app server, the URL row reads n/a and the URL is not
        // looked up.
        if (containsConfiguredJ2eeAppServer()) {
            retVal.put("Web application container URL", getWebContainerUrl());
        } else {
            retVal.put("Web application container URL", "n/a");
        }        
        // The naming row is filled in both modes; a null host or port would show as the text null
        // because of string concatenation.
        retVal.put("Naming Service host,port", _orbConfig.getNamingServiceHost() + ", " + _orbConfig.getNamingServicePort());
        // In embedded mode the locator row reads n/a, which matches the host and port getters,
        // since they ignore the locator in that mode.
        if (isEmbeddedServices()) {
            retVal.put("Locator Service host,port", "n/a");
        }
        else {
            retVal.put("Locator Service host,port", _orbConfig.getLocatorServiceHost() + ", " + _orbConfig.getLocatorServicePort());
        }

        return retVal;
    }

	/**
	 * Unknown names return null, and ConfigDomain.resolveMacro hands that straight back as its
	 * final fallback.
	 */
	public Object resolveMacro(String macroName) {
	    if ("MACRO_WEB_CONTAINER_URL".equals(macroName)) {
            String url = getWebContainerUrl();
            // A null URL makes the macro fail with NO_J2EE_APPSERVER instead of substituting null;
            // the web services and management URLs below follow the same rule.
            if (url == null) {
                throw new ProductRuntimeException(OrbConfigMessages.NO_J2EE_APPSERVER);
            }
            else {
	    	    return url;
            }
	    }

	    else if ("MACRO_WEB_SERVICES_CONTAINER_URL".equals(macroName)) {
            String url = getWebServicesContainerUrl();
            if (url == null) {
                throw new ProductRuntimeException(OrbConfigMessages.NO_J2EE_APPSERVER);
            }
            else {
	    	    return url;
            }
	    }

	    else if ("MACRO_WEB_MANAGEMENT_URL".equals(macroName)) {
            String url = getWebManagementUrl();
            if (url == null) {
                throw new ProductRuntimeException(OrbConfigMessages.NO_MGMT_SERVICE);
            }
            else {
                return url;
            }
	    }

	    else if ("MACRO_XMLBUS_APPSERVER_HOST".equals(macroName)) {
	    	// Host and port are not checked for null, so the embedded-or-locator answer is passed
	    	// through as it is.
	    	return getNamingServiceOrLocatorHost();
	    }

	    else if ("MACRO_XMLBUS_APPSERVER_PORT".equals(macroName)) {
	    	return getNamingServiceOrLocatorPort();
	    }

        return null;
	}
}

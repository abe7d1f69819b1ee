/*
 * Lists what the registry panels call on their UI host: the JAXR client, property and keyed string
 * lookup, event notification and status messages. It also inherits, through JAXRClientUI, the
 * showWait and showException calls that the viewers use.
 */
package com.gallerel.webservices.registrytools;

import com.gallerel.webservices.registrytools.jaxr.JAXRClient;
import com.gallerel.webservices.registrytools.jaxr.JAXRClientUI;

public interface RegistryOperationsUI extends JAXRClientUI {
	public String getProperty(String key);
	public String getString( String key );
	public JAXRClient getJAXRClient();
	public void notify( RegistryToolEvent event );
	public void setProperty( String key, String value );
	public void writeCurrentRegistryMessage( String msg );
	public void writeStatusMessage( String msg );
} // end RegistryOperationsUI

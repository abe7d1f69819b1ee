/*
 * Serves Connection calls once the machine is Active. Synchronous mode, the closed flag and
 * credentials are read and written on the machine's shared ConnectionUserObject, so they outlive
 * this state object. The registry service is held here and built on first request.
 */
package com.gallerel.uddi.v2.xml.registry.connection.state;

import com.gallerel.uddi.v2.stub.UDDIPublisher;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceProxyFactory;

import java.util.Set;

import javax.xml.registry.JAXRException;
import javax.xml.registry.RegistryService;

/** 
 * The active state of a Connection. It works on the shared
 * ConnectionUserObject and creates the registry service on first use.
 */
public class Active extends BaseConnectionState {

    /**
     * Stays null until getRegistryService first runs; later calls reuse the same service.
     */
    RegistryServiceInternal registryService = null;
    
    public Active() {
    }
    public RegistryService getRegistryService() throws JAXRException {
		if (registryService == null) {
			// Passes the machine itself, seen as ConnectionInternal, so the service reads the
			// connection's URLs and settings through it.
			registryService = RegistryServiceProxyFactory.create(this.getConnectionInternal());
		}
		return registryService;
    } // getRegistryService

    public void setSynchronous(boolean synchronous) throws JAXRException {
        getConnectionUserObject().setSynchronous(synchronous);
    } // setSynchronous

    public boolean isSynchronous() throws JAXRException {
        return getConnectionUserObject().isSynchronous();
    } // isSynchronous

    public void close() throws JAXRException {
		getConnectionUserObject().close();
    } // close

    public boolean isClosed() throws JAXRException {
        return getConnectionUserObject().isClosed();
    } // isClosed

    public void setCredentials(Set credentials) throws JAXRException {
        // Stored on the user object first, so the set survives any later state change.
        getConnectionUserObject().setCredentials(credentials);
        // If the service was already built, its publisher's auth info is updated at once; before
        // the first getRegistryService call, only the stored set changes.
        if (registryService != null) {
			UDDIPublisher uddiPub = registryService.getUDDIPublisher();
			if (uddiPub != null) {
				uddiPub.setAuthInfo(credentials);
			}
    	}
    } // setCredentials

    public Set getCredentials() throws JAXRException {
        return getConnectionUserObject().getCredentials();
    } // getCredentials

} // Active

/*
 * Holds no fields of its own; all lasting connection data sits on the shared ConnectionUserObject,
 * so nothing is lost when Active replaces it. The inherited configuration getters are not
 * overridden and answer without leaving this state.
 */
package com.gallerel.uddi.v2.xml.registry.connection.state;

import com.gallerel.jdo.util.BaseState;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;

import java.util.Set;

import javax.xml.registry.Connection;
import javax.xml.registry.JAXRException;
import javax.xml.registry.RegistryService;

/** 
 * The initial state of a Connection. Every call switches the state
 * machine to the Active state and then forwards the call to it.
 */
public class Inactive extends BaseConnectionState {
    public RegistryService getRegistryService() throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        // The call goes to the machine after the state change, so the just-installed Active
        // answers; the new Active is never kept in a local.
        return ((Connection) this.getConnectionInternal()).getRegistryService();
    } // getRegistryService

    /**
     * Return values and exceptions come from the forwarded call, and any JAXRException from it
     * reaches the caller unchanged.
     */
    public void setSynchronous(boolean synchronous) throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        ((ConnectionInternal) ((BaseState) this).getMachine()).setSynchronous(synchronous);
    } // setSynchronous

    public boolean isSynchronous() throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        return ((ConnectionInternal) ((BaseState) this).getMachine()).isSynchronous();
    } // isSynchronous

    /**
     * Even close first activates the connection; Active then sets the shared closed flag.
     */
    public void close()
        throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        ((ConnectionInternal) ((BaseState) this).getMachine()).close();
    } // close

    /**
     * Asking isClosed also leaves the machine Active, as every operation here does.
     */
    public boolean isClosed() throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        return ((ConnectionInternal) ((BaseState) this).getMachine()).isClosed();
    } // isClosed

    /**
     * The new Active has no registry service yet, so here the credentials are only stored on the
     * shared user object.
     */
    public void setCredentials(Set credentials) throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        ((ConnectionInternal) ((BaseState) this).getMachine()).setCredentials(credentials);
    } // setCredentials

    public Set getCredentials() throws JAXRException {
        ((BaseState) this).getMachine().changeState(new Active());
        return ((ConnectionInternal) ((BaseState) this).getMachine()).getCredentials();
    } // getCredentials

} // Inactive

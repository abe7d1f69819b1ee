/*
 * Gives every connection state a common base. Each Connection operation throws
 * IllegalStateException unless a subclass overrides it. The configuration getters read from the
 * ConnectionUserObject held by the machine, so they answer the same way in any state. The base
 * class keeps no connection data of its own.
 */
package com.gallerel.uddi.v2.xml.registry.connection.state;

import com.gallerel.jdo.util.BaseState;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionState;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionUserObject;

import java.util.Properties;
import java.util.Set;

import javax.xml.registry.JAXRException;
import javax.xml.registry.RegistryService;

/** 
 * The base State class for the Connection. This will implement ConnectionState 
 * and Connection, both of which will be public interfaces used outside
 * this state machine.
 */
public class BaseConnectionState
    extends BaseState implements ConnectionState {

    /**
     * IllegalStateException is unchecked, so it is not a JAXRException and is not caught by
     * handlers for the declared type.
     */
    public void close() throws JAXRException {
        throw new IllegalStateException();
    } // close

    public Set getCredentials() throws JAXRException {
        throw new IllegalStateException();
    } // getCredentials

    public RegistryService getRegistryService() throws JAXRException {
        throw new IllegalStateException();
    } // getRegistryService

    public boolean isClosed() throws JAXRException {
        throw new IllegalStateException();
    } // isClosed

    public boolean isSynchronous() throws JAXRException {
        throw new IllegalStateException();
    } // isSynchronous

    public void setCredentials(Set credentials) throws JAXRException {
        throw new IllegalStateException();
    } // setCredentials

    public void setSynchronous(boolean synchronous) throws JAXRException {
        throw new IllegalStateException();
    } // setSynchronous

    /**
     * The cast needs the machine object to implement ConnectionInternal; otherwise a
     * ClassCastException is thrown.
     */
    ConnectionInternal getConnectionInternal() {
        return (ConnectionInternal)getMachine();
    } // getConnectionInternal

    /**
     * Expects the machine's user object to be a ConnectionUserObject, as
     * ConnectionProxyFactory.create supplies.
     */
    ConnectionUserObject getConnectionUserObject() {
        return (ConnectionUserObject)getMachine().getMachineUserObject();
    } // getConnectionUserObject
    
    /**
     * Inactive does not override these configuration getters, so reading them never switches the
     * machine to Active.
     */
    public String getWSDLPath() {
        return getConnectionUserObject().getWSDLPath();
    } // getWSDLPath
    
    public Integer getMaxRows() {
        return getConnectionUserObject().getMaxRows();
    } // getMaxRows

    public String getQueryManagerURLString() {
        return getConnectionUserObject().getQueryManagerURLString();
    } // getQueryManagerURLString
    
    public String getLifeCycleManagerURLString() {
        return getConnectionUserObject().getLifeCycleManagerURLString();
    } // getLifeCycleManagerURLString

    public Properties getProperties() {
        return getConnectionUserObject().getProperties();
    } // getProperties
} // BaseConnectionState

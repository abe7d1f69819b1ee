/*
 * Default behavior for registry service states: each registry operation throws
 * IllegalStateException unless a subclass state overrides it. The shared helpers read per-service
 * data from the machine rather than from the state. The connection, UDDI stubs and cached managers
 * come from the machine's user object, and the machine itself is cast to the registry service
 * interface, so one state instance can serve many machines.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice.state;

import com.gallerel.jdo.util.BaseSingletonState;
import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.stub.UDDIInquirer;
import com.gallerel.uddi.v2.stub.UDDIPublisher;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceUserObject;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.CapabilityProfile;
import javax.xml.registry.DeclarativeQueryManager;
import javax.xml.registry.JAXRException;
import javax.xml.registry.LifeCycleManager;
import javax.xml.registry.infomodel.ClassificationScheme;

public class BaseRegistryServiceState
        extends BaseSingletonState {

    public BulkResponse getBulkResponse(StateMachine aStateMachine, String aRequestId)
            throws JAXRException {
        // Reached when the current state does not support the operation; the JAXRException clause
        // lets overriding states report registry failures instead.
        throw new IllegalStateException();
    }

    public BusinessLifeCycleManager getBusinessLifeCycleManager(StateMachine aStateMachine)
            throws JAXRException {
        throw new IllegalStateException();
    }

    public BusinessQueryManager getBusinessQueryManager(StateMachine aStateMachine) throws JAXRException {
        throw new IllegalStateException();
    }

    public CapabilityProfile getCapabilityProfile(StateMachine aStateMachine) throws JAXRException {
        throw new IllegalStateException();
    }

    public DeclarativeQueryManager getDeclarativeQueryManager(StateMachine aStateMachine)
            throws JAXRException {
        throw new IllegalStateException();
    }

    public ClassificationScheme getDefaultPostalScheme(StateMachine aStateMachine) throws JAXRException {
        throw new IllegalStateException();
    }

    public LifeCycleManager getLifeCycleManager(StateMachine aStateMachine) throws JAXRException {
        throw new IllegalStateException();
    }

    public String makeRegistrySpecificRequest(StateMachine aStateMachine, String aString)
            throws JAXRException {
        throw new IllegalStateException();
    }

    /**
     * Package-private so subclasses here can reach the user object; if the machine's user object
     * is of another type, this cast throws ClassCastException.
     */
    RegistryServiceUserObject getRegistryServiceUserObject(StateMachine aStateMachine) {
        return (RegistryServiceUserObject) aStateMachine.getMachineUserObject();
    }

    /**
     * Active and Inactive do not override this accessor or the UDDI stub accessors below, so they
     * answer the same in either state by only reading the user object.
     */
    public ConnectionInternal getConnectionInternal(StateMachine aStateMachine) {
        return getRegistryServiceUserObject(aStateMachine).getConnectionInternal();
    }

    /**
     * Treats the machine itself as the registry service, so it works only for machines that
     * implement RegistryServiceInternal; Active uses it to hand the service to the proxy
     * factories.
     */
    RegistryServiceInternal getRegistryServiceInternal(StateMachine aStateMachine) {
        return (RegistryServiceInternal) aStateMachine;
    }

    public UDDIInquirer getUDDIInquirer(StateMachine aStateMachine) {
        return getRegistryServiceUserObject(aStateMachine).getUDDIInquirer();
    }

    public UDDIPublisher getUDDIPublisher(StateMachine aStateMachine) {
        return getRegistryServiceUserObject(aStateMachine).getUDDIPublisher();
    }
}

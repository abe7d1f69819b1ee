/*
 * Idle state in which each overridden operation first moves the machine to the Active state and
 * then repeats the same call on the machine itself. The first request therefore both activates the
 * service and returns a result obtained after the switch. Operations not overridden here keep the
 * base behavior.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import javax.xml.registry.BulkResponse;
import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.CapabilityProfile;
import javax.xml.registry.DeclarativeQueryManager;
import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ClassificationScheme;

public class Inactive
        extends BaseRegistryServiceState {
    public BulkResponse getBulkResponse(StateMachine aStateMachine, String aRequestId)
            throws JAXRException {
        // The switch happens before the repeated call, so that call runs with Active already
        // current; a JAXRException from it propagates after the state has already changed.
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getBulkResponse(aRequestId));
    }

    public BusinessLifeCycleManager getBusinessLifeCycleManager(StateMachine aStateMachine)
            throws JAXRException {
        // Same switch-then-repeat pattern; the cast requires the machine to implement
        // RegistryServiceInternal.
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getBusinessLifeCycleManager());
    }

    public BusinessQueryManager getBusinessQueryManager(StateMachine aStateMachine) throws JAXRException {
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getBusinessQueryManager());
    }

    public CapabilityProfile getCapabilityProfile(StateMachine aStateMachine) throws JAXRException {
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getCapabilityProfile());
    }

    public DeclarativeQueryManager getDeclarativeQueryManager(StateMachine aStateMachine)
            throws JAXRException {
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getDeclarativeQueryManager());
    }

    public ClassificationScheme getDefaultPostalScheme(StateMachine aStateMachine) throws JAXRException {
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).getDefaultPostalScheme());
    }

    public String makeRegistrySpecificRequest(StateMachine aStateMachine, String aString)
            throws JAXRException {
        // The request string is passed through unchanged to the repeated call.
        aStateMachine.changeState(ActiveSingleton.getInstance());
        return (((RegistryServiceInternal) aStateMachine).makeRegistrySpecificRequest(aString));
    }
}

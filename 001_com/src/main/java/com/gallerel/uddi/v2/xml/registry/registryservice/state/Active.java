/*
 * Serves the two business managers while the registry service is active. Each proxy is built on
 * first request and cached in the machine's user object, so later calls return the same one. Every
 * other operation falls back to the base state.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice.state;

import com.gallerel.jdo.util.StateMachine;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.BusinessLifeCycleManagerProxyFactory;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.BusinessQueryManagerProxyFactory;

import javax.xml.registry.BusinessLifeCycleManager;
import javax.xml.registry.BusinessQueryManager;
import javax.xml.registry.JAXRException;

public class Active
        extends BaseRegistryServiceState {
    /**
     * Entering this state does no setup; the getters create the managers lazily instead.
     */
    public void onEntry(StateMachine aStateMachine) {
    }

    public BusinessLifeCycleManager getBusinessLifeCycleManager(StateMachine aStateMachine)
            throws JAXRException {
        // The null check makes the factory run only on the first request per user object; the
        // result is stored, so the return below reads the cached proxy.
        if (getRegistryServiceUserObject(aStateMachine).getBusinessLifeCycleManagerInternal() == null) {
            getRegistryServiceUserObject(aStateMachine).setBusinessLifeCycleManagerInternal(
                    BusinessLifeCycleManagerProxyFactory.create(getRegistryServiceInternal(aStateMachine)));
        }
        return getRegistryServiceUserObject(aStateMachine).getBusinessLifeCycleManagerInternal();
    }

    public BusinessQueryManager getBusinessQueryManager(StateMachine aStateMachine) throws JAXRException {
        if (getRegistryServiceUserObject(aStateMachine).getBusinessQueryManagerInternal() == null) {
            getRegistryServiceUserObject(aStateMachine).setBusinessQueryManagerInternal(
                    BusinessQueryManagerProxyFactory.create(getRegistryServiceInternal(aStateMachine)));
        }
        return getRegistryServiceUserObject(aStateMachine).getBusinessQueryManagerInternal();
    }
}

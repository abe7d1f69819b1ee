/*
 * Extends the JAXR BusinessLifeCycleManager with an accessor for the internal registry service
 * that the manager was created with.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import javax.xml.registry.BusinessLifeCycleManager;

/**
 * @stereotype stateMachine
 */
public interface BusinessLifeCycleManagerInternal extends BusinessLifeCycleManager
{
	public RegistryServiceInternal getRegistryServiceInternal();
}

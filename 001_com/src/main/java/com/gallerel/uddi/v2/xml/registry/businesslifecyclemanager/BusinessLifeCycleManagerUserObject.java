/*
 * Per-manager data carried by the state machine: only the internal registry service, which the
 * proxy factory sets after construction and which is read back through the getter.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

public class BusinessLifeCycleManagerUserObject
{
    /**
     * Stays null until setRegistryServiceInternal is called.
     */
    RegistryServiceInternal registryServiceInternal;

    public BusinessLifeCycleManagerUserObject() 
    {
	    
    }

    /**
     * @return the registry service
     */
    public RegistryServiceInternal getRegistryServiceInternal() 
    {
	return registryServiceInternal;
    }

    /** @param registryServiceInternal the registry service
     */
    public void setRegistryServiceInternal(RegistryServiceInternal registryServiceInternal) {
	this.registryServiceInternal = registryServiceInternal;
    }
}

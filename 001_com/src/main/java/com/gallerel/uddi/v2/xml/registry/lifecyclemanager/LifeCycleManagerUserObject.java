/*
 * Holds the data that a life-cycle manager proxy carries: the internal registry service. The proxy
 * factory sets it before building the proxy, and it is read back through the getter.
 */
package com.gallerel.uddi.v2.xml.registry.lifecyclemanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

public class LifeCycleManagerUserObject {
    RegistryServiceInternal registryServiceInternal;

    public LifeCycleManagerUserObject() {}

    public RegistryServiceInternal getRegistryServiceInternal() {
        return registryServiceInternal;
    }

    public void setRegistryServiceInternal(RegistryServiceInternal registryServiceInternal) {
        this.registryServiceInternal = registryServiceInternal;
    }
    
}

/*
 * Holds the registry service for a query manager proxy. The proxy factory fills it in before
 * building the proxy, and it is read back through the getter.
 */
package com.gallerel.uddi.v2.xml.registry.querymanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

public class QueryManagerUserObject {
    RegistryServiceInternal registryServiceInternal;

    public QueryManagerUserObject() {}

    public RegistryServiceInternal getRegistryServiceInternal() {
        return registryServiceInternal;
    }

    public void setRegistryServiceInternal(RegistryServiceInternal registryServiceInternal) {
        this.registryServiceInternal = registryServiceInternal;
    }
    
}

/*
 * Holds the registry service that a query manager proxy carries as its machine user object; the
 * state classes read it back to reach the UDDI inquirer.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

public class BusinessQueryManagerUserObject {
    public RegistryServiceInternal getRegistryServiceInternal () {
	return registryServiceInternal;
    }
    public void setRegistryServiceInternal (RegistryServiceInternal registryServiceInternal) {
	this.registryServiceInternal = registryServiceInternal;
    }
    RegistryServiceInternal registryServiceInternal;
}

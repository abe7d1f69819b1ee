/*
 * Extends the JAXR LifeCycleManager with a getter for the internal registry service behind it.
 */
package com.gallerel.uddi.v2.xml.registry.lifecyclemanager;

import com.gallerel.uddi.v2.xml.registry.registryservice.RegistryServiceInternal;

import javax.xml.registry.LifeCycleManager;

public interface LifeCycleManagerInternal extends LifeCycleManager {
    RegistryServiceInternal getRegistryServiceInternal();
}

/*
 * Joins RegistryServiceInternal with State; it is the type the registry service proxy is cast to.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice;

import com.gallerel.jdo.util.State;

public interface RegistryServiceState extends RegistryServiceInternal, State {
}

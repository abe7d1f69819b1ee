/*
 * Joins LifeCycleManagerInternal with State; the proxy factory casts its result to this type.
 */
package com.gallerel.uddi.v2.xml.registry.lifecyclemanager;

import com.gallerel.jdo.util.State;

public interface LifeCycleManagerState extends LifeCycleManagerInternal, State {
}

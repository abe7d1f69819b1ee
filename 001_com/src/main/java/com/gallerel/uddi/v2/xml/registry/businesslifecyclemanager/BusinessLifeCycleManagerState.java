package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager;

import com.gallerel.jdo.util.State;

/**
 * @stereotype stateMachine
 */
public interface BusinessLifeCycleManagerState
	extends BusinessLifeCycleManagerInternal, State
{
}

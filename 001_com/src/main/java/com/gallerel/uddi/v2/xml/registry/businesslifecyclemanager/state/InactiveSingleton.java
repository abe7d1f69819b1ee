/*
 * Holds one shared Inactive state, built at class initialization, for getInstance.
 */
package com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton
{

    static State instance = new Inactive();

    public static State getInstance()
    {
	return instance;
    }
}

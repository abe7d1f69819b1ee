/*
 * Holds the single shared Inactive state, created once at class load and used by
 * BulkResponseProxyFactory as the starting state.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse.state;

import com.gallerel.jdo.util.State;

/**
 * @stereotype singleton
 */
public class InactiveSingleton
{
    static State instance;
    static
    {
	instance = new Inactive();
    }

    public static State getInstance() { return instance; }
}

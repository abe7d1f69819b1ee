/*
 * Holds the single shared Active state, created once at class load and returned by getInstance.
 */
package com.gallerel.uddi.v2.xml.registry.bulkresponse.state;

import com.gallerel.jdo.util.State;

/**
 * @stereotype singleton
 */
public class ActiveSingleton
{
    static State instance;
    static
    {
	instance = new Active();
    }

    public static State getInstance() { return instance; }
}

/*
 * Holds the one shared Active state instance, created when the class loads.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton {
    static State instance = new Active();

    public static State getInstance() {
        return instance;
    }
}

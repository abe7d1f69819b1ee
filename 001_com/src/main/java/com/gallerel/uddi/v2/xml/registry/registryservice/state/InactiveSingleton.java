/*
 * Holds the single shared Inactive state, created when the class is loaded.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton {
    static State instance = new Inactive();

    public static State getInstance() {
        return instance;
    }

    public InactiveSingleton() {
    }
}

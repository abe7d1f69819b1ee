/*
 * Holds the one shared Inactive state that create gives every new proxy as its starting state.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager.state;

import com.gallerel.jdo.util.State;

public class InactiveSingleton {
    public static State getInstance () {
	return instance;
    }
    static State instance = new Inactive ();
 }

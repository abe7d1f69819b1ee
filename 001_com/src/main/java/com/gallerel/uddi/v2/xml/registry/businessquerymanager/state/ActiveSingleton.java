/*
 * Holds the one shared Active state instance, created when the class loads.
 */
package com.gallerel.uddi.v2.xml.registry.businessquerymanager.state;

import com.gallerel.jdo.util.State;

public class ActiveSingleton {
    public static State getInstance () {
	return instance;
    }
    static State instance = new Active ();
 }

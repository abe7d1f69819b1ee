package com.gallerel.util.corba;

import java.util.Properties;

import org.omg.CORBA.ORB;

/**
 * Holds the one ORB of a client program, such as a console, for all its
 * parts to share.
 */
public final class ORBManager {

    private static ORB orb;

    private ORBManager() {
    }

    /**
     * Initialises the ORB with the command line and properties and keeps it.
     */
    public static synchronized ORB init(String[] args, Properties props) {
        // Calling init again replaces the kept ORB for every later caller.
        orb = ORB.init(args, props);
        return orb;
    }

    /** The ORB made by <code>init</code>, or null before that. */
    public static synchronized ORB ORB() {
        return orb;
    }
}

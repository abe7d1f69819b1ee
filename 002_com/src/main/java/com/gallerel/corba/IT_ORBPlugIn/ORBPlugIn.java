package com.gallerel.corba.IT_ORBPlugIn;

import org.omg.CORBA.ORB;

/**
 * A plug-in that the ORB loads from the orb_plugins list and initialises per ORB.
 */
public interface ORBPlugIn extends org.omg.CORBA.LocalInterface
{
    short type();

    String name();

    /** Sets the plug-in up for one ORB and returns the state it keeps for that ORB. */
    PerORBState ORB_init(ORB orb);
} // interface ORBPlugIn

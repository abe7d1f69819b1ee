package com.gallerel.corba.IT_ORBPlugIn;

import com.gallerel.corba.IT_PlugIn.PlugIn;
import org.omg.CORBA.ORB;

/**
 * A plug-in that the ORB loads from the orb_plugins list and initialises per ORB.
 */
public interface ORBPlugIn extends PlugIn
{
    /** Sets the plug-in up for one ORB and returns the state it keeps for that ORB. */
    PerORBState ORB_init(ORB orb);
} // interface ORBPlugIn

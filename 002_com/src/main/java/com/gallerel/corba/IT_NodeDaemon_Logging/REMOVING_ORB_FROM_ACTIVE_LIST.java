package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REMOVING_ORB_FROM_ACTIVE_LIST{

    //--------------------------------------
    // Message Id for key: REMOVING_ORB_FROM_ACTIVE_LIST
    //--------------------------------------
    public final static int value = 11;
}

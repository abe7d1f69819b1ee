package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface UPDATE_ACTIVE_POA_DB_FAILED{

    //--------------------------------------
    // Message Id for key: UPDATE_ACTIVE_POA_DB_FAILED
    //--------------------------------------
    public final static int value = 2001;
}

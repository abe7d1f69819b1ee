package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface UPDATE_ACTIVE_POA_DB_FAILED_MSG{

    //--------------------------------------
    // Message text for key: UPDATE_ACTIVE_POA_DB_FAILED
    //--------------------------------------
    public final static java.lang.String value = "could not update active POA database\nPOA name: %0\nORB name: %1\nError: %2";
}

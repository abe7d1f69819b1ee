package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface UPDATE_ORB_DB_FAILED_MSG{

    //--------------------------------------
    // Message text for key: UPDATE_ORB_DB_FAILED
    //--------------------------------------
    public final static java.lang.String value = "could not update active ORB database\nORB name: %0\nError: %1";
}

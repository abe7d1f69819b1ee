package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REGISTER_PROCESS_FAILED_MSG{

    //--------------------------------------
    // Message text for key: REGISTER_PROCESS_FAILED
    //--------------------------------------
    public final static java.lang.String value = "process registration failed. process name: %0, ORB name: %1, error: %2";
}

package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface RUN_FAILURE_MSG{

    //--------------------------------------
    // Message text for key: RUN_FAILURE
    //--------------------------------------
    public final static java.lang.String value = "error while preparing node daemon %0 for running: %1";
}

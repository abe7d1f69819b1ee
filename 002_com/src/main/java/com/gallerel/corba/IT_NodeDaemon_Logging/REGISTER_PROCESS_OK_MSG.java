package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REGISTER_PROCESS_OK_MSG{

    //--------------------------------------
    // Message text for key: REGISTER_PROCESS_OK
    //--------------------------------------
    public final static java.lang.String value = "Process %0 registered successfully";
}

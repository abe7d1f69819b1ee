package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REMOVE_POAS_FOR_PROCESS_FAILED_MSG{

    //--------------------------------------
    // Message text for key: REMOVE_POAS_FOR_PROCESS_FAILED
    //--------------------------------------
    public final static java.lang.String value = "could not remove POAs in response to process failure.\nProcess: %0\nError: %1";
}

package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface RECOVERY_NO_PROCESS_MONITOR_MSG{

    //--------------------------------------
    // Message text for key: RECOVERY_NO_PROCESS_MONITOR
    //--------------------------------------
    public final static java.lang.String value = "Process recovery: process ('%0') has requested NOT to be monitored";
}

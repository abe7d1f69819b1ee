package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REGISTER_PROCESS_FAILED{

    //--------------------------------------
    // Message Id for key: REGISTER_PROCESS_FAILED
    //--------------------------------------
    public final static int value = 2011;
}

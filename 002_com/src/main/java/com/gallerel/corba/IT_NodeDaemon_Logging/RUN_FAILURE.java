package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface RUN_FAILURE{

    //--------------------------------------
    // Message Id for key: RUN_FAILURE
    //--------------------------------------
    public final static int value = 2000;
}

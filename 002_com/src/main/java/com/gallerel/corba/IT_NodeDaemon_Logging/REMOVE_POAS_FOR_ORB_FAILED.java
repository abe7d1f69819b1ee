package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REMOVE_POAS_FOR_ORB_FAILED{

    //--------------------------------------
    // Message Id for key: REMOVE_POAS_FOR_ORB_FAILED
    //--------------------------------------
    public final static int value = 1004;
}

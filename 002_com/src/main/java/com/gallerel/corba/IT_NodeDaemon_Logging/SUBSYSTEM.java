package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface SUBSYSTEM{

    //--------------------------------------
    // Subsystem name
    //--------------------------------------
    public final static java.lang.String value = "IT_NodeDaemon";
}

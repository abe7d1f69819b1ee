package com.gallerel.corba.IT_NodeDaemon_Logging;

/**
* Subsystem Internationalization Interface.
* Used to format the message catalog resource bundle   
*/

public interface REMOVING_ORB_FROM_ACTIVE_LIST_MSG{

    //--------------------------------------
    // Message text for key: REMOVING_ORB_FROM_ACTIVE_LIST
    //--------------------------------------
    public final static java.lang.String value = "Removing ORB %0 and associated POAs from active lists (received exception: %1)";
}

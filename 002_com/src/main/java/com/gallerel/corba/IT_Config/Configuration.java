package com.gallerel.corba.IT_Config;

import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;

/**
* Interface to a configuration scope.
**/
public interface Configuration extends org.omg.CORBA.Object
{
    //-----------------------------------------------------------------------
    // Public - Methods
    //-----------------------------------------------------------------------

    /**
    * Get the string value of the specified property.
    **/
    boolean get_string(String name, org.omg.CORBA.StringHolder val) throws TypeMismatch;
    /**
    * Get the list value of the specified property.
    **/
    boolean get_list(String name, ConfigListHolder val) throws TypeMismatch;
    /**
    * Get the boolean value of the specified property.
    **/
    boolean get_boolean(String name, org.omg.CORBA.BooleanHolder val) throws TypeMismatch;
    /**
    * Get the long value of the specified property.
    **/
    boolean get_long(String name, org.omg.CORBA.IntHolder val) throws TypeMismatch;
    /**
    * Get the double value of the specified property.
    **/
    boolean get_double(String name, org.omg.CORBA.DoubleHolder val) throws TypeMismatch;
    /**
    * Register a listener for the specified property.
    **/
    ListenerRegistration register_listener(String target, ListenerTargetRange level, Listener l) throws TargetNotFound;
    /**
    * Shutdown the variable discovery in this scope.
    **/
    void shutdown();

}

package com.gallerel.corba.IT_PersistentServer;

/**
 * [Generated from IDL definition of type
 * "IDL:IT_PersistentServer/PERSISTENT_ENDPOINT_FORMAT:1.0"]
 **/
public interface PERSISTENT_ENDPOINT_FORMAT {

    /**
     * The constant is the string "21", not a number.
     */
    static final String value =  "21" ;
}

package com.gallerel.corba.IT_TLS_API_INT;

/**
 * Remote interface that reports three short counters for a client session cache: how many entries
 * it holds, how many lookups hit and how many missed.
 */
public interface Client_Session_Cache extends org.omg.CORBA.Object {

    short get_number_of_entries() ;

    short get_number_of_hits() ;

    short get_number_of_misses() ;

}

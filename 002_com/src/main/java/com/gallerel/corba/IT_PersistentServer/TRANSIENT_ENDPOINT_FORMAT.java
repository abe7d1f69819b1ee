/*
 * Exposes one string constant, value, that other code reads through this interface.
 */
package com.gallerel.corba.IT_PersistentServer;

public interface TRANSIENT_ENDPOINT_FORMAT {

    String value = "11";
}

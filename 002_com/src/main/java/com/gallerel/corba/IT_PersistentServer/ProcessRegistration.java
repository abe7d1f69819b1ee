/*
 * Marker CORBA object interface adding no operations to org.omg.CORBA.Object.
 */
package com.gallerel.corba.IT_PersistentServer;

public interface ProcessRegistration
        extends org.omg.CORBA.Object {}

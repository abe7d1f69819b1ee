/*
 * GenericDataConnection with an added fd accessor that returns a short.
 */
package com.gallerel.corba.IT_DataConnection;

public interface GenericDataConnection2 extends com.gallerel.corba.IT_DataConnection.GenericDataConnection {
    public short fd();
}

/*
 * Remote connection interface: send takes a RawData buffer and recv fills a RawDataHolder and
 * returns an int, both with an int of flags.
 */
package com.gallerel.corba.IT_DataConnection;

public interface GenericDataConnection extends org.omg.CORBA.Object {
    public void send (com.gallerel.corba.IT_Buffer.RawData datalink, int flags);
    public int recv (com.gallerel.corba.IT_Buffer.RawDataHolder receiving_buf, int flags);
}

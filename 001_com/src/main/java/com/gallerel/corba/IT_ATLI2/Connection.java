package com.gallerel.corba.IT_ATLI2;

/**
 * A Connection which can be managed, used for sending and receiving
 * data.
 * <p>
 * A connection has a local address and can retrieve the 
 * address of the remote end of the connection.
 */
public interface Connection extends org.omg.CORBA.Object
{
    /**
     * the local ATLI2 address of this connection
     */
    Address local_address();
    
    /**
     * the remote ATLI2 address to which this connection is attached
     */
    Address remote_address();
    
    /**
     * whether data receipt callbacks are enabled
     */
    boolean receiving_enabled();
    
    /**
     * enable or disable receiving
     */
    void receiving_enabled(boolean value);

    /**
     * get a send buffer
     */
    com.gallerel.corba.IT_Buffer.Buffer get_send_buffer(int sz, org.omg.TimeBase.UtcT timeout) throws com.gallerel.corba.IT_ATLI2.Failure;

    /**
     * return a send buffer
     */
    void return_send_buffer(com.gallerel.corba.IT_Buffer.Buffer buffer);

    /**
     * send data coded in a Buffer, optionally flushing.
     * <p>
     * Returns the number of bytes sent.
     */
    long send_data(com.gallerel.corba.IT_Buffer.Buffer buffer, boolean flush) throws com.gallerel.corba.IT_ATLI2.Failure;

    /**
     * send an EOF to indicate no further data follows
     */
    void send_eof() throws com.gallerel.corba.IT_ATLI2.Failure;

    /**
     * close this connection
     */
    void close(boolean flush) throws com.gallerel.corba.IT_ATLI2.Failure;

}

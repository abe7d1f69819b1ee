/*
 * Declares a CORBA object type for a connectionless endpoint with only a local Address. Each
 * send_datagram names its destination Address and sends a Buffer from get_send_buffer; unlike
 * Connection there is no remote address or end-of-stream call, and close declares no Failure.
 */
package com.gallerel.corba.IT_ATLI2;

import com.gallerel.corba.IT_Buffer.Buffer;

import org.omg.TimeBase.UtcT;

public interface DatagramEndpoint
    extends org.omg.CORBA.Object
{

    public abstract Address local_address();

    public abstract boolean receiving_enabled();

    public abstract void receiving_enabled(boolean enabled);

    public abstract Buffer get_send_buffer(int size, UtcT timeout)
        throws Failure;

    public abstract void return_send_buffer(Buffer buffer);

    public abstract long send_datagram(Address address, Buffer buffer, boolean block)
        throws Failure;

    public abstract void close(boolean graceful);
}

/*
 * Declares a CORBA object type for one connection with a local and a remote Address. Outgoing data
 * travels in Buffer objects taken from get_send_buffer and is either sent with send_data or handed
 * back with return_send_buffer; receiving can be switched on and off, and the operations that may
 * fail declare Failure.
 */
package com.gallerel.corba.IT_ATLI2;

import com.gallerel.corba.IT_Buffer.Buffer;

import org.omg.TimeBase.UtcT;

public interface Connection
    extends org.omg.CORBA.Object
{

    public abstract Address local_address();

    public abstract Address remote_address();

    public abstract boolean receiving_enabled();

    public abstract void receiving_enabled(boolean enabled);

    public abstract Buffer get_send_buffer(int size, UtcT timeout)
        throws Failure;

    public abstract void return_send_buffer(Buffer buffer);

    public abstract long send_data(Buffer buffer, boolean block)
        throws Failure;

    public abstract void send_eof()
        throws Failure;

    public abstract void close(boolean graceful)
        throws Failure;

    public abstract short socket_fd();
}

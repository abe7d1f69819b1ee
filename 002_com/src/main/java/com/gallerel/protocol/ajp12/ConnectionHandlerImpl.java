/*
 * Plugs the AJP/1.2 stream types into the shared AJP connection handling. The base handler is
 * built unchanged, and the two create methods return this package's InputStream and OutputStream,
 * with the output bound to the handler's connection. If the input stream constructor throws an
 * IOException, the caller gets null instead of a stream.
 */
package com.gallerel.protocol.ajp12;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp.TransportInterceptorImpl;

import java.io.IOException;

public class ConnectionHandlerImpl
        extends com.gallerel.protocol.ajp.ConnectionHandlerImpl
{

    public ConnectionHandlerImpl(AJPPerORBState state, EffectivePolicySet policies, TransportInterceptorImpl transportInterceptor)
    {
        super(state, policies, transportInterceptor);
    }

    public com.gallerel.protocol.ajp.InputStream createInputStream(AJPPerORBState state, Buffer header)
    {
        try
        {
            return new InputStream(state, header);
        }
        catch(IOException ex)
        {
            return null;
        }
    }

    public com.gallerel.protocol.ajp.OutputStream createOutputStream(AJPPerORBState state, com.gallerel.protocol.ajp.InputStream in, Buffer buffer)
    {
        return new OutputStream(state, in, buffer, connection());
    }
}

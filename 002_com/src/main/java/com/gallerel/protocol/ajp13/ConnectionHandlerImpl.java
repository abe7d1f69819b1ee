/*
 * Supplies the AJP13 stream types to the shared AJP connection handling: the inherited handler
 * logic asks this subclass for an input stream over a received buffer and for an output stream
 * that answers it, both bound to this handler's connection.
 */
package com.gallerel.protocol.ajp13;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Policy.EffectivePolicySet;
import com.gallerel.protocol.ajp.AJPPerORBState;
import com.gallerel.protocol.ajp.TransportInterceptorImpl;

import java.io.IOException;

public class ConnectionHandlerImpl extends com.gallerel.protocol.ajp.ConnectionHandlerImpl 
{
    public ConnectionHandlerImpl(AJPPerORBState per_orb_state,
            EffectivePolicySet asis, TransportInterceptorImpl iface)
    {
        super(per_orb_state, asis, iface);
    }


    public com.gallerel.protocol.ajp.InputStream createInputStream(AJPPerORBState perORBState, Buffer buffer)
    {
        // InputStream here is the AJP13 class in this package; if its constructor throws
        // IOException the method returns null rather than propagating the error.
        InputStream ret = null;
        try {
            ret = new com.gallerel.protocol.ajp13.InputStream(perORBState, connection(), buffer);
        } catch (IOException ex) {
            ret = null;
        }
        return ret;
    }

    public com.gallerel.protocol.ajp.OutputStream createOutputStream(AJPPerORBState per_orb_state,
            com.gallerel.protocol.ajp.InputStream ajp_istream, Buffer buffer)
    {
        return new com.gallerel.protocol.ajp13.OutputStream(per_orb_state, ajp_istream, buffer, connection(), this);
    }

}

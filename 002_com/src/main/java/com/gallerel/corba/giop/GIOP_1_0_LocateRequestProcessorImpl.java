/*
 * Server-side handling of a GIOP 1.0 locate request. Once the in-interceptor lets the request
 * begin, it reads the request id and object key and logs the message. It then asks the binding
 * manager to start a server invocation for that key. Finally it dispatches a
 * GIOP_1_0_ServerLocateRequestImpl, built from the stream, interceptors and header values, to the
 * resulting binding.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;

import org.omg.CORBA.MARSHAL;

class GIOP_1_0_LocateRequestProcessorImpl
    implements GIOPRequestProcessor
{
    private GIOPPerORBState m_per_orb_state;

    // Constructor
    public
    GIOP_1_0_LocateRequestProcessorImpl(final GIOPPerORBState orb_state)
    {
        m_per_orb_state = orb_state;
    }

    // Methods
    public String
    toString()
    {
        return "GIOP_1_0_LocateRequestProcessorImpl";
    }

    public void
    process_request(GIOPInStream stream,
                    GIOPInMessageInterceptorImpl in_interceptor,
                    OutMessageInterceptor out_interceptor,
                    int versionUsed)
    {
        // The interceptor may refuse the request before anything is read.
        if (in_interceptor.server_request_begin() == 1)
            return;

        // Extract the header information.  A truncated message is
        // dropped silently.
        int request_id = 0;
        byte[] object_key = null;
        // Only a MARSHAL carrying the minor code checked below ends processing here, before
        // anything is logged or dispatched.
        try
        {
            request_id = stream.read_ulong();
            object_key = GIOPHelper.read_object_key(stream);
        }
        catch (MARSHAL ex)
        {
            if (ex.minor == 1230242324)
                return;
        }

        // Unlike the reply and writer paths, the interceptor's originator flag is negated before
        // it is logged as the binding sense.
        m_per_orb_state.log_message(
            203,
            (short) 1,
            GIOPEventMessages.LOCATE_REQUEST_MSG,
            GIOPEventMessages.message_direction(true),
            GIOPEventMessages.protocol_version(versionUsed),
            new Integer(request_id),
            GIOPEventMessages.binding_sense(!in_interceptor.originator()));


        // The binding returned for the object key is the one that receives the locate request;
        // after dispatch this processor keeps no reference to the binding or the request.
        ServerBinding binding = m_per_orb_state.
            binding_manager().
            start_server_invocation(object_key);

        GIOP_1_0_ServerLocateRequestImpl locateRequest =
            new GIOP_1_0_ServerLocateRequestImpl(m_per_orb_state,
                                                 binding,
                                                 stream,
                                                 in_interceptor,
                                                 out_interceptor,
                                                 request_id,
                                                 object_key);

        binding.dispatch_locate_request(locateRequest);
    }
}

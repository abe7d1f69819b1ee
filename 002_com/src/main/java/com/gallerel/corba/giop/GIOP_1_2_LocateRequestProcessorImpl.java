/*
 * Serves an incoming GIOP 1.2 LocateRequest. It reads the request id and the target address from
 * the stream, turns that address into an object key, then starts a server invocation through the
 * binding manager and dispatches a locate-request object built around the same stream. An address
 * that cannot be resolved, or an unexpected marshalling error, is answered instead by building a
 * locate-request object with no binding, stream or key and completing it with a system exception.
 * The per-ORB state supplies the IOR manager, binding manager, logger and ORB to both paths.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_Binding.ServerLocateRequest;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.SystemException;

/**
 * The class that provides the GIOP 1.2 version of the LocateRequest processor
 * service.
 */
class GIOP_1_2_LocateRequestProcessorImpl implements GIOPRequestProcessor {
    /**
     * Constructor.
     */
    public GIOP_1_2_LocateRequestProcessorImpl(GIOPPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "GIOP_1_2_LocateRequestProcessorImpl";
    }

    /**
     * Process a request.
     * 
     * <p>Reads the request header and determines the object key of the
     * target, then calls the <code>ServerBinding</code> to handle the
     * request.</p>
     *
     * @param in The input stream to use.
     * @param in_interceptor The in-message interceptor.
     * @param out_interceptor The out-message interceptor for the connection.
     * @param max_giop_version The maximum GIOP version accepted by the client.
     */
    public void process_request(
        GIOPInStream              in,
        GIOPInMessageInterceptorImpl in_interceptor,
        OutMessageInterceptor     out_interceptor,
        int                       max_giop_version
    ) {
        // A result of 1 from the interceptor's begin hook ends processing before any of the
        // message body is read.
        if (in_interceptor.server_request_begin() == 1) {
            return;
        }

        // These start at null and 0 so the catch block below still has a request id to reply with
        // if reading fails early; a failure inside read_ulong itself yields a reply for id 0.
        byte[] effective_object_key = null;
        int    request_id           = 0;
        
        try {
            // The request id is read before the address so that every error reply for a bad
            // address can carry it.
            request_id = in.read_ulong(); /* request ID */
            // The address disposition selects the encoding of the target: 0 sends the object key
            // directly, 1 sends a single profile, and 2 sends a whole IOR preceded by the index of
            // the chosen profile.
            short addr_type = in.read_short();
            switch (addr_type) {
                case 0: // KeyAddr
                    effective_object_key = GIOPHelper.read_object_key(in);
                    break;
                case 1: // ProfileAddr
                    {
                        // The leading ulong is handed to the IOR manager along with the stream,
                        // which demarshals one profile from it.
                        int profile_index = in.read_ulong();
                        Profile p = m_per_orb_state.ior_manager().demarshal_profile(profile_index, in);
                
                        ObjectKeyProfile ko = null;
                        try {
                            // A BAD_PARAM from narrow is swallowed, so both a profile of the wrong
                            // kind and a null result reach the one null check below and produce
                            // the same MARSHAL reply.
                            ko = ObjectKeyProfileHelper.narrow(p);
                        } catch (BAD_PARAM bp) {}
                        
                        if (ko == null) {
                            raise_exception(
                                new MARSHAL(
                                    1230242316,
                                    CompletionStatus.COMPLETED_NO
                                ),
                                request_id,
                                in_interceptor,
                                out_interceptor
                            );
                            return;
                        } else {
                            effective_object_key = ko.object_key();
                        }
                    }
                    break;
                case 2: // ReferenceAddr
                    {
                        int profile_index = in.read_ulong();
                        IOR ior = m_per_orb_state.ior_manager().demarshal_ior(in);
                
                        Profile[] profiles = ior.profiles();
                        ObjectKeyProfile ko = null;
                        // Only an index inside the IOR's profile array is used: with two profiles,
                        // index 0 or 1 is accepted, while 2 or -1 leaves ko null and leads to a
                        // MARSHAL reply.
                        if (profiles != null
                            && profile_index >= 0
                            && profile_index < profiles.length)
                        {
                            try {
                                ko = ObjectKeyProfileHelper.narrow(profiles[profile_index]);
                            } catch (BAD_PARAM bp) {}
                        }
                        if (ko == null) {
                            raise_exception(
                                new MARSHAL(
                                    1230242316,
                                    CompletionStatus.COMPLETED_NO
                                ),
                                request_id,
                                in_interceptor,
                                out_interceptor
                            );
                            return;
                        } else {
                            effective_object_key = ko.object_key();
                        }
                    }
                    break;
                // Any disposition other than 0, 1 or 2 is logged with its value and answered with
                // MARSHAL, and the request is not dispatched.
                default:
                    /* This case is only possible if an invalid
                     * address type has been demarshalled.
                     */
                    m_per_orb_state.log_message(
                        5,
                        (short) 32,
                        GIOPEventMessages.ADDR_DISPOSITION_MSG,
                        addr_type,
                        GIOPEventMessages.REQUEST,
                        request_id
                    );
                    raise_exception(
                        new MARSHAL(
                            1230242316,
                            CompletionStatus.COMPLETED_NO
                        ),
                        request_id,
                        in_interceptor,
                        out_interceptor
                    );
                    return;
            }
            
        } catch (MARSHAL m) {
            // A MARSHAL with this minor code is left for the server thread, so no reply is written
            // here. Any other marshalling failure is answered with the request id read so far.
            if (m.minor == 1230242324) {
                /* return, this will be handled by the server thread */
                return;
            } else {
                /* whoops, shouldn't get here... */
                raise_exception(m, request_id, in_interceptor, out_interceptor);
                return;
            }
        }

        // The locate request is logged only once a target key has been resolved. The binding sense
        // is taken from the inverse of the interceptor's originator flag.
        m_per_orb_state.log_message(
            203,
            (short) 1,
            GIOPEventMessages.LOCATE_REQUEST_MSG,
            "1.2",
            GIOPEventMessages.message_direction(true),
            request_id,
            GIOPEventMessages.binding_sense(!in_interceptor.originator())
        );

        /* Start the server invocation */

        ServerBinding sb = 
            m_per_orb_state.binding_manager().start_server_invocation(
                    effective_object_key
            );

        /* Dispatch the locate request */

        sb.dispatch_locate_request(
            new GIOP_1_2_ServerLocateRequestImpl(
                m_per_orb_state,
                sb,
                in,
                in_interceptor,
                out_interceptor,
                request_id,
                effective_object_key
            )
        );
        
    }

    /**
     * Reports a failure for a request that never reached a binding. The exception is forced to
     * COMPLETED_NO and wrapped in an Any through SystemExceptionStreamable. It is then attached to
     * a locate-request object built with a null binding, stream and key, after which write_outputs
     * and complete are called in that order.
     */
    private void raise_exception(
        SystemException     ex,
        int                 request_id,
        GIOPInMessageInterceptorImpl in_interceptor,
        OutMessageInterceptor      out_interceptor
    )
    {
        /*
         * The exception is marshalled by returning it as a request
         * exception so that the server side can then marshal it.
         */
        ex.completed = CompletionStatus.COMPLETED_NO;
        Any ex_any = m_per_orb_state.orb().create_any();
        ex_any.insert_Streamable(new SystemExceptionStreamable(ex));
        ServerLocateRequest request = 
            new GIOP_1_2_ServerLocateRequestImpl(
                m_per_orb_state,
                null,
                null,
                in_interceptor,
                out_interceptor,
                request_id,
                null
            );
        request.set_exception(ex_any);
        request.write_outputs(null);
        request.complete();
    }
    /* === Member data === */

    private GIOPPerORBState             m_per_orb_state;
}

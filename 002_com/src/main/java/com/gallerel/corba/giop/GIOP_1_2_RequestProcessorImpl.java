package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ServerBinding;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_StreamBinding.ServerStreamRequest;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJ_ADAPTER;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextListHelper;

/**
 * Implementation of GIOP/IIOP 1.2 specific logic for processing incoming
 * requests.  Logic for writing a GIOP 1.2 request is in the
 * <code>GIOP_1_2_RequestWriterImpl</code> module.
 */
class GIOP_1_2_RequestProcessorImpl implements GIOPRequestProcessor
{

    /**
     * Constructs an instance of this class.
     *
     * @param per_orb_state Reference to GIOP's per-ORB state
     */
    public GIOP_1_2_RequestProcessorImpl( GIOPPerORBState per_orb_state )
    {
        m_per_orb_state = per_orb_state;
    }

    /**
     * Returns a string representation of this class.
     *
     * @return A string representation of this class.
     */
    public String toString()
    {
        return "GIOP_1_2_RequestProcessorImpl";
    }

    /**
     * Processes an incoming request message.
     *
     * @param instream          Message whose header has been unmarshalled
     *                          already.
     * @param giop_in_interceptor
     *                          Entry point for interceptor logic on servers,
     *                          with ORB-specific behaviour.
     * @param next_out_interceptor
     *                          Supplies an output interceptor that will be
     *                          be installed in the thread context as the
     *                          "next" interceptor.
     * @param time_out          Time at which this request is due to be
     *                          completed.
     */
    public void process_request
    (
        GIOPInStream                instream,
        GIOPInMessageInterceptorImpl    giop_in_interceptor,
        OutMessageInterceptor       next_out_interceptor,
        int                         time_out
    )
    {
        // request_id and response_flags start at zero so that an error reply can still be built if
        // reading them fails. Such a reply then carries request id 0 and flags 0.
        int request_id        = 0;
        byte response_flags   = 0;

	short  addr_disp;
	Object server_addr        = null;
	Object code_sets_context  = null;
	Object bidir_offer        = null;
	Object client_mcast_offer = null;

        byte[]                  object_key;
        byte[]                  caller_principal = null;
        String                  operation = null;
        ServiceContext[]        service_contexts;
        ServerBinding           binding;


        try {

            // Read request_id and response flags from message:
            request_id = instream.read_ulong();
            response_flags = instream.read_octet();

            // Only the two low bits of the response flags carry meaning; any higher bit is
            // reserved. A value such as 0x07 is logged and then masked down to 0x03, and
            // processing continues instead of rejecting the request.
            if ( (response_flags & ~3) > 0 ) {
                m_per_orb_state.log_message(
                    100,
                    (short) 16,
                    GIOPEventMessages.RESPONSE_FLAGS_MSG,
                    response_flags );
                response_flags &= 3; // mask out reserved bits
            }

	// Enable interceptor request processing, and get a result code.
        int server_request_result = giop_in_interceptor.server_request_begin();

	//
	// Interpret the result of set_up for server requests.
	//
	switch (server_request_result) {

          // Result 1 from server_request_begin ends processing with no reply written. Results 2
          // and 3 send TRANSIENT or OBJ_ADAPTER back. Any other value falls through to reading the
          // rest of the header.
          case 1:
            return;
        
          case 2:
            raise_exception(new TRANSIENT(1230242308,
                CompletionStatus.COMPLETED_NO),
                instream, request_id, response_flags, giop_in_interceptor,
                next_out_interceptor
            );
            return;

          case 3:
            raise_exception(new OBJ_ADAPTER(1230242304,
                CompletionStatus.COMPLETED_NO),
                instream, request_id, response_flags, giop_in_interceptor,
                next_out_interceptor
            );
            return;

        }


            // Read rest of inward message header:
            //
            // next 3 octets are reserved
            if ( !GIOPHelper.verify_request_header_1_1_reserved(instream) ) {
                // A reserved-octet check that fails means the stream position cannot be trusted,
                // so the request is answered with MARSHAL before the target address is read.
                raise_exception(new MARSHAL(1230242310,
                    CompletionStatus.COMPLETED_NO),
                    instream, request_id, response_flags, giop_in_interceptor,
                    next_out_interceptor
                );
                return;
            }

            // The addressing disposition decides how object_key is obtained: 0 reads the key
            // directly, 1 reads a tagged profile, and 2 reads a profile index followed by a whole
            // IOR. Each path either assigns object_key or returns, which keeps it definitely
            // assigned for the dispatch below.
            addr_disp = instream.read_short();
            switch( addr_disp )
            {
            case 0: // KeyAddr
                object_key = GIOPHelper.read_object_key( instream );
                break;

            case 1: // ProfileAddr
                {
                    int profileTag = instream.read_ulong();
                    Profile prof =
                        m_per_orb_state.ior_manager().
                            demarshal_profile(
                                profileTag,
                                instream
                            );
                    ObjectKeyProfile objkeyprof = null;
                    // narrow may throw BAD_PARAM for a profile that carries no object key. That
                    // exception is swallowed so that the null check below answers every such case
                    // with the same MARSHAL reply.
                    try {
                        objkeyprof  = ObjectKeyProfileHelper.narrow(prof);
                    }
                    catch( BAD_PARAM ex ) {
                        // ignore
                    }
                    if( objkeyprof != null )
                        object_key = objkeyprof.object_key();
                    else {
                        raise_exception(new MARSHAL(1230242316,
                            CompletionStatus.COMPLETED_NO),
                            instream, request_id, response_flags,
                            giop_in_interceptor, next_out_interceptor
                        );
                        return;
                    }
                }
                break;

            case 2: // ReferenceAddr
                {
                    int profileIndex = instream.read_ulong();
                    IOR target_ior =
                        m_per_orb_state.ior_manager().
                            demarshal_ior( instream  );
                    Profile[] profiles = target_ior.profiles();
                    // The index comes off the wire, so it is range-checked before the array
                    // access. An out-of-range index, or an IOR with no profiles, gets a MARSHAL
                    // reply instead of an ArrayIndexOutOfBoundsException.
                    if ( profiles == null || profileIndex < 0
                         || profileIndex >= profiles.length ) {
                        raise_exception(new MARSHAL(1230242316,
                            CompletionStatus.COMPLETED_NO),
                            instream, request_id, response_flags,
                            giop_in_interceptor, next_out_interceptor
                        );
                        return;
                    }
                    Profile anyprofile = profiles[profileIndex];
                    ObjectKeyProfile objkeyprof = null;
                    try {
                        objkeyprof  = ObjectKeyProfileHelper.narrow(anyprofile);
                    }
                    catch( BAD_PARAM ex ) {
                        // ignore
                    }
                    if( objkeyprof != null ) {
                        object_key = objkeyprof.object_key();
                    }
                    else {
                        raise_exception(new MARSHAL(1230242316,
                            CompletionStatus.COMPLETED_NO),
                            instream, request_id, response_flags,
                            giop_in_interceptor, next_out_interceptor
                        );
                        return;
                    }
                }
                break;

            // Any disposition other than 0, 1 or 2 is logged together with the request id and then
            // refused with MARSHAL.
            default:
                m_per_orb_state.log_message(
                    5,
                    (short) 32,
                    GIOPEventMessages.ADDR_DISPOSITION_MSG,
                    addr_disp,
                    GIOPEventMessages.REQUEST,
                    request_id);
                raise_exception(new MARSHAL(1230242316,
                    CompletionStatus.COMPLETED_NO),
                    instream, request_id, response_flags, giop_in_interceptor,
                    next_out_interceptor
                );
                return;
            }


            // read operation string:
            operation = instream.read_string(65537);


            // read service_contexts
            service_contexts = ServiceContextListHelper.read(instream);

            // The principal is read only when the principal service context is enabled. Otherwise
            // caller_principal stays null.
            if (m_per_orb_state.enable_principal_service_context()) {
                caller_principal = read_principal(service_contexts);
            }

            // Interpret client codeset policy service context.
            giop_in_interceptor.codeset_negotiator().
                interpret_codeset_service_context(service_contexts, time_out);

            // Let bidir offer mgr read offer service context.
            if (giop_in_interceptor.bidir_offer_manager().
                    check_offer(service_contexts, m_per_orb_state.orb(),
                                giop_in_interceptor, next_out_interceptor,
                                time_out))
	    {
                m_per_orb_state.log_message(
                    210,
                    (short) 1,
                    GIOPEventMessages.BI_DIR_OFFER_MSG,
                    GIOPEventMessages.message_direction(true));
            }

        } catch ( MARSHAL ex ) {

	    // A MARSHAL with this minor code ends processing silently with no reply sent. Every other
	    // MARSHAL is answered as an error reply, and processing stops in both cases.
	    if ( ex.minor == 1230242324 ) {

		// Just finish processing the message.

	    } else {
		// we know enough to flush the message.
		raise_exception( ex, instream, request_id, response_flags,
			         giop_in_interceptor, next_out_interceptor );
	    }
	    return;

        } catch( SystemException ex ) {
            // reply with the exception, then we're done.
            raise_exception(
                ex,
                instream,
                request_id,
                response_flags,
                giop_in_interceptor,
                next_out_interceptor );
	    return;
        }


        // Get a binding object for the subsequent client invocation
        binding = m_per_orb_state.binding_manager().
                      start_server_invocation( object_key );

        // log request just read
        m_per_orb_state.log_message( 200,
                                     (short) 1,
                                     GIOPEventMessages.REQUEST_MSG,
                                     GIOPEventMessages.message_direction(true),
                                     "1.2",
                                     GIOPEventMessages.response_expected(
                                                           GIOPHelper.
                                                             response_expected(
                                                               response_flags
                                                           )
                                     ),
                                     operation,
                                     request_id,
                                     GIOPEventMessages.binding_sense(
                                            ! giop_in_interceptor.originator()
                                     ) );

        // Dispatch the request to server code.
        binding.dispatch_request(
            new GIOP_1_2_ServerStreamRequestImpl(
                m_per_orb_state,
                binding,
                instream,
                giop_in_interceptor,
                next_out_interceptor,
                request_id,
                response_flags,
                object_key,
                operation,
                service_contexts,
                caller_principal
            )
        );

    }


    /**
     * Returns the caller user principal, or <code>null</code> if none exists.
     */
    private byte[] read_principal( ServiceContext[] contexts )
    {
        byte[]      result = null;

        // A null context list yields a null principal without any lookup.
        if (contexts != null) {
            int count = contexts.length;

            // Try the configured service context.
            result = read_principal_service_context(
                               m_per_orb_state.
                                   principal_service_context_id(),
                               contexts);

	    // Try the default service context, if the configured one wasn't found.
            if (result == null &&
		m_per_orb_state.
                    principal_service_context_id() !=
                m_per_orb_state.
                    default_service_context_id())
	    {
                result = read_principal_service_context(
                                 m_per_orb_state.
                                     default_service_context_id(),
                                 contexts);
            }
        }

        return result;
    }


    /**
     * Extracts the principal user data from a principal service context, if
     * one exists.  Otherwise, returns <code>null</code>.
     */
    private byte[] read_principal_service_context( int            id,
                                                   ServiceContext[] contexts )
    {
        byte[]      result = null;
        byte[]      octets = null;
        String      univpp = "";

        for ( ServiceContext context : contexts ) {
            if (context.context_id == id) {
                octets = context.context_data;
                result = octets;

                try {
                    // The decoded string in univpp is never used; the returned value is always the
                    // raw octets.
                    univpp = new String(octets, "UTF-8");
                }
                catch( UnsupportedEncodingException ex ) {
                    // ignore
                }
                break;
            }
        }

        return result;
    }


    /**
     * Builds an <tt>Any</tt> from an exception, and passes it up as an
     * error reply to the request.
     * 
     * This routine is called early in the processing of a request, before
     * the object_key is known.
     */
    private void raise_exception(SystemException                 ex,
                                 GIOPInStream                    instream,
                                 int                             request_id,
                                 byte                            flags,
                                 GIOPInMessageInterceptorImpl    giop_in_interceptor,
                                 OutMessageInterceptor           next_out_interceptor
                                 )
    {

        // Every error reply built here reports COMPLETED_NO, whatever completion status the
        // exception carried, because the request never reached the servant.
        ex.completed = CompletionStatus.COMPLETED_NO;

        Any except = m_per_orb_state.orb().create_any();
        except.insert_Streamable( new SystemExceptionStreamable( ex ) );
        // The request is built with null binding, key, operation, contexts and principal because
        // these may not have been read yet when the error occurs.
        ServerStreamRequest request =
            new GIOP_1_2_ServerStreamRequestImpl(
                m_per_orb_state,
                null,             // no binding yet.
                instream,
                giop_in_interceptor,
                next_out_interceptor,
                request_id,
                flags,
                null,             // no object_key yet.
                null,             // no operation name yet.
                null,             // no service_contexts yet.
                null              // no user_id yet.
            );

        // There are no decoded inputs, so the exception is set first and outputs are written
        // straight away; complete then releases the request.
        request.set_exception(except, true);

        // no inputs, so jump ahead to outputs
        request.write_outputs( null );

        // finish the request.
        request.complete();

    }

    private GIOPPerORBState m_per_orb_state; // reference to global state

}

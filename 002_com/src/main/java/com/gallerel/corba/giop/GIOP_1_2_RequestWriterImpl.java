package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.ObjectKeyProfileHelper;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.BAD_CONTEXT;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.ContextList;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.GIOP.MsgType_1_1;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextHelper;

/**
 * Controls GIOP/IIOP 1.2 specific logic for processing outgoing requests.
 */
class GIOP_1_2_RequestWriterImpl implements GIOPRequestWriter
{

    /**
     * Constructs an instance of this class.
     *
     * @param per_orb_state Reference to GIOP's per-ORB state
     */
    public GIOP_1_2_RequestWriterImpl( GIOPPerORBState per_orb_state )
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
        return "GIOP_1_2_RequestWriterImpl";
    }

    /**
     * Writes the outbound request message header.
     *
     * @param request           An outbound request to be started
     * @param request_id        The request ID of the message.
     * @param flags             GIOP message flags used to describe
     *                          the expected response.
     * @param addr_disp         An address disposition mode
     * @param response_expected Indicates whether the client should
     *                          expect a reply.
     * @param time_out          The time by which this request should
     *                          complete.
     * @param next_out_interceptor
     *                          Supplies an output interceptor that will be
     *                          be installed in the thread context as the
     *                          "next" interceptor.
     * @param contexts          Used to communicate codeset capabilities
     *                          by populating service contexts.
     * @param bidir_offer_manager
     *                          Supplies the bidirectional offer service
     *                          contexts, if any.
     *
     * @return A properly initialized output stream.
     */
    public OutStreamImpl write_request_header
    (
        ClientRequest        request,
        int                  request_id,
        byte                 flags,
        short                addr_disp,
        boolean              response_expected,
        int                  time_out,
        OutMessageInterceptor
                             next_out_interceptor,
        GIOPCodeSetNegotiator
                             contexts,
        BiDirOfferManager    bidir_offer_manager
    )
    {
        OutStreamImpl  result;


        // Construct outward message:

        // Start a GIOP 1.2 request message.

        result = new GIOP_1_2_OutStreamImpl(
                         m_per_orb_state,
                         MsgType_1_1.Request,
                         request_id,
                         response_expected,
                         GIOPHelper.big_endian_constraint(
                                     m_per_orb_state.orb() ),
                         next_out_interceptor,
                         contexts,
                         request.request_end_time());

        // write the request message header:

        result.write_ulong( request_id );
        // The field order here (request id, flags, three reserved octets, addressing disposition,
        // target, operation, service contexts) must match the order process_request reads them on
        // the receiving side.
        result.write_octet( flags );

        // according to the 1.1 semantics which are also carried
        // forward into 1.2, these three octets are reserved...
        GIOPHelper.write_request_header_1_1_reserved( result );


        // write the target address:

        result.write_short( addr_disp );
        // A disposition other than 0, 1 or 2 writes no target at all after the short, which leaves
        // the header malformed. Cases 0 and 1 assume the request's profile narrows to an
        // ObjectKeyProfile.
        switch( addr_disp )
        {
        case 0: // KeyAddr
            ( ObjectKeyProfileHelper.
              narrow( request.profile() ) ).marshal_object_key( result );
            break;

        case 1: // ProfileAddr
            result.write_ulong( request.profile().tag() );
            ( ObjectKeyProfileHelper.
              narrow( request.profile() ) ).marshal_octets( result );
            break;

        case 2: // ReferenceAddr
            result.write_ulong( request.profile_index() );
            request.ior().marshal( result );
            break;

        }


        // write the operation string:

        String      operation;

	// A request backed by a DII Request takes its operation name from that Request. Any other
	// request is assumed to be a ClientStreamRequest and is cast without a check.
	if (request.request() != null) {
	    operation = request.request().operation();
	} else {
	    operation = ((ClientStreamRequest) request).operation_name();
	}

        // The 65537 bound matches the limit process_request uses when reading the operation name.
        result.write_string( operation, 65537 );


        // write the service contexts:

        int                     count = 0;
        // The count written below must equal the number of contexts written after it: the
        // request's own contexts, plus the principal, plus the codeset context, plus the bidir
        // offers. For example, 2 request contexts, a principal, a codeset and 1 offer give a count
        // of 5. Adding a context in one place but not the other corrupts the message.
        ServiceContext          principal = null;
        ServiceContext          codeset;
        ServiceContext[]        client_bidir_contexts;

        if ( request.request_contexts() != null )
            count += request.request_contexts().length;

        principal = get_principal_service_context( request );
        if ( principal != null )
            count++;

        // get code set negotiation context, if any.
        codeset = contexts.get_codeset_service_context( request.profile(), time_out );
        if ( codeset != null )
            count++;

        client_bidir_contexts = bidir_offer_manager.make_offer(
                                    request.policies(),
                                    next_out_interceptor,
                                    time_out
                                );
        if ( client_bidir_contexts != null ) {
            count += client_bidir_contexts.length;
            m_per_orb_state.log_message(
                210,
                (short) 1,
                GIOPEventMessages.BI_DIR_OFFER_MSG,
                GIOPEventMessages.message_direction(false));
        }

        // The contexts are written in a fixed order: request contexts, principal, codeset, then
        // bidir offers.
        result.write_ulong( count );
        if ( request.request_contexts() != null )
        {
            for ( int ii = 0; ii < request.request_contexts().length; ii++ )
                ServiceContextHelper.
                    write( result, request.request_contexts()[ii] );
        }

        if ( principal != null )
            ServiceContextHelper.write( result, principal );

        // write the code set negotiation context, if any
        if ( codeset != null )
            ServiceContextHelper.write( result, codeset );

        if ( client_bidir_contexts != null ) {
            for ( int ii = 0; ii < client_bidir_contexts.length; ii++ ) {
                ServiceContextHelper.write(
                    result, client_bidir_contexts[ii]
                );
            }
        }

        // Note: the message body is written separately, by
        // write_request_body.


        // log results.
        m_per_orb_state.log_message( 200,
                                     (short) 1,
                                     GIOPEventMessages.REQUEST_MSG,
                                     GIOPEventMessages.message_direction(false),
                                     "1.2",
                                     GIOPEventMessages.response_expected(
                                                           request.response_expected()
                                     ),
                                     operation,
                                     request_id,
                                     GIOPEventMessages.binding_sense(
                                                           contexts.originator()
                                     ) );

        return result;
    }


    /**
     * Writes the remainder of the outbound request message.
     *
     * @param request   Outbound request to be started.
     * @param ostream   Message whose header has already been written.
     */
    public void write_request_body(
        ClientRequest         request,
        OutStreamImpl         ostream
    )
    {
        NVList              nvlist_parms = null;
        boolean             just_me = true;


        // write the contextual parameters into the body of the request:

        nvlist_parms = request.request().arguments();

        // walk the list of parameters, and write each one out.
        if ( nvlist_parms != null )
        {
            try {
                for( int ii = 0; ii < nvlist_parms.count(); ii++ )
                {
                    // Only IN and INOUT arguments travel in the request body. OUT arguments are
                    // skipped.
                    if( nvlist_parms.item(ii).flags() !=
                          org.omg.CORBA.ARG_OUT.value )
                    {
                        // In GIOP 1.2 the body starts on an 8-byte boundary. That alignment is
                        // applied once, just before the first value written, whether that value is
                        // an argument or a context value. If nothing is written, no alignment is
                        // done.
                        if ( just_me )
                        {
                            ostream.align_on_8_boundary();
                            just_me = false;
                        }
                        nvlist_parms.item(ii).value().write_value( ostream );
                    }
                }
            }
            catch( Bounds ex ) {
                throw new MARSHAL(1230242323,
                                  CompletionStatus.COMPLETED_NO);
            }
        }

        // Process implicit context parameters, if any exist.
        ContextList outercontexts = request.request().contexts();
        // Context values are sent only when the operation declares context names. A declared list
        // with no Context object raises BAD_CONTEXT.
        if( ( outercontexts != null ) && ( outercontexts.count() != 0 ) )
        {
            Context innercontext = request.request().ctx();
            if( innercontext == null )
                throw new BAD_CONTEXT(1230242304,
                                      CompletionStatus.COMPLETED_NO);

            // collect the requested context values as name/value pairs.
            int count = outercontexts.count();
            // The Vector holds name and value pairs side by side, so for n names it reaches 2n
            // entries. Its size is written as the string count, and every value is extracted as a
            // string.
            Vector vec = new Vector( count * 2 );

            for( int ii = 0; ii < count; ii++ )
            {
                try {
                    NVList newlist =
                        innercontext.
                            get_values(
                                "", 0, outercontexts.item(ii)
                            );
                    int count2 = newlist.count();
                    for( int jj = 0; jj < count2; jj++ )
                    {
                        vec.addElement( newlist.item(jj).name() );
                        vec.addElement( newlist.item(jj).value().extract_string() );
                    }
                }
                catch( Bounds ex ) {
                    throw new MARSHAL(1230242330,
                                      CompletionStatus.COMPLETED_NO);
                }
            }

            if ( just_me )
            {
                ostream.align_on_8_boundary();
                just_me = false;
            }
            // write context values
            ostream.write_ulong( vec.size() );
            // The loop body is empty because the update clause does the writing: each element is
            // written as a string, in insertion order.
            for ( Enumeration en = vec.elements();
                  en.hasMoreElements();
                  ostream.write_string( (String)en.nextElement() )
                ) ;

        }
    }


    /**
     * Constructs and returns a principal-bearing service context for
     * inclusion within a GIOP request.  If sending principals is not
     * enabled, returns <code>null</code>.
     */
    private ServiceContext get_principal_service_context(
        ClientRequest                           request
    )
    {
        ServiceContext result = null;

        // A principal context is built only when sending principals and the principal service
        // context are both enabled.
        if ( ( m_per_orb_state.send_principal() )
               && ( m_per_orb_state.enable_principal_service_context() ) )
        {
            byte[] principal = null;

            // Choose the principal from the first available source.

            // (1) From local_principal
            principal = m_per_orb_state.current().local_principal();

            // (2) From request
            if( null == principal )
                principal = request.requesting_principal();

            // (3) From thread context
            if( null == principal )
                principal = m_per_orb_state.requesting_principal(
                                request.thread_context() );

            int         size = 0;

            if( null != principal )
            result =
                new ServiceContext(
                         m_per_orb_state.principal_service_context_id(),
                         principal
                    );
        }

        return result;

    }

    private GIOPPerORBState      m_per_orb_state;   // reference to global state

}

package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestHelper;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.GIOP.ReplyStatusType;
import org.omg.GIOP.ReplyStatusTypeHelper;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextListHelper;

/**
 * The class that provides the basic GIOP 1.2 version of the reply processor
 * service.
 */
class GIOP_1_2_ReplyProcessorImpl implements GIOPReplyProcessor {
    /**
     * Constructor.
     *
     * @param per_orb_state The per-ORB state for this instance.
     */
    GIOP_1_2_ReplyProcessorImpl(
        GIOPPerORBState per_orb_state
    ) {
        /* Initialize member attributes */
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "GIOP_1_2_ReplyProcessorImpl";
    }

    /**
     * Process a reply.
     *
     * @param in The input stream.
     * @param request The request for which the reply is being processed.
     * @param request_id The ID of the request for which the reply is being
     * processed.
     * @param codeset_negotiator The codeset negotiator to use.
     *
     * @return The value read from a NEEDS_ADDRESSING_MODE reply, or -1
     * otherwise.
     *
     * @exception LocationForward The reply was of type LOCATION_FORWARD or
     * LOCATION_FORWARD_PERM.
     */
    public short process_reply(
        GIOPInStream          in,
        ClientRequest         request,
        int                   request_id,
        GIOPCodeSetNegotiator codeset_negotiator
    ) throws LocationForward {

        short forward_profile = -1;

        // The negotiator is told about every reply, before any of the body is read.
        codeset_negotiator.reply_received(request_id);

        ClientStreamRequest streams_request = null;

        // Streams-based replies need a request that narrows to ClientStreamRequest. A failed
        // narrow is rethrown with this processor's own minor code.
        if (in.streams_based()) {
            if (request == null) {
                throw new BAD_PARAM(
                    1230242048,
                    CompletionStatus.COMPLETED_MAYBE
                );
            }
            try {
                streams_request =
                    ClientStreamRequestHelper.narrow(request);
            } catch (BAD_PARAM e) {
                e.minor = 1230242311;
                throw e;
            }
        }

         // The id read from the body is only logged; it is not compared with request_id.
         int reply_request_id = in.read_ulong(); // Request Id

        ReplyStatusType reply_status =
            ReplyStatusTypeHelper.read(in); // Reply Status Type

        ServiceContext[] scl =
            ServiceContextListHelper.read(in); // Service Context List

        /* Add the reply context information to the request */
        request.reply_contexts(scl);

        /* Log a basic message about this reply */
        m_per_orb_state.log_message(
            201,
            (short) 1,
            GIOPEventMessages.REPLY_MSG,
            GIOPEventMessages.message_direction(true),
            "1.2",
            reply_status.value(),
            reply_request_id,
            GIOPEventMessages.binding_sense(codeset_negotiator.originator())
        );

        // whether the reply body has already been aligned
        boolean aligned = false;


        /*
         * Process the reply based on its type.
         */
        switch (reply_status.value()) {
        case ReplyStatusType._NO_EXCEPTION:
            // The return value comes first, then the out and inout arguments in declaration order.
            // IN arguments are absent from the reply and are skipped.
            if (!in.streams_based()) {
                /* Get the reply data (return value and out arguments) */
                if (request.request().return_value().type().kind()
                    != TCKind.tk_null)
                {
                    /*
                     * The type of the return value was not 'void', so
                     * we have to unmarshal this value too.
                     */
                    in.align_on_8_boundary();

                    aligned = true;
                    
                    /* Get the return value */
                    request.request().return_value().read_value(
                        in,
                        request.request().return_value().type()
                    );
                }

                NVList args = request.request().arguments();
                
                if (args != null) {

                    try {
                        
                        for (int i = 0; i < args.count(); i++) {
                            if (args.item(i).flags() != ARG_IN.value) {
                                /* Get the argument */
                                if (aligned == false) {
                                    in.align_on_8_boundary();
                                    aligned = true;
                                }
                                
                                args.item(i).value().read_value(
                                    in,
                                    args.item(i).value().type()
                                );
                            }
                        }
                    } catch (Bounds  b) {
                        // A Bounds from the argument list is reported as MARSHAL.
                        throw new MARSHAL(
                            1230242323,
                            CompletionStatus.COMPLETED_MAYBE
                        );
                    }
                }                                
            } else { // in.streams_based()
                try {
                    in.align_on_8_boundary();
                    
                } catch (MARSHAL e) {
                    /*
                     * An overflow may occur while aligning here; it is
                     * ignored.
                     */
                    if (e.minor !=
                        1230242049) {

                        // Otherwise, throw the exception.
                        throw e;
                    }
                }

                /*
                 * Initialise the GIOPInStream for streaming, to allow the
                 * client application to read its contents, and thus unmarshal
                 * output parameters.
                 */
                streams_request.input_stream(in);
            }
            break;

        case ReplyStatusType._USER_EXCEPTION:
                        
            in.align_on_8_boundary();

            aligned = true;

            // The repository id is peeked, not consumed, because the exception's own unmarshalling
            // reads it again.
            String ex_id = in.peek_string();

            if (!in.streams_based()) {

                TypeCode ex_type = null;

                ExceptionList el = request.request().exceptions();

                // The first entry whose id matches is used. An entry whose id() throws is treated
                // as no match.
                for (int i = 0 ; i < el.count() ; i++) {
                    try {
                        if (el.item(i).id().equals(ex_id)) {
                            ex_type = el.item(i);
                            break;
                        }
                    } catch (Exception e) {
                        //  Ignore any exceptions generated while reading
                        //  this list, e.g. from id() on anonymous
                        //  typecodes.
                        ex_type = null;
                    }
                }

                Exception ex;

                if (ex_type == null) {
                    // An exception not declared for the operation becomes UNKNOWN naming the id,
                    // and the body is not read.
                    ex = new UNKNOWN(
                        GIOPExceptionMessages.THE_EXCEPTION_MSG
                        + ex_id
                        + GIOPExceptionMessages.UNKNOWN_TO_THIS_OP_MSG
                    );
                } else {
                    Any exception = m_per_orb_state.orb().create_any();
                    exception.read_value(in, ex_type);
                    ex = new UnknownUserException(exception);
                }

                request.request().env().exception(ex);
                
            } else { // in.streams_based()
                    /* We must be in streams based mode */
                org.omg.CORBA.Environment env =
                    m_per_orb_state.orb().create_environment();
                
                // In streams mode the id and the positioned stream are handed over, leaving the
                // caller to unmarshal the exception.
                env.exception(
                    new org.omg.CORBA.portable.ApplicationException(
                        ex_id,
                        in
                    ) // create application exception
                );
                
                streams_request.environment(env);
            }
            break;

        case ReplyStatusType._SYSTEM_EXCEPTION:
                                    
            in.align_on_8_boundary();

            aligned = true;

            SystemExceptionStreamable streamable = new SystemExceptionStreamable();
            
            /*
             * Look for the service context (id 14) that contains the
             * system exception reason.
             */
            int ctxIndex = 0;
            String exReason = "";
            // The first context with id 14 is used. If there is none, the reason stays an empty
            // string.
            for(; ctxIndex < scl.length; ++ctxIndex) {
                if ( scl[ctxIndex].context_id == 14 ) {
                    break;
                }
            }
            
            // Do we have the proper service context
            if (ctxIndex != scl.length) {
                // The context data is decoded with its own stream, separate from the reply body.
                InStreamImpl svcCtxStr =  new InStreamImpl(m_per_orb_state.orb(),
                                                       scl[ctxIndex].context_data
                );
                exReason = svcCtxStr.read_wstring();
            }
            
            // What ever place we got the reason from we pass it to the
            // system exception stream-able
            streamable._readWithReason(in, exReason);

            if (!in.streams_based()) {
                request.request().env().exception(streamable.value);
            } else { // in.streams_based()
                org.omg.CORBA.Environment env =
                    m_per_orb_state.orb().create_environment();
                
                env.exception(streamable.value);
                
                streams_request.environment(env);
            }

            break;

        case ReplyStatusType._LOCATION_FORWARD:
        case ReplyStatusType._LOCATION_FORWARD_PERM:

            /*
             * Get the object reference and set it as the exception
             */
            in.align_on_8_boundary();

            aligned = true;

            IOR forword_ior = m_per_orb_state.ior_manager().demarshal_ior(in);

            // This is the only outcome reported by throwing. The flag records whether the forward
            // is permanent, and the return statement below is not reached.
            throw new LocationForward(
                forword_ior,
                reply_status.value() == ReplyStatusType._LOCATION_FORWARD_PERM
            );

        case ReplyStatusType._NEEDS_ADDRESSING_MODE:
            /*
             * Pick what is suppose to be the profile index
             */
            in.align_on_8_boundary();

            aligned = true;

            forward_profile = in.read_short();

            break;
            
        default:
            /* ?? bogus */
            m_per_orb_state.log_message(
                109,
                (short) 16,
                GIOPEventMessages.REPLY_INVALID_MSG,
                reply_status.value() /* ReplyStatusType::value() as short */
            );
            // An unknown reply status is logged and then rejected as MARSHAL, with completion
            // unknown.
            throw new MARSHAL(
                1230242321,
                CompletionStatus.COMPLETED_MAYBE
            );
        
        } /* of switch statement based on reply status */

        return forward_profile;
    }

    private GIOPPerORBState     m_per_orb_state;
}

/*
 * Reads a GIOP 1.0 reply for a client request. After telling the code set negotiator that a reply
 * arrived, it reads the service contexts, request id and reply status, records the header length
 * and logs the reply. For a plain request, the return value, non-IN arguments, or a user or system
 * exception are read straight into the request's own objects. For a streams-based request, the
 * stream, or an Environment holding the exception, is handed to the ClientStreamRequest instead. A
 * location forward throws LocationForward, an unknown status is logged and thrown as MARSHAL, and
 * every other case returns -1.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequestHelper;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.ARG_IN;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Environment;
import org.omg.CORBA.ExceptionList;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UNKNOWN;
import org.omg.CORBA.UnknownUserException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.GIOP.ReplyStatusType;
import org.omg.GIOP.ReplyStatusTypeHelper;
import org.omg.IOP.ServiceContext;
import org.omg.IOP.ServiceContextListHelper;

class GIOP_1_0_ReplyProcessorImpl
    implements GIOPReplyProcessor
{
    private GIOPPerORBState m_per_orb_state;

    // Constructor
    GIOP_1_0_ReplyProcessorImpl(final GIOPPerORBState orb_state)
    {
        m_per_orb_state = orb_state;
    }

    // Methods
    public String
    toString()
    {
        return "GIOP_1_0_ReplyProcessorImpl";
    }

    public short
    process_reply(final GIOPInStream inStream,
                  final ClientRequest clientRequest,
                  final int versionUsed,
                  final GIOPCodeSetNegotiator cs_negotiator)
        throws LocationForward
    {
        // Tell the code set negotiator that a reply has arrived.
        cs_negotiator.reply_received(versionUsed);

        ClientStreamRequest client_stream_request = null;

        // A streams-based reply needs a ClientStreamRequest: if narrowing fails, the narrow's
        // BAD_PARAM is rethrown with its minor code replaced, and a null request raises a new
        // BAD_PARAM.
        if(inStream.streams_based())
        {
            if (clientRequest != null)
            {
                try
                {
                    client_stream_request =
                        ClientStreamRequestHelper.narrow(clientRequest);
                }
                catch(BAD_PARAM ex)
                {
                    ex.minor = 1230242311;
                    throw ex;
                }
            }
            else
                throw
                    new BAD_PARAM(1230242314,
                                CompletionStatus.COMPLETED_MAYBE);
        }

        // extract the service contexts
        final ServiceContext[] servContext =
            ServiceContextListHelper.read(inStream);
        // In a 1.0 reply the service contexts come before the request id and status, so they are
        // read first and given to the request before the status is known.
        clientRequest.reply_contexts(servContext);

        // Extract the header information
        int request_id = inStream.read_ulong();
        ReplyStatusType reply_status = ReplyStatusTypeHelper.read(inStream);
        // The stream index right after the status is the header length, recorded before any body
        // data is consumed.
        inStream.invocation_constraints().received_header_length(inStream.stream_index());

        m_per_orb_state.log_message(
            201,
            (short) 1,
            GIOPEventMessages.REPLY_MSG,
            GIOPEventMessages.message_direction(true),
            GIOPEventMessages.protocol_version(versionUsed),
            new Integer(reply_status.value()),
            new Integer(request_id),
            GIOPEventMessages.binding_sense(cs_negotiator.originator()));

        // Streams-based requests are handed the stream or environment;
        // otherwise the reply is read into the request directly.
        switch(reply_status.value())
        {
        case ReplyStatusType._NO_EXCEPTION:
        {
            // The return value is read first (skipped when its type is tk_null), then each
            // argument not flagged ARG_IN, in list order.
            if(!inStream.streams_based())
            {
                // read the return value from the stream.
                if(clientRequest.request().
                   return_value().type().kind().value() !=
                   TCKind._tk_null)
                    clientRequest.request().return_value().read_value(
                        inStream,
                        clientRequest.request().return_value().type());

                // read any arguments.
                NVList list = clientRequest.request().arguments();
                if (null != list)
                {
                    try
                    {
                        for(int i = 0; i < list.count(); i++)
                        {
                            if (list.item(i).flags() !=
                                (short) ARG_IN.value)
                                list.item(i).value().read_value(
                                    inStream,
                                    list.item(i).value().type());
                        }
                    }
                    catch (org.omg.CORBA.Bounds e)
                    {
                        // Shouldn't happen because we are using
                        // list.count() and list.item(i)
                        throw new MARSHAL(1230242323,
                                        CompletionStatus.COMPLETED_MAYBE);
                    }
                }
            }
            else
                client_stream_request.input_stream(inStream);
        }
        break;
        case ReplyStatusType._USER_EXCEPTION:
        {
            // The repository id is peeked, so the stream still starts at the exception when the
            // Any or ApplicationException reads it below.
            String exception_id = inStream.peek_string();
            if(!inStream.streams_based())
            {
                ExceptionList exceptions = clientRequest.request().exceptions();
                TypeCode tc = null;
                // Takes the first registered exception TypeCode whose id matches; a TypeCode whose
                // id() throws is treated as no match and the search continues.
                for(int i=0; i < exceptions.count(); i++)
                {
                    try
                    {
                        if(exceptions.item(i).id().equals(exception_id))
                        {
                            tc = exceptions.item(i);
                            break;
                        }
                    }
                    catch(Exception ex)
                    {
                        tc = null;
                    }
                }

                // Assure that the exception will be thrown
                // even if it isn't registered.
                Exception user_exception;
                // An unregistered id becomes UNKNOWN with the id in its message, and the exception
                // body is not read from the stream.
                if(tc == null)
                {
                    user_exception =
                        new UNKNOWN(GIOPExceptionMessages.THE_EXCEPTION_MSG +
                                  exception_id +
                                  GIOPExceptionMessages.UNKNOWN_TO_THIS_OP_MSG);
                }
                else
                {
                    // read in an Any of the exception.
                    Any user_any = m_per_orb_state.orb().create_any();
                    user_any.read_value(inStream, tc);

                    // Wrap this Any up in a user exception
                    user_exception = new UnknownUserException(user_any);
                }

                // The exception is stored in the request's environment for the caller rather than
                // thrown here.
                clientRequest.request().env().exception(user_exception);
            }
            else
            {
                Environment env = m_per_orb_state.orb().create_environment();
                // The stream is passed to ApplicationException still positioned at the exception,
                // with the peeked id alongside.
                env.exception(new ApplicationException(exception_id, inStream));
                client_stream_request.environment(env);
            }
        }
        break;
        case ReplyStatusType._SYSTEM_EXCEPTION:
        {
            SystemExceptionStreamable systemExGen =
                new SystemExceptionStreamable();
            // A system exception is always read fully from the stream before being stored, in both
            // modes.
            systemExGen._read(inStream);
            if(!inStream.streams_based())
                clientRequest.request().env().exception(systemExGen.value);
            else
            {
                Environment env = m_per_orb_state.orb().create_environment();
                env.exception(systemExGen.value);
                client_stream_request.environment(env);
            }
        }
        break;
        case ReplyStatusType._LOCATION_FORWARD:
        {
            IOR forwardIor =
                m_per_orb_state.ior_manager().demarshal_ior(inStream);
            // A forward is reported only by throwing, so this status never reaches the -1 return.
            throw new LocationForward(forwardIor, false);
        }
        default:
            m_per_orb_state.log_message(
                109,
                (short) 16,
                GIOPEventMessages.REPLY_INVALID_MSG,
                new Integer(reply_status.value()));
            // The bad status value was logged above; the MARSHAL itself carries COMPLETED_MAYBE.
            throw new MARSHAL(1230242321,
                            CompletionStatus.COMPLETED_MAYBE);
        }
        // Returned for every status that did not throw, whether or not an exception was stored for
        // the caller.
        return -1;
    }
}

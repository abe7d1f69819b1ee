/*
 * Reads the body of a GIOP 1.2 LocateReply and turns its status into a result or an exception for
 * the client request. The correlated request id and the status are read and logged first.
 * OBJECT_HERE returns -1, and LOC_NEEDS_ADDRESSING_MODE returns the short that follows. The
 * forward statuses throw LocationForward with the demarshalled IOR, and the error statuses throw
 * CORBA system exceptions.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.GIOP.LocateStatusType;
import org.omg.GIOP.LocateStatusTypeHelper;

class GIOP_1_2_LocateReplyProcessorImpl
    implements GIOPReplyProcessor
{
    public String toString()
    {
        return "GIOP_1_2_LocateReplyProcessorImpl";
    }

    public short process_reply(GIOPInStream           reply_stream,
                               ClientRequest          client_request,
                               int                    request_id,
                               GIOPCodeSetNegotiator  codeset_negotiator)
        throws
            LocationForward
    {
        // Remains -1 for every status that does not carry an addressing mode.
        short return_value = -1;

        // The id read here is used for the log entry below.
        int correlated_req_id = reply_stream.read_ulong();

        LocateStatusType status = LocateStatusTypeHelper.read(reply_stream);

        m_per_orb_state.log_message(204,
                                    (short)1,
                                    GIOPEventMessages.LOCATE_REPLY_MSG,
                                    GIOPEventMessages.message_direction(true),
                                    status.value(),
                                    correlated_req_id,
                                    GIOPEventMessages.binding_sense(codeset_negotiator.originator()));

        switch (status.value())
        {
            case LocateStatusType._UNKNOWN_OBJECT :
                // A locate request executes nothing, so the error reports COMPLETED_NO.
                throw new org.omg.CORBA.OBJECT_NOT_EXIST(1230242304, org.omg.CORBA.CompletionStatus.COMPLETED_NO);

            case LocateStatusType._LOC_SYSTEM_EXCEPTION:
                SystemExceptionStreamable system_exception_streamable =
                        new SystemExceptionStreamable();
                // The remote system exception is unmarshalled, logged and rethrown unchanged.
                system_exception_streamable._read(reply_stream);

                m_per_orb_state.log_message(104,
                                            (short)16,
                                            GIOPEventMessages.LOCATE_REPLY_EXCEPTION_MSG,
                                            system_exception_streamable.value.toString());

                throw system_exception_streamable.value;

            case LocateStatusType._LOC_NEEDS_ADDRESSING_MODE:
                // The status is followed by a short, which is returned.
                return_value = reply_stream.read_short();
                break;

            case LocateStatusType._OBJECT_HERE:
                break;

            case LocateStatusType._OBJECT_FORWARD:
            {
                IOR location_ior =
                    m_per_orb_state.ior_manager().demarshal_ior(reply_stream);

                // false marks a temporary forward; the permanent case below passes true.
                throw new LocationForward(location_ior, false);
            }

            case LocateStatusType._OBJECT_FORWARD_PERM:
            {
                IOR location_ior =
                    m_per_orb_state.ior_manager().demarshal_ior(reply_stream);

                throw new LocationForward(location_ior, true);
            }

            // The raw status value is logged before MARSHAL is raised with COMPLETED_MAYBE.
            default:
                // Any status other than those above is invalid.
                m_per_orb_state.log_message(103,
                                            (short)16,
                                            GIOPEventMessages.LOCATE_REPLY_INVALID_MSG,
                                            status.value());
                throw new org.omg.CORBA.MARSHAL(1230242322, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
        }
        return return_value;
    }

    public GIOP_1_2_LocateReplyProcessorImpl(GIOPPerORBState per_orb_state)
    {
        m_per_orb_state = per_orb_state;
    }

    private GIOPPerORBState m_per_orb_state;

} // class GIOP_1_2_LocateReplyProcessorImpl

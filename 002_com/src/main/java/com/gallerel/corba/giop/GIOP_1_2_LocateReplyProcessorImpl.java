/*
 * Decodes a GIOP 1.2 LocateReply body and turns its locate status into an outcome for the caller:
 * a normal return, a thrown system exception, or a LocationForward that carries the new IOR. The
 * per-ORB state supplies the IOR manager that demarshals forward targets and the event log that
 * records each reply. process_reply reads the request id, then the status, then any
 * status-specific data, so the stream must be positioned at the start of the reply body.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.art.streamables.SystemExceptionStreamable;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.GIOP.LocateStatusType;
import org.omg.GIOP.LocateStatusTypeHelper;

class GIOP_1_2_LocateReplyProcessorImpl implements GIOPReplyProcessor
{
    // The associated GIOP per ORB state.
    private GIOPPerORBState m_per_orb_state;
    
    public
    GIOP_1_2_LocateReplyProcessorImpl (GIOPPerORBState per_orb_state)
    {
        m_per_orb_state        = per_orb_state;
    }

    public
    String toString ()
    {
        return "GIOP_1_2_LocateReplyProcessorImpl";
    }

    /**  Processes a LocateReply.
    *
    *  @param  stream     an in-stream containing the LocateReply data.
    *  @param  client_request an interface to a client request.
    *  @param  request_id  the request id.
    *  @param  codeset_negotiator  the code set negotiator of the connection.
    *
    *  @returns  -1, or the addressing disposition if the object needs
    *            another addressing mode.
    */
    public short
    process_reply (GIOPInStream           stream,
                   ClientRequest          client_request,
                   int                    request_id,
                   GIOPCodeSetNegotiator  codeset_negotiator)
        throws LocationForward
    {
        // Decode the request_id..
        short ret_status = -1;
        // The id decoded here is the one logged below; the request_id argument is not used.
        int id = stream.read_ulong ();

        // Decode the locate status type and log on a message containing the
        // request id and locate status type.
        LocateStatusType locate_status = LocateStatusTypeHelper.read (stream);
        m_per_orb_state.log_message (204,
                                     (short) 1,
                                     GIOPEventMessages.LOCATE_REPLY_MSG,
                                     GIOPEventMessages.message_direction(true),
                                     "1.2",
                                     locate_status.value(),
                                     id,
                                     GIOPEventMessages.binding_sense(codeset_negotiator.originator()));

        // A return of -1 means the object was found and the request can go ahead. Every other
        // outcome either throws or returns an addressing disposition.
        switch (locate_status.value())
        {
        case LocateStatusType._UNKNOWN_OBJECT:
            throw new OBJECT_NOT_EXIST(0x49540200, CompletionStatus.COMPLETED_NO);
        case LocateStatusType._OBJECT_HERE:
            break;
        // Both forward cases demarshal the new IOR from the rest of the stream; the boolean given
        // to LocationForward marks the forward as permanent (true) or temporary (false).
        case LocateStatusType._OBJECT_FORWARD:
            IOR ior = m_per_orb_state.ior_manager().demarshal_ior (stream);
            throw new LocationForward (ior, false);
        case LocateStatusType._OBJECT_FORWARD_PERM:
            ior = m_per_orb_state.ior_manager().demarshal_ior (stream);
            throw new LocationForward (ior, true);
        case LocateStatusType._LOC_SYSTEM_EXCEPTION:
            // The system exception is decoded from the stream, logged as text, and rethrown to the
            // caller unchanged.
            SystemExceptionStreamable system_exception = new SystemExceptionStreamable();
            system_exception._read (stream);
            m_per_orb_state.log_message (104,
                                         (short) 16,
                                         GIOPEventMessages.LOCATE_REPLY_EXCEPTION_MSG,
                                         system_exception.value.toString());
            throw system_exception.value;
        case LocateStatusType._LOC_NEEDS_ADDRESSING_MODE:
            // The disposition is returned in place of -1; for example, a disposition of 1 comes
            // back as 1, so the caller can retry using that addressing mode.
            short addressing_disposition = stream.read_short ();
            ret_status = addressing_disposition;
            break;
        default:
            // An unrecognised status is logged with its raw value and then reported as MARSHAL
            // with COMPLETED_MAYBE.
            m_per_orb_state.log_message (103,
                                         (short) 16,
                                         GIOPEventMessages.LOCATE_REPLY_INVALID_MSG,
                                         locate_status.value());
            throw new MARSHAL(0x49540212, CompletionStatus.COMPLETED_MAYBE);
        }
        
        return ret_status;
    }
}

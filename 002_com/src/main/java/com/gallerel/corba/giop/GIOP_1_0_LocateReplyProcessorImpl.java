/*
 * Reads the body of a GIOP 1.0 locate reply (request id, then locate status), logs it, and turns
 * the status into the caller's outcome. An object found here returns -1, an unknown object throws
 * OBJECT_NOT_EXIST, a forward throws LocationForward carrying the forwarded IOR, and any other
 * status is logged and thrown as MARSHAL.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ClientRequest;
import com.gallerel.corba.IT_Binding.LocationForward;
import com.gallerel.corba.IT_IOR.IOR;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.GIOP.LocateStatusType;
import org.omg.GIOP.LocateStatusTypeHelper;

class GIOP_1_0_LocateReplyProcessorImpl
    implements GIOPReplyProcessor
{
    private GIOPPerORBState m_per_orb_state;

    // Constructor
    public
    GIOP_1_0_LocateReplyProcessorImpl(final GIOPPerORBState orb_state)
    {
        m_per_orb_state = orb_state;
    }

    // Methods
    public String
    toString()
    {
        return "GIOP_1_0_LocateReplyProcessorImpl";
    }

    public short
    process_reply(GIOPInStream inStream,
                  ClientRequest clientRequest,
                  int versionUsed,
                  GIOPCodeSetNegotiator cs_negotiator)
        throws LocationForward
    {
        // The request id is read before the status, and for a forward the IOR follows the status,
        // so the reads must stay in this order.
        int request_id = inStream.read_ulong();
        LocateStatusType locate_status = LocateStatusTypeHelper.read(inStream);

        m_per_orb_state.log_message(
            204,
            (short) 1,
            GIOPEventMessages.LOCATE_REPLY_MSG,
            GIOPEventMessages.message_direction(true),
            GIOPEventMessages.protocol_version(versionUsed),
            new Integer(locate_status.value()),
            new Integer(request_id),
            GIOPEventMessages.binding_sense(cs_negotiator.originator()));

        switch (locate_status.value())
        {
        case LocateStatusType._UNKNOWN_OBJECT:
            throw new OBJECT_NOT_EXIST(1230242304,
                                       CompletionStatus.COMPLETED_NO);

        case LocateStatusType._OBJECT_HERE:
            // The only normal return; every other status ends in an exception.
            return -1;

        case LocateStatusType._OBJECT_FORWARD:
        {
            // The forwarded IOR is demarshalled from the same stream, directly after the status.
            IOR forwardIor =
                m_per_orb_state.ior_manager().demarshal_ior(inStream);
            throw new LocationForward(forwardIor, false);
        }

        default:
            //invalid locate status.
            m_per_orb_state.log_message(
                103,
                (short) 16,
                  GIOPEventMessages.LOCATE_REPLY_INVALID_MSG,
                  new Integer(locate_status.value()));
            // The invalid status has already been logged, so the MARSHAL carries only its minor
            // code and completion status.
            throw new MARSHAL(1230242322,
                            CompletionStatus.COMPLETED_MAYBE);
        }
    }
}

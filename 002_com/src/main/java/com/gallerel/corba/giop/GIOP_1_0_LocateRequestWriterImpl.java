/*
 * Builds the outgoing stream for a client locate request. It picks the GIOP 1.0 or 1.1 output
 * stream by version; either constructor writes the message header into a buffer taken from the
 * out-interceptor. It then appends the request id and the profile's object key, logs the message,
 * and returns the stream without sending it.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

class GIOP_1_0_LocateRequestWriterImpl
    implements GIOPLocateRequestWriter
{
    private GIOPPerORBState m_per_orb_state;

    // Constructor
    public
    GIOP_1_0_LocateRequestWriterImpl(final GIOPPerORBState orb_state)
    {
        m_per_orb_state = orb_state;
    }

    // Methods
    public String
    toString()
    {
        return "GIOP_1_0_LocateRequestWriterImpl";
    }

    public OutStreamImpl
    write_locate_request(ObjectKeyProfile profile,
                         IOR ior,
                         int profile_index,
                         int request_id,
                         short response_expected,
                         int version,
                         OutMessageInterceptor out_interceptor,
                         GIOPCodeSetNegotiator cs_negotiator,
                         UtcT request_end_time)
    {
        // Create the stream
        OutStreamImpl outStream = null;
        // 256 selects the 1.0 stream and 257 the 1.1 stream; 256 is also the value
        // GIOP_1_0_OutStreamImpl reports as its VERSION, and only the 1.1 stream takes the code
        // set negotiator.
        switch(version)
        {
        case 256:
            // Byte order comes from the ORB's big-endian constraint, so both stream kinds follow
            // the same ORB setting.
            outStream = new GIOP_1_0_OutStreamImpl(m_per_orb_state,
                                                   MsgType_1_1.LocateRequest,
                                                   request_id,
                                                   GIOPHelper.
                                                   big_endian_constraint(m_per_orb_state.orb()),
                                                   out_interceptor,
                                                   request_end_time);
            break;
        case 257:
            outStream = new GIOP_1_1_OutStreamImpl(m_per_orb_state,
                                                   MsgType_1_1.LocateRequest,
                                                   request_id,
                                                   GIOPHelper.
                                                   big_endian_constraint(m_per_orb_state.orb()),
                                                   out_interceptor,
                                                   cs_negotiator,
                                                   request_end_time);
            break;
        default:
            break;
        }

        // Embellish the header.
        outStream.write_ulong(request_id);
        // The request id and then the object key make up the locate request body, written after
        // the header that the stream constructor already placed.
        profile.marshal_object_key(outStream);

        // Logged as outbound, with the negotiator's originator flag passed unchanged as the
        // binding sense.
        m_per_orb_state.log_message(
            203,
            (short) 1,
            GIOPEventMessages.LOCATE_REQUEST_MSG,
            GIOPEventMessages.message_direction(false),
            GIOPEventMessages.protocol_version(version),
            new Integer(request_id),
            GIOPEventMessages.binding_sense(cs_negotiator.originator()));

        return outStream;
    }
}

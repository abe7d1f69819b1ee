package com.gallerel.corba.giop;

import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_IOR.ObjectKeyProfile;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

/**
 * Writes the GIOP 1.2 LocateRequest header fields. The field order must match what
 * GIOP_1_2_LocateRequestProcessorImpl reads: request id, disposition, then the address.
 */
class GIOP_1_2_LocateRequestWriterImpl implements GIOPLocateRequestWriter {
    /* === Constructor === */

    public GIOP_1_2_LocateRequestWriterImpl(GIOPPerORBState per_orb_state) {
        m_per_orb_state = per_orb_state;
    }

    public String toString() {
        return "GIOP_1_2_LocateRequestWriterImpl";
    }

    /* === GIOPLocateRequestWriter implementation === */

    /**
     * Write a GIOP 1.2 LocateRequest message.
     *
     * @param ko The object key profile describing the target object.
     * @param target_ior The IOR describing the target object.
     * @param profile_number Number of the IOR profile used.
     * @param request_id Unique identification for the request.
     * @param addr_disposition The address disposition to use in the request
     * @param max_giop_version The highest version of GIOP acceptable to the
     * sender.
     * @param out_interceptor The message interceptor to carry messages.
     * @param codeset_negotiator The codeset negotiator to use.
     * @param end_time The absolute time the write operation must complete by.
     * @return An appropriate output stream for the message.
     */
    public OutStreamImpl write_locate_request(
        ObjectKeyProfile          ko,
        IOR                       target_ior,
        int                       profile_number,
        int                       request_id,
        short                     addr_disposition,
        int                       max_giop_version,
        OutMessageInterceptor     out_interceptor,
        GIOPCodeSetNegotiator     codeset_negotiator,
        UtcT                      end_time
    ) {
        /*
         * These fields must be in the order specifed in the GIOP spec
         * for the message.
         */
        OutStreamImpl out = 
            new GIOP_1_2_OutStreamImpl(
                m_per_orb_state,
                MsgType_1_1.LocateRequest,
                request_id,
                true,
                GIOPHelper.big_endian_constraint(m_per_orb_state.orb()),
                out_interceptor,
                codeset_negotiator,
                end_time
            );

        // The request id is written into the body as well as being passed to the stream, which
        // uses it for fragment headers.
        out.write_ulong(request_id);
        out.write_short(addr_disposition);
        // ko is used for KeyAddr and ProfileAddr, and target_ior only for ReferenceAddr. Any other
        // disposition writes nothing after the disposition short.
        switch(addr_disposition) {
            case 0: // KeyAddr
                ko.marshal_object_key(out);
                break;
            case 1: // ProfileAddr
                // A ProfileAddr is the profile tag followed by its octets.
                out.write_ulong(ko.tag());
                ko.marshal_octets(out);
                break;
            case 2: // ReferenceAddr
                // A ReferenceAddr is the selected profile index followed by the full IOR. The
                // receiver checks the index against the IOR's profile count.
                out.write_ulong(profile_number);
                target_ior.marshal(out);
                break;
            default:
                break;
        }
        
        m_per_orb_state.log_message(
            203,
            (short) 1,
            GIOPEventMessages.LOCATE_REQUEST_MSG,
            "1.2",
            GIOPEventMessages.message_direction(false),
            request_id,
            GIOPEventMessages.binding_sense(codeset_negotiator.originator())
        );

        // The caller receives the stream with the header already written and continues the message
        // from here.
        return out;
    }

    /* === Member data === */

    private GIOPPerORBState     m_per_orb_state;
}

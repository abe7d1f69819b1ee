package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

/**
 * A GIOP 1.2 output stream that fragments when necessary. Every fragment
 * after the first carries a fragment header containing the request id.
 */
class GIOP_1_2_OutStreamImpl
    extends OutStreamImpl
    implements GIOPOutStream
{
    /* === Constructor === */

    /**
     * Constructor.
     * 
     * @param per_orb_state The per-orb state used by this stream.
     * @param message_type The GIOP message type of the message.
     * @param request_id Unique identification for the request.
     * @param expand Not used; the stream always expands.
     * @param big_endian True if the stream will be constrained to big-endian.
     * @param out_interceptor The interceptor for the connection.
     * @param codeset_negotiator Controller for codeset negotiation.
     * @param end_time The absolute time the write operation must complete by.
     */
    public GIOP_1_2_OutStreamImpl(
        GIOPPerORBState           per_orb_state,
        MsgType_1_1               message_type,
        int                       request_id,
        boolean                   expand,
        boolean                   big_endian,
        OutMessageInterceptor     out_interceptor,
        GIOPCodeSetNegotiator     codeset_negotiator,
        UtcT                      end_time
    ) {
        // No request stream is attached, so the cancellation checks in grow_and_adjust() and
        // flush() never fire.
        this(
            per_orb_state,
            message_type,
            request_id,
            expand,
            big_endian,
            out_interceptor,
            codeset_negotiator,
            end_time,
            null
        );
    }

    /**
     * Constructor.
     * 
     * @param per_orb_state The per-orb state used by this stream.
     * @param message_type The GIOP message type of the message.
     * @param request_id Unique identification for the request.
     * @param expand Not used; the stream always expands.
     * @param big_endian True if the stream will be constrained to big-endian.
     * @param out_interceptor The interceptor for the connection.
     * @param codeset_negotiator Controller for codeset negotiation.
     * @param end_time The absolute time the write operation must complete by.
     * @param request_stream The request stream associated with this OutStream,
     * if any.
     */
    public GIOP_1_2_OutStreamImpl(
        GIOPPerORBState           per_orb_state,
        MsgType_1_1               message_type,
        int                       request_id,
        boolean                   expand,
        boolean                   big_endian,
        OutMessageInterceptor     out_interceptor,
        GIOPCodeSetNegotiator     codeset_negotiator,
        UtcT                      end_time,
        GIOPInStream              request_stream
    ) {
        // The expand argument is ignored; the base class is always built with expand set to true.
        super(
            per_orb_state.orb(),
            per_orb_state.get_codeset_registry(),
            (byte)2, // GIOP version initialisation parameter
            true, // expand initialisation parameter
            big_endian // big_endian parameter
        );

        /*
         * Allow null strings if the interoperability settings permit it.
         */
        set_allows_null_strings(per_orb_state.interop_allow_null_strings());

        m_per_orb_state         = per_orb_state;
        m_request_id            = request_id;
        m_next_out_interceptor  = out_interceptor;
        m_codeset_negotiator    = codeset_negotiator;
        m_request_end_time      = end_time;
        m_big_endian            = big_endian;
        m_request_stream        = request_stream;
        m_cancelled             = false;

        // Only these four message types may be split into Fragment messages. Every other type
        // grows through the base class.
        switch (message_type.value()) {
            case MsgType_1_1._Request:
            case MsgType_1_1._Reply:
            case MsgType_1_1._LocateRequest:
            case MsgType_1_1._LocateReply:
                m_fragmentable = true;
                break;
            default:
                break;
        }

        if (m_fragmentable) {
        }

        /*
         * Ask the interceptor for a buffer.
         */
        Buffer buf = m_next_out_interceptor.get_message_buffer(false, m_request_end_time);

        /*
         * Keep the usable buffer length a multiple of 8 bytes.
         */
        buf.trim(0, buf.length() & ~7);

        /*
         * Write the GIOP header in the buffer.
         */
        GIOPHelper.write_header(
            buf.next_segment(),
            VERSION,
            false, 
            m_big_endian,
            (byte)message_type.value()
        );

        /*
         * Ask the base class to populate itself with this new buffer.
         */
        super.populate(
            buf,
            GIOPHelper.header_length()
        );
    }

    public String toString() {
        return "GIOP_1_2_OutStreamImpl";
    }

    /*
     * === GIOPOutStream implementation ===
     */


    protected int
    grow_and_adjust( int offset )
    {
        int return_value = 0;

        /*
         * If the buffer needs to be grown, and we are fragmentable,
         * then we will flush the buffer.
         */
        if (buffer_exhausted() && m_fragmentable) {
            /*
             * Now we must write out a fragment.
             */

            /*
             * Fragments after the first carry a 4-byte request id in
             * their fragment header.
             */
            int extra_size = 0;

            // The first buffer was populated with only the GIOP header. Buffers from here on
            // reserved 4 more bytes for the request id, and those are added to the size below.
            if (m_fragmented) { // Go here is we are already fragmented
                /*
                 * We're now on the second or subsequent fragment, whose
                 * fragment header holds the request id.
                 */
                extra_size = 4;
                m_per_orb_state.log_message(207,
                                            (short) 1,
                                            GIOPEventMessages.FRAGMENT_MSG,
                                            GIOPEventMessages.message_direction(false),
                                            "1.2"
                );
            } else {
                /*
                 * We're starting work on the first fragment.
                 */
                m_fragmented = true;
            }
            
            /*
             * We need to align back on the 8 byte boundary before freezing
             * the buffer because of the insertion of the fixed request
             * fragment id (which is at an 8 bytes boundary)
             */
            align_on_8_boundary();

            int bufferedBytesCount = freeze();
            
            Buffer frozen_buffer = buffer();

            Segment fragment_header_seg = frozen_buffer.next_segment();
            
            // The third argument is true here and false in flush(), so every fragment but the last
            // is flagged as followed by more.
            GIOPHelper.write_flags_to_header(
                fragment_header_seg,
                VERSION,
                true, 
                m_big_endian
            );

            GIOPHelper.write_message_size_to_header(
                fragment_header_seg,
                bufferedBytesCount + extra_size,
                m_big_endian
            );

            // stop sending if the request has been cancelled (state 2)
            if (m_request_stream != null && 
                    m_request_stream.state() == 2
            ) {
                cancel();
                throw new RequestCancelledException();
            }

            try {
                m_next_out_interceptor.send_message(
                    frozen_buffer,
                    m_request_id,
                    true,
                    false,
                    true
                );

            } catch (Rebind r) {
                throw new TRANSIENT();
            } catch (Retry r) {
                throw new TRANSIENT();
            }
            
            /*
             * Now we get the next buffer for the next fragment.
             */
            Buffer buf = m_next_out_interceptor.get_message_buffer(false,
                m_request_end_time
            );

            /*
             * Keep the usable buffer length a multiple of 8 bytes.
             */
            buf.trim(0, buf.length() & ~7);

            /*
             * Write the GIOP header in the buffer (type fragment).
             */
            Segment seg_header = buf.next_segment();
            GIOPHelper.write_header(
                seg_header,
                VERSION,
                false, 
                m_big_endian,
                (byte) 7 // Fragment
            );

            /*
             * Write the fragment header request ID
             */
            GIOPHelper.write_fragment_header(
                    seg_header,
                    m_request_id,
                    m_big_endian
            );

            /*
             * Ask the base class to populate itself with this new buffer,
             * reserving space for the GIOP header and the request ID.
             */
            super.populate(
                buf,
                GIOPHelper.header_length() + 4
            );

            /*
             * Now that we're ready, we're at the position just after the
             * request id.
             */
            return_value = seg_header.offset()
                                + GIOPHelper.header_length() + 4;
                                
        } else { // go here if we have not reached the end of the segment
            // Either the buffer still has room, or this message type may not fragment and the base
            // class grows the buffer instead.
            return_value = super.grow_and_adjust(offset);
        }
        return return_value;

    }

    /**
     * Return the protocol version number.
     */
    public final int version(){
        // 258 is 0x0102: high byte 1, low byte 2.
        return VERSION;
    }

    public final boolean streams_based() {
        return m_streams_based;
    }

    public final void streams_based(boolean value) {
        m_streams_based = value;
    }

    public final ClientStreamRequest client_stream_request() {
        return m_client_stream_request;
    }

    /**
     * Setting a client stream request also switches the stream to streams-based mode.
     */
    public final void client_stream_request(ClientStreamRequest value) {
        m_client_stream_request = value;
        m_streams_based = true;
    }

    public final GIOPInStream reply_stream() {
        return m_reply_stream;
    }

    public final void reply_stream(GIOPInStream value) {
        m_reply_stream = value;
    }

    /**
     * Sends the last, or only, message. Its header size counts the request id of a fragment header
     * only once the message has been fragmented.
     */
    public void flush() {
        Buffer buffer = freeze_last_message();

        // don't bother if it has been cancelled (state 2)
        if (m_request_stream != null && 
                m_request_stream.state() == 2
        ) {
            cancel();
            return;
        }
        
        try {
            m_next_out_interceptor.send_message(
                buffer,
                m_request_id,
                false,
                false,
                true
            );
            buffer_sent();

        } catch (Rebind r) {
            throw new TRANSIENT();
        } catch (Retry r) {
            throw new TRANSIENT();
        }

    }

    /**
     * Both flush() and grow_and_adjust() can reach this, and the flag makes sure the buffer is
     * returned to the interceptor only once.
     */
    public void cancel() {
        // cancel only once
        if (!m_cancelled) {
            m_cancelled = true;
            /*
             * Return the buffer used by the output stream.
             */
            do_close(true);
        }
    }


    public void write_stream_and_flush(InStream in_stream) {

        // A null stream leaves this stream untouched, with no header update.
        if (in_stream == null) return ;

        GIOPInStream is = (GIOPInStream)in_stream;

        while(!is.empty()) {

            // in_stream must also be an InStreamImpl, or this cast throws ClassCastException. Each
            // pass copies whatever is currently available, and the copy itself may trigger
            // fragmentation.
            int l = ((InStreamImpl)in_stream).available();

            byte[] b = new byte[l];

            is.read_octet_array(b, 0, l);

            this.write_octet_array(b, 0, l);
        }

        // As in flush(), but nothing is sent here.
        freeze_last_message();
    } // write_stream

    /**
     * Freezes the last, or only, message and writes its header: no more fragments follow, and the
     * size counts the 4-byte request id of a fragment header once the message has been
     * fragmented.
     */
    private Buffer freeze_last_message() {
        int bufferedBytesCount = freeze();
        
        Buffer buffer = buffer();

        Segment seg = buffer.next_segment();
        
        GIOPHelper.write_flags_to_header(
            seg,
            VERSION,
            false,
            m_big_endian
        );

        GIOPHelper.write_message_size_to_header(
            seg,
            bufferedBytesCount + (m_fragmented ? 4 : 0),
            m_big_endian
        );

        return buffer;
    }

    /* === Codeset negotiation === */
    protected final int char_canonical_encoding(BooleanHolder use_byte_swapping) {
        return m_codeset_negotiator.char_canonical_encoding(use_byte_swapping);
    }

    /* === Codeset negotiation === */
    protected final int wchar_canonical_encoding(BooleanHolder use_byte_swapping) {
        return m_codeset_negotiator.wchar_canonical_encoding(use_byte_swapping);
    }

    /* === OutStreamImpl overrides === */

    /**
     * Close the stream and release any underlying resources.
     *
     * @param catastrophic True if the stream is to be forcibly
     *                     closed.
     */
    protected void do_close(boolean catastrophic) {
        // A forced close hands the buffer straight back to the interceptor instead of going
        // through the base class close. A null buffer is skipped.
        if (catastrophic) {
            if (buffer() != null) m_next_out_interceptor.return_message_buffer(buffer(), false);
        } else {
            super.do_close(catastrophic);
        }
    }

    /* === Member data === */
    /**
     * The GIOP version number of the message when version 1.2
     */
    final private static int VERSION = 258;

    private GIOPPerORBState             m_per_orb_state;
    private int                         m_request_id;
    private OutMessageInterceptor       m_next_out_interceptor;

    private boolean                     m_fragmentable;
    private boolean                     m_fragmented;

    /*
     * GIOP 1.2 streams fields
     */
    private boolean                     m_streams_based;
    private boolean                     m_big_endian;
    private ClientStreamRequest         m_client_stream_request;
    private GIOPInStream                m_reply_stream;

    /* GIOP Strings and char encoding */
    private GIOPCodeSetNegotiator       m_codeset_negotiator;

    private UtcT                        m_request_end_time;

    private GIOPInStream                m_request_stream;
    private boolean                     m_cancelled;
}

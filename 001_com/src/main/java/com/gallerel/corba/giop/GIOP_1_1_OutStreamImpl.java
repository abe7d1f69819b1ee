/*
 * Writes a GIOP 1.1 message as a CDR stream into buffers obtained from the next out interceptor.
 * The constructor fetches a buffer, writes a header marked as the final fragment and starts
 * writing after it. For Request and Reply messages, filling a buffer makes grow_and_adjust rewrite
 * that header with the more-fragments flag and the size, send it, and carry on in a new buffer
 * headed as a Fragment message. flush sets the last header's final flag and size and sends it,
 * while write_stream_and_flush copies another stream in and finalises the header without sending.
 */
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

import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

class GIOP_1_1_OutStreamImpl
    extends OutStreamImpl
    implements GIOPOutStream
{
    public String toString()
    {
        return "GIOP_1_1_OutStreamImpl";
    }

    protected int grow_and_adjust(int new_length)
    {
        int follows = 0;

        int string_length = 0;
        // Only Request and Reply streams split into fragments when their buffer is full; other
        // message types grow through the base class.
        if (buffer_exhausted() && m_fragmentable)
        {
            // The first overflow only records that fragmenting began; each later one is logged.
            if (m_fragmented) {
                m_per_orb_state.log_message(207,
                                (short)1,
                                GIOPEventMessages.FRAGMENT_MSG,
                                GIOPEventMessages.message_direction(false));
            }
            
            else {
                m_fragmented = true;
            }

            // freeze fixes the written length, which goes into this fragment's header as its size.
            int message_length = freeze();

            Buffer buffer = buffer();

            // We've already set up the address for the first fragment, which
            // is in fact this one (which just filled up). However we overwrite
            // this to set the flags to "more fragments".
            Segment header_segment = buffer.next_segment();

            GIOPHelper.write_flags_to_header(header_segment,
                                             VERSION,
                                             true,
                                             m_big_endian);

            GIOPHelper.write_message_size_to_header(header_segment,
                                                    message_length,
                                                    m_big_endian);

            try
            {
                // Sent with the more-fragments arguments; Rebind or Retry from the interceptor
                // reaches the writer as TRANSIENT.
                m_next_out_interceptor.send_message(buffer,
                                                    m_request_id,
                                                    true,
                                                    false,
                                                    true);
            }

            catch (Rebind ex)
            { throw new org.omg.CORBA.TRANSIENT(); }
            catch (Retry ex)
            { throw new org.omg.CORBA.TRANSIENT(); }
            
            // Fragment buffers are requested with false where the constructor passes true.
            Buffer new_buffer =
                m_next_out_interceptor.get_message_buffer(
                    false, 
                    m_request_end_time
                );

            // Trims the buffer to a multiple of 8 bytes, so 1027 becomes 1024.
            new_buffer.trim(0, new_buffer.length() & ~7);

            header_segment = new_buffer.next_segment();
            
            GIOPHelper.write_header(header_segment,
                                    VERSION,
                                    false,
                                    m_big_endian,
                                    (byte)MsgType_1_1._Fragment);

            // Writing resumes right after the Fragment header.
            super.populate(new_buffer, GIOPHelper.header_length());

            // The returned offset is the new segment's offset plus the header length, plus 4 when
            // 8 bytes were requested; with offset 0 and a 12-byte header that gives 12, or 16 for
            // an 8-byte request.
            if (new_length == 8)
                string_length = 4;

            follows = header_segment.offset() + GIOPHelper.header_length() + string_length;
        }
        else follows = super.grow_and_adjust(new_length);

        return follows;
    }

    public final int version()
    {
        return VERSION;
    }

    public final boolean streams_based()
    {
        return m_streams_based;
    }

    public final void streams_based(boolean streams_based)
    {
        m_streams_based  = streams_based;
    }

    public final ClientStreamRequest client_stream_request()
    {
        return m_client_stream_request;
    }

    public final void client_stream_request(ClientStreamRequest client_stream_request)
    {
        m_client_stream_request = client_stream_request;

        // Setting a client stream request also marks the stream as stream-based.
        m_streams_based  = true;
    }

    public final GIOPInStream reply_stream()
    {
        return m_reply_stream;
    }

    public final void reply_stream(GIOPInStream reply_stream)
    {
        m_reply_stream = reply_stream;
    }

    public void flush()
    {
        if (m_fragmented)
        {
        }

        // The header in the current buffer is the first one for an unfragmented message and the
        // latest Fragment header otherwise; either way it gets the final flag and this buffer's
        // size.
        int message_length = freeze();

        // Overwrite the header with the final-fragment flag
        // and the message length.

        Buffer buffer = buffer();

        Segment header_segment = buffer.next_segment();

        GIOPHelper.write_flags_to_header(header_segment,
                                         VERSION,
                                         false,
                                         m_big_endian);

        GIOPHelper.write_message_size_to_header(header_segment,
                                                message_length,
                                                m_big_endian);

        try
        {
            // Sent with the last-fragment arguments; Rebind and Retry again become TRANSIENT.
            m_next_out_interceptor.send_message(buffer,
                                                m_request_id,
                                                false,
                                                true,
                                                true);
        }

        catch (Rebind ex)
        { throw new org.omg.CORBA.TRANSIENT(); }
        catch (Retry ex)
        { throw new org.omg.CORBA.TRANSIENT(); }
    }

    // Do not close streams when transferring them!!
    public void write_stream_and_flush(InStream source)
    {
        if (source == null)
            return;

        GIOPInStream in = (GIOPInStream) source;

        // Copies until the source is empty, one available chunk at a time.
        while (in.empty() == false)
        {
            int size = ((InStreamImpl) source).available();
            byte[] data = new byte[size];
            in.read_octet_array(data, 0, size);
            write_octet_array(data, 0, size);
        }

        // Only the header is finalised; nothing is sent here, so the caller decides when the
        // buffer goes out.
        int message_length = freeze();

        Segment header_segment = buffer().next_segment();

        GIOPHelper.write_flags_to_header(header_segment,
                                         VERSION,
                                         false,
                                         m_big_endian);

        GIOPHelper.write_message_size_to_header(header_segment,
                                                message_length,
                                                m_big_endian);
    }

    protected final int char_canonical_encoding(org.omg.CORBA.BooleanHolder async_writer)
    {
        return m_codeset_negotiator.char_canonical_encoding(async_writer);
    }

    protected final int wchar_canonical_encoding(org.omg.CORBA.BooleanHolder async_writer)
    {
        return m_codeset_negotiator.wchar_canonical_encoding(async_writer);
    }

    protected void do_close(boolean discard)
    {
        // A discarded stream hands its buffer back to the interceptor instead of running the base
        // close; with no buffer, nothing happens.
        if (discard)
        {
            if (buffer() != null)
                m_next_out_interceptor.return_message_buffer(buffer(), true);
        }
        else super.do_close(discard);
    }

    public GIOP_1_1_OutStreamImpl(
        GIOPPerORBState             per_orb_state,
        MsgType_1_1                 message_type,
        int                         request_id,
        boolean                     big_endian,
        OutMessageInterceptor       next_out_interceptor,
        GIOPCodeSetNegotiator       codeset_negotiator,
        UtcT                        request_end_time
    )
    {
        super(per_orb_state.orb(),
              per_orb_state.get_codeset_registry(),
              (byte)1,
              per_orb_state.allow_value_types_in_1_1(),
              big_endian);

        m_per_orb_state              = per_orb_state;
        m_request_id                 = request_id;
        m_next_out_interceptor       = next_out_interceptor;
        m_codeset_negotiator         = codeset_negotiator;
        m_request_end_time           = request_end_time;
        m_big_endian                 = big_endian;


        // Only Request and Reply messages may be fragmented; the flag stays false for every other
        // type.
        switch (message_type.value())
        {
            case org.omg.GIOP.MsgType_1_1._Request:
            case org.omg.GIOP.MsgType_1_1._Reply:
                m_fragmentable = true;
                break;
        }

        if (m_fragmentable)
        {
            // The header is written marked as being the final fragment.
            // If more fragments are sent, grow_and_adjust overwrites
            // the flag later.
        }

        Buffer buffer =
            m_next_out_interceptor.get_message_buffer(
                true,
                m_request_end_time
            );

        // As with fragment buffers, the first buffer is trimmed to a multiple of 8 bytes.
        buffer.trim(0, buffer.length() & ~7);

        Segment header_segment = buffer.next_segment();

        GIOPHelper.write_header(header_segment,
                                VERSION,
                                false,
                                m_big_endian,
                                (byte)message_type.value());

        super.populate(buffer, GIOPHelper.header_length());
    }

    private GIOPPerORBState             m_per_orb_state;

    // GIOP 1.1 as (major << 8) + minor
    final private static int             VERSION = 257;

    private int                         m_request_id;
    private boolean                     m_fragmentable;
    /**
     * m_fragmentable is fixed at construction; m_fragmented is set on the first overflow and never
     * reset.
     */
    private boolean                     m_fragmented;

    private boolean                     m_streams_based;
    private boolean                     m_big_endian;
    private ClientStreamRequest         m_client_stream_request;
    private GIOPInStream                m_reply_stream;

    private OutMessageInterceptor       m_next_out_interceptor;

    private GIOPCodeSetNegotiator       m_codeset_negotiator;

    private UtcT                        m_request_end_time;

} // class GIOP_1_1_OutStreamImpl

/*
 * GIOP 1.0 output stream for one message. The constructor takes a buffer from the out-interceptor,
 * trims it to a multiple of 8, writes the GIOP header into its first segment and starts
 * marshalling after the header. flush freezes the stream, patches the flags and final message size
 * into that header, and hands the buffer to the interceptor unless the related request stream was
 * cancelled. cancel returns the buffer to the interceptor at most once, and Rebind or Retry from
 * sending cancels the stream and surfaces as TRANSIENT. Char and wchar data use fixed canonical
 * encodings with conversion turned on.
 */
package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.Rebind;
import com.gallerel.corba.IT_Binding.Retry;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

class GIOP_1_0_OutStreamImpl
    extends OutStreamImpl
    implements GIOPOutStream
{
    private static final int VERSION = 256;

    private GIOPPerORBState       m_per_orb_state;
    private int                   m_request_id;
    private OutMessageInterceptor m_next_out_interceptor;
    private boolean               m_fragmented;
    /**
     * Set through streams_based(boolean), or set to true when a client stream request is attached.
     */
    private boolean               m_streams_based;
    private boolean               m_big_endian;
    private ClientStreamRequest   m_client_stream_request;
    private GIOPInStream          m_reply_stream;
    private UtcT                  m_request_end_time;
    /**
     * The incoming request this message relates to, if any; when its state is cancelled, flush
     * returns the buffer instead of sending it.
     */
    private GIOPInStream          m_request_stream;
    /**
     * Guards cancel so the buffer is handed back to the interceptor only once.
     */
    private boolean               m_cancelled;

    // Constructor without a request stream.
    public
    GIOP_1_0_OutStreamImpl(final GIOPPerORBState orb_state,
                           final MsgType_1_1 type,
                           final int request_id,
                           final boolean big_endian,
                           final OutMessageInterceptor out_interceptor,
                           final UtcT request_end_time)
    {
        // Passes null as the request stream, so flush never takes the cancelled-request path for
        // streams built this way.
        this(orb_state,
             type,
             request_id,
             big_endian,
             out_interceptor,
             request_end_time,
             null);
    }

    // The message buffer is fetched from the interceptor, the GIOP
    // header written into it, and the stream then populated with it.
    public
    GIOP_1_0_OutStreamImpl(final GIOPPerORBState orb_state,
                           final MsgType_1_1 type,
                           final int request_id,
                           final boolean big_endian,
                           final OutMessageInterceptor out_interceptor,
                           final UtcT request_end_time,
                           final GIOPInStream request_stream)
    {
        super(orb_state.orb(),
              orb_state.get_codeset_registry(),
              (byte)3,
              false,
              big_endian);
        // Whether null strings may be marshalled follows the ORB's interoperability setting.
        set_allows_null_strings(orb_state.interop_allow_null_strings());

        m_per_orb_state = orb_state;
        m_request_id = request_id;
        m_next_out_interceptor = out_interceptor;
        m_request_end_time = request_end_time;
        m_big_endian = big_endian;
        m_request_stream = request_stream;
        m_cancelled = false;

        // fetch the buffer and trim it so that it is a multiple
        // of 8 (to preserve alignment in the data stream).
        Buffer outBuffer =
            m_next_out_interceptor.get_message_buffer(false, m_request_end_time);
        // The mask clears the low three bits of the length: a 1003-byte buffer is trimmed to 1000
        // (1003 & ~7), while a 1000-byte buffer is kept whole.
        outBuffer.trim(0, outBuffer.length() & ~7);

        // write the header.
        GIOPHelper.write_header(outBuffer.next_segment(),
                                VERSION,
                                false,
                                m_big_endian,
                                (byte)type.value());

        // The stream starts after the header.
        super.populate(outBuffer, GIOPHelper.header_length());
    }

    public String
    toString()
    {
        return "GIOP_1_0_OutStreamImpl";
    }

    protected int
    grow_and_adjust(int min_size)
    {
        return super.grow_and_adjust(min_size);
    }

    public final int
    version()
    {
        return VERSION;
    }

    public final boolean
    streams_based()
    {
        return m_streams_based;
    }

    public final void
    streams_based(boolean flag)
    {
        m_streams_based = flag;
    }

    public final ClientStreamRequest
    client_stream_request()
    {
        return m_client_stream_request;
    }

    public final void
    client_stream_request(final ClientStreamRequest csr)
    {
        m_client_stream_request = csr;
        // Attaching a client stream request always marks the stream as streams-based; passing null
        // later does not clear the flag.
        m_streams_based = true;
    }

    public final GIOPInStream
    reply_stream()
    {
        return m_reply_stream;
    }

    public final void
    reply_stream(final GIOPInStream reply_stream)
    {
        m_reply_stream = reply_stream;
    }

    public void
    flush()
    {
        // freeze yields the final message size, so the header's size field can only be filled in
        // here, after all marshalling is done.
        int message_size = freeze();
        Buffer buffer    = buffer();
        Segment first    = buffer.next_segment();
        // The flags and size are written into the first segment, where the constructor placed the
        // header, using the same byte order chosen at construction.
        GIOPHelper.write_flags_to_header(first,
                                         VERSION,
                                         false,
                                         m_big_endian);
        GIOPHelper.write_message_size_to_header(first,
                                                message_size,
                                                m_big_endian);

        // Nothing is sent once the request has been cancelled.
        if(m_request_stream != null &&
           m_request_stream.state() == 2)
        {
             // The unsent buffer is returned through cancel and no exception reaches the caller.
             cancel();
        }
        else
        {
            try
            {
                // buffer_sent runs only after send_message returns normally.
                m_next_out_interceptor.send_message(buffer,
                                                    m_request_id,
                                                    false,
                                                    false,
                                                    true);
                buffer_sent();
            }
            catch(Rebind e)
            {
                // Rebind and Retry are handled alike: the buffer is returned first, then the
                // caller sees a TRANSIENT system exception.
                cancel();
                throw new TRANSIENT();
            }
            catch(Retry e)
            {
                cancel();
                throw new TRANSIENT();
            }
        }
    }

    public void
    cancel()
    {
        if(!m_cancelled)
        {
            m_cancelled = true;
            // do_close(true) hands the buffer back to the interceptor instead of closing through
            // the base class.
            do_close(true);
        }
    }

    // Overridden to default to latin1
    protected final int
    char_canonical_encoding(BooleanHolder convert)
    {
        convert.value = true;
        return 65537;
    }

    // Overridden to default to UTF-16
    protected final int
    wchar_canonical_encoding(BooleanHolder convert)
    {
        convert.value = true;
        return 65801;
    }

    protected void
    do_close(final boolean cancelled)
    {
        if(cancelled)
        {
            // The buffer is returned only if one is still held; the non-cancelled path leaves
            // closing to OutStreamImpl.
            if(buffer() != null)
                m_next_out_interceptor.return_message_buffer(buffer(), false);
        }
        else
        {
            super.do_close(cancelled);
        }
    }
}

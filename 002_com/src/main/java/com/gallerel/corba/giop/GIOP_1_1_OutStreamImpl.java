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

// An OutStreamImpl that adds support for fragmentation as per GIOP 1_1.
class GIOP_1_1_OutStreamImpl extends OutStreamImpl
                             implements GIOPOutStream
{
    /**
     * The version this stream reports and writes into every GIOP header it builds.
     */
    private final static int  VERSION = 257;
    private GIOPPerORBState   m_per_orb_state;
    private int               m_request_id;
    private OutMessageInterceptor m_next_out_interceptor;
    private boolean           m_fragmentable;
    private boolean           m_fragmented;
    private boolean           m_streams_based;
    private boolean           m_big_endian;
    private ClientStreamRequest          m_client_stream_request;
    private GIOPInStream      m_reply_stream;
    private GIOPCodeSetNegotiator  m_codeset_negotiator;
    private UtcT              m_request_end_time;
    private GIOPInStream      m_request_stream;
    /**
     * Set once by cancel, so the buffer is handed back at most once.
     */
    private boolean           m_cancelled;


    // Constructs an OutStreamImpl for GIOP 1.1 messages and populates the
    // GIOP header.
    public
    GIOP_1_1_OutStreamImpl (GIOPPerORBState per_orb_state,
                            MsgType_1_1     msgType,
                            int             request_id,
                            boolean         big_endian,
                            OutMessageInterceptor next_out_interceptor,
                            GIOPCodeSetNegotiator codeset_negotiator,
                            UtcT            request_end_time)
    {
        // Without a request stream, the cancellation checks in grow_and_adjust and flush never
        // trigger.
        this (per_orb_state, msgType, request_id, big_endian, next_out_interceptor, codeset_negotiator, request_end_time, null);
    }


    // Constructs an OutStreamImpl for GIOP 1.1 messages and populates the
    // GIOP header.
    public
    GIOP_1_1_OutStreamImpl (GIOPPerORBState per_orb_state,
                            MsgType_1_1     msgType,
                            int             request_id,
                            boolean         big_endian,
                            OutMessageInterceptor next_out_interceptor,
                            GIOPCodeSetNegotiator codeset_negotiator,
                            UtcT            request_end_time,
                            GIOPInStream    request_stream)
    {
        super (per_orb_state.orb(),
               per_orb_state.get_codeset_registry(),
               (byte) 1,
               per_orb_state.allow_value_types_in_1_1(),
               big_endian);

        // Set whether or not null strings are permitted.
        set_allows_null_strings (per_orb_state.interop_allow_null_strings());

        m_per_orb_state        = per_orb_state;
        m_request_id           = request_id;
        m_next_out_interceptor = next_out_interceptor;
        m_codeset_negotiator   = codeset_negotiator;
        m_request_end_time     = request_end_time;
        m_big_endian           = big_endian;
        m_request_stream       = request_stream;
        m_cancelled            = false;
       
        // Determine whether the outgoing message is fragmentable.
        switch (msgType.value ())
        {
        // Only Request and Reply messages may be split into fragments. Every other type keeps
        // m_fragmentable false, so a full buffer falls back to the superclass growth.
        case MsgType_1_1._Request:
        case MsgType_1_1._Reply:
            m_fragmentable = true;
            break;
        }

        if (m_fragmentable);

        // Allocate the buffer that will contain the complete contiguous GIOP message.
        Buffer buffer = m_next_out_interceptor.get_message_buffer (m_fragmentable,
                                                                   m_request_end_time);

        // Trim the buffer length down to a multiple of 8.
        buffer.trim (0, buffer.length() & ~7);

        // Populate the GIOP header.
        Segment first_segment = buffer.next_segment ();
        // The header is first written without the more-fragments flag; flags and size are
        // rewritten once the message is frozen.
        GIOPHelper.write_header (first_segment,
                                 257,
                                 false,
                                 m_big_endian,
                                 (byte) msgType.value());

        // Set the data in the Buffer in OutStreamImpl.
        super.populate (buffer,
                        GIOPHelper.header_length());
    }

    public
    String toString ()
    {
        return "GIOP_1_1_OutStreamImpl";
    }

    // Called to grow the underlying buffer, and then adjust the offset
    // within the overall buffer.
    protected int grow_and_adjust (int length)
    {
        int adjusted_offset;
        
        // If the buffer has been exhausted, and we are allowed to fragment
        // it, then send the fragment now.
        boolean buffer_exhausted = buffer_exhausted ();
        // When a fragmentable buffer fills, the message so far is sent as a fragment and writing
        // continues in a new buffer under a Fragment header.
        if (buffer_exhausted && m_fragmentable)
        {
            // The first send carries the original Request or Reply header, so only later sends,
            // which are Fragment messages, are logged.
            if (m_fragmented)
            {
                m_per_orb_state.log_message (207,
                                             (short) 1,
                                             GIOPEventMessages.FRAGMENT_MSG,
                                             GIOPEventMessages.message_direction(false),
                                             "1.1");
            }
            else
                m_fragmented = true;
            
            // Freeze the current stream, write GIOP message information
            // to the current stream and send the fragment.
            int msg_sent = freeze();
            Buffer buffer = buffer();
            Segment first_segment = buffer.next_segment();
            // Sets the more-fragments flag and takes the size from freeze, so the receiver expects
            // further data.
            GIOPHelper.write_flags_to_header (first_segment,
                                              257,
                                              true,
                                              m_big_endian);
            GIOPHelper.write_message_size_to_header (first_segment,
                                                     msg_sent,
                                                     m_big_endian);

            // Check if we have been cancelled.
            if (m_request_stream != null && m_request_stream.state() == 2)
            {
                // Cancellation is checked before sending: the buffer is discarded, and
                // RequestCancelledException unwinds the marshalling in progress.
                cancel();
                throw new RequestCancelledException();
            }

            // Send the fragment; Rebind and Retry are raised as TRANSIENT.
            try
            {
                m_next_out_interceptor.send_message (buffer, m_request_id, true, false, true);
            }
            catch (Rebind ex)
            {
                throw new TRANSIENT();
            }
            catch (Retry ex)
            {
                throw new TRANSIENT();
            }
            
            // Allocate a new Buffer and trim its length down to a multiple of 8.
            buffer = m_next_out_interceptor.get_message_buffer (false,
                                                                m_request_end_time);
            // For example, a 1021-byte buffer is trimmed to 1016.
            buffer.trim (0, buffer.length() & ~7);
            
            // Populate the GIOP header of the new message.
            first_segment = buffer.next_segment ();
            GIOPHelper.write_header (first_segment,
                                     257,
                                     false,
                                     m_big_endian,
                                     MsgType_1_1._Fragment);

            // Set our OutStreamImpl information up for the new Buffer.
            super.populate (buffer, GIOPHelper.header_length());
            
            // Calculate the offset from the first segment's offset, the
            // GIOP header length and the alignment for 8-byte values.
            int alignment = length == 8 ? 4 : 0;
            // With the standard 12-byte GIOP header, an 8-byte value needs 4 padding bytes to
            // start at offset 16 from the segment start. Smaller values start right after the
            // header.
            adjusted_offset = (first_segment.offset() +
                               GIOPHelper.header_length() +
                               alignment);
        }
        else
            adjusted_offset = super.grow_and_adjust (length);
        
        return adjusted_offset;
    }

    // Returns the version.
    public final int version ()
    {
        return VERSION;
    }

    // Returns true if the stream is streams-based.
    public final boolean streams_based ()
    {
        return m_streams_based;
    }
    
    // Sets whether the stream is streams-based or not.
    public final void streams_based (boolean streams_based)
    {
        m_streams_based = streams_based;
    }

    // Returns the client stream request.
    public final ClientStreamRequest client_stream_request ()
    {
        return m_client_stream_request;
    }

    // Sets the client stream request; the stream becomes streams-based.
    public final void client_stream_request (ClientStreamRequest client_stream_request)
    {
        m_client_stream_request = client_stream_request;
        // Attaching a client stream request always marks the stream as streams-based.
        m_streams_based = true;
    }

    // Returns the reply stream.
    public final GIOPInStream reply_stream ()
    {
        return m_reply_stream;
    }

    // Sets the reply stream.
    public final void reply_stream (GIOPInStream reply_stream)
    {
        m_reply_stream = reply_stream;
    }

    // Flushes the stream.
    public void flush ()
    {
        if (m_fragmented)
        {
        }
        
        // Freeze the current stream, write GIOP message information
        // to the current stream and send the message.
        int msg_sent = freeze();
        Buffer buffer = buffer();
        Segment first_segment = buffer.next_segment();
        // Unlike a fragment, the final message is marked as having no more fragments.
        GIOPHelper.write_flags_to_header (first_segment,
                                          257,
                                          false,
                                          m_big_endian);
        GIOPHelper.write_message_size_to_header (first_segment, msg_sent, m_big_endian);

        // Check if we have been cancelled.
        if (m_request_stream != null && m_request_stream.state() == 2){
            // A cancelled request discards the buffer and returns quietly, whereas grow_and_adjust
            // throws.
            cancel();
            return;
        }

        // Send the message; Rebind and Retry are raised as TRANSIENT.
        try
        {
            m_next_out_interceptor.send_message (buffer, m_request_id, false, m_fragmentable, true);
            buffer_sent();
        }
        catch (Rebind ex)
        {
            throw new TRANSIENT();
        }
        catch (Retry ex)
        {
            throw new TRANSIENT();
        }
    }

    // Cancel the stream.
    public void cancel ()
    {
        // Repeated calls are harmless; the buffer is returned only on the first.
        if (!m_cancelled)
        {
            m_cancelled = true;
            do_close (true);
        }
    }

    // Write the remaining data of the passed stream into this stream and
    // complete the GIOP header.
    public void write_stream_and_flush (InStream in_stream)
    {
        // Return if the passed parameter is null.
        if (in_stream == null)
            return;

        // Read all of the data from the passed in stream and copy it
        // to the current stream.
        GIOPInStream gin_stream = (GIOPInStream) in_stream;
        // Copies in chunks of whatever the input stream reports as available, until that stream is
        // empty.
        while (!gin_stream.empty())
        {
            int octet_array_size = ((InStreamImpl) in_stream).available();
            byte [] octet_array = new byte[octet_array_size];
            gin_stream.read_octet_array (octet_array, 0, octet_array_size);
            write_octet_array (octet_array, 0, octet_array_size);
        }

        // Freeze the current stream and write GIOP message information
        // to the current stream.
        int msg_sent = freeze();
        // Only the header flags and size are completed here; this method sends nothing itself.
        Segment first_segment = buffer().next_segment();
        GIOPHelper.write_flags_to_header (first_segment,
                                          257,
                                          false,
                                          m_big_endian);
        GIOPHelper.write_message_size_to_header (first_segment,
                                                 msg_sent,
                                                 m_big_endian);
    }


    // Returns the char canonical encoding information.
    protected final int char_canonical_encoding (BooleanHolder big_endian)
    {
        return m_codeset_negotiator.char_canonical_encoding (big_endian);
    }

    // Returns the wchar canonical encoding information.
    protected final int wchar_canonical_encoding (BooleanHolder big_endian)
    {
        return m_codeset_negotiator.wchar_canonical_encoding (big_endian);
    }

    // Closes the stream.
    protected void do_close (boolean discard)
    {
        // Discarding hands the buffer back to the interceptor instead of closing it through the
        // superclass.
        if (discard)
        {
            // Discard the stream.
            if (buffer() != null)
                m_next_out_interceptor.return_message_buffer (buffer(), m_fragmentable);
        }
        else
        {
            // Close the stream.
            super.do_close (discard);
        }
    }
}

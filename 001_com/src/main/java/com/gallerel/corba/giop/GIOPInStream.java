package com.gallerel.corba.giop;

import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.OutMessageInterceptor;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.TIMEOUT;
import org.omg.CORBA.TRANSIENT;
import org.omg.GIOP.MsgType_1_1;
import org.omg.TimeBase.UtcT;

/**
 * Input CDR stream for one GIOP message that may span several fragments. Readers block on
 * m_timed_wait until append_fragment supplies data or change_state moves the stream out of ACTIVE.
 * Every error state closes the stream and throws.
 */
class GIOPInStream extends InStreamImpl
{
    /**
     * Values held in m_state. NEW is 0, so a stream built without a header starts in NEW by
     * default.
     */
    interface StreamState
    {
        /** GIOPInStream objects in this state have just been constructed. */
        public static final byte NEW = 0;
        /** GIOPInStream objects in this state are receiving messages. */
        public static final byte ACTIVE = 1;
        /** The request has been cancelled. */
        public static final byte REQUEST_CANCELLED = 2;
        /**
         * A GIOP MessageError message has been received on the input
         * connection.
         */
        public static final byte MESSAGE_ERROR = 3;
        /** A transport level problem has occurred. */
        public static final byte TRANSPORT_ERROR = 4;
        /** We determined that the data stream we are receiving is invalid. */
        public static final byte INVALID_MESSAGE = 5;
        /** We received a GIOP CloseConnection message on the input stream. */
        public static final byte CLOSE_CONNECTION = 6;
        /** The connection was closed in a disorderly manner. */
        public static final byte CLOSED_DISORDERLY = 7;
        /** The peer has started a messaging shutdown. */
        public static final byte SHUTDOWN = 8;
    }

    /** The 'OrbState' object for this ORB. */
    private GIOPPerORBState m_per_orb_state;
    private byte m_state;
    private int m_association_id;
    private int m_version;
    private byte m_flags;
    private byte m_message_type;
    private boolean m_more_fragments;
    private boolean m_streams_based;
    private GIOPCodeSetNegotiator m_codeset_negotiator;
    /**
     * Used for sending a CancelRequest message in the event of a timeout.
     */
    private OutMessageInterceptor m_next_out_interceptor;
    private UtcT m_message_end_time;
    private UTCTimedWait m_timed_wait;
    /**
     * contains the information needed to handle context for an incoming Request
     */
    private GIOPInvocationConstraints m_invocation_constraints;

    /**
     * Create a <code>GIOPInStream</code> with the data for the current
     * message included in the given buffer.
     *
     * @param orb_state The per-ORB state object
     * @param buffer Data buffer to read data from
     * @param header GIOP message header for the current message, as extracted
     * from the buffer.
     * @param codeset_negotiator The object responsible for negotiating
     * character code-sets between this ORB and other ORBs on the GIOP stream.
     * @param next_out_interceptor Used for sending a CancelRequest message.
     * @param association_id The id of the associated request.
     * @param message_end_time The message deadline for the current message.
     */
    GIOPInStream(GIOPPerORBState orb_state,
                 Buffer buffer,
                 GIOPHelper.MessageHeader header,
                 GIOPCodeSetNegotiator codeset_negotiator,
                 OutMessageInterceptor next_out_interceptor,
                 int association_id,
                 UtcT message_end_time)
    {
        super(orb_state.orb(), orb_state.get_codeset_registry());

        // Initialize GIOPInStream specific configuration
        configure_cdr_stream(orb_state, header.version);
        m_per_orb_state = orb_state;
        m_codeset_negotiator = codeset_negotiator;
        m_next_out_interceptor = next_out_interceptor;
        m_association_id = association_id;
        m_message_end_time = message_end_time;
        m_timed_wait = new UTCTimedWait(this);

        // Initialize member variables
        m_version = header.version;
        m_flags = header.flags;
        m_message_type = header.message_byte;
        m_more_fragments = header.more_fragments;
        boolean big_endian = header.big_endian;

        // Load given data buffer
        super.populate(buffer, GIOPHelper.header_length(), big_endian);
        // The caller has already read the header, so the stream is ACTIVE at once and reads start
        // just past the header bytes.
        m_state = StreamState.ACTIVE;
        m_invocation_constraints = new GIOPInvocationConstraints(big_endian);
    }

    /**
     * Builds a stream that waits for its first buffer. m_state stays NEW, and flags, message type
     * and more-fragments stay zero or false until append_fragment reads a header.
     */
    GIOPInStream(GIOPPerORBState orb_state,
                 GIOPCodeSetNegotiator codeset_negotiator,
                 OutMessageInterceptor next_out_interceptor,
                 int association_id,
                 int version,
                 UtcT message_end_time)
    {
        super(orb_state.orb(), orb_state.get_codeset_registry());

        // Initialize GIOPInStream specific configuration
        configure_cdr_stream(orb_state, version);
        m_per_orb_state = orb_state;
        m_codeset_negotiator = codeset_negotiator;
        m_next_out_interceptor = next_out_interceptor;
        m_association_id = association_id;
        m_version = version;
        m_message_end_time = message_end_time;
        // The byte order is not known until the first buffer arrives. append_fragment replaces
        // this true with the value from the header.
        m_invocation_constraints = new GIOPInvocationConstraints(true);
        m_timed_wait = new UTCTimedWait(this);
    }

    public String toString()
    {
        return "GIOPInStream";
    }

    /**
     * Get the current state of this <code>GIOPInStream</code>.
     * @return The current state of this <code>GIOPInStream</code>. Must be
     * one of the states defined in the <code>GIOPInStream.StreamState</code>
     * interface.
     */
    synchronized byte state()
    {
        // Synchronized together with change_state and append_fragment, so the latest state written
        // by another thread is seen.
        return m_state;
    }

    /**
     * Accessor for the GIOP version of the message that generates this stream.
     *
     * @return The GIOP version of the message that generates this stream.
     * This can be encoded as follows : (major << 8 | minor).
     */
    final int version()
    {
        return m_version;
    }

    /**
     * Accessor for the GIOP major version of the message that generates this stream.
     *
     * @return The GIOP major version of the message that generates this stream.
     */
    final byte major_version()
    {
        // For version 0x102 (GIOP 1.2) this yields major 1, and minor_version yields 2.
        return (byte)((m_version & 0xff00) >> 8);
    }

    /**
     * Accessor for the GIOP minor version of the message that generates this stream.
     *
     * @return The GIOP minor version of the message that generates this stream.
     */
    final byte minor_version()
    {
        return (byte)((m_version & 0x00ff));
    }
    /**
     * Accessor for the 'flags' associated with the message that generates
     * this stream.
     *
     * @return The 'flags' associated with the message that generates this
     * stream.
     */
    final byte flags()
    {
        return m_flags;
    }

    /**
     * Accessor for the <i>GIOP message type</i> of the message that generates
     * this stream.
     *
     * @return The <i>GIOP message type</i> of the message that generates this
     * stream.
     */
    final byte message_type()
    {
        return m_message_type;
    }

    /**
     * Accessor for the "more fragments" field associated with the message
     * that generates this stream.
     *
     * @return <code>true</code> if more fragments are to follow;
     * <code>false</code> otherwise.
     */
    final boolean more_fragments()
    {
        return m_more_fragments;
    }
    /**
     * Predicate method to determine if this stream is streams-based,
     * or message-based
     *
     * @return <code>true</code> if this GIOPInstream is streams-based, or
     * <code>false</code> if it is message-based.
     */
    public final boolean streams_based()
    {
        return m_streams_based;
    }

    /**
     * Accessor for the <em>association_id</em> value assigned to this
     * stream.
     *
     * @return The association
     */
    public final int association_id()
    {
        return m_association_id;
    }

    public synchronized boolean empty()
    {
        // Using up the buffered data is not enough: while more fragments are expected, the stream
        // is not empty.
        return super.empty() && !m_more_fragments;
    }

    /**
     * Method used to set the <em>stream-based</em> status for a
     * <code>GIOPInStream</code>.
     *
     * @param streams_based <code>true</code> if a <code>GIOPInStream</code>
     * can be used in streams mode (as opposed to its usual message-based mode)
     * or <code>false</code> otherwise.
     */
    public final void streams_based(boolean streams_based)
    {
        m_streams_based = streams_based;
    }

    /**
     * Passes the thread context for the current request to the invocation
     * constraints.
     *
     * @param context the thread context for the current request
     */
    public final void set_context(ThreadContext context)
    {
        m_invocation_constraints.set_context(context);
    }

    /**
     * Waits until the message header has arrived, sending a CancelRequest
     * and throwing TIMEOUT if the message deadline passes, and throws the
     * matching exception if the stream is in an error state.
     */
    synchronized void read_header()
    {
        // The loop re-checks the state after every wake, since both append_fragment and
        // change_state wake waiters. An interrupt only resumes waiting for the same deadline.
        while (m_state == StreamState.NEW) {
            try {
                if (!m_timed_wait.wait(m_message_end_time)) {
                    // The CancelRequest goes out before close so the peer can drop the request. A
                    // TRANSIENT while sending it is swallowed, so the TIMEOUT below is still
                    // thrown.
                    send_cancel_request();
                    m_per_orb_state.log_message
                        (110,
                         (short) 16,
                         "timeout expired while waiting for incoming message");

                    close(true);

                    throw new TIMEOUT
                        (GIOPExceptionMessages.TIMEOUT_EXPIRED_WAITING_ON_INCOMING_MSG,
                         1230242304,
                         CompletionStatus.COMPLETED_MAYBE);
                }
            } catch (InterruptedException ex) {
                // Continue trying to read a header
            }
        }

        // SHUTDOWN, like ACTIVE, is not handled by this switch and returns without throwing.
        switch (m_state) {
            case StreamState.ACTIVE :
                return;
            case StreamState.REQUEST_CANCELLED :
                close(true);
                throw new MARSHAL(1230242324,
                                  CompletionStatus.COMPLETED_MAYBE);
            case StreamState.MESSAGE_ERROR :
                close(true);
                throw new TRANSIENT(1230242304,
                                    CompletionStatus.COMPLETED_MAYBE);
            case StreamState.TRANSPORT_ERROR :
                close(true);
                throw new MARSHAL(1230242329,
                                  CompletionStatus.COMPLETED_MAYBE);
            case StreamState.INVALID_MESSAGE :
                close(true);
                throw new TRANSIENT(1230242305,
                                    CompletionStatus.COMPLETED_MAYBE);
            case StreamState.CLOSE_CONNECTION :
                close(true);
                throw new TRANSIENT(1230242306,
                                    CompletionStatus.COMPLETED_NO);
            case StreamState.CLOSED_DISORDERLY :
                close(true);
                throw new COMM_FAILURE(1230242304,
                                       CompletionStatus.COMPLETED_MAYBE);
        }
    }

    /**
     * Prepare to read <code>length</code> bytes from the current location in
     * the stream.<p>
     *
     * If insufficient elements remain and more fragments are expected, we
     * wait for more data from the connection before continuing.
     *
     * @param length The number of elements to be read out of this buffer.
     *
     * @return The number of bytes skipped in order to place the stream at
     * a position which allows <code>length</code> bytes of the correct type
     * to be read.
     *
     * throws MARSHAL Thrown if an attempt is made to read past the end of
     * this CDR stream.
     */
    protected synchronized int hop_and_adjust(int length)
    {
        int skip_amt = 0;
        int avail = super.available();

        // Fast path: with no fragments to come, or more than length bytes already buffered, the
        // base class handles the read and any overrun.
        if (!m_more_fragments || avail > length) {
            return super.hop_and_adjust(length);
        }

        // Waits only until one new fragment changes available(), or until the state leaves ACTIVE.
        while (m_state == StreamState.ACTIVE
               && super.available() == avail) {

            try {
                // Unlike read_header, a timeout here sends no CancelRequest and reports
                // COMPLETED_YES.
                if (!m_timed_wait.wait(m_message_end_time)) {
                    m_per_orb_state.log_message
                        ( 111,
                          (short) 16,
                          "timeout expired while waiting for next fragment");
                    close(true);
                    throw new TIMEOUT
                        ( GIOPExceptionMessages.TIMEOUT_EXPIRED_AWAITING_NEXT_FRAGMENT_MSG,
                          1230242305,
                          CompletionStatus.COMPLETED_YES);
                }
            }
            catch (InterruptedException ex) {
                // Continue trying to grab some data
            }
        }

        switch(m_state)
        {
        case StreamState.ACTIVE :
            // A new fragment has arrived. We must still avoid a read
            // that requires data that is not available in the current
            // buffer, allowing for padding.
            int atomic_shift = (m_version == 257 && length == 8) ? 4 : 0;
            // Example: GIOP 1.1 (257 is 0x101) reading 8 bytes needs 12 available. Other versions
            // and lengths need just length. A value still split across fragments fails with
            // MARSHAL rather than waiting again.
            if (super.available() >= atomic_shift + length) {
                // We have at least enough data to read this atomic
                // value so complete the operation.
                skip_amt = super.hop_and_adjust(length);
            } else {
                close(true);
                throw new MARSHAL(1230242325,
                                  CompletionStatus.COMPLETED_MAYBE);
            }
            break;
        case StreamState.REQUEST_CANCELLED :
            close(true);
            throw new MARSHAL(1230242324,
                              CompletionStatus.COMPLETED_MAYBE);
        case StreamState.MESSAGE_ERROR :
            close(true);
            throw new TRANSIENT(1230242304,
                                CompletionStatus.COMPLETED_MAYBE);
        case StreamState.TRANSPORT_ERROR :
            close(true);
            throw new MARSHAL(1230242324,
                              CompletionStatus.COMPLETED_MAYBE);
        case StreamState.INVALID_MESSAGE :
            close(true);
            throw new TRANSIENT(1230242305,
                                CompletionStatus.COMPLETED_MAYBE);
        case StreamState.CLOSE_CONNECTION :
            close(true);
            throw new TRANSIENT(1230242306,
                                CompletionStatus.COMPLETED_MAYBE);
        case StreamState.CLOSED_DISORDERLY :
            close(true);
            throw new TRANSIENT(1230242307,
                                CompletionStatus.COMPLETED_MAYBE);
        }
        return skip_amt;
    }

    /**
     * Adds a received message buffer to this stream. The first buffer
     * activates a new stream; later buffers are appended as fragments.
     */
    synchronized void append_fragment(Buffer buffer)
    {
        GIOPHelper.MessageHeader header;

        // A NEW stream takes this buffer as the start of the message, and its version is not
        // compared with m_version here.
        if (m_state == StreamState.NEW)
        {
            header = GIOPHelper.read_message_header(buffer);

            m_flags = header.flags;
            m_message_type = header.message_byte;
            m_more_fragments = header.more_fragments;
            boolean big_endian = header.big_endian;

            // Load given data buffer
            super.populate(buffer, GIOPHelper.header_length(), big_endian);
            m_state = StreamState.ACTIVE;
            m_invocation_constraints.big_endian(big_endian);
        }
        else
        {
            header = GIOPHelper.read_message_header(buffer);
            // This is updated from every fragment, so the last fragment's header clears it and
            // ends any waiting for more data.
            m_more_fragments = header.more_fragments;
            // Ensure the incoming version matches the original
            // So we don't get half way through a message and
            // then discover that things are not the way we expected.
            if (m_version != header.version) {
                close(true);
                throw new MARSHAL(1230242304,
                                  CompletionStatus.COMPLETED_MAYBE);
            }
            // Skip the message header, and for GIOP 1.2 and above the
            // fragment header as well.
            super.append(buffer, GIOPHelper.header_length() +
                                 (m_version >= 0x102 ? 4 : 0));
        }
        // Wakes readers blocked in read_header, hop_and_adjust or insufficient_data so they
        // re-check the available data and the state.
        m_timed_wait.wake();
    }

    /**
     * Change the state of this stream and wake any thread waiting on it.
     *
     * @param state The new state that this <code>GIOPInStream</code> object will
     * go into.
     * @return the state the stream was in before
     */
    synchronized byte change_state(byte state)
    {
        byte previous = m_state;
        // Waking after the change lets blocked readers leave their wait and throw the exception
        // for the new state.
        m_state = state;
        m_timed_wait.wake();
        return previous;
    }

    /**
     * The request this stream carries has been cancelled.
     */
    void cancel()
    {
        change_state(StreamState.REQUEST_CANCELLED);
    }

    /**
     * The underlying buffer doesn't contain enough bytes. Waits until
     * further fragments extend the data past the given position by
     * <code>arg</code> bytes.
     *
     * @param position The current position the ORB is trying to read its
     * bytes from.
     * @param arg The number of bytes that must be available from
     * <code>position</code> before this call returns.
     */
    public synchronized void insufficient_data(int position, int arg)
    {
        // Example: with size() 100, position 96 and arg 8, four more bytes are needed, so the loop
        // waits for another fragment.
        while (size() - position < arg) {
            // With no fragment to come the bytes can never arrive, so this fails with
            // COMPLETED_NO.
            if (!m_more_fragments) {
                close(true);
                throw new MARSHAL(1230242311,
                                  CompletionStatus.COMPLETED_NO);
            }
            if (m_state == StreamState.ACTIVE || m_state == StreamState.SHUTDOWN) {
                try {
                    if (!m_timed_wait.wait(m_message_end_time)) {
                        m_per_orb_state.log_message
                            (111,
                             (short) 16,
                             "timeout expired while waiting for next fragment");
                        close(true);
                        throw new TIMEOUT
                            (GIOPExceptionMessages.TIMEOUT_EXPIRED_AWAITING_NEXT_FRAGMENT_MSG,
                             1230242305,
                             CompletionStatus.COMPLETED_YES);
                    }
                } catch (InterruptedException ex) {
                        // go around the loop again
                }
            }

            switch(m_state)
            {
            case StreamState.ACTIVE :
                // Check again whether enough data has arrived
                continue;
            case StreamState.REQUEST_CANCELLED :
                close(true);
                throw new MARSHAL(1230242324,
                                  CompletionStatus.COMPLETED_MAYBE);
            case StreamState.MESSAGE_ERROR :
                close(true);
                throw new TRANSIENT(1230242304,
                                    CompletionStatus.COMPLETED_MAYBE);
            case StreamState.TRANSPORT_ERROR :
                close(true);
                throw new MARSHAL(1230242324,
                                  CompletionStatus.COMPLETED_MAYBE);
            case StreamState.INVALID_MESSAGE :
                close(true);
                throw new TRANSIENT(1230242305,
                                    CompletionStatus.COMPLETED_MAYBE);
            case StreamState.CLOSE_CONNECTION :
                close(true);
                throw new TRANSIENT(1230242306,
                                    CompletionStatus.COMPLETED_MAYBE);
            case StreamState.CLOSED_DISORDERLY :
                close(true);
                throw new TRANSIENT(1230242307,
                                    CompletionStatus.COMPLETED_MAYBE);
            }
        }
    }

    /**
     * Method for getting the canonical encoding for characters.
     * @return the negotiated codeset for characters for GIOP 1.1 and above,
     * otherwise `Latin-1' (0x00010001).
     */
    protected final int char_canonical_encoding(BooleanHolder new_stream)
    {
        // new_stream is set before the version check, so it is also true on the GIOP 1.0 path,
        // which skips the negotiator.
        new_stream.value = true;

        // if the version is 1.1 or greater, negotiation has been done
        return (m_version > 0x100)
            ? m_codeset_negotiator.char_canonical_encoding(new_stream)
            : 65537;
    }

    /**
     * Method for getting the canonical encoding for wide characters, as
     * given by the codeset negotiator.
     */
    protected final int wchar_canonical_encoding(BooleanHolder new_stream)
    {
        return m_codeset_negotiator.wchar_canonical_encoding(new_stream);
    }

    protected final GIOPInvocationConstraints invocation_constraints()
    {
        return m_invocation_constraints;
    }

    /////////////////////////////////////////////////////////////////
    //                      Internal Methods                       //
    /////////////////////////////////////////////////////////////////

        private void configure_cdr_stream(GIOPPerORBState orb_state, int version)
        {
            // Value types are never allowed for GIOP 1.0, configurable for 1.1, and always allowed
            // for 1.2 and any other version. nobrac_flag is set only for 1.0 and 1.1.
            boolean nobrac_flag = false;
            boolean allow_value_types;

            // set up the basic flags
            byte cdr_mode = version == 0x100 ? (byte) 3
                          : version == 0x101 ? (byte) 1
                          : (byte) 2;
            if (version == 0x100) {
                allow_value_types = false;
                nobrac_flag = true;
            }
            else if (version == 0x101) {
                allow_value_types = orb_state.allow_value_types_in_1_1();
                nobrac_flag = true;
            } else
                allow_value_types = true;

            // set the configuration data
            super.configure(cdr_mode,
                            allow_value_types,
                            nobrac_flag,
                            orb_state.interop_allow_null_strings());
        }

    /**
     * Only GIOP 1.0, 1.1 and 1.2 are matched below. The message has no deadline, since it is sent
     * only after the message deadline has passed. The cast to OutStreamImpl is needed because
     * GIOPOutStream declares no write methods.
     */
    private void send_cancel_request()
    {
        GIOPOutStream cancel_request = null;

        // Create the appropriate type of stream by GIOP version.
        switch(m_version)
        {
        case 0x100 :
            cancel_request = new GIOP_1_0_OutStreamImpl
                (m_per_orb_state,
                 MsgType_1_1.CancelRequest,
                 m_association_id,
                 true,
                 m_next_out_interceptor,
                 UTCUtility.INFINITE_TIME);
            break;
        case 0x101 :
            cancel_request = new GIOP_1_1_OutStreamImpl
                (m_per_orb_state,
                 MsgType_1_1.CancelRequest,
                 m_association_id,
                 true,
                 m_next_out_interceptor,
                 m_codeset_negotiator,
                 UTCUtility.INFINITE_TIME);
            break;
        case 0x102 :
            cancel_request = new GIOP_1_2_OutStreamImpl
                (m_per_orb_state,
                 MsgType_1_1.CancelRequest,
                 m_association_id,
                 true,
                 true,
                 m_next_out_interceptor,
                 m_codeset_negotiator,
                 UTCUtility.INFINITE_TIME);
            break;
        }

        // Explicitly downcast this to write the request id.
        ((OutStreamImpl)cancel_request).write_ulong(m_association_id);

        m_per_orb_state.log_message
              (202,
               (short) 1,
               GIOPEventMessages.CANCEL_REQUEST_MSG,
               GIOPEventMessages.message_direction(false),
               m_association_id);

        // Send the cancel request.
        try
        {
            cancel_request.flush();
        }
        catch(TRANSIENT ex)
        { // Ignore and continue trying to throw a TIMEOUT exception.
        }
    }
}

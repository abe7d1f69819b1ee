/*
 * Decodes and logs one GIOP or ZIOP message stream per connection and direction. It also logs
 * transport events such as protocol errors, endpoint state changes and connection closures. Each
 * display() call reads the 12-octet fixed header with header(), then hands the stream to a
 * per-message-type decoder. The decoders walk nested structures (target addresses, IORs, profiles,
 * components, service contexts) and print them at the current verbosity. Afterwards dump_header()
 * prints hex of the header, message header and body, sized from the stream position the decoders
 * reached. Every public reporting method ends in flush(), which closes and drops the output
 * stream, so log_file() must supply a fresh stream before each call.
 */
package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_GIOP_Binding.InMessageInterceptorPackage.CloseState;
import com.gallerel.corba.IT_IOR.EndpointState;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.giop.GIOPHelper;

import java.io.PrintStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.ReplyStatusType;

//
// Record for each GIOP/ZIOP interceptor to perform the actual decoding.
//

class GIOPSnoopMessage
{
    /**
     * The output stream starts as null, so log_file() must be called before any method that
     * prints. The endpoint state starts as holding, so the first endpoint_state() call reports
     * HOLDING as the previous state.
     */
    GIOPSnoopMessage(ORB                                         orb,
                     boolean                                     incoming_direction,
                     int                                         id)
    {
        m_incoming_direction = incoming_direction;
        m_id                 = id;
        m_final_message      = false;
        m_endpoint_state     = EndpointState.holding;  // default
        m_out                = null;  // set by log_file() method
        m_orb                = orb;
    }

    /**
     * Prints a shutdown line when the object is collected. Like every printing method, it relies
     * on log_file() having supplied a stream since the last flush().
     */
    protected void finalize() throws Throwable
    {
        prefix();
        m_out.println(" message interceptor shutting down.");
        flush();
    }

    /**
     * Entry point for one message buffer; a null buffer prints nothing. header() both prints the
     * fixed header and picks the decoder. Each decoder leaves m_header_size set for dump_header(),
     * which rewinds the stream itself. Decode failures print an end-of-stream marker instead of
     * propagating, and the stream is always flushed and released before returning.
     */
    public void display(int               verbosity,
                        boolean           first_for_binding,
                        Buffer            buffer)
    {
        if (buffer == null)
            return;

        // Only display() sets the verbosity. The event methods (protocol_error, reap, and so on)
        // therefore print with the verbosity of the last displayed message, which is 0 before any
        // message.
        m_verbosity = verbosity;

        prefix();

        // m_final_message stays true once a CloseConnection or MessageError has been seen, so
        // every later message on this object gets this warning.
        if (m_final_message)
            m_out.println(" * more message data detected " +
                          "following a CloseConnection/MessageError (warning)    ");

        if (first_for_binding)
            m_out.print("(first for binding)");

        // A new stream wraps each buffer. flush() later calls restore_buffer() on it and drops the
        // reference.
        m_instream = new GIOPSnoopInStream(m_orb, buffer);

        // Encapsulate the dump in case the buffer is corrupt (we are
        // not interested in the nitty gritty unmarshal errors).
        boolean header_dumped = false;
        try {
        
            // header() returns IT_ENUM_MAX for a bad magic, an invalid header or a compressed
            // body, and no case matches it. CloseConnection and MessageError have no body to
            // decode, so they only mark the connection as finished.
            switch (header().value()) {
            case MsgType_1_1._Request:            request(); break;
            case MsgType_1_1._Reply:              reply(); break;
            case MsgType_1_1._CancelRequest:      cancel_request(); break;
            case MsgType_1_1._LocateRequest:      locate_request(); break;
            case MsgType_1_1._LocateReply:        locate_reply(); break;
            case MsgType_1_1._MessageError:       m_final_message = true; break;
            case MsgType_1_1._Fragment:           fragment(); break;
            case MsgType_1_1._CloseConnection:    m_final_message = true; break;
            default: break;
            }

            // The flag is set before dump_header() runs, so an exception thrown inside
            // dump_header() itself does not trigger a second header dump attempt in the handler
            // below.
            header_dumped = true;
            dump_header();
        }
        catch (SystemException exc) {
            // SystemException covers the MARSHAL thrown by bounded_length() and reads past the end
            // of a short or corrupt buffer. The partial output is terminated and, if the decode
            // failed before dumping, a best-effort hex header dump follows. Any error in that dump
            // is swallowed.
            m_out.println("<EOS>");
            if (!header_dumped) {
                try {
                    m_out.println();
                    m_out.println("    Exception condition; attempting header dump");
                    dump_header();
                    m_out.println();
                }
                catch (Throwable t) {}
            }
            postfix();
            flush();
            return;
        }
        catch (Throwable t) {
            // Unlike the SystemException path, this path prints no postfix delimiter.
            m_header_size = 0;  // Reset in case of exception
            m_out.println("<EOS - exception " + t.getMessage() + ">");
            flush();
            return;
        }

        // Cleared so a message type that never sets the size, such as CloseConnection or a pre-1.2
        // Fragment, dumps no message header left over from the previous message.
        m_header_size = 0;  // Reset for the next message
        m_out.println();

        postfix();
        flush();
    }

    /**
     * Logs the event on its own prefixed line, then flushes and releases the output stream.
     */
    public void protocol_error()
    {
        prefix();
        m_out.println("* transport has detected a protocol error.");
        flush();
    }

    public void transport_error(int errno)
    {
        prefix();
        m_out.println("* transport has detected an error on message: " + errno);
        flush();
    }

    public void reap()
    {
        prefix();
        m_out.println("* transport is reaping the connection.");
        flush();
    }

    /**
     * Prints the stored previous state and the new state, flags suspicious transitions, then
     * records the new state for the next call.
     */
    public void endpoint_state(EndpointState         state)
    {
        prefix();
        m_out.print("* transport change of endpoint state from ");

        // Print the previous state first.
        switch (m_endpoint_state.value()) {
        case EndpointState._holding:      m_out.print("HOLDING"); break;
        case EndpointState._active:       m_out.print("ACTIVE"); break;
        case EndpointState._discarding:   m_out.print("DISCARDING"); break;
        case EndpointState._inactive:     m_out.print("INACTIVE"); break;
        default:                          m_out.print("<unknown>"); break;
        }

        m_out.print(" to ");

        boolean invalid = false;
        // A change out of INACTIVE into HOLDING, ACTIVE or DISCARDING is flagged as invalid;
        // INACTIVE to INACTIVE is not. For example, stored inactive and new active prints
        // "INACTIVE to ACTIVE state (* invalid state change)".
        switch (state.value()) {
        case EndpointState._holding:
            invalid = m_endpoint_state == EndpointState.inactive;
            m_out.print("HOLDING");
            break;
        case EndpointState._active:
            m_out.print("ACTIVE");
            invalid = m_endpoint_state == EndpointState.inactive;
            break;
        case EndpointState._discarding:
            invalid = m_endpoint_state == EndpointState.inactive;
            m_out.print("DISCARDING");
            break;
        case EndpointState._inactive:
            m_out.print("INACTIVE");
            break;
        default:
            m_out.print("<unknown>");
            break;
        }

        m_out.print(" state");
        if (invalid)
            m_out.print(" (* invalid state change)");

        // Stored even when flagged invalid, so the next report starts from this state.
        m_endpoint_state = state;
        m_out.println();
        flush();
    }

    /**
     * Close-state value 0 is reported as end-of-file and 1 as an I/O error; any other value is
     * reported as unknown.
     */
    public void closure(CloseState       close_state)
    {
        prefix();
        m_out.print("* transport has detected ");
        switch (close_state.value()) {
        case 0: m_out.print("an end-of-file connection closure"); break;
        case 1: m_out.print("an I/O error connection closure"); break;
        default: m_out.print("an unknown connection closure"); break;
        }
        m_out.println();
        flush();
    }

    public void bad_binding()
    {
        prefix();
        m_out.println("* bad binding; no valid outgoing interceptor was found.");
        m_out.print  ("  This indicates an internal error in ");
        m_out.println("the message interceptor chain.");
        flush();
    }

    /**
     * Must precede every printing call, because flush() sets m_out to null after each one.
     * is_stderr marks the stream as one that flush() must not close.
     */
    public void log_file(PrintStream    p_out, boolean    is_stderr)
    {
        m_out       = p_out;
        m_is_stderr = is_stderr;
    }

    /**
     * Ends every report: flushes output, restores the message buffer through the stream wrapper,
     * and closes the stream unless it was flagged as a standard stream.
     */
    void flush()
    {
        m_out.flush();
        if (m_instream != null) {
            m_instream.restore_buffer();
        }
        // We don't want to close our "standard" log files (stdout/err).
        if (!m_is_stderr)
            m_out.close();

        // Both references are dropped, so a second print without a new log_file() call fails on a
        // null stream.
        m_out      = null;
        m_instream = null;
    }

    //
    // Prefix and postfix notes:
    // 
    // The prefix is needed so it's obvious who (direction and connection),
    // and what (binding), we are dumping, rather than just dumping lots
    // of unordered noise to the log file.
    //
    // The postfix allows delineation between messages, particularly in
    // cases in which we may be unable to decode past the initial header
    // (e.g., possible corruption of the version number).
    //
    void prefix()
    {
        // Every logged entry starts on a fresh line, then gets the optional time, the connection
        // id and the direction.
        m_out.println();

        // If we have not been asked for at least a verbose dump, don't prefix
        // with the time stamp -- it's just one more obstacle to eliminate when
        // performing test comparisions.
        if (m_verbosity > 2) {
            // The fields are not zero-padded; 09:05:07 prints as "9:5:7 ".
            GregorianCalendar now = new GregorianCalendar();
            m_out.print(now.get(Calendar.HOUR_OF_DAY) + ":" +
                        now.get(Calendar.MINUTE) + ":" +
                        now.get(Calendar.SECOND) + " ");
        }

        m_out.print("[Conn: " + m_id + "] ");
        m_out.print(m_incoming_direction ? "In:  " : "Out: ");
    }

    void postfix()
    {
        // The end marker appears only at verbosity 3 and above, matching the timestamp in
        // prefix().
        if (m_verbosity > 2)
            m_out.println("[---- end of message ----]");
    }

    /**
     * Decodes a Request body in wire order. m_version is major<<8|minor, so 258 is GIOP 1.2 and
     * 256 is 1.0. Before 1.2 the order is service contexts, request id, flags, object key,
     * operation, principal. From 1.2 it is request id, flags, reserved, target address, operation,
     * service contexts.
     */
    void request()
    {
        // If a GIOP 1.0 or 1.1 request has service contexts,
        // dump them up here.  (For GIOP 1.2, the service contexts
        // occur after the operation.)
        if (m_version < 258 && service_contexts()) {
            m_out.println();
            m_out.print("    ");
        }

        request_id();

        // The flags octet is read even at low verbosity because the later fields follow it on the
        // wire.
        byte          response_flags = m_instream.read_octet();
        m_out.print("  ");
        // Before 1.2, the two low bits count; from 1.2, only bit 0 does. For example, flags 0x02
        // give (two_way) in GIOP 1.1 but (one-way) in GIOP 1.2.
        m_out.print((response_flags & (m_version < 258 ? 3 : 1)) > 0 ?
                    "(two_way)" : "(one-way)");
        // Any bit above the low two is reported, e.g. flags 0x05 gives 0x05 & ~3 = 4.
        if ((response_flags & ~3) > 0)
            m_out.print("  * unused response_flag bits set");

        // GIOP 1.1 and later carry 3 reserved octets after the
        // response flags.
        if (m_version > 256) {
            byte[]      reserved = new byte[3];
            reserved[0] = m_instream.read_octet();
            reserved[1] = m_instream.read_octet();
            reserved[2] = m_instream.read_octet();
            if (reserved[0] != 0 || reserved[1] != 0 || reserved[2] != 0) {
                m_out.println();
                m_out.print("   (* non zero reserved:3 octets)");
            }
        }
 
        // At verbosity 1 or less the first line ends here; higher verbosity keeps 1.0/1.1 on one
        // line and opens an indented line for the 1.2 target address.
        if (m_verbosity <= 1) {
            m_out.println();
        } else {
            if (m_version >= 258) {
                m_out.println();
                m_out.print("    ");
            }
        }

        // Pre-1.2 requests carry a bare object key; 1.2 uses the TargetAddress union decoded by
        // addressing_mode().
        if (m_version < 258)
            object_key(m_instream);
        else
            target_address();

        if (m_verbosity > 1)
            m_out.println();

        m_out.print("    ");

        m_out.print("Operation ");
        // The operation name must be a non-empty nul-terminated string; the principal below is an
        // octet sequence printed without that check.
        string(m_instream, true, true);

        m_out.print(" ");

        if (m_version < 258) {
            m_out.print("Principal ");
            string(m_instream, true, false);  // No requirement for validity test
        } else {
            service_contexts();
        }

        // The stream now sits at the end of the request header, so its index gives the header size
        // used by dump_header().
        compute_header_size();
    }

    /**
     * Decodes a Reply header, then the status-specific body: the exception id for user exceptions,
     * the full system exception, a forwarding IOR, or an addressing disposition. For 1.2, the
     * service contexts sit between the status and the body.
     */
    void reply()
    {
        // For GIOP 1.0 and 1.1, service contexts are located
        // before the request_id.
        if (m_version < 258 && service_contexts()) {
            m_out.println();
            m_out.print("    ");
        }

        request_id();

        // Read as int, so a status that ReplyStatusType.from_int() rejects makes it throw, and the
        // message ends as an exception in display().
        int           reply_status = m_instream.read_ulong();

        ReplyStatusType   reply_type = ReplyStatusType.from_int(reply_status);
        m_out.println();
        m_out.print("    Reply status (" + reply_status + ") ");
        switch (reply_type.value()) {

        case ReplyStatusType._NO_EXCEPTION:
            m_out.print("NO_EXCEPTION");
            break;

        case ReplyStatusType._USER_EXCEPTION:
            m_out.print("USER_EXCEPTION");
            break;

        case ReplyStatusType._SYSTEM_EXCEPTION:
            m_out.print("SYSTEM_EXCEPTION");
            break;

        case ReplyStatusType._LOCATION_FORWARD:
            m_out.print("LOCATION_FORWARD");
            break;

        case ReplyStatusType._LOCATION_FORWARD_PERM:
            m_out.print("LOCATION_FORWARD_PERM");
            break;

        case ReplyStatusType._NEEDS_ADDRESSING_MODE:
            m_out.print("NEEDS_ADDRESSING_MODE");
            break;
        }

        // For GIOP 1.2 messages, service contexts appear
        // after the status value.
        if (m_version >= 258)
            service_contexts();

        // default falls into the NO_EXCEPTION case, so any other status decodes no body.
        switch (reply_type.value()) {

        default:

        case ReplyStatusType._NO_EXCEPTION:
            break;

        case ReplyStatusType._SYSTEM_EXCEPTION:
            system_exception();
            break;

        case ReplyStatusType._USER_EXCEPTION:
            // From 1.2 the exception id is aligned on an 8-octet boundary before reading, as
            // system_exception() does.
            if (m_version > 257)
                m_instream.align_on_8_boundary();
            m_out.println();
            m_out.print("      [ExcId: ");
            string(m_instream, true, true);
            m_out.print("]");
            break;

        case ReplyStatusType._LOCATION_FORWARD:
        case ReplyStatusType._LOCATION_FORWARD_PERM:
            // Both forward variants carry an IOR to the new target.
            ior();
            break;

        case ReplyStatusType._NEEDS_ADDRESSING_MODE:
            if (m_verbosity > 1) {
                m_out.println();
                m_out.print("      ");
            }
            addressing_mode();
            break;
        }

        // The header size here includes the decoded status-specific body, since the stream index
        // has moved past it.
        compute_header_size();
    }

    /**
     * CancelRequest holds only the request id, so the message header is the 4 octets of that
     * ulong.
     */
    void cancel_request()
    {
        request_id();

        m_header_size = 4;
        return;
    }

    /**
     * The target is an object key before 1.2 and a TargetAddress from 1.2, as in request().
     */
    void locate_request()
    {
        request_id();

        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("    ");
        }

        if (m_version < 258)
            object_key(m_instream);
        else
            target_address();

        compute_header_size();
    }

    /**
     * Decodes a LocateReply: request id, then a ulong locate status whose value selects the
     * trailing data. Statuses 2 and 3 carry an IOR, 4 a system exception, and 5 an addressing
     * disposition.
     */
    void locate_reply()
    {
        request_id();

        m_out.println();
        m_out.print("    ");

        m_out.print("Locate status: ");

        int           locate_status = m_instream.read_ulong();
        // Status values 0 to 5 are decoded; any other value is printed numerically and nothing
        // further is read.
        switch (locate_status) {
        case 0:
            m_out.print("UNKNOWN_OBJECT");
            break;
        case 1:
            m_out.print("OBJECT_HERE");
            break;
        case 2:
            m_out.print("OBJECT_FORWARD");
            ior();
            break;
        case 3:
            m_out.print("OBJECT_FORWARD_PERM");
            ior();
            break;
        case 4:
            m_out.println("LOC_SYSTEM_EXCEPTION");
            m_out.print("    ");
            system_exception();
            break;
        case 5:
            m_out.print("LOC_NEEDS_ADDRESSING_MODE");
            addressing_mode();
            break;
        default:
            m_out.print(locate_status + " (* unknown)");
            break;
        }

        compute_header_size();
    }

    /**
     * Only GIOP 1.2 fragments start with a request id; for older versions nothing is read and
     * m_header_size stays at the 0 set by display().
     */
    void fragment()
    {
        if (m_version < 258)
            return;

        request_id();

        // Four octets for the request id ulong.
        m_header_size = 4;

        return;
    }

    // Returns MsgType_1_1::IT_ENUM_MAX if header is invalid/undecoded.
    MsgType_1_1 header()
    {
        // The first eight octets are magic (0-3), major and minor version (4, 5), flags (6) and
        // message type (7). The 4-octet message length follows, ending the 12-octet fixed header.
        byte[]           initial_octets = new byte[8];
        m_instream.read_octet_array(initial_octets, 0, 8);

        boolean                   valid_header = false;
        byte                          flags    = initial_octets[6];
        m_out.print("  ");

        MsgType_1_1  message_type = MsgType_1_1.IT_ENUM_MAX;
        // Type values above Fragment have no name; the type stays IT_ENUM_MAX, so the message is
        // not decoded.
        if (initial_octets[7] > MsgType_1_1._Fragment) {
            m_out.print("[unknown message type (value: " +
                        initial_octets[7] + ")] ");
        } else {
            message_type  = MsgType_1_1.from_int(initial_octets[7]);
            // Flag bit 0x02 marks more fragments to follow, shown as "<+>".
            boolean   fragmented = (flags & 0x02) > 0;

            m_out.print("[");
            switch (message_type.value()) {
            case MsgType_1_1._Request:             m_out.print("Request]         "); break;
            case MsgType_1_1._Reply:               m_out.print("Reply]           "); break;
            case MsgType_1_1._CancelRequest:       m_out.print("CancelRequest]   "); break;
            case MsgType_1_1._LocateRequest:       m_out.print("LocateRequest]   "); break;
            case MsgType_1_1._LocateReply:         m_out.print("LocateReply]     "); break;
            case MsgType_1_1._CloseConnection:     m_out.print("CloseConnection] "); break;
            case MsgType_1_1._MessageError:        m_out.print("MessageError]    "); break;
            case MsgType_1_1._Fragment:            m_out.print("Fragment]        "); break;
            default: break;
            }

            if (fragmented)
                m_out.print("<+> ");

            // An invalid fragmentation combination makes the method rewind the stream and return
            // the sentinel below, so no body is decoded.
            valid_header = valid_header(flags, message_type);
        }

        // The type is printed before the magic is checked, so an unknown protocol still shows what
        // octet 7 would mean as a GIOP type.
        if (GIOPSnoopMessageHelper.valid_magic(initial_octets)) {

            m_out.print(" GIOP");
            m_out.print(" v" + initial_octets[4] + "." + initial_octets[5] + " ");
            // For example, octets 4 and 5 equal to 1 and 2 give (1<<8)|2 = 258, the value the
            // decoders compare against.
            m_version = ((initial_octets[4] << 8) | initial_octets[5]);

            if (m_version < 256 || m_version > 258) {
                m_out.print(" (* unknown version) ");
                // Any version outside 256 to 258 is decoded with the 1.2 layout.
                m_version = 258;  // assume the latest known version and
                                  // attempt the decode anyway.
            }

            boolean  comp_enabled = false;
            // Flag bit 0x04 means ZIOP is supported and 0x08 means this body is compressed. Bit
            // 0x08 without 0x04 is reported as invalid and not treated as compressed.
            if ((flags & 0x04) > 0) {
                if ((flags & 0x08) > 0) {
                    m_out.print(" (ZIOP compressed) ");
                    comp_enabled = true;
                } else {
                    m_out.print(" (ZIOP supported) ");
                }
            } else if ((flags & 0x08) > 0) {
                m_out.println(" (* invalid flags: ZIOP enabled but not supported) ");
            }

            if (((flags & ~0x0f) > 0 && m_version == 256) ||
                ((flags & ~0x0d) > 0 && m_version  > 256))
                m_out.println (" (* unused flag bits set) ");

            // Read after the flags checks, which leaves the stream at offset 12; the length
            // excludes the fixed header and is used by dump_header() for the body dump.
            m_message_length = m_instream.read_ulong();
            m_out.print(" MsgLen: " + m_message_length + " ");

            // A valid header returns the message type so display() can decode it, unless the body
            // is compressed.
            if (valid_header
                && m_version >= 256 && m_version <= 258) {

                if (m_version > 257 && message_type.value() == MsgType_1_1._Request) {
                    // No further ZIOP sanity check is made on GIOP 1.2 requests.
                } else if (message_type.value() == MsgType_1_1._Reply) {
                    // Nor on replies, whose compressed body may hold anything.
                }

                if (m_verbosity > 1) {
                    m_out.println();
                    m_out.print("    Endian: ");
                    m_out.print((flags & 0x01) == 0 ? "big  " : "little  ");
                }

                // The stream now stands after the 12-octet header, where the per-type decoders
                // begin (request id first).
                // For a compressed message the returned sentinel matches no case in display(), so
                // only the header line and hex dump are produced.
                if (comp_enabled) {
                    // Compressed message bodies are not decoded.
                    return MsgType_1_1.IT_ENUM_MAX;
                }
                else
                    return message_type;
            } else {
                // Rewinds so the failed message still dumps cleanly; dump_header() rewinds again
                // in any case.
                m_instream.reset();
                return MsgType_1_1.IT_ENUM_MAX;
            }

        } else {

            // The four magic octets are printed as characters so the foreign protocol can be
            // recognised by eye.
            m_out.println(" unknown protocol magic: '" +
                          (char)initial_octets[0] +
                          (char)initial_octets[1] +
                          (char)initial_octets[2] +
                          (char)initial_octets[3] + "'");

            return MsgType_1_1.IT_ENUM_MAX;
        }
    }

    /**
     * Checks whether the fragment bit in flags is allowed for this message type and the value in
     * m_version. On rejection it prints the reason and returns false.
     */
    boolean valid_header(byte               flags, MsgType_1_1     message_type)
    {
        boolean            fragmented = (flags & 0x02) > 0;

        // GIOP 1.0 (256) has no fragmentation for any message type.
        if (fragmented && m_version < 257) {
            m_out.println();
            m_out.print("    (* fragmentation not defined for this version)");
            return false;
        }

        // Fragmentation is allowed only on Request, Reply and Fragment,
        // and for GIOP 1.2 also on LocateRequest and LocateReply.
        switch (message_type.value()) {
        // For example, a fragmented LocateRequest is accepted only when m_version is 258, and a
        // fragmented CancelRequest is always rejected.
        case MsgType_1_1._Request:
        case MsgType_1_1._Reply:
        case MsgType_1_1._Fragment:
            break;
        case MsgType_1_1._LocateRequest:
        case MsgType_1_1._LocateReply:
            if (fragmented && m_version < 258) {
                m_out.println();
                m_out.print("    (* fragmentation not defined for Locate messages in this version)");
                return false;
            }
            break;
        default:
            if (fragmented) {
                m_out.println();
                m_out.print("    (* fragmentation not defined for this message type: " +
                            message_type.value() + " )");
                return false;
            }
            break;
        }

        return true;
    }

    /**
     * Reads a service context list, printing tags at verbosity 2 and above, and always consumes
     * every entry so the stream stays aligned for the next field. It returns true only when
     * verbosity is above 1, which is when it has printed on its own lines; the callers use this to
     * choose line breaks.
     */
    boolean service_contexts()
    {
        int         service_count = m_instream.read_ulong();
        // At verbosity 3 and above an empty list is still reported as "No. of Service Contexts:
        // 0".
        if (service_count == 0 && m_verbosity < 3)
            return false;
        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("    ");
            m_out.print("No. of Service Contexts: " + service_count);

            // The cap applies only when verbosity is above 1; at lower verbosity every counted
            // context is read.
            if (service_count > 100) {
                service_count = 100;
                m_out.print(" (* too many contexts, only reading first 100)");
            }
        }

        // Each context is a ulong id followed by an octet sequence.
        for (int i = 0; i < service_count; i++) {
            int           context_id = m_instream.read_ulong();

            // Tag 1 is decoded by codesets(), which reads the sequence itself; skipping it again
            // here would consume data from the next context.
            boolean      consume_context = true;
            if (m_verbosity > 1) {
                m_out.println();
                m_out.print("      ");
                m_out.print("Tag: " + context_id + " ");

                switch (context_id) {
                case 0:
                    m_out.print("TransactionService");
                    break;
                case 1:
                    // codesets() consumes the context data itself.
                    m_out.print("CodeSets");
                    codesets();
                    consume_context = false;
                    break;
                default:
                    m_out.print("(* unknown)");
                    break;
                }
            }

            // At verbosity 1 or less no tag is decoded, so every context, including tag 1, is
            // skipped whole.
            if (consume_context)
                GIOPSnoopMessageHelper.consume_octet_seq(m_instream);
        }

        if (m_verbosity > 1)
            return true;

        return false;
    }

    /**
     * Decodes the CodeSets service context: a length-prefixed octet sequence holding the char and
     * wchar transmission codeset ids, each named by codeset_name().
     */
    void codesets()
    {
        // The length is checked against the remaining octets before the array is allocated, so a
        // corrupt length raises MARSHAL instead of a huge allocation.
        int        codeset_seq_len = bounded_length(m_instream,
                                                    m_instream.read_ulong());
        compute_header_size();

        // The sequence is copied out, which advances the main stream past the whole context before
        // the ids are parsed from the copy.
        byte[]     codeset_seq = new byte[codeset_seq_len];
        m_instream.read_octet_array(codeset_seq, 0, codeset_seq_len);

        InStreamImpl        p_codeset_stream = new InStreamImpl(m_orb,
                                                                codeset_seq,
                                                                true);
        int char_codeset  = p_codeset_stream.read_ulong();
        int wchar_codeset = p_codeset_stream.read_ulong();

        m_out.println();
        m_out.print("       " +
                    "Transmission Codeset for char  (TCS-C): 0x" +
                    Integer.toHexString(char_codeset));
        codeset_name(char_codeset);

        m_out.println();
        m_out.print("       " +
                    "Transmission Codeset for wchar (TCS-W): 0x" +
                    Integer.toHexString(wchar_codeset));
        codeset_name(wchar_codeset);
    }

    /**
     * Prints a known name for a codeset id on its own indented line; any other id gets a generic
     * unknown note.
     */
    void codeset_name(int codeset)
    {
        m_out.println();
        m_out.print("        ");

        switch (codeset) {

        case 0x00010001:
            m_out.print("ISO 8859-1; Latin 1");
            break;

        case 0x00010100:
            m_out.print("ISO 10646-1; UCS-2  Level 1");
            break;

        case 0x00010104:
            m_out.print("ISO 10646-1; UCS-4  Level 1");
            break;

        case 0x00010109:
            m_out.print("ISO 10646-1; UTF-16");
            break;

        case 0x00030001:
            m_out.print("JIS X0201; Japanese phonetic characters");
            break;

        case 0x00030010:
            m_out.print("JIS eucJP; Japanese EUC");
            break;

        case 0x05000010:
            m_out.print("OSF Japanese UJIS");
            break;

        case 0x05000011:
            m_out.print("OSF Japanese SJIS-1");
            break;

        case 0x05000012:
            m_out.print("OSF Japanese SJIS-2");
            break;

        case 0x05010001:
            m_out.print("X/Open; UTF-8");
            break;

        default:
            m_out.print("(unknown - refer to the OSF Registry: " +
                        "ftp.opengroup.org:/pub/code_set_registry)");
        }
    }

    /**
     * Reads a length-prefixed object key from the given stream. The key is always consumed; at
     * verbosity 2 and above it is printed as text with unprintable octets shown as periods,
     * followed by a note on known key layouts.
     */
    void object_key(GIOPSnoopInStream         stream)
    {
        // An int length larger than the remaining octets, or negative after unsigned wraparound,
        // is rejected with MARSHAL.
        int            key_len = bounded_length(stream, stream.read_ulong());

        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("      ");
            m_out.print("ObjKey (len " + key_len + ") ");
        }

        byte[]           key_octets = new byte[key_len];
        stream.read_octet_array(key_octets, 0, key_len);

        if (m_verbosity <= 1)
            return;

        // printable() rewrites the array in place, so the layout checks below compare the
        // converted octets.
        printable(key_octets, key_len);
        m_out.print("'");
        for (int i = 0; i < key_len; i++)
            m_out.print((char) key_octets[i]);
        m_out.print("'");

        // A key starting with ":>" is labelled by the two characters at offsets 3 and 4; for
        // example '3','1' gives the direct persistent label. Shorter keys and other pairs get the
        // generic format label.
        if (key_len > 1 && (char)key_octets[0] == ':' && (char)key_octets[1] == '>') {
            m_out.println();
            m_out.print("        Looks like an Orbix ");
            if (key_len > 4) {
                switch(key_octets[3]<<8 | key_octets[4]) {
                case '1'<<8 | '1':
                    m_out.print("Transient key");
                    break;
                case '2'<<8 | '1':
                    m_out.print("Indirect Persistent key");
                    break;
                case '3'<<8 | '1':
                    m_out.print("Direct Persistent key");
                    break;
                default:
                    m_out.print("format");
                }
            } else {
                m_out.print("format");
            }
        } else if (key_len > 1 && (char)key_octets[0] == ':' && (char)key_octets[1] == '\\') {
            m_out.println();
            m_out.print("        Looks like an Orbix format");
        }
    }

    /**
     * The 1.2 target is a TargetAddress union, decoded by addressing_mode() from the main stream.
     */
    void target_address()
    {
        if (m_verbosity > 1) {
            m_out.print("Target ");
        }

        addressing_mode();
    }

    /**
     * Decodes an IOR from the main stream: a type id string, a ulong profile count, then each
     * tagged profile in turn.
     */
    void ior()
    {
        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("      ");
            m_out.print("IOR: TypeId ");
        }

        // At verbosity 1 or less the type id is read and discarded without printing.
        string(m_instream, m_verbosity > 1, true);

        // The profile count is not capped, so a corrupt count ends with a read past the buffer and
        // is reported as an exception in display().
        int     p_count = m_instream.read_ulong();
        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("        ");
            m_out.print("No. of TaggedProfiles: " + p_count);
        }

        for (int i = 0; i < p_count; i++) {
            if (m_verbosity > 1) {
                m_out.println();
                m_out.print("        ");
                m_out.print("[Prof " + (i + 1) + " ");
            }
            profile();
            if (m_verbosity > 1)
                m_out.print("]");
        }
    }

    /**
     * Reads a profile tag and decodes IIOP (tag 0) or multiple-components (tag 1) profiles; for
     * any other tag only the tag is read.
     */
    void profile()
    {
        int            tag = m_instream.read_ulong();

        if (m_verbosity > 1)
            m_out.print("Tag ");
        switch(tag) {
        case 0:
            if (m_verbosity > 1)
                m_out.print("(0) INTERNET_IOP: ");
            iiop();
            break;
        case 1:
            if (m_verbosity > 1)
                m_out.print("(1) MULTIPLE_COMPONENTS:");
            multiple_components(m_instream);
            break;
        default:
            if (m_verbosity > 1)
                m_out.print("(" + tag + ") * unknown profile tag");
            break;
        }
    }

    /**
     * Decodes an IIOP profile body. The whole encapsulation is read from the main stream first,
     * then parsed from a separate stream, so nested decoding cannot move the main stream past the
     * profile.
     */
    void iiop()
    {
        // Profile body is an encapsulation.
        int        iiop_len = bounded_length(m_instream, m_instream.read_ulong());
        if (m_verbosity > 1)
            m_out.print("(len " + iiop_len + ") ");

        // Consumed at every verbosity so the main stream stays positioned after the profile.
        byte[]          iiop_profile = new byte[iiop_len];
        m_instream.read_octet_array(iiop_profile, 0, iiop_len);

        // At verbosity 1 the profile is only skipped.
        if (m_verbosity == 1)
            return;

        GIOPSnoopInStream        encap =
            new GIOPSnoopInStream(m_orb, iiop_profile);

        byte               major = encap.read_octet();
        byte               minor = encap.read_octet();
        m_out.print(" v" + major + "." + minor);
        m_out.print(" host ");

        string(encap, true, true);  // nul-terminated...

        // The port is read as a signed short, so ports above 32767 print as negative numbers and
        // match no case in standard_port().
        short           port = encap.read_short();
        m_out.print(" port " + port + ">");
        standard_port(port);

        m_out.println();
        object_key(encap);

        // An IIOP 1.0 profile (minor 0) ends after the object key; from minor 1, a component list
        // follows.
        if (minor < 1)
            return;

        multiple_components(encap);
    }

    /**
     * Reads a ulong component count from the given stream and decodes each tagged component in
     * order.
     */
    void multiple_components(GIOPSnoopInStream        stream)
    {
        int      comp_count = stream.read_ulong();

        if (m_verbosity > 1) {
            m_out.println();
            m_out.print("        ");
            m_out.print("No. of Components: " + comp_count);
        }

        for (int i = 0; i < comp_count; i++) {
            if (m_verbosity > 1) {
                m_out.println();
                m_out.print("        ");
                m_out.print("[Comp " + (i + 1) + " ");
            }
            component(stream);
            if (m_verbosity > 1)
                m_out.print("]");
        }
    }

    /**
     * Reads a component tag and its length-prefixed data, naming known tags at verbosity 2 and
     * above. The data is always consumed, then parsed from its own stream for the tags with a
     * known layout.
     */
    void component(GIOPSnoopInStream        stream)
    {
        int            comp_tag = stream.read_ulong();

        if (m_verbosity > 1) {
            m_out.print(" Tag (" + comp_tag + ") ");
            switch(comp_tag) {

            case 1:
                m_out.print("CODE_SETS");
                break;

            case 3:
                m_out.print("ALTERNATE_IIOP_ADDRESS");
                break;

            case 0:
                m_out.print("ORB_TYPE");
                break;

            case 2:
                m_out.print("POLICIES");
                break;

            case 5:
                m_out.print("COMPLETE_OBJECT_KEY");
                break;

            case 6:
                m_out.print("ENDPOINT_ID_POSITION");
                break;

            case 0x49545F43:
                m_out.print("(Iona) SHMIOP");
                m_out.println();
                break;

            case 0x49545F34:
                m_out.print("(Iona) EGMIOP");
                m_out.println();
                break;

            case 0x49545F35:
                m_out.print("(Iona) MULTICAST_RELIABITY_PROTOCOL");
                m_out.println();
                break;

            default:
                m_out.print(" * unknown");
                break;
            }
        }

        // The bounded length protects the allocation below from a corrupt count.
        int comp_len = bounded_length(stream, stream.read_ulong());
        if (m_verbosity > 1)
            m_out.print("(len " + comp_len + ") ");

        byte[]           comp_data = new byte[comp_len];
        stream.read_octet_array(comp_data, 0, comp_len);

        // At verbosity 1 the data is only skipped.
        if (m_verbosity == 1)
            return;

        GIOPSnoopInStream        data_stream =
            new GIOPSnoopInStream(m_orb, comp_data);
        // Tags 0, 3, 5 and 6 have their data decoded; other tags only show the length.
        switch(comp_tag) {

        case 0:
            {
                int    orb_type = data_stream.read_ulong();
                m_out.print(" (0x" + Integer.toHexString(orb_type) + ") ");
                if (orb_type == 0x49545F30)
                    m_out.print("Orbix3.0.x");
                else if (orb_type == 0x49545F41)
                    m_out.print("Orbix2000 v1.0");
            }
            break;

        case 3:
            {
                m_out.print(" host ");
                string(data_stream, true, true);
                short        port = data_stream.read_short();
                m_out.print(" port " + port);
                standard_port(port);
            }
            break;

        case 5:
            object_key(data_stream);
            break;

        case 6:
            {
                // Two ushort indices are stored in Java shorts, so values above 32767 print as
                // negative.
                short       af_begin = data_stream.read_ushort();
                short       af_end   = data_stream.read_ushort();
                m_out.print(" (index begin: " + af_begin + " end: " + af_end + ")");
            }
            break;

        default:
            break;
        }
    }

    /**
     * Appends a label for a known well-known port number; other ports print nothing.
     */
    void standard_port(int port)
    {
        switch (port) {
        case 683:  m_out.print(" (IANA port: CORBA/IIOP)"); break;
        case 684:  m_out.print(" (IANA port: CORBA/IIOP-SSL)"); break;
        case 2089: m_out.print(" (IANA port: CORBA/IIOP for CORBALOC URLs)"); break;
        case 1570: m_out.print(" (IANA port: vendor/IIOP for Iona Orbix 3.x daemon)");
        default:
            break;
        }
    }

    void addressing_mode()
    {
        // Decodes a GIOP 1.2 TargetAddress: a short disposition selects an object key (0), a
        // tagged profile (1) or a full IOR (2).
        short       disposition = m_instream.read_short();
        if (m_verbosity > 1)
            m_out.print("Address (" + disposition + ": ");

        // An unknown disposition reads nothing more, so the rest of the message decodes from an
        // unexpected position.
        switch (disposition) {
        case 0:
            if (m_verbosity > 1)
                m_out.print("KeyAddr) ");
            object_key(m_instream);
            break;

        case 1:
            if (m_verbosity > 1) {
                m_out.print("ProfileAddr) ");
                m_out.println();
                m_out.print("      ");
            }
            profile();
            break;

        case 2:
            if (m_verbosity > 1)
                m_out.print("ReferenceAddr)");
            ior();
            break;

        default:
            if (m_verbosity > 1)
                m_out.print("* unknown disposition)");
            else
                m_out.print("(* unknown TargetAddress disposition)");
            break;
        }
    }

    /**
     * The request id is printed as a signed int, so ids above 2^31-1 appear negative.
     */
    void request_id()
    {
        int      id = m_instream.read_ulong();

        m_out.print("ReqId: " + id);
    }

    /**
     * Decodes a system exception body: repository id string, ulong minor code and ulong completion
     * status.
     */
    void system_exception()
    {
        m_out.println();
        m_out.print("      ");

        m_out.print("[ExcId ");

        if (m_version > 257)
            m_instream.align_on_8_boundary();
        string(m_instream, true, true);

        m_out.print("]");

        m_out.println();

        // The minor code is shown in hex; Integer.toHexString prints negative ints as their
        // unsigned form, e.g. -1 as ffffffff.
        int        minor = m_instream.read_ulong();
        m_out.print("      ");
        m_out.print("[minor: 0x" + Integer.toHexString(minor));

        int        completed = m_instream.read_ulong();

        m_out.print(" completion status: ");
        // Completion status 0 is yes, 1 is no and 2 is maybe; any other value is printed as
        // unknown.
        switch (completed) {
        case 0:  m_out.print("yes"); break;
        case 1:  m_out.print("no"); break;
        case 2:  m_out.print("maybe"); break;
        default:
            m_out.print(completed + " (* unknown)");
        }
        m_out.print("]");
    }

    // Convert unprintable chars to periods..
    void printable(byte[]         octets, int          len)
    {
        // Replaces each octet outside the space-to-tilde range with '.', in place, for the first
        // len octets only; negative bytes (0x80 and above) are below ' ' and are replaced too.
        for (int i = 0; i < len; i++) {
            if (octets[i] < ' ' || octets[i] > '~')
                octets[i] = '.';
        }
    }

    /**
     * Prints len octets from offset as bracketed lowercase hex pairs, capped at 4096 octets.
     */
    void print_hex(byte[]       ptr, int        offset, int        len)
    {
        // Max hex dump length of 4Kb.
        if (len > (2 * 2048))
            len = 2 * 2048;

        String hex_chars = "0123456789abcdef";
        for (int i = offset; i < offset + len; i++) {
            // The 0x0F masks undo sign extension; for example byte 0xF0 is -16, -16>>4 is -1, and
            // -1 & 0x0F is 15, so the pair prints as "[f0]".
            char hi = hex_chars.charAt((ptr[i] >> 4) & 0x0F);
            char lo = hex_chars.charAt(ptr[i] & 0x0F);
            m_out.print("[" + hi + lo + "]");
        }
    }

    /**
     * Reads a ulong-length-prefixed string from the given stream, always consuming its octets.
     * When printing, it shows the length and the text in quotes; with check_nul_terminated it
     * rejects a zero length and drops the trailing nul from the text.
     */
    void string(GIOPSnoopInStream        stream,
                boolean                  print_message,
                boolean                  check_nul_terminated)
    {
        // The length includes the trailing nul, so "abc" arrives as length 4.
        int            length = stream.read_ulong();  // Includes nul char
        if (print_message) {
            m_out.print("(len " + length + ") ");

            if (check_nul_terminated) {
                // Returns before reading any octets, which matches a zero-length string since
                // there is nothing further to consume.
                if (length == 0) {
                    m_out.print("* a zero string length is illegal");
                    return;
                }
            }
        }

        // Throws MARSHAL if the length exceeds the remaining octets, before the array is
        // allocated.
        bounded_length(stream, length);
        byte[]         str = new byte[length];
        stream.read_octet_array(str, 0, length);

        if (!print_message || length < 1)
            return;

        String        printable = null;
        int           valid_len = length;
        // For example, length 5 with octets "abcd\0" gives valid_len 4 and prints 'abcd'. Length 1
        // holding only the nul prints ''. Without a trailing nul, all octets are printed.
        if (check_nul_terminated && str[length - 1] == 0)  {
            valid_len--;
            if (valid_len > 0) {
                printable(str, valid_len);
                printable = new String(str, 0, valid_len);
            }
        } else {
            printable(str, length);
            printable = new String(str);
        }

        m_out.print("'");
        if (valid_len > 0)
            m_out.print(printable);  // Don't use (0x00) nul char
        m_out.print("'");

    }

    // A length read from the stream cannot exceed the octets that remain.
    private static int bounded_length(GIOPSnoopInStream stream, int length)
    {
        // Lengths arrive as unsigned ulongs in a Java int, so a value such as 0xFFFFFFFF reads as
        // -1 and is rejected along with any length above the remaining octet count.
        if (length < 0 || length > stream.size() - stream.stream_index())
            throw new MARSHAL();
        return length;
    }

    /**
     * Sets m_header_size to the octets decoded past the 12-octet fixed header; for example, stream
     * index 40 gives 28. At index 12 or less the previous value is kept.
     */
    void compute_header_size()
    {
        int                 stream_index = m_instream.stream_index();

        if (stream_index <= 12)
            return;

        m_header_size = stream_index - 12;
    }

    /**
     * At verbosity 3 and above, prints the fixed header, the message header measured by the
     * decoders and, at verbosity 4 and above, up to 4096 body octets as hex. The stream is always
     * rewound on exit.
     */
    void dump_header()
    {
        if (m_verbosity <= 2)
            return;

        // The fixed-header octets come from the stream's message header rather than from the
        // current read position.
        GIOPHelper.MessageHeader
            hdr = m_instream.message_header();
        int                stream_size = m_instream.size();

        try {
            // If the buffer is too small to hold a GIOP header, there is
            // nothing worth dumping.

            if (stream_size < 12)
                return;

            // Reached only when the buffer holds at least the 12-octet fixed header.
            m_out.println();
            m_out.print("    GIOP Hdr " + "(len 12): ");
            print_hex(hdr.octets, 0, 12);

            // Clamp the message header size to what the buffer holds.
            if (stream_size < m_header_size + 12)
                m_header_size = stream_size - 12;

            // Rewind back to the dynamic header for dump..
            m_instream.reset();
            // After the rewind, skipping 12 places the stream at the message header, where
            // m_header_size octets are read, followed directly by the body.
            m_instream.skip(12);  // skip the constant, generic 12 byte header

            // Some messages have no message header.
            if (m_header_size > 0) {
                m_out.println();
                m_out.print("    Msg Hdr  (len " + m_header_size + "): ");

                // m_header_size was clamped above, so this read cannot run past the buffer.
                byte[]      hdr_octets = new byte[m_header_size];
                m_instream.read_octet_array(hdr_octets, 0, m_header_size);
                print_hex(hdr_octets, 0, m_header_size);
            }

            if (m_verbosity >= 4) {
                // The message length may exceed what the buffer holds.
                if (stream_size < m_message_length + 12)
                    m_message_length = stream_size - 12;

                // May be very large (i.e., megabytes), limit to 4Kb for monitor.
                int output_octets = m_message_length - m_header_size;
                // For example, message length 10000 with header 28 gives 9972 body octets; 4096
                // are printed, followed by the truncation note.
                if (output_octets > 0) {
                    m_out.println();
                    m_out.print("    Msg Body (len "
                                + output_octets
                                + "): ");

                    if (output_octets < 4096)
                        output_octets = output_octets;
                    else
                        output_octets = 4096;

                    byte[]     body_octets = new byte[output_octets];
                    m_instream.read_octet_array(body_octets, 0, output_octets);
                    print_hex(body_octets, 0, output_octets);

                    // Uses the unclamped difference, so the note appears whenever the body was cut
                    // to 4096.
                    if (m_message_length - m_header_size > 4096) {
                        m_out.println();
                        m_out.print("   (** Msg Body display truncated to 4Kb)");
                    }
                }
            }
        }
        finally {
            // Rewinding here lets the buffer be read again from offset 0 whether the dump
            // finished, returned early or threw.
            m_instream.reset();
        }
    }

    /**
     * Identifies the object only by its ORB.
     */
    public String toString()
    {
        return "GIOPSnoopPerORBState for ORB: " + m_orb.toString();
    }

    ORB                                   m_orb;
    /**
     * Owned for the duration of a single report: set by log_file() and cleared by flush().
     */
    PrintStream                           m_out;
    /**
     * When true, flush() leaves the stream open.
     */
    boolean                               m_is_stderr;
    boolean                               m_incoming_direction;  // true if incoming
    /**
     * The last reported endpoint state, compared against each new state to flag invalid
     * transitions.
     */
    EndpointState             m_endpoint_state;
    /**
     * Encoded as major<<8|minor from the last decoded header; it stays set between messages and is
     * forced to 258 for unknown versions.
     */
    int                                   m_version;
    int                                   m_verbosity;
    GIOPSnoopInStream                     m_instream;
    int                                   m_id;
    /**
     * Set by header-type dispatch in display(), never cleared.
     */
    boolean                               m_final_message;  // set after CloseConnection/MessageError
    /**
     * Octets decoded after the 12-octet fixed header; reset to 0 after each display() and clamped
     * to the buffer in dump_header().
     */
    int                                   m_header_size;
    /**
     * Body length from the fixed header, excluding its 12 octets; clamped to the buffer before the
     * body dump.
     */
    int                                   m_message_length;
}

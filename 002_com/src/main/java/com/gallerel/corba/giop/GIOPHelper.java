package com.gallerel.corba.giop;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.GIOP.MsgType_1_1;
import org.omg.GIOP.Version;

//
// Static helpers for reading and writing GIOP message headers.
//
public class GIOPHelper {

    //
    // Standard content for a GIOP header
    //
    private static final byte[] GIOP_MAGIC_BYTES =
        { 'G', 'I', 'O', 'P' };

    //
    // The GIOP magic in char form, suitable for returning to the
    // GIOP down call binding IDL interface.
    //
    private static final char[] GIOP_MAGIC_CHARS =
        { 'G', 'I', 'O', 'P' };

    //
    // The reserved fields in 1.1 GIOP and 1.0 GIOP differ
    // This just deals 1.1
    //
    private static final byte[] REQUEST_HEADER_1_1_RESERVED =
        { 0, 0, 0 };

    //
    // The size of a standard GIOP header
    //
    private static final int HEADER_LENGTH = 12;

    //
    // The highest/lowest version of GIOP we support on the wire
    //
    private static final int MIN_SUPPORTED_GIOP_VERSION = 256;
    /**
     * Versions are packed as major << 8 | minor, so 256 is 1.0 and 258 is 1.2.
     * verify_supported_version and verify_giop_header accept 256 to 258 inclusive.
     */
    private static final int MAX_SUPPORTED_GIOP_VERSION = 258;

    //
    // The response flag for a synchronous client side invocation.
    //
    private static final byte RESPONSE_FLAGS_CLIENT_SIDE_SYNC = 0x00;

    //
    // The response flag for a response_expected invocation.
    //
    private static final byte RESPONSE_FLAGS_REPLY_EXPECTED = 0x01;

    //
    // The response flag for a sync_with_server invocation.
    //
    private static final byte RESPONSE_FLAGS_SYNC_WITH_SERVER = 0x01;

    //
    // The response flag for a sync_with_target invocation.
    //
    private static final byte RESPONSE_FLAGS_SYNC_WITH_TARGET = 0x03;

    //
    // Public inner class to store all fields in the message header
    //
    public static class MessageHeader
    {
        /**
         * The first twelve header bytes exactly as copied from the buffer. The fields below are
         * decoded from them.
         */
        public byte[] octets;
        /**
         * Packed as major << 8 | minor, like MIN_SUPPORTED_GIOP_VERSION.
         */
        public int version;
        public byte flags;
        /**
         * True when bit 0 of flags is clear, matching the flags written by write_message_error.
         */
        public boolean big_endian;
        /**
         * True when bit 1 of flags is set.
         */
        public boolean more_fragments;
        public byte message_byte;
        public MsgType_1_1 message_type;
        /**
         * Read from bytes 8 to 11 in the byte order given by big_endian.
         */
        public int message_length;
    }

    //
    // Just for help in debugging
    //
    public String toString()
    {
        return "GIOPHelper";
    }

    //
    // GIOPHelper never gets instantiated
    //
    private GIOPHelper() {}

    //
    // Return the length of a standard GIOP message header
    //
    public static final int header_length()
    {
        return HEADER_LENGTH;
    }

    //
    // return the GIOP magic
    //
    public static final char[] giop_magic()
    {
        // Returns the shared static array itself, so any write by a caller changes the magic seen
        // by every later caller.
        return GIOP_MAGIC_CHARS;
    }

    //
    // Return the minimum version of GIOP we support on the wire.
    //
    public static final int min_supported_version()
    {
        return MIN_SUPPORTED_GIOP_VERSION;
    }

    //
    // Return the maximum version of GIOP we support on the wire.
    //
    public static final int max_supported_version()
    {
        return MAX_SUPPORTED_GIOP_VERSION;
    }


    //
    // Write the GIOP magic, which is the first part of a
    // standard GIOP header.
    //
    public static final void write_giop_magic(OutStreamImpl out) 
    {
        //
        // Write GIOP magic
        //
        out.write_octet_array(GIOPHelper.GIOP_MAGIC_BYTES, 0, 4);
    }


    //
    // Write a GIOP message header into the segment.
    //
    public static final void write_header
    (
        Segment segment, 
        int version, 
        boolean more_fragments, 
        boolean response,
        int message_type
    )
    {
        //
        // Put the standard GIOP magic into the header
        //
        int offset = segment.offset();
        // Positions are relative to segment.offset(). Bytes 8 to 11 (the size) are left for
        // write_message_size_to_header.
        segment.data().put_octets(offset, GIOP_MAGIC_BYTES, 0, 4);
        offset += 4;

        //
        // Put the GIOP version in the header
        //
        segment.data().put_byte(offset++, (byte)(version >> 8));
        // The low byte is the minor version, so 258 writes 1 then 2.
        segment.data().put_byte(offset++, (byte)(version));

        //
        // Set the flags depending on the version and whether
        // this is a request or response.
        //
        byte flags;
        // A 1.0 header never gets the fragment value here, whatever more_fragments says.
        if (response) {
            flags = RESPONSE_FLAGS_CLIENT_SIDE_SYNC;
            if (version != MIN_SUPPORTED_GIOP_VERSION && more_fragments) {
                flags = 0x02;
            }
        } else {
            flags = RESPONSE_FLAGS_REPLY_EXPECTED;
            if (version != MIN_SUPPORTED_GIOP_VERSION && more_fragments) {
                flags = RESPONSE_FLAGS_SYNC_WITH_TARGET;
            }
        }
        // Byte 6 of the header. write_flags_to_header recomputes it with the same rules, so the
        // two must stay in step.
        segment.data().put_byte(offset++, flags);

        //
        // Put the message type in the header
        //
        segment.data().put_byte(offset++, (byte)(message_type));
    }

 
    //
    // GIOP-generic write_message_error() call.
    //
    public static final void write_message_error
    (
        OutStreamImpl out,
        int version,
        boolean big_endian
    )
    {
        //
        // Write GIOP magic
        //
        out.write_octet_array(GIOPHelper.GIOP_MAGIC_BYTES, 0, 4);

        //
        // Write version
        //
        out.write_octet((byte)(version >> 8));
        // After the magic come version, flags, type and a zero size: the same 12-byte layout as
        // get_close_connection.
        out.write_octet((byte)(version));

        //
        // Write flags - assume no fragments
        //
        out.write_octet(big_endian ? (byte)0 : (byte)1);

        //
        // Write message type
        //
        out.write_octet((byte)MsgType_1_1._MessageError);

        //
        // Write message size = 0
        //
        out.write_ulong(0);
    }
  
    //
    // GIOP-generic get_close_connection() call. 
    // Returns a byte array, which contains a message to write back to 
    // the client when the server wishes to deny a requested connection.
    //
    public static final byte[] get_close_connection()
    {
        //
        // Magic bytes are same for all GIOP messages
        //
        byte[] message = new byte[HEADER_LENGTH];
        // A new array is built on every call, so callers may keep or change it.
        System.arraycopy(GIOP_MAGIC_BYTES, 0, message, 0, 4);

        //
        // GIOP 1.0 CloseConnection message
        //
        message[4] = (byte)1;
        // Bytes 4 and 5 always give version 1.0, whatever version the peer used.
        message[5] = (byte)0;
        // Flags 0 means big-endian with no fragments. The zero size in bytes 8 to 11 reads the
        // same in either byte order.
        message[6] = (byte)0;
        message[7] = (byte)MsgType_1_1._CloseConnection;
        message[8] = (byte)0;
        message[9] = (byte)0;
        message[10] = (byte)0;
        message[11] = (byte)0;

        return message;
    } 


    //
    // Write the flags byte into an existing valid GIOP header.
    //
    public static final void write_flags_to_header
    (
        Segment segment, 
        int version,
        boolean more_fragments,
        boolean response
    )
    {
        //
        // Set the flags depending on the version and whether
        // this is a request or response.
        //
        byte flags;
        // Same rules as write_header. Keep the two in step, since this rewrites byte 6 of a header
        // that write_header produced.
        if (response) {
            flags = RESPONSE_FLAGS_CLIENT_SIDE_SYNC;
            if (version != MIN_SUPPORTED_GIOP_VERSION && more_fragments) {
                flags = 0x02;
            }
        } else {
            flags = RESPONSE_FLAGS_REPLY_EXPECTED;
            if (version != MIN_SUPPORTED_GIOP_VERSION && more_fragments) {
                flags = RESPONSE_FLAGS_SYNC_WITH_TARGET;
            }
        }

        //
        // Put the flags into the header
        //
        segment.data().put_byte(segment.offset() + 6, flags);
    }


    //
    // Write the message size into an existing valid GIOP header.
    //
    public static final void write_message_size_to_header
    (
        Segment segment, 
        int message_size, 
        boolean big_endian
    )
    {
        //
        // Write the message size
        //
        segment.data().put_int(segment.offset() + 8, message_size, big_endian);
    }

 
    //
    // Write a fragment header into the buffer, directly after
    // the GIOP message header.
    //
    public static final void write_fragment_header
    (
        Segment segment,
        int fragment_size,
        boolean big_endian
    )
    {
        //
        // Write the fragment value in the 4 bytes after the message header
        //
        segment.data().put_int(segment.offset() + 12, fragment_size, big_endian);
    }


    //
    // Write the reserved fields in a GIOP 1.1 request header.
    //
    public static final void write_request_header_1_1_reserved
    (
        OutStreamImpl out
    )
    {
        // Three zero octets. verify_request_header_1_1_reserved expects exactly these.
        out.byte_arraycopy_out(REQUEST_HEADER_1_1_RESERVED, 0, 3);
    }


    //
    // Verify the contents of the GIOP 1.1 request header reserved
    // fields.
    //
    public static final boolean verify_request_header_1_1_reserved
    (
        InStreamImpl in 
    )
    {
        byte[] reserved = new byte[3];
        // Always consumes three octets from the stream, even when the check then fails.
        in.byte_arraycopy_in(reserved, 0, 3);

        return (reserved[0] == REQUEST_HEADER_1_1_RESERVED[0] &&
                reserved[1] == REQUEST_HEADER_1_1_RESERVED[1] &&
                reserved[2] == REQUEST_HEADER_1_1_RESERVED[2]);
    }

    //
    // Verify that a version is supported by us.
    //
    public static final boolean verify_supported_version
    (
        int version
    )
    {
        return version >= MIN_SUPPORTED_GIOP_VERSION &&
               version <= MAX_SUPPORTED_GIOP_VERSION;
    }

    //
    // GIOP Header verification
    //
    public static final boolean verify_giop_header
    (
        byte[] header,
        int offset
    )
    {
        // 
        // Check a version no. first
        //
        int version = ((0xFF & header[offset + 4]) << 8) +
                      (0xFF & header[offset + 5]);

        //
        // This is a valid header if the GIOP magic matches and we support
        // the protocol version (so far).
        //
        return (header[offset    ] == GIOP_MAGIC_BYTES[0] &&
                header[offset + 1] == GIOP_MAGIC_BYTES[1] &&
                header[offset + 2] == GIOP_MAGIC_BYTES[2] &&
                header[offset + 3] == GIOP_MAGIC_BYTES[3] &&
                version >= MIN_SUPPORTED_GIOP_VERSION     &&
                version <= MAX_SUPPORTED_GIOP_VERSION);
    }


    //
    // Read the message length from a Buffer at bytes 8-11
    //
    public static final int read_message_length(Buffer buffer)
    {
        // Copies and decodes the whole 12-byte header just to get this one field.
        return read_message_header(buffer).message_length;
    }


    //
    // Read the message header, returning a MessageHeader
    // structure, to save most processing by other methods.
    //
    public static final MessageHeader read_message_header(Buffer buffer)
    {
        MessageHeader result = new MessageHeader();

        OctetSeqHolder buffered_header = new OctetSeqHolder(new byte[HEADER_LENGTH]);
        // Copies from offset 0, so the buffer must begin with the header and hold at least 12
        // bytes.
        buffer.copy_octets(0, buffered_header, 0, HEADER_LENGTH);
        result.octets = buffered_header.value;

        // Version major/minor
        result.version = 
            (buffered_header.value[4] << 8) | buffered_header.value[5];

        // Get the flags, as a byte, and make up other members

        result.flags = buffered_header.value[6];

        // Am I big-endian ?
        result.big_endian = ((result.flags & 0x1) == 0);

        // More fragments ?
        result.more_fragments = ((result.flags & 0x2) > 0);

        // Get message type
        result.message_byte = buffered_header.value[7];
        result.message_type = MsgType_1_1.from_int(result.message_byte);

        // Get message length
        if (result.big_endian) {
            // Each byte is masked after shifting so that sign extension cannot spill into higher
            // bytes. For example, bytes 00 00 01 00 give 256.
            result.message_length = 
                ((buffered_header.value[8] << 24)  & 0xFF000000) | 
                ((buffered_header.value[9] << 16)  & 0x00FF0000) |
                ((buffered_header.value[10] << 8)  & 0x0000FF00) | 
                ((buffered_header.value[11])       & 0x000000FF);
        } else {
            result.message_length = 
                ((buffered_header.value[11] << 24) & 0xFF000000) |
                ((buffered_header.value[10] << 16) & 0x00FF0000) | 
                ((buffered_header.value[9] << 8)   & 0x0000FF00) |
                ((buffered_header.value[8])        & 0x000000FF); 
        }

        return result;
    }

    //
    // Read the object key octet sequence from the GIOP request header 
    // component of an InStream.
    //
    public static final byte[] read_object_key(InStreamImpl in)
    {
        //
        // First 4 bytes is the object key length
        //
        int object_key_length = in.read_ulong();
        // read_ulong returns a signed int, so a declared length of 2^31 or more arrives negative
        // and is rejected here.
        if (object_key_length < 0)
        {
            throw new MARSHAL(0, CompletionStatus.COMPLETED_MAYBE);
        }

        //
        // Now read the object key, growing the array as the octets
        // arrive so that its size follows the data actually present
        //
        byte[] object_key = new byte[Math.min(object_key_length, 1024)];
        int read = 0;
        // Capacity starts at no more than 1024 and doubles up to the declared length, so memory is
        // taken only as data is read. A length of 3000 gives arrays of 1024, 2048, then 3000
        // bytes. A length of 0 returns an empty array.
        while (read < object_key_length)
        {
            if (read == object_key.length)
            {
                // long arithmetic keeps the doubling from overflowing int before the cap is
                // applied.
                int new_length = (int)Math.min((long)object_key_length,
                                               (long)object_key.length * 2);
                byte[] grown = new byte[new_length];
                System.arraycopy(object_key, 0, grown, 0, read);
                object_key = grown;
            }
            // Each pass fills the rest of the current array. read ends exactly at
            // object_key_length, so the returned array has no spare bytes.
            int count = object_key.length - read;
            in.read_octet_array(object_key, read, count);
            read += count;
        }
        
        return object_key;
    }
   

    //
    // Read the request ID from a message header. This
    // procedure relies on a standard GIOP header.
    //
    public static final int read_request_id
    (
        Buffer buffer,
        boolean big_endian,
        MsgType_1_1 message_type,
        int version
    )
    {
        // Offsets count from the start of the buffer, beginning right after the 12-byte header.
        int offset = HEADER_LENGTH;
        // Only the message types below carry a request id. Any other type raises MARSHAL.
        switch (message_type.value())
        {
            case MsgType_1_1._Request:
            case MsgType_1_1._Reply:
            {
                //
                // From GIOP 1.2 on, the request id is first; before that
                // the service context list precedes it
                //
                if (version < MAX_SUPPORTED_GIOP_VERSION)
                {
                    //
                    // Read the number of service contexts
                    //
                    int service_context_count = read_ulong(buffer, offset, big_endian);
                    offset += 4;

                    // Each entry is a 4-byte id followed by a length-prefixed octet sequence, and
                    // the offset is rounded up to a multiple of 4 after each. For example, at
                    // offset 20 with data length 5: (20 + 4 + 5 + 3) & ~3 = 32.
                    for (int i = 0; i < service_context_count; i++) {
                        //
                        // Skip the context id
                        //
                        offset += 4;

                        //
                        // Skip the context data and align on the next
                        // 4-byte boundary
                        //
                        offset = (offset + 4 + read_ulong(buffer, offset, big_endian) + 3)
                                 & 0xFFFFFFFC;
                    }
                }
                break;
            }
            case MsgType_1_1._CancelRequest:
            case MsgType_1_1._LocateRequest:
            case MsgType_1_1._LocateReply:
            {
                //
                // These messages have the request id first
                //
                break;
            }  
            // Before 1.2 a fragment carries no request id, so none can be read.
            case MsgType_1_1._Fragment:
            {
                //
                // Fragments carry a request id only from GIOP 1.2 on
                //
                if (version < MAX_SUPPORTED_GIOP_VERSION)
                {
                    throw new MARSHAL(1230242319,
                                      CompletionStatus.COMPLETED_MAYBE);
                }
                break;
            }
            default:
            {
                throw new MARSHAL(1230242320, 
                                  CompletionStatus.COMPLETED_MAYBE);
            }
        }

        // Reads 4 bytes at offset in the message's byte order.
        return read_ulong(buffer, offset, big_endian);
    }

    //
    // Return the response flag for an IIOP/GIOP message
    // given an ART response flag -- suitable for any GIOP version.
    //
    public static final byte response_flags(boolean response_expected)
    {
        if (response_expected) {
            // 0x03 has bit 0 set, so response_expected() also reports true for it.
            return  RESPONSE_FLAGS_SYNC_WITH_TARGET;
        } else {
            return RESPONSE_FLAGS_CLIENT_SIDE_SYNC;
        }
    }

 
    //
    // Return the response flags as defined above, for a
    // SyncScopePolicy value (3 = SYNC_WITH_TARGET,
    // 2 = SYNC_WITH_SERVER) -- suitable for any GIOP message
    // version on the wire.
    //
    public static final byte response_flags(short sync_scope)
    {
        // Any other scope, including 0 and 1, maps to the no-response flags.
        if (sync_scope == 3) {
            return RESPONSE_FLAGS_SYNC_WITH_TARGET;
        } else if (sync_scope == 2) {
            return RESPONSE_FLAGS_SYNC_WITH_SERVER;
        } else {
            return RESPONSE_FLAGS_CLIENT_SIDE_SYNC;
        }
    }

    //
    // Return whether this response flags effectively implies response
    // expected.
    //
    public static final boolean response_expected(byte response_flags)
    {
        // Tests bit 0 only, so both 0x01 and 0x03 count as expecting a reply.
        return (response_flags & RESPONSE_FLAGS_REPLY_EXPECTED) != 0;
    }

    //
    // Return whether this response flags effectively implies
    // sync with server.
    //
    public static final boolean sync_with_server(byte response_flags)
    {
        // Exact match, so 0x03 does not count here.
        return (response_flags == RESPONSE_FLAGS_SYNC_WITH_SERVER);
    }


    //
    // Return whether this response flags effectively implies
    // sync with target.
    //
    public static final boolean sync_with_target(byte response_flags)
    {
        return (response_flags == RESPONSE_FLAGS_SYNC_WITH_TARGET);
    }


    //
    // Return whether this sync scope effectively implies blocking
    // (0 = SYNC_NONE)
    //
    public static final boolean blocking(short sync_scope)
    {
        return sync_scope != 0;
    }

  
    //
    // Return whether a big-edian byte-order is constrained
    // for this thread
    //
    public static final boolean big_endian_constraint(ThreadContext context) 
    {
        GIOPInvocationConstraints constraints = 
            GIOPInvocationConstraints.get_constraints(context);
        // With no constraints registered, the default is big-endian.
        return (constraints == null ? true : constraints.big_endian());
    }


    //
    // Return whether a big-edian byte-order is constrained
    // for this ORB
    //
    public static final boolean big_endian_constraint(ORB orb) 
    {
        GIOPInvocationConstraints constraints =
            GIOPInvocationConstraints.get_constraints(orb);
        return (constraints == null ? true : constraints.big_endian());
    }


    //
    // Return a GIOP Version contraint for this thread
    //
    public static final Version version_constraint(ThreadContext context)
    {
        GIOPInvocationConstraints constraints =
            GIOPInvocationConstraints.get_constraints(context);
        // null means no version is required.
        return (constraints == null ? null : constraints.version());
    }


    //
    // Return a GIOP Version contraint for this orb
    //
    public static final Version version_constraint(ORB orb)
    {
        GIOPInvocationConstraints constraints =
            GIOPInvocationConstraints.get_constraints(orb);
        return (constraints == null ? null : constraints.version());
    }


    //
    // Return the length of the received GIOP header
    //
    public static final int received_header_length(ThreadContext context)
    {
        GIOPInvocationConstraints constraints =
            GIOPInvocationConstraints.get_constraints(context);
        // -1 marks that no constraints are registered. A constraints object holds 0 until a length
        // is set.
        return (constraints == null ? -1 : constraints.received_header_length());
    }


    //
    // Return the length of the received GIOP header
    //
    public static final int received_header_length(ORB orb)
    {
        GIOPInvocationConstraints constraints =
            GIOPInvocationConstraints.get_constraints(orb);
        return (constraints == null ? -1 : constraints.received_header_length());
    }


    //
    // Read a 4-byte unsigned long from a buffer object
    //
    private static final int read_ulong
    (
        Buffer buffer,
        int offset,
        boolean big_endian
    )
    {
        OctetSeqHolder ulong_bytes =
            new OctetSeqHolder(new byte[4]);

        // Sibling of the decoding in read_message_header. Bytes are masked before shifting, so
        // bytes 00 00 01 02 in big-endian order give 258.
        buffer.copy_octets(offset, ulong_bytes, 0, 4);
        if ( big_endian )
            return (((0xFF & ulong_bytes.value[0]) << 24) & 0xFF000000) |
                   (((0xFF & ulong_bytes.value[1]) << 16) & 0x00FF0000) |
                   (((0xFF & ulong_bytes.value[2]) << 8 ) & 0x0000FF00) |
                   (((0xFF & ulong_bytes.value[3])       ) & 0x000000FF);
        else
            return (((0xFF & ulong_bytes.value[3]) << 24) & 0xFF000000) |
                   (((0xFF & ulong_bytes.value[2]) << 16) & 0x00FF0000) |
                   (((0xFF & ulong_bytes.value[1]) << 8 ) & 0x0000FF00) |
                   (((0xFF & ulong_bytes.value[0])       ) & 0x000000FF);
    }

}

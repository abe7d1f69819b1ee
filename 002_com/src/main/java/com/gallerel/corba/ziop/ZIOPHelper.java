package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.giop.GIOPHelper;

/**
 * Defines ZIOP related helper functions for manipulating
 * ZIOP headers.
 *
 */
public class ZIOPHelper {

    /**
     * Bit masks within the GIOP flags octet; ZIOP_ENABLED only counts when ZIOP_SUPPORTED is also
     * set.
     */
    public static final byte ZIOP_SUPPORTED = 4;
    public static final byte ZIOP_ENABLED   = 8;
    /**
     * Fixed GIOP header size, e.g. a 112-octet buffer holds a 100-octet body.
     */
    public static final int GIOP_HEADER_LENGTH = 12;

    /**
     * Returns the message header read from message_buf.
     *
     * @param message_buf a Buffer instance containing
     * the data from which to read the message header.
     *
     * @return MessageHeader instance.
     */
    public static MessageHeader get_header(Buffer message_buf) {
        // Wraps the GIOP header so the ZIOP bits of its flags octet can be read as booleans.
        return new MessageHeader(GIOPHelper.read_message_header(message_buf));
    }

    /**
     * Writes supplied header to message_buf.
     *
     * @param header The new header with which to update message_buf.
     *
     * @param message_buf Buffer containing the message to be updated.
     *
     * Note that the buffer should contain the pre-existing
     * message in its entirety as only the header in message_buf
     * is overwritten with data from header.
     */
    public static void write_header(MessageHeader header, Buffer message_buf) {
        // Rewind so next_segment returns the first segment, where the header lives; the length is
        // taken over the whole buffer.
        message_buf.rewind();
        int message_body_len = message_buf.length() - GIOP_HEADER_LENGTH;
        Segment seg = message_buf.next_segment();
        
        GIOPHelper.write_header(seg,
                                header.version,
                                header.more_fragments,
                                header.big_endian,
                                header.message_type.value());

        // update the ZIOP flags:
        // The flags byte of the GIOP header is 6 octets from the start of
        // the header.  So, offset within this message buffer:
        final int flags_offset = seg.offset()+6;

        // The flag byte is re-read after the GIOP header is rewritten, so the ZIOP bits are ORed
        // onto the fresh flags.
        byte flag_byte = seg.data().get_byte(flags_offset);

        // Bits are only ever set here, never cleared; with ziop_supported false the octet is left
        // as GIOPHelper wrote it.
        if (header.ziop_supported) {

            flag_byte |= ZIOP_SUPPORTED;

            if (header.ziop_enabled) {
                flag_byte |= ZIOP_ENABLED;
            }

            seg.data().put_byte(flags_offset, flag_byte);
        }
        
        // The size is recomputed from the buffer, so after compression or decompression the header
        // matches the new body length.
        GIOPHelper.write_message_size_to_header(seg, message_body_len,
                                                header.big_endian);
        // Rewind again so the next reader starts at the header.
        message_buf.rewind();
    }

    /**
     * GIOP header plus the two ZIOP bits decoded from its flags octet.
     */
    public static class MessageHeader extends GIOPHelper.MessageHeader {

        public boolean ziop_supported;
        public boolean ziop_enabled;

        public MessageHeader(GIOPHelper.MessageHeader header) {
            octets = header.octets;
            version = header.version;
            flags = header.flags;
            big_endian = header.big_endian;
            more_fragments = header.more_fragments;
            message_byte = header.message_byte;
            message_type = header.message_type;
            message_length = header.message_length;
            ziop_supported = ((flags & ZIOP_SUPPORTED) > 0);
            // ziop_enabled is false whenever ziop_supported is false, whatever the enabled bit
            // says.
            ziop_enabled = (ziop_supported && ((flags & ZIOP_ENABLED) > 0));
        }

    }
}

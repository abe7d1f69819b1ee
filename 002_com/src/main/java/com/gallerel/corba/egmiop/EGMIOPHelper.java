package com.gallerel.corba.egmiop;

import com.gallerel.common.misc.UnsignedUtility;
import com.gallerel.corba.IT_ATLI2_IP.IPAddress;
import com.gallerel.corba.IT_Buffer.Segment;

/**
 * Implements methods to assist with EGMIOP packets, including methods to
 * read and write the various headers to ITT Buffers and check the
 * EGMIOP protocol version.
 */

public 
class EGMIOPHelper
{
    /**
     * The initial/base EGMIOP packet number
     */
    public static final int INITIAL_PACKET_NUMBER = 0;
    
    /**
     * The length of the EGMIOP packet header, in bytes.
     */
    public final static int PACKET_HEADER_LENGTH = 48;
    
    /**
     * The EGMIOP packet header magic sequence.
     */
    final static byte[] PACKET_HEADER_MAGIC = new byte[] { (byte)'E', 
                                                           (byte)'G',
                                                           (byte)'M',
                                                           (byte)'P' };
    
    /**
     * The unreliable unique EGMIOP identifier magic sequence.
     */
    final static byte[] UNRELIABLE_MULTICAST_UNIQUE_ID_MAGIC = 
        new byte[] { (byte)'I',
                     (byte)'T',
                     (byte)'M',
                     (byte)'P' };

    /**
     * The reliable unique EGMIOP identifier magic sequence.
     */
    final static byte[] RELIABLE_MULTICAST_UNIQUE_ID_MAGIC = 
        new byte[] { (byte)'I',
                     (byte)'T',
                     (byte)'R',
                     (byte)'P' };    
    
    /**
     * The unreliable multicast protocol identifier.
     */
    final static char[] UNRELIABLE_MULTICAST_PROTOCOL_ID =
        new char[] { 'I', 'T', 'M', 'P' };
    
    /** 
     * The EGMIOP protocol version.
     */
    final static byte VERSION = 0x10;
    
    /**
     * VERSION_MAJOR and VERSION_MINOR are checked separately from the single-octet VERSION in the
     * header, which is 0x10.
     */
    final static byte VERSION_MAJOR = 1;
    
    final static byte VERSION_MINOR = 0;
    
    /**
     * values for the flags octet.
     */
    private final static byte FLAGS_BIG_ENDIAN     = 0x00;
    /**
     * Bit 0 of the flags octet holds the byte order, where 0 means big-endian. Bit 1 is the stop
     * bit. Bits 2 to 7 must be zero.
     */
    private final static byte FLAGS_ENDIAN_MASK    = 0x01;
    private final static byte FLAGS_STOP_BIT_SET   = 0x02;
    private final static byte FLAGS_STOP_BIT_MASK  = 0x02;
    private final static byte UNUSED_FLAGS_BIT_MASK= (byte)0xfc;
    
    /**
     * The length of a unique id.
     */
    private final static byte UNIQUE_ID_LEN        = 24;
    
    /**
     * The length of the magic sequence in a unique id.
     */
    private final static byte UNIQUE_ID_MAGIC_LEN  = 4;
    
    /**
     * The length of a source address.
     */
    private final static byte SOURCE_ADDR_LEN      = 4;
        
    /** 
     * Prevent construction of this class.
     */
    private EGMIOPHelper()
    {
    }

    /**
     * Returns the string literal for this component.
     *
     * @return the string literal.
     */
    public String toString()
    {
        // The class cannot be constructed, so this is reachable only through reflection-free
        // misuse.
        return "EGMIOPHelper";
    }
    
    /**
     * Verifies whether the EGMOP version is one that can be handled by this
     * plugin.
     *
     * @param version The version number to verify.
     * @return  Indicates whether the version is one that can be handled by
     *          this plugin.
     */
    static final boolean verify_supported_version(byte version)
    {
        // Only an exact match of the header octet is accepted. There is no range or compatibility
        // check.
        return ((version == VERSION) ? true : false);
    }
    
    /**
     * Verifies whether the EGMOP major and minor version hold
     * values that can be handled by this plugin.
     *
     * @param major the major version number to verify.
     * @param minor the minor version number to verify.
     * @return  Indicates whether the version is one that can be handled by
     *          this plugin.
     */
    static final boolean verify_supported_version(byte major,
                                                  byte minor)
    {
        // Both parts must match exactly. For example, 1.1 is rejected.
        return (((major == VERSION_MAJOR) &&
                 (minor == VERSION_MINOR)) ? true : false);
    }
    
    /** 
     * Verifies the packet header. This is called to verify an incoming 
     * packet header. It checks the following :
     *
     * 1) the EGMIOP magic sequence 
     * 2) EGMIOP protocol version
     * 3) that the flags unused bits aren't set
     *
     * @return whether the verification passed.
     */
    static final boolean verify_packet_header(Segment segment)
    {
        // A header passes only if all four magic bytes, the version octet and the zero unused flag
        // bits all check out.
        boolean passed = false;
            
        if ((segment.data().get_byte(segment.offset() + 0) ==
                PACKET_HEADER_MAGIC[0]) &&
            (segment.data().get_byte(segment.offset() + 1) == 
                PACKET_HEADER_MAGIC[1]) &&
            (segment.data().get_byte(segment.offset() + 2) == 
                PACKET_HEADER_MAGIC[2]) &&
            (segment.data().get_byte(segment.offset() + 3) == 
                PACKET_HEADER_MAGIC[3]) &&
            (verify_supported_version(segment.data().get_byte(segment.offset() + 4)) == true) &&
            ((segment.data().get_byte(segment.offset() + 5) & UNUSED_FLAGS_BIT_MASK) == 0))
        {
            passed = true;
        }
        
        return passed;
    }

    /** 
     * Writes the invariant packet header fields (independent of the
     * message sent). 
     *
     * @param segment the segment in which the header fields are to be written.
     * @param start_time the start time supplied by the per-ORB state.
     * @param address the source address of the ORB.
     */
    static final void write_invariant_header(Segment segment,
                                             long start_time,
                                             IPAddress address)
    {
        // Header layout (48 bytes): 0-3 magic, 4 version, 5 flags, 6-7 length, 8-11 id, 12-15
        // zero, 16-19 unique id length, 20-23 protocol id, 24-27 source address, 28-29 port, 32-39
        // start time, 40-43 packet number, 44-47 reliability field.
        segment.data().put_byte(segment.offset() + 0, 
                                PACKET_HEADER_MAGIC[0]);
        segment.data().put_byte(segment.offset() + 1, 
                                PACKET_HEADER_MAGIC[1]);
        segment.data().put_byte(segment.offset() + 2, 
                                PACKET_HEADER_MAGIC[2]);
        segment.data().put_byte(segment.offset() + 3, 
                                PACKET_HEADER_MAGIC[3]);

        //
        // the protocol version is written as a single octet
        //

        segment.data().put_byte(segment.offset() + 4, VERSION);

        //
        // the flags, packet length, client message id and packet number
        // are filled out later as the contents depend on the particular
        // GIOP message being sent
        //

        segment.data().put_int(segment.offset() + 12,
                               0,
                               true);
        
        //
        // write the length of the unique id. Always big-endian.
        //

        segment.data().put_int(segment.offset() + 16,
                               UNIQUE_ID_LEN,
                               true);
        
        //
        // the collection specific header fields are filled out later
        //
        
        //
        // write the invariant origin information: the source ipaddress,
        // port and start time.
        //
      
        segment.data().put_octets(segment.offset() + 24,
                                  address.node_octets(),
                                  0,
                                  SOURCE_ADDR_LEN);
            
        // The port and the start time together identify the sending ORB instance, along with the
        // address.
        segment.data().put_short(segment.offset() + 28, 
                                 address.port(),
                                 true);
        segment.data().put_long(segment.offset() + 32,
                                start_time,
                                true);
        
        //
        // write the reliability protocol specific field to zero.
        //
        
        segment.data().put_int(segment.offset() + 44,
                               0,
                               true);
    }
    
    /** 
     * This is called to write the protocol identifier field. This is
     * dependent upon whether the packet is for unreliable multicast or
     * the reliable version.
     *
     * @param segment the segment in which the collection specific header
     *        field is to be written.
     * @param protocol_id the protocol id to write.
     */
    static final void write_collection_specific_header(Segment segment,
                                                       char[] protocol_id)
    {
        // Each char is narrowed to one byte, so only single-byte protocol id characters survive
        // the write.
        segment.data().put_byte(segment.offset() + 20,
                                (byte)protocol_id[0]);
        segment.data().put_byte(segment.offset() + 21,
                                (byte)protocol_id[1]);
        segment.data().put_byte(segment.offset() + 22,
                                (byte)protocol_id[2]);
        segment.data().put_byte(segment.offset() + 23,
                                  (byte)protocol_id[3]);
    }
    
    /** 
     * This is called to write the packet header fields that are dependent
     * on the client side messages sent along the stream.
     *
     * @param segment the segment in which the header fields are to be written.
     * @param stop_bit_set indicates whether this is the last packet
     *        in a collection representing a single GIOP message.
     * @param length the length (in bytes) of the packet (including this 
     *        header.
     * @param master_id the value written at offset 8.
     * @param packet_number the value written at offset 40.
     */
    static final void write_message_specific_header(Segment segment,
                                                    boolean stop_bit_set,
                                                    short length,
                                                    int master_id,
                                                    int packet_number)
    {
        //
        // write the flags
        //

        byte flags = (byte)0;

        // The endian bit is always left clear, so every packet written here declares big-endian
        // order.
        flags |= stop_bit_set ? FLAGS_STOP_BIT_SET : 0x00;

        // Writing the flags replaces the whole octet, so any earlier flag bits are discarded.
        segment.data().put_byte(segment.offset() + 5, flags);

        //
        // the rest of the multibyte elements are written in big-endian format
        //

        segment.data().put_short(segment.offset() + 6,
                                 length,
                                 true);

        // The last two parameters are written at offsets 8 and 40 in the order they are given.
        segment.data().put_int(segment.offset() + 8, 
                               master_id,
                               true);

        segment.data().put_int(segment.offset() + 40, 
                               packet_number, 
                               true);
    }
    
    /**
     * Writes details for the reliability protocol in use.
     *
     * @param segment the segment in which the reliability protocol
     *        specific field is to be written.
     * @param value the value to write.
     */
    static final void write_reliability_protocol_specific_header(Segment segment,
                                                                 int value)
    {
        // This writes over the zero that write_invariant_header put at offset 44.
        segment.data().put_int(segment.offset() + 44,
                               value,
                               true);
    }
    
    /**
     * Resets the reliability protocol specific field to zero.
     *
     * @param segment the segment in which the reliability protocol
     *        specific field is to be written.
     */
    static final void clear_reliability_protocol_specific_header(Segment segment)
    {
        segment.data().put_int(segment.offset() + 44,
                               0,
                               true);
    }
    
    /** 
     * Reads the header from the buffer.
     *
     * @param segment the segment from which the header is read.
     * @return the EGMIOP packet header.
     */
    static final EGMIOPPacketHeader read_packet_header(Segment segment)
    {            
        //
        // read flags
        //

        boolean stop_bit_set = 
            ((segment.data().get_byte(segment.offset() + 5) & FLAGS_STOP_BIT_MASK) ==
             FLAGS_STOP_BIT_SET)
            ? true
            : false;

        //
        // read the endianess of the packet from the flags octet
        //
 
        boolean big_endian = 
            ((segment.data().get_byte(segment.offset() + 5) & FLAGS_ENDIAN_MASK) ==
             FLAGS_BIG_ENDIAN)
            ? true
            : false;

        //
        // the packet length is unsigned
        //

        int packet_length = 
            UnsignedUtility
                .shift_unsigned_short(
                    segment.data().get_short(segment.offset() + 6,
                                             big_endian));

        //
        // read the master id
        //

        int master_id = 
            segment.data().get_int(segment.offset() + 8,
                                   big_endian);

        //
        // get the length of the unique id
        //

        segment.data().get_int(segment.offset() + 16, big_endian);

        //
        // read the reliabile protocol id
        //

        byte[] protocol_id = new byte[UNIQUE_ID_MAGIC_LEN];
        
        // These 4 bytes are the protocol id written by write_collection_specific_header.
        segment.data().get_octets(segment.offset() + 20, 
                                  protocol_id, 0, protocol_id.length);
        
        //
        // read source address
        //

        byte[] source_address = new byte[SOURCE_ADDR_LEN];
        
        // The source address is 4 bytes, which is an IPv4-sized node address.
        segment.data().get_octets(segment.offset() + 24, 
                                  source_address,
                                  0,
                                  source_address.length);
        
        //
        // read source port and source start time
        //

        short port = 
            segment.data().get_short(segment.offset() + 28,
                                     big_endian);
        
        // The start time is read with the packet's own byte order, so it matches the writer only
        // when the endian bit agrees.
        long start_time = 
            segment.data().get_long(segment.offset() + 32,
                                    big_endian);
        
        //
        // read packet number
        //

        int packet_number = 
            segment.data().get_int(segment.offset() + 40, big_endian);
        
        // The unique id length field is read but not returned. Only these fields reach the header
        // object.
        return new EGMIOPPacketHeader(big_endian,
                                      stop_bit_set,
                                      packet_length,
                                      master_id,
                                      protocol_id,
                                      source_address,
                                      port,
                                      start_time,
                                      packet_number);
    }

    /**
     * Calculates the offset for a concatenated EGMIOP packet: the request
     * section length rounded up to an 8 byte boundary, plus the packet
     * header length.
     *
     * @param request_section_length the length of the GIOP request section.
     */
    static final int concatenated_packet_offset(int request_section_length)
    {
        // The request section length is rounded up to a multiple of 8 before the header length is
        // added. For example, 13 gives 16 + 48 = 64, and 16 also gives 64.
        return ((request_section_length + 7) & ~7) + PACKET_HEADER_LENGTH;
    }
    
    /**
     * Compares two protocol IDs for equality.
     *
     * @param id1 the first protocol id.
     * @param id2 the second protocol id.
     */
    static final boolean compare_protocol_ids(char[] id1,
                                              char[] id2)
    {
        // Arrays of different lengths are never equal, and two empty arrays compare as equal.
        boolean result = false;
        
        if (id1.length == id2.length)
        {
            result = true;

            for (int i = 0; i < id1.length; i++)
            {
                if (id1[i] != id2[i])
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
    
    /**
     * Compares two unique ID magic sequences for equality.
     *
     * @param magic1 the first magic sequence.
     * @param magic2 the second magic sequence.
     */
    static final boolean compare_unique_id_magics(byte[] magic1,
                                                  byte[] magic2)
    {
        // This is the same element-wise comparison, applied to byte magics.
        boolean result = false;
        
        if (magic1.length == magic2.length)
        {
            result = true;

            for (int i = 0; i < magic1.length; i++)
            {
                if (magic1[i] != magic2[i])
                {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }
}

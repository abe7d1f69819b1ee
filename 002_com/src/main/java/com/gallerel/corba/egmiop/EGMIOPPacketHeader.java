/*
 * Carries the fields of one EGMIOP packet header, set once by the constructor and read through
 * package-scope accessors. The message assembler keys packets by start time and remote message
 * association id, orders them by packet number, and uses the packet length and last-packet flag to
 * finish a message.
 */
package com.gallerel.corba.egmiop;

/* package scope */ class EGMIOPPacketHeader
{
    EGMIOPPacketHeader(boolean big_endian,
		       boolean last_packet,
		       int packet_length,
		       int packet_number,
		       byte[] unique_id_magic,
		       byte[] source_address,
		       short source_port,
		       long start_time,
		       int remote_message_association_id)
    {
	m_big_endian = big_endian;
	m_last_packet = last_packet;
	m_packet_length = packet_length;
	m_packet_number = packet_number;
	m_unique_id_magic = unique_id_magic;
	m_source_address = source_address;
	m_source_port = source_port;
	m_start_time = start_time;
	m_remote_message_association_id = remote_message_association_id;
    }

    public String toString()
    {
	StringBuffer s = new StringBuffer();
	s.append("EGMIOPPacketHeader");
	s.append('[');

	s.append("big_endian=");
	s.append(m_big_endian);

	s.append(',');
	s.append("last_packet=");
	s.append(m_last_packet);

	s.append(',');
	s.append("packet_length=");
	s.append(m_packet_length);

	s.append(',');
	s.append("packet_number=");
	s.append(m_packet_number);

	s.append(',');
	s.append("unique_id_magic=");
	// Each byte is appended as a signed decimal number with no separator, so bytes 1, 2, 3, 4
	// print as 1234 and a byte of 0xFF prints as -1; both arrays need at least four elements or
	// this throws ArrayIndexOutOfBoundsException.
	s.append(m_unique_id_magic[0]);
	s.append(m_unique_id_magic[1]);
	s.append(m_unique_id_magic[2]);
	s.append(m_unique_id_magic[3]);

	s.append(',');
	s.append("source_address=");
	s.append(m_source_address[0]);
	s.append(m_source_address[1]);
	s.append(m_source_address[2]);
	s.append(m_source_address[3]);

	s.append(',');
	s.append("source_port=");
	s.append(m_source_port);

	s.append(',');
	s.append("start_time=");
	s.append(m_start_time);

	s.append(',');
	s.append("remote_message_association_id=");
	s.append(m_remote_message_association_id);

	s.append(']');

	return s.toString();
    }

    final boolean big_endian()
    {
	return m_big_endian;
    }

    final boolean last_packet()
    {
	return m_last_packet;
    }

    final int packet_length()
    {
	return m_packet_length;
    }

    final int packet_number()
    {
	return m_packet_number;
    }

    final long start_time()
    {
	return m_start_time;
    }

    final int remote_message_association_id()
    {
	return m_remote_message_association_id;
    }

    /**
     * Returns the array the constructor was given, not a copy, so a caller that writes into it
     * changes this header and its toString output; source_address behaves the same way.
     */
    final byte[] unique_id_magic()
    {
	return m_unique_id_magic;
    }

    final byte[] source_address()
    {
	return m_source_address;
    }

    final short source_port()
    {
	return m_source_port;
    }

    private boolean m_big_endian;
    private boolean m_last_packet;
    private int m_packet_length;
    private int m_packet_number;
    private byte[] m_unique_id_magic;
    private byte[] m_source_address;
    private short m_source_port;
    private long m_start_time;
    private int m_remote_message_association_id;
}

package com.gallerel.corba.giop_snoop;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.art.cdr.InStreamImpl;
import com.gallerel.corba.giop.GIOPHelper;

import org.omg.CORBA.ORB;

/**
 * Input stream over a whole GIOP message buffer, using the byte order from its header, for
 * decoding messages for display.
 */
class GIOPSnoopInStream extends InStreamImpl
{
    GIOPSnoopInStream(ORB orb,
                          Buffer buffer)
    {
        super(orb);

        // Length and segment count are captured before reading so restore_buffer can undo any
        // growth the reads cause.
        m_message_buffer = buffer;
        m_message_length = buffer.length();
        m_segment_count  = buffer.segment_count();

        /* read the GIOP message header */
        m_message_header = GIOPHelper.read_message_header(m_message_buffer);

        /* populate the InStreamImpl with the m_message_buffer using the
         * byte order from the header
         */
        super.populate(m_message_buffer, 0,
                       m_message_header.big_endian, true);
    }

    /**
     * This form never reads a header, so message_header returns null and restore_buffer must not
     * be called on such a stream.
     */
    GIOPSnoopInStream(ORB orb, byte[] buffer)
    {
        super(orb, buffer);
    }

    final GIOPHelper.MessageHeader message_header()
    {
        return m_message_header;
    }

    /**
     * restores the buffer to its original length if segments were added
     */
    void restore_buffer()
    {
        // The buffer only grew if reading added segments; the eclipse call removes the extra
        // length to return it to the size captured at construction.
        if (m_segment_count < m_message_buffer.segment_count())
        {
            // For example, a 100 byte message grown to 120 gives update_len of -20, and
            // eclipse(20) is called.
            int update_len = m_message_length -
                m_message_buffer.length();
            m_message_buffer.eclipse(-update_len);
        }
    }

    /*****************
     ** public methods
     *****************/

    /**
     * @return the class name
     */
    public String toString()
    {
        return "GIOPSnoopInStream";
    }

    /*****************
     ** private fields
     *****************/
    private GIOPHelper.MessageHeader         m_message_header;
    private Buffer                         m_message_buffer;
    private int             m_message_length;
    private int             m_segment_count;
}

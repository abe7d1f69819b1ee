package com.gallerel.corba.common;

import com.gallerel.corba.IT_CORBA.InStream;

import java.io.IOException;

/**
 * StreamWithOctets Class
 *
 */
class StreamWithOctets implements OctetsContainer
{
    /**
     * The stream to get the octet sequence from.
     */
    InStream m_stream;

    /**
     * The length of the octet sequence.
     */
    int m_len;

    /**
     * True if the value was extracted calling extract_value() and therefore
     * has already been consumed from the stream.
     */
    boolean m_extracted;

    /**
     * The hash when set was called
     */
    int m_hash;

    /**
     * This method computes a hash code for the stream when it was
     * passed to CORBAOctetSeqFactory.demarshal_octet_sequence() call.
     *
     * @param stream the stream to possibly extract the value fronm
     */
    void set(InStream stream)
    {
        m_stream = stream;
        // Reads the length prefix; the octets themselves are only hashed, leaving the stream
        // positioned at their start.
        m_len = m_stream.read_ulong();
        m_extracted = false;
        // Must give the same hash as OctetsHolder for equal octets so both prototype kinds find
        // the same entries.
        m_hash = m_stream.hash_octet_array(m_len);
    }

    /**
     * This method computes a hash code for the stream when it was
     * passed to CORBAOctetSeqFactory.demarshal_octet_sequence() call.
     *
     * @param stream the stream to possibly extract the value fronm
     * @param length the length to assume the sequence of octets is
     */
    void set(InStream stream, int length)
    {
        m_stream = stream;
        m_len = length;
        m_extracted = false;
        m_hash = m_stream.hash_octet_array(m_len);
    }

    /**
     * Hash method for use with a map
     *
     * @return a hash code for this holder
     */
    public int hashCode()
    {
        return m_hash;
    }

    /**
     * Equals method for use with a map. We optimise a little by testing for
     * this == input first, then the lengths, before comparing the octets
     * in the stream.
     *
     * @param obj the object to test for equality with
     * @return true if equal
     */
    public boolean equals(Object obj)
    {
        /*
         * We can simply assume obj is a byte[], as thats all this type maps.
         */
        if (this == obj)
        {
            /*
             * If this == input, its a hit!
             */
            return true;
        }

        byte[] inside = (byte[])obj;
        if (m_len != inside.length)
        {
            /*
             * If lengths dont match, then definitely not equal.
             */
            return false;
        }

        /*
         * If the stream has the same contents, we got ourselves a hit!
         */
        return m_stream.compare_octet_array(inside);
    }

    /**
     * Read the octet sequence from the stream into a new byte[]
     *
     * @return the octet sequence
     */
    public final byte[] extract_value()
    {
        /*
         * Set the extracted flag so that complete_demarshal() does not
         * skip over the sequence again.
         */
        m_extracted = true;
        byte[] value = new byte[m_len];
        // Consumes the octets; m_extracted stops complete_demarshal skipping them a second time.
        m_stream.read_octet_array(value, 0, m_len);
        return value;
    }

    /**
     * This method must be called after the flyweight call completes!
     */
    final void complete_demarshal()
    {
        if (!m_extracted)
        {
            /*
             * If the stream was not read from, seek past the data.
             */
            try
            {
                // A failed skip is ignored, so the stream may then be left at the start of the
                // sequence.
                m_stream.skip(m_len);
            }
            catch (IOException e) { }
        }

        /*
         * This should cause the GC to de-reference the stream when it
         * is unused.
         */
        m_stream = null;
    }
}

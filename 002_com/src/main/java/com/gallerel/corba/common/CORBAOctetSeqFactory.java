package com.gallerel.corba.common;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;

/**
 * CORBAOctetSeqFactory Class
 *
 */
public class CORBAOctetSeqFactory implements FlyweightFactory
{
    /**
     * The cache of byte[]'s
     */
    private FlyweightMap m_table;

    /**
     * The stream prototype used when demarshalling an octet sequence from
     * a stream
     */
    private com.gallerel.corba.common.StreamWithOctets      m_stream_proto;

    /**
     * The prototype used when looking up an octet sequence held in
     * a byte[]
     */
    private com.gallerel.corba.common.OctetsHolder  m_direct_proto;

    /**
     * Constructs an CORBAOctetSeqFactory object
     */
    public CORBAOctetSeqFactory()
    {
        m_table = new FlyweightMap(this);
        m_direct_proto = new OctetsHolder();
        m_stream_proto = new StreamWithOctets();
    }

    /**
     * Build a new wrapper value.
     *
     * @param _key the key to use to make the wrapper object
     * @return the new wrapper object
     */
    public Object create(Object _key)
    {
        // The key is always a prototype container; its value becomes the cached canonical byte[]
        // on a miss.
        return ((OctetsContainer)_key).extract_value();
    }

    /**
     * Get a suitable byte[] for the sequence of octets to demarhall from the
     * given buffer.
     *
     * @param stream the stream to demarshal octets from
     * @return the interned octets
     */
    public synchronized byte[] demarshal_octet_sequence(InStream stream)
    {
        // Synchronized because the one shared prototype is mutated per call; concurrent calls
        // would corrupt its stream and hash.
        m_stream_proto.set(stream);
        byte[] demarshalled_sequence = (byte[])m_table.get(m_stream_proto);
        /*
         * Advance the stream pointer as the call to set does not do
         * this.
         */
        m_stream_proto.complete_demarshal();
        return demarshalled_sequence;
    }

    /**
     * Get a suitable byte[] for the sequence of octets to demarhall from the
     * given buffer. This version accepts the length of the sequence
     *
     * @param stream the stream to demarshal octets from
     * @param length the length of the sequence
     * @return the interned octets
     */
    public synchronized byte[] demarshal_octet_sequence(InStream stream,
                                                        int length)
    {
        m_stream_proto.set(stream, length);
        byte[] demarshalled_sequence = (byte[])m_table.get(m_stream_proto);
        /*
         * Advance the stream pointer as the call to set does not do
         * this.
         */
        m_stream_proto.complete_demarshal();
        return demarshalled_sequence;
    }

    /**
     * Get a suitable byte[] for the sequence of octets to demarhall from the
     * given buffer.
     *
     * @param buffer the buffer to demarshal octets from
     * @param offset the offset
     * @param length the length
     * @return the interned octets
     */
    public synchronized byte[] get(byte[] buffer, int offset, int length)
    {
        // The prototype only points into the caller's buffer; clear drops that reference so the
        // cache holds no caller data.
        m_direct_proto.set(buffer, offset, length);
        byte[] return_val = (byte[])m_table.get(m_direct_proto);
        m_direct_proto.clear();
        return return_val;
    }
}

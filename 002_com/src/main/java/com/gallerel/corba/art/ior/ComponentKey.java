/*
 * Captures a component's tag and raw octets, read from a stream or copied from an array, as a
 * reusable lookup key for the default component flyweight map. The buffer is kept across calls and
 * grown only when needed, so m_buf may be longer than m_len and only its first m_len bytes count.
 * The hash uses the same formula as DefaultComponentImpl, so a key and a component with equal tag
 * and bytes hash alike.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.InStream;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;

class ComponentKey {
    //
    // Fields we use when creating
    //
    protected int m_tag;
    protected int m_len;
    protected byte m_buf[];
    private int m_max;
    private int m_hash;

    public void set(int tag, InStream in) {
        m_tag = tag;
        // The length arrives as a signed int, so a ulong above 2^31-1 shows up as negative and
        // read_octets rejects it with MARSHAL.
        m_len = in.read_ulong();
        read_octets(in);
        m_hash = m_tag;
        int i;
        for( i=0; i< m_len; i++ ) {
            // Each signed byte adds itself plus the running hash shifted left by eight bits. Tag 3
            // with the single byte 1 gives 3 + 1 + 768 = 772.
            m_hash = m_hash + ( m_buf[i] + ( m_hash << 8 ));
        }
    }

    public void set(int tag, byte[] buf) {
        m_tag = tag;
        m_len = buf.length;
        // The old buffer is reused whenever it already has room for m_len bytes.
        if( m_len > m_max || m_buf == null ) {
            m_max = m_len;
            m_buf = new byte[m_max];
        }
        System.arraycopy(buf, 0, m_buf, 0, m_len);
        int i;
        m_hash = m_tag;
        for( i=0; i< m_len; i++ ) {
            m_hash = m_hash + ( m_buf[i] + ( m_hash << 8 ));
        }
    }

    // Reads m_len octets into m_buf, growing the buffer only as the
    // data is actually read from the stream.
    private void read_octets(InStream in) {
        if( m_len < 0 ) {
            throw new MARSHAL("invalid component length", 0,
                              CompletionStatus.COMPLETED_NO);
        }
        int read = 0;
        while( read < m_len ) {
            if( m_buf == null || read == m_buf.length ) {
                // Growth starts at 1024 bytes and doubles, capped at m_len. For 3000 bytes the
                // buffer goes 1024, 2048, 3000, and each pass reads until the buffer is full.
                long cap = (m_buf == null || m_buf.length == 0)
                    ? 1024L : 2L * m_buf.length;
                int size = (int) Math.min((long) m_len, cap);
                byte[] buf = new byte[size];
                if( m_buf != null ) System.arraycopy(m_buf, 0, buf, 0, read);
                m_buf = buf;
                m_max = size;
            }
            int n = Math.min(m_len, m_buf.length) - read;
            in.read_octet_array(m_buf, read, n);
            read += n;
        }
    }

    public int hashCode() {
        return m_hash;
    }

    public boolean equals(Object obj) {
        int i;
        if( this == obj ) return true;
        // The compared object is expected to be a DefaultComponentImpl. Its tag, its length and
        // each of its bytes must match the key's first m_len bytes.
        DefaultComponentImpl other = (DefaultComponentImpl) obj;
        if( other.tag() != m_tag ) return false;
        byte[] octets = other.octets();
        if( octets.length != m_len ) return false;
        for( i = 0; i < m_len; i++ ) {
            if( octets[i] != m_buf[i] ) return false;
        }
        return true;
    }

}

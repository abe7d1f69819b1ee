/*
 * Reusable lookup key holding a tag and a copy of profile bytes read from a stream or an array; it
 * equals a DefaultProfileImpl whose tag and octets match.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.InStream;

class ProfileKey
{

    public void set(int tag, InStream is)
    {
        m_tag = tag;
        m_len = is.read_ulong();
        // The buffer grows only when the new length exceeds the largest seen so far; otherwise it
        // is reused and only its first m_len bytes count, e.g. after an 8-byte set, a 4-byte set
        // compares just 4 bytes.
        if(m_len > m_max || m_buf == null)
        {
            m_max = m_len;
            m_buf = new byte[m_len];
        }
        is.read_octet_array(m_buf, 0, m_len);
        // The hash starts from the tag, then mixes in each signed byte as h += b + (h << 8).
        m_hash = m_tag;
        for(int i = 0; i < m_len; i++)
            m_hash += m_buf[i] + (m_hash << 8);

    }

    public void set(int tag, byte buf[])
    {
        m_tag = tag;
        m_len = buf.length;
        if(m_len > m_max || m_buf == null)
        {
            m_max = m_len;
            m_buf = new byte[m_len];
        }
        System.arraycopy(buf, 0, m_buf, 0, m_len);
        m_hash = m_tag;
        for(int i = 0; i < m_len; i++)
            m_hash += m_buf[i] + (m_hash << 8);

    }

    public int hashCode()
    {
        return m_hash;
    }

    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        DefaultProfileImpl profile = (DefaultProfileImpl)obj;
        if(profile.tag() != m_tag)
            return false;
        byte buf[] = profile.octets();
        if(buf.length != m_len)
            return false;
        for(int i = 0; i < m_len; i++)
            if(buf[i] != m_buf[i])
                return false;

        return true;
    }

    protected int m_tag;
    protected int m_len;
    protected byte m_buf[];
    private int m_max;
    private int m_hash;
}

/*
 * Walks a byte range that holds adapter names separated by zero bytes, returning one name per
 * call.
 */
package com.gallerel.corba.poa;

public class FQPN
{
    protected FQPN( byte [] buffer, int start, int length )
    {
        m_buffer = buffer;
        m_current = start;
        m_end = m_current + length - 1;
    }

    public String next_adapter()
    {
        int s = m_current;
        int e = m_current;
        String result = null;
        // Zero bytes before a name are skipped.
        for(;s <= m_end && m_buffer[s] == 0; s++);
        if(s <= m_end)
        {
            for(e = s; e <= m_end && m_buffer[e] != 0; e++);
            // A name only counts if a zero byte ends it within the range; e.g. bytes a,b,0 with
            // start 0 and length 3 give "ab", and the next call returns null.
            if(e <= m_end)
            {
                try
                {
                    result = new String(m_buffer, s, e - s, "ISO-8859-1");
                }
                catch(java.lang.Exception ex)
                {
                }                
            }
        }
        m_current = e + 1;
        return result;
    }
    
    private byte [] m_buffer;
    private int m_current;
    private int m_end;
}

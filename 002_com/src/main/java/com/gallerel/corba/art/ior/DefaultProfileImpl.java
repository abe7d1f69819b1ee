/*
 * Keeps a tag with its raw octets as an opaque profile and writes them back as a length-prefixed
 * octet sequence.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.DefaultProfile;

import org.omg.CORBA.LocalObject;

public class DefaultProfileImpl
    extends LocalObject
    implements DefaultProfile
{

    private int m_tag;
    private byte[] m_data;

    public DefaultProfileImpl(int tag, byte[] buf) {
        m_tag = tag;
        m_data = buf;
    }

    public String toString() {
        return "DefaultProfileImpl";
    }
    
    public int hashCode() {
        // Recomputed on every call. Tag 0 with bytes [2, 3] gives 0 + 2 + 0 = 2, then 2 + 3 + 512
        // = 517.
        int i;
        int v = m_tag;
        for( i=0; i< m_data.length; i++ ) {
            v = v + ( m_data[i] + ( v << 8 ));
        }
        return v;
    }
    
    public int tag() {
        return m_tag;
    }

    public byte[] octets() {
        return m_data;
    }
    
    public void marshal_octets(OutStream out) {
    	int len = m_data.length;
    	out.write_long(len);
        if(len!=0) out.write_octet_array(m_data, 0, len);
    }
}

/*
 * Stores a tag and its raw octets as an opaque component, and hashes them once at construction
 * with the same formula ComponentKey uses.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.DefaultComponent;

import org.omg.CORBA.LocalObject;

public class DefaultComponentImpl
    extends LocalObject
    implements DefaultComponent
{

    private int m_hash;
    private int m_tag;
    private byte[] m_data;

    public DefaultComponentImpl(int tag, byte[] buf) {
	m_tag = tag;
        m_data = buf;
        int i;
        m_hash = m_tag;
        for( i=0; i< m_data.length; i++ ) {
            m_hash = m_hash + ( m_data[i] + ( m_hash << 8 ));
        }
    }

    public String toString() {
        return "DefaultComponentImpl";
    }
    
    public int hashCode() {
        return m_hash;
    }
    
    public int tag() {
        return m_tag;
    }

    public byte[] octets() {
        // Returns the stored array itself, not a copy.
        return m_data;
    }
    
    public void marshal_octets(OutStream out) {
    	int len = m_data.length;
    	// Writes the length as a four-byte long and then the bytes; an empty array produces only
    	// the length.
    	out.write_long(len);
        if(len!=0) out.write_octet_array(m_data, 0, len);
    }
}

/*
 * Represents a profile whose object key holds an endpoint id between a head and a tail of object
 * bytes, with the endpoint id and components kept in a shared endpoint. The key is stored whole,
 * head and tail are cut from it by stored lengths, and hashing skips the endpoint id bytes.
 * Marshalling writes a component count and then each component, writing the object key for ids 5
 * and 10 and the endpoint id position for id 6, matching what MCProfileFactoryImpl reads. The
 * no-argument constructor and set() let the factory refill a single prototype for lookups.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.misc.Text;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.MCProfile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;

public class MCProfileImpl
extends LocalObject
implements MCProfile, Cloneable
{

    protected MCProfileImpl()
    {
    }

    public MCProfileImpl(ORB orb, MCProfileEndpointImpl endpoint, int bytes_before_endpoint_id, int bytes_after_endpoint_id, byte object_key[])
    {
        m_orb = orb;
        set(endpoint, bytes_before_endpoint_id, bytes_after_endpoint_id, object_key);
    }

    /**
     * The endpoint must be non-null because its id length is read here; caching that length lets
     * the head and tail offsets be computed without further calls.
     */
    protected void set(MCProfileEndpointImpl endpoint, int bytes_before_endpoint_id, int bytes_after_endpoint_id, byte object_key[])
    {
        m_endpoint = endpoint;
        m_head_len = bytes_before_endpoint_id;
        m_tail_len = bytes_after_endpoint_id;
        m_endpoint_id_len = endpoint.get_endpoint_id().length;
        m_object_key = object_key;
    }

    public String toString()
    {
        String s = "MCProfileImpl[endpoint=" + m_endpoint + ",object_key=" + Text.toString(m_object_key) + "]";
        return s;
    }

    public boolean equals(Object otherObject)
    {
        if(otherObject == this)
            return true;
        MCProfileImpl other = (MCProfileImpl)otherObject;
        // Compares the endpoint by identity, then the head and tail lengths, then the key bytes;
        // for two distinct profiles, a null key on either side never matches, even when both are
        // null.
        if(m_endpoint != other.m_endpoint)
            return false;
        if(m_head_len != other.m_head_len)
            return false;
        if(m_tail_len != other.m_tail_len)
            return false;
        if(m_object_key == null || other.m_object_key == null)
            return false;
        if(m_object_key == other.m_object_key)
            return true;
        if(m_object_key.length != other.m_object_key.length)
            return false;
        for(int i = 0; i < m_object_key.length; i++)
            if(m_object_key[i] != other.m_object_key[i])
                return false;

        return true;
    }

    public int hashCode()
    {
        // Hashes only the head and tail bytes and skips the endpoint id; e.g. head 2 and endpoint
        // id length 3 hash indices 0, 1 and 5 onward. Equal profiles have equal keys and lengths,
        // so this stays consistent with equals.
        int hashCode = 0;
        if(m_object_key != null)
        {
            for(int i = 0; i < m_object_key.length; i++)
                if(i < m_head_len || i > (m_head_len + m_endpoint_id_len) - 1)
                {
                    int ch = m_object_key[i];
                    hashCode += ch + (hashCode << 8);
                }

        }
        return hashCode;
    }

    public byte[] endpoint_id()
    {
        return m_endpoint.get_endpoint_id();
    }

    public ProfileEndpoint endpoint()
    {
        return m_endpoint;
    }

    public Component[] components()
    {
        return m_endpoint.get_components();
    }

    protected int bytes_before_endpoint_id()
    {
        return m_head_len;
    }

    protected int bytes_after_endpoint_id()
    {
        return m_tail_len;
    }

    protected byte[] object_bytes()
    {
        return m_object_key;
    }

    public byte[] object_key()
    {
        return m_object_key;
    }

    public byte[] object_id_head()
    {
        // Returns null, not an empty array, when there is no head.
        byte id[] = null;
        if(m_head_len == 0)
            id = null;
        else
        {
            id = new byte[m_head_len];
            System.arraycopy(m_object_key, 0, id, 0, m_head_len);
        }
        return id;
    }

    public byte[] object_id_tail()
    {
        // Also null when empty; the tail starts right after the endpoint id, at head length plus
        // endpoint id length.
        byte id[] = null;
        if(m_tail_len == 0)
        {
            id = null;
        } else
        {
            id = new byte[m_tail_len];
            System.arraycopy(m_object_key, m_head_len + m_endpoint_id_len, id, 0, m_tail_len);
        }
        return id;
    }

    public void marshal_object_key(OutStream os)
    {
        // Writes a long count and then the bytes; no bytes follow the count for an empty key.
        os.write_long(m_object_key.length);
        if(m_object_key.length != 0)
            os.write_octet_array(m_object_key, 0, m_object_key.length);
    }

    public int tag()
    {
        return 1;
    }

    public byte[] octets()
    {
        OutStreamImpl os = new OutStreamImpl(m_orb, true);
        marshal_data(os);
        os.flush();
        return os.octets();
    }

    public void marshal_octets(OutStream os)
    {
        // Wraps the caller's stream and flushes after writing, as octets() does for its own
        // buffer.
        OutStreamImpl jos = new OutStreamImpl(os);
        marshal_data(jos);
        jos.flush();
    }

    protected void marshal_data(OutStream os)
    {
        // The order and the ids written here must match MCProfileFactoryImpl's reader, which turns
        // ids 5, 6 and 10 back into surrogates.
        int num_components = m_endpoint.get_components().length;
        os.write_long(num_components);
        Component components[] = m_endpoint.get_components();
        if(num_components != 0)
        {
            for(int i = 0; i < num_components; i++)
            {
                Component c = components[i];
                os.write_long(c.tag());
                if(c.tag() == 5 || c.tag() == 10)
                    marshal_object_key(os);
                else
                if(c.tag() == 6)
                {
                    // Recomputes the inclusive end from the cached lengths; e.g. head 2 and
                    // endpoint id length 4 write start 2 and end 5.
                    short endpoint_id_start = (short)m_head_len;
                    short endpoint_id_end = (short)(endpoint_id_start + m_endpoint_id_len - 1);
                    OutStreamImpl endpoint_os = new OutStreamImpl(os);
                    endpoint_os.write_ushort(endpoint_id_start);
                    endpoint_os.write_ushort(endpoint_id_end);
                    endpoint_os.flush();
                } else
                {
                    // All other components write their own data.
                    c.marshal_octets(os);
                }
            }

        }
    }

    private ORB m_orb;
    private MCProfileEndpointImpl m_endpoint;
    private byte m_object_key[];
    private int m_head_len;
    private int m_tail_len;
    private int m_endpoint_id_len;
}

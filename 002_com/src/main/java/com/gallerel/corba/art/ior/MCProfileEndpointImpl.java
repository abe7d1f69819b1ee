/*
 * Holds the endpoint id bytes and the component array that profiles share, and builds a full
 * profile for an object by splicing an object key and asking the owning factory for the matching
 * profile. The no-argument constructor and set() let the factory refill one mutable instance as a
 * lookup prototype, while the public constructor makes a fixed one. Equality and hashing let an
 * instance act as a key in the factory's endpoint table.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.misc.Text;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;

import org.omg.CORBA.LocalObject;

public class MCProfileEndpointImpl
extends LocalObject
implements ProfileEndpoint
{

    protected MCProfileEndpointImpl()
    {
    }

    public MCProfileEndpointImpl(MCProfileFactoryImpl factory, byte[] endpoint_id, Component[] components)
    {
        m_factory = factory;
        m_endpoint_id = endpoint_id;
        m_components = components;
    }

    /**
     * Overwrites all three fields in place, which is how MCProfileFactoryImpl.get_endpoint reuses
     * its single prototype for every lookup.
     */
    protected void set(MCProfileFactoryImpl factory, byte[] endpoint_id, Component[] components)
    {
        m_factory = factory;
        m_endpoint_id = endpoint_id;
        m_components = components;
    }

    public String toString()
    {
        String s = "MCProfileEndpointImpl[endpoint_id=" + Text.toString(m_endpoint_id);
        for(int i = 0; i < m_components.length; i++)
            s = s + ",component=" + m_components[i];

        s = s + "]";
        return s;
    }

    public boolean equals(Object otherObject)
    {
        MCProfileEndpointImpl other = (MCProfileEndpointImpl)otherObject;
        // Endpoint ids and components are compared by identity, not by content, so two endpoints
        // match only if they share the same array and the same component objects.
        if(m_endpoint_id != other.m_endpoint_id)
            return false;
        if(m_components == other.m_components)
            return true;
        if(m_components.length != other.m_components.length)
            return false;
        for(int i = 0; i < m_components.length; i++)
            if(m_components[i] != other.m_components[i])
                return false;

        return true;
    }

    public int hashCode()
    {
        // Mixes each signed byte, then each component hash, as h += x + (h << 8), wrapping on
        // overflow; e.g. bytes {1, 2} give 1, then 1 + 2 + 256 = 259.
        int hashCode = 0;
        for(int i = 0; i < m_endpoint_id.length; i++)
        {
            int ch = m_endpoint_id[i];
            hashCode += ch + (hashCode << 8);
        }

        for(int i = 0; i < m_components.length; i++)
        {
            Component c = m_components[i];
            hashCode += c.hashCode() + (hashCode << 8);
        }

        return hashCode;
    }

    public boolean standard()
    {
        return true;
    }

    public Profile get_profile(byte pre[], byte object_id[])
    {
        int pre_len = pre == null ? 0 : pre.length;
        int object_id_len = object_id == null ? 0 : object_id.length;
        int endpoint_id_len = m_endpoint_id == null ? 0 : m_endpoint_id.length;
        byte object_key[] = null;
        // With no prefix and no object id, the endpoint id array itself becomes the object key,
        // uncopied.
        if(pre_len == 0 && object_id_len == 0)
            object_key = m_endpoint_id;
        else
        {
            // The key is laid out as prefix, endpoint id, object id; e.g. a 3-byte prefix, a
            // 4-byte endpoint id and a 5-byte object id give a 12-byte key, with the endpoint id
            // at offsets 3 to 6 and the object id from offset 7.
            object_key = new byte[pre_len + object_id_len + endpoint_id_len];
            if(pre_len > 0)
                System.arraycopy(pre, 0, object_key, 0, pre_len);
            if(endpoint_id_len > 0)
                System.arraycopy(m_endpoint_id, 0, object_key, pre_len, endpoint_id_len);
            if(object_id_len > 0)
                System.arraycopy(object_id, 0, object_key, pre_len + endpoint_id_len, object_id_len);
        }
        // The prefix and object id lengths are passed as the byte counts before and after the
        // endpoint id, narrowed to short.
        return m_factory.get_profile(m_endpoint_id, m_components, object_key, (short)pre_len, (short)object_id_len);
    }

    public MCProfileFactoryImpl get_factory()
    {
        return m_factory;
    }

    public byte[] get_endpoint_id()
    {
        return m_endpoint_id;
    }

    public Component[] get_components()
    {
        return m_components;
    }

    private MCProfileFactoryImpl m_factory;
    private byte m_endpoint_id[];
    private Component m_components[];
}

/*
 * Interns profiles whose tags have no dedicated factory, in the same way the default component
 * factory handles components. One shared ProfileKey is loaded with the tag and bytes, and the
 * FlyweightMap returns the matching stored DefaultProfileImpl or asks create for a new one. The
 * synchronized lookups stop callers from overwriting the key in the middle of a lookup.
 */
package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileFactory;

import org.omg.CORBA.LocalObject;

/**
 * Default implementation of server-side profile factory.
 */

public class DefaultProfileFactoryImpl
    extends LocalObject
    implements ProfileFactory, FlyweightFactory
{
    
    private FlyweightMap m_table;
    private ProfileKey   m_key;

    public DefaultProfileFactoryImpl() {
        m_table = new FlyweightMap(this);
        m_key = new ProfileKey();
    }
    
    public String toString() {
        return "DefaultProfileFactoryImpl";
    }

    // FlyweightFactory method
    public Object create(Object key) {
        ProfileKey k = (ProfileKey) key;
        // Copies exactly m_len bytes out of the key's buffer into a new array that the profile
        // keeps.
        byte[] buf = new byte[k.m_len];
		System.arraycopy(k.m_buf,0,buf,0,k.m_len);
        return new DefaultProfileImpl(k.m_tag, buf);
    }

    public synchronized Profile demarshal_profile(int handle, InStream in) {
        m_key.set(handle, in);
        return (Profile) m_table.get(m_key);
    }

    public synchronized Profile get_profile(int handle, byte[] data) {
        m_key.set(handle, data);
        return (Profile) m_table.get(m_key);
    }
}

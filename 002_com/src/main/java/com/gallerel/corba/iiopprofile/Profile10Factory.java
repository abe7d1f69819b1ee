package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;

import org.omg.CORBA.ORB;

/**
 * Makes the shared IIOP 1.0 profile for a lookup key that is not cached yet.
 */
class Profile10Factory implements FlyweightFactory
{
    private ORB m_orb;

    Profile10Factory(ORB orb)
    {
        m_orb = orb;
    }

    public Object create(Object key)
    {
        // Every call builds a new profile from the key, using this factory's ORB.
        return new Profile10Impl(m_orb, key);
    }
}

package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;

/**
 * Makes the shared IIOP 1.1+ profile for a lookup key that is not cached yet;
 * the three key kinds share one table, so the copy has the key's own class.
 */
class Profile11Factory implements FlyweightFactory
{
    public Object create(Object key)
    {
        // The tests run in this order, and the first match picks the class of the copy.
        if (key instanceof Profile1XImpl)
        {
            return new Profile1XImpl(key);
        }
        if (key instanceof Profile11Impl)
        {
            return new Profile11Impl(key);
        }
        // Any other key, including a Profile11BaseImpl, is copied as a Profile11BaseImpl.
        return new Profile11BaseImpl(key);
    }
}

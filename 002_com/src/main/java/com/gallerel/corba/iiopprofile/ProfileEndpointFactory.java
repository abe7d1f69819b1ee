package com.gallerel.corba.iiopprofile;

import com.gallerel.common.flyweight.FlyweightFactory;

/**
 * Makes the shared IIOP profile endpoint for a lookup key that is not cached
 * yet.
 */
class ProfileEndpointFactory implements FlyweightFactory
{
    public Object create(Object key)
    {
        // Every call builds a new endpoint from the lookup key.
        return new ProfileEndpointImpl(key);
    }
}

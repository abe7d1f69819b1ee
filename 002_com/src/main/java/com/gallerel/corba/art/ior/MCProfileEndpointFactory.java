package com.gallerel.corba.art.ior;

import com.gallerel.common.flyweight.FlyweightFactory;

/**
 * Makes the shared multicast profile endpoint for a lookup prototype that
 * is not cached yet.
 */
class MCProfileEndpointFactory implements FlyweightFactory
{
    public Object create(Object prototype)
    {
        MCProfileEndpointImpl proto = (MCProfileEndpointImpl)prototype;
        // A new endpoint is built from the prototype's factory, id and components, so the cached
        // instance is not the caller's lookup prototype.
        return new MCProfileEndpointImpl(proto.get_factory(),
                                         proto.get_endpoint_id(),
                                         proto.get_components());
    }
}

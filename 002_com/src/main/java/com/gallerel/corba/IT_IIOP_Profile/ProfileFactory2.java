package com.gallerel.corba.IT_IIOP_Profile;

import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.IT_IOR.Profile;
import com.gallerel.corba.IT_IOR.ProfileEndpoint;
import com.gallerel.corba.IT_IOR.ProfileFactory;

/**
 * Factory of IIOP profiles.
 */
public interface ProfileFactory2 extends ProfileFactory
{
    /**
     * An endpoint is identified by endpoint_id.
     */
    ProfileEndpoint get_endpoint(byte[] endpoint_id, byte minor_version, String host, short port, Component[] components);

    /**
     * Unlike get_endpoint, this takes an object key rather than an endpoint id.
     */
    Profile get_non_endpoint_profile(byte[] object_key, byte minor_version, String host, short port, Component[] components);
} // interface ProfileFactory2

package com.gallerel.corba.IT_IOR;

public interface MCProfileFactory extends ProfileFactory
{
    /**
     * Builds one endpoint from its id octets and its tagged components.
     */
    ProfileEndpoint get_endpoint(byte[] endpoint_id, Component[] components);
} // interface MCProfileFactory

package com.gallerel.corba.IT_URL;

import com.gallerel.corba.IT_IOR.ProfileSeqHolder;

/**
 * A protocol of corbaloc URLs.
 */
public interface Protocol extends org.omg.CORBA.LocalInterface
{
    /** Parses one address of a corbaloc URL and adds the matching profiles. */
    void parse(String url, byte[] object_key, ProfileSeqHolder profiles);
} // interface Protocol

package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.InStream;

/**
 * Builds tagged profiles of the tags it is registered for.
 */
public interface ProfileFactory extends org.omg.CORBA.LocalInterface
{
    /**
     * Reads a profile of the given tag from the stream.
     */
    Profile demarshal_profile(int tag, InStream in);

    /**
     * Builds one from octets that were already extracted.
     */
    Profile get_profile(int tag, byte[] data);
} // interface ProfileFactory

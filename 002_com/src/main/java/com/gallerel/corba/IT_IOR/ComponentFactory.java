package com.gallerel.corba.IT_IOR;

import com.gallerel.corba.IT_CORBA.InStream;

/**
 * Builds tagged components of the tags it is registered for.
 */
public interface ComponentFactory extends org.omg.CORBA.LocalInterface
{
    /**
     * Reads a component of the given tag from the stream.
     */
    Component demarshal_component(int tag, InStream in);

    /**
     * Builds one from octets that were already extracted.
     */
    Component get_component(int tag, byte[] data);
} // interface ComponentFactory

package com.gallerel.corba.IT_Binding;

/**
 * A set of object keys that a server binding serves.
 */
public interface ObjectKeySet extends org.omg.CORBA.LocalInterface
{
    /**
     * True when target is one of the object keys this set holds.
     */
    boolean key_in_set(byte[] target);
} // interface ObjectKeySet

package com.gallerel.corba.IT_Buffer;

import org.omg.TimeBase.UtcT;

/**
 * Reference-counted block of raw data that segments are cut from.
 */
public interface Storage extends org.omg.CORBA.LocalInterface
{
    RawData data();

    int length();

    /** Returns a storage of the same kind, waiting at most until time for one to be free. */
    Storage another(UtcT time);

    /**
     * reference and unreference move the count that keeps this block alive, so every reference
     * call needs a matching unreference.
     */
    void reference();

    void unreference();
} // interface Storage

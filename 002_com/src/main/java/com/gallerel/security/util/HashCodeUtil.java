package com.gallerel.security.util;

/**
 * Builds hash codes field by field: hash(seed, field) folds one field's hash
 * into the running result.
 */
public final class HashCodeUtil
{
    private static final int ODD_PRIME_NUMBER = 37;

    private HashCodeUtil()
    {
    }

    /**
     * @return the running hash aSeed with the object's hash folded in (0 for null)
     */
    public static int hash(int aSeed, Object aObject)
    {
        return ODD_PRIME_NUMBER * aSeed + (aObject == null ? 0 : aObject.hashCode());
    }
}

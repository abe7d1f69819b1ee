package com.gallerel.security.xkms.uuid;

import java.security.SecureRandom;

/**
 * A 128-bit universally unique identifier; generate() gives a new time-based one.
 */
public final class UUID
{
    private static UUIDGenerator generator;

    private final long mostSigBits;
    private final long leastSigBits;

    public UUID(long mostSigBits, long leastSigBits)
    {
        this.mostSigBits = mostSigBits;
        this.leastSigBits = leastSigBits;
    }

    public static synchronized UUID generate()
    {
        // Built on first use. generate is synchronized, so only one generator is made and calls to
        // it never overlap.
        if (generator == null)
            generator = new TimestampUUIDGenerator(new SecureRandom().nextInt(), null);
        return generator.nextUUID();
    }

    public boolean equals(Object o)
    {
        return o instanceof UUID && ((UUID) o).mostSigBits == mostSigBits
            && ((UUID) o).leastSigBits == leastSigBits;
    }

    public int hashCode()
    {
        // Folds both halves of both longs, so UUIDs that are equal by both fields hash alike.
        return (int) (mostSigBits ^ (mostSigBits >>> 32) ^ leastSigBits ^ (leastSigBits >>> 32));
    }

    /** The usual 8-4-4-4-12 hexadecimal form. */
    public String toString()
    {
        // java.util.UUID is used only for its text form.
        return new java.util.UUID(mostSigBits, leastSigBits).toString();
    }
}

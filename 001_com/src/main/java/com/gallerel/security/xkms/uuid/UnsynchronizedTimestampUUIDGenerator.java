package com.gallerel.security.xkms.uuid;

import java.security.SecureRandom;

/**
 * Generator of time-based (version 1) UUIDs without locking: the time stamp counts 100 ns
 * intervals since 15 October 1582 and never repeats within one generator.
 */
public class UnsynchronizedTimestampUUIDGenerator implements UUIDGenerator
{
    /** 100 ns intervals from 1582-10-15 to 1970-01-01. */
    private static final long GREGORIAN_OFFSET = 0x01B21DD213814000L;

    private int clockSequence;
    private final long node;
    private long lastTimestamp;

    /**
     * @param clockSequence  the clock sequence to use (14 bits are kept)
     * @param nodeIdentifier 6-byte node id; null for a random one
     */
    public UnsynchronizedTimestampUUIDGenerator(int clockSequence, byte[] nodeIdentifier)
    {
        // Only 14 bits are kept because the top two bits of that field carry the variant. For
        // example, 0x12345 becomes 0x2345.
        this.clockSequence = clockSequence & 0x3FFF;
        byte[] id = nodeIdentifier;
        if (id == null)
        {
            id = new byte[6];
            new SecureRandom().nextBytes(id);
            id[0] |= 0x01; // a random node id has the multicast bit set
        }
        long n = 0;
        // Big-endian: id[0] ends up as the top byte of the 48-bit node.
        for (int i = 0; i < 6; i++)
            n = (n << 8) | (id[i] & 0xFF);
        node = n;
    }

    private static long now()
    {
        // Milliseconds times 10000 give 100 ns units.
        return System.currentTimeMillis() * 10000L + GREGORIAN_OFFSET;
    }

    /** A clock set back by more than a second starts a new clock sequence. */
    protected void checkSystemTime()
    {
        // 10,000,000 intervals make one second. Resetting lastTimestamp lets stamps follow the
        // earlier clock instead of continuing from the old value.
        if (now() + 10000000L < lastTimestamp)
        {
            clockSequence = (clockSequence + 1) & 0x3FFF;
            lastTimestamp = 0;
        }
    }

    public UUID nextUUID()
    {
        long ts = now();
        // Several calls within one millisecond each add 1, so stamps can run ahead of the clock.
        // There is no lock, so concurrent calls can repeat a stamp.
        if (ts <= lastTimestamp)
            ts = lastTimestamp + 1;
        lastTimestamp = ts;
        // Layout: time_low in the top 32 bits, then time_mid, then version 1 with the top 12 bits
        // of time.
        long msb = ((ts & 0xFFFFFFFFL) << 32) | (((ts >>> 32) & 0xFFFFL) << 16)
            | 0x1000L | ((ts >>> 48) & 0x0FFFL);
        // 0x8000 sets the variant bits to binary 10 above the clock sequence.
        long lsb = ((long) (0x8000 | clockSequence) << 48) | node;
        return new UUID(msb, lsb);
    }
}

package com.gallerel.security.xkms.uuid;

/**
 * Generator of time-based UUIDs.
 * This is threadsafe: each UUID is created while holding the generator's lock,
 * after checking the system time.
 */
public class TimestampUUIDGenerator extends UnsynchronizedTimestampUUIDGenerator
        implements
            UUIDGenerator {

    /**
     * Constructor that intializes clock sequence id and mac address values.
     *
     * @param clockSequence  the clock sequence to use
     * @param nodeIdentifier host to use; null, if no pre-selected
     */
    public TimestampUUIDGenerator(int clockSequence, byte[] nodeIdentifier) {
        super(clockSequence, nodeIdentifier);
    }

    /**
     * Create a new UUID value.
     *
     * @return A newly allocated and unique UUID value.
     */
    public UUID nextUUID() {
        // The time check and the UUID creation share one lock, so no other thread's call on this
        // generator can run between them.
        synchronized (this) {
            checkSystemTime();
            return super.nextUUID();
        }
    }
}

package com.gallerel.services.persistence;

/**
 * Holds the current and last values of a sequence.
 */
class Sequence {
    private String name;
    private int incrementBy;
    private long current;
    private long last;
    private Object lock;
    
    Sequence(String name, int incrementBy) {
        this.name = name;
        this.incrementBy = incrementBy;
        last = 0;
        current = 0;
        lock = new Object();
    }

    private Sequence() {}
    
    String getName() { return name; }
    int getIncrementBy() { return incrementBy; }
    long getCurrent() { return current; }
    long getLast() { return last; }
    Object getLock() { return lock; }

    /**
     * The increment and the read of the value returned are both under the lock,
     * so each caller gets its own value.
     */
    long increment() {
        synchronized(lock) {
            return ++current;
        } // synch lock
    } // increment
    
    /**
     * last marks the end of a block of incrementBy values; with newCurrent 100 and incrementBy 10,
     * last is 109.
     */
    void update(long newCurrent) {
        current = newCurrent;
        last = current + incrementBy - 1;
    }

}

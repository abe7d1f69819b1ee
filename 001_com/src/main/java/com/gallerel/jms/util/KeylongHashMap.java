/*
 * Maps primitive long keys to object values with a chained hash table whose length is a power of
 * two from 8 upward, so a bucket index is the folded key ANDed with a mask one less than that
 * length. put, remove and locate all hash through entryLocation with the current _mask and walk a
 * singly linked chain of Entry nodes. When inserting a new key finds _size at _threshold, grow
 * moves to the next table size and relinks every node before the insert. keys() and values() walk
 * the buckets in table order, so their order follows hashing, not insertion.
 */
package com.gallerel.jms.util;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Hash map keyed by primitive long values.  Most public methods synchronize
 * on this instance; keys() and values() return copies of the current
 * contents.
 */
public class KeylongHashMap {

    /**
     * Each mask is the matching PV_BIT_SIZE entry minus one, so key & mask always lands in [0,
     * size); both tables are indexed by _maskIndex.
     */
    private static final int[] PV_BIT_MASK =
        {7, 15, 31, 63, 127, 255, 511, 1023,
         2047, 4095, 8191, 16383, 32767,
         65535, 131071, 262143, 524287, 1048575,
         2097151, 4194303, 8388607, 16777215,
         33554431, 67108863, 134217727, 268435455,
         536870911, 1073741823};

    /**
     * Table lengths from 2^3 to 2^30, one per mask.
     */
    private static final int[] PV_BIT_SIZE =
        {8, 16, 32, 64, 128, 256, 512, 1024,
         2048, 4096, 8192, 16384, 32768,
         65536, 131072, 262144, 524288, 1048576,
         2097152, 4194304, 8388608, 16777216,
         33554432, 67108864, 134217728, 268435456,
         536870912, 1073741824};

    private static final int PV_MAXSIZE = 1073741824; //1 ->30

    private static final int DEFAULT_INIT_SIZE = 100;
    private static final float DEFAULT_FLOAT_FACTOR = 0.80F;

    /**
     * Bucket heads; each slot holds the first Entry of a chain or null.
     */
    private Entry[] _entries;
    private int   _size;
    /**
     * Entry count at which the next insert of a new key grows the table: load factor times table
     * length, truncated.
     */
    private int   _threshold;
    private float _loadFactor;
    /**
     * Index into PV_BIT_MASK and PV_BIT_SIZE for the current table; _mask is kept equal to
     * PV_BIT_MASK[_maskIndex].
     */
    private int   _maskIndex;
    private int   _mask;

    // ------------------------------------------------------------
    // -- Construction
    // --
    // ------------------------------------------------------------

    public KeylongHashMap() {
        this(DEFAULT_INIT_SIZE, DEFAULT_FLOAT_FACTOR);
    }

    public KeylongHashMap(int initCapacity){
        this(initCapacity, DEFAULT_FLOAT_FACTOR);
    }

    /**
     * The capacity picks the smallest table whose mask exceeds it: with the default factor, 100
     * gives index 4, a 128-slot table, mask 127 and threshold (int)(0.8 * 128) = 102; a capacity
     * of 0 gives 8 slots and threshold 6.
     */
    public KeylongHashMap(int initCapacity, float factor) {
        if(initCapacity < 0 || factor < 0) {
            throw new IllegalArgumentException("bad param: " + initCapacity + " " + factor);
        }
        _maskIndex  = maskIndex(initCapacity);
        int size = PV_BIT_SIZE[_maskIndex];
        _mask = PV_BIT_MASK[_maskIndex];
        _loadFactor = factor;
        _entries = new Entry[size];
        _threshold = (int)(_loadFactor * size);
    }

    // ------------------------------------------------------------
    // -- Functionality
    // --
    // ------------------------------------------------------------

    public synchronized void clear() {
        // Nulls every bucket but keeps the current table length and threshold, so a grown map
        // stays large after clearing.
        int size = _entries.length;
        for(int ii = 0; ii < size; ii++) {
            _entries[ii] = null;
        }
        _size = 0;
    }

    /**
     * Not synchronized itself, but locate is, so the lookup still runs under this instance's lock.
     */
    public boolean containsKey(long key) {
        return(locate(key) != null);
    }

    public synchronized Object get(long key) {
        Entry e = locate(key);
        if(e == null)
            return null;
        return e._value;
    }

    public synchronized boolean isEmpty() {
        return(_size == 0);
    }

    /**
     * Returns the replaced value, or null if the key was new; a null return also results when the
     * old value was null.
     */
    public synchronized Object put(long key, Object value) {
        int location = entryLocation(key, _mask);
        Entry e = _entries[location];

        //check to see if key is already here
        while(e != null) {
            // An existing key is updated in place, so _size and the table are untouched and no
            // grow happens on this path.
            if(e._key == key) {
                Object v = e._value;
                e._value = value;
                return v;
            }
            else
                e = e._next;
        }

        //since the key is not present, check for a resize, the put
        if (_size >= _threshold) {
            grow();
            // grow changed _mask, so the bucket index must be recomputed or the entry would sit in
            // a slot that lookups no longer probe.
            location = entryLocation(key, _mask);
        }
        // New entries are pushed at the head of their chain.
        e = Entry.newEntry(key, value, _entries[location]);
        _entries[location] = e;
        ++_size;
        return(null);

    }

    /**
     * Returns the removed value, or null when the key is absent.
     */
    public synchronized Object remove(long key) {
        int location = entryLocation(key, _mask);
        Entry e = _entries[location];
        Entry prev = null;

        while(e != null) {
            if(e._key == key) {
                // A match at the chain head has no predecessor, so the bucket slot itself is
                // repointed.
                if(null == prev)
                    _entries[location] = e._next;
                else
                    prev._next = e._next;
                --_size;
                return(e._value);
            }
            prev = e;
            e = e._next;
        }
        return(null);
    }

    public synchronized int size() {
        return _size;
    }

    /**
     * Synchronized on this instance, so the walk sees a consistent table and returns a copy of
     * the keys.
     */
    public synchronized long[] keys() {
        // The array is sized from _size, and the index check throws
        // ConcurrentModificationException if the chains hold more entries than _size counts.
        long[] ks = new long[_size];
        int index = 0;
        Entry e = null;
        for(int ii = 0; ii < _entries.length; ii++) {
            e = _entries[ii];
            while (e != null) {
                if(index >= (ks.length))
                    throw new ConcurrentModificationException();
                ks[index++] = e._key;
                e = e._next;
            }
        }
        return ks;
    }

    /**
     * Same synchronized walk as keys(); the returned collection holds a copy of the values, so
     * later map changes do not show in it.
     */
    public synchronized Collection values() {
        Object[] vs = new Object[_size];
        int index = 0;
        Entry e = null;
        for(int ii = 0; ii < _entries.length; ii++) {
            e = _entries[ii];
            while (e != null) {
                if(index >= (vs.length))
                    throw new ConcurrentModificationException();

                vs[index++] = e._value;
                e = e._next;
            }
        }
        // The copied array is wrapped in PvCollection, which reads only that array.
        return new PvCollection(vs);
    }

    // ------------------------------------------------------------
    // -- Utilities
    // --
    // ------------------------------------------------------------

    private int maskIndex(int value) {
        // Counts up to the first mask larger than value; for example 7 gives index 1 (mask 15, 16
        // slots) because 7 is not below 7.
        if(value > PV_MAXSIZE)
            throw new RuntimeException("size too large..." + value);

        int i = 0;
        while(value >= PV_BIT_MASK[i]) {
            i++;
        }
        return(i);
    }

    /*
     * The XOR compresses the long.
     */
    private int entryLocation(long key, int mask) {
        // XOR folds the high 32 bits onto the low 32 so both halves affect the bucket; key
        // 0x100000005 gives 0x100000004, whose low int is 4, and 4 & 7 = 4 in an 8-slot table. The
        // mask also keeps the index non-negative for negative keys.
        return((int)((key >> 32) ^ key) & mask);
    }

    /**
     * Shared lookup for get and containsKey; returns the Entry so callers can read its value, or
     * null when the key is absent.
     */
    private synchronized Entry locate(long key) {
        int location = entryLocation(key, _mask);
        Entry e = _entries[location];
        while(e != null) {
            if(e._key == key) {
                return(e);
            }
            else {
                e = e._next;
            }
        }
        return(null);
    }

    //this needs to be synchronized with _entries
    private void grow() {
        // Only put calls this, while holding the instance lock. Each call doubles the slot count:
        // 128 slots become 256 and the threshold becomes (int)(256 * 0.8) = 204.
        _maskIndex++;
        if(_maskIndex > PV_BIT_MASK.length) {
            throw new RuntimeException
                ("size too large..." + PV_BIT_SIZE[_maskIndex]);
        }

        int newMask = PV_BIT_MASK[_maskIndex];
        int size = PV_BIT_SIZE[_maskIndex];
        Entry[] newEntries = new Entry[size];

        int entriesSize = _entries.length;
        Entry keepNext = null;
        Entry e = null;

        for(int ii = 0; ii < entriesSize; ii++) {
            //re-assigns the current Entry to a new location
            e = _entries[ii];
            while(e != null) {
                // The current node is saved and e advanced before its _next is overwritten below;
                // otherwise the rest of the old chain would be lost.
                keepNext = e;
                e = e._next;
                int location = entryLocation(keepNext._key, newMask);
                // Existing Entry objects are relinked rather than copied; pushing at the head
                // reverses their relative order within a new bucket.
                keepNext._next = newEntries[location];
                newEntries[location] = keepNext;
            }
        }
        _entries = newEntries;
        _mask = newMask;
        _threshold = (int)(size * _loadFactor);
    }


    // ------------------------------------------------------------
    // -- Collections Framework
    // --
    // ------------------------------------------------------------

    static class PvCollection extends AbstractCollection {

        /**
         * Array handed in by values(); size() and the iterator both read it, and
         * AbstractCollection builds contains, toArray and the like on those two methods.
         */
        private Object[] _entries;

        public PvCollection(Object[] vs) {
            _entries = vs;
        }

        public Iterator iterator() {
            return new PvIterator();
        }

        public int size() {
            return _entries.length;
        }

        //iterates over the copied values; removal is not supported
        private class PvIterator implements Iterator {

            /**
             * Index of the next value to return.
             */
            private int _next = 0;

            public boolean hasNext() {
                return _next < _entries.length;
            }

            public Object next() {
                return _entries[_next++];
            }

            public void remove() {
                throw new RuntimeException("no implementation");
            }

        }
    }

    /**
     * Chain node; _next links entries that share a bucket, and put may overwrite _value in place.
     */
    private static class Entry {
        long _key;
        Object _value;
        Entry _next;

        private Entry(long key, Object value, Entry next) {
            this._key = key;
            this._value = value;
            this._next = next;
        }

        static Entry newEntry(long key, Object value, Entry next) {
            return(new Entry(key, value, next));
        }
    }
}

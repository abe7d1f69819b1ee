/*
 * A hash map using chained buckets, with no synchronization in any method, so concurrent use needs
 * outside locking. Each bucket holds a singly linked chain of HashEntry. A key's bucket is
 * hashCode & _mask, where the bucket count and mask come from the parallel PV tables at
 * _maskIndex. put grows to the next table slot when the entry count reaches capacity times the
 * load factor, relinking entries by their stored hash. Enumerations copy the current contents into
 * an array, so later changes don't affect an enumeration already returned. Keys must not be null,
 * since their hashCode is called.
 */
package com.gallerel.jms.util;

import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class UnGuardedHashTable {
    
    /**
     * Slot i holds 2^(i+3)-1, the mask paired with the bucket count in PV_BIT_SIZE at the same
     * slot.
     */
    private final static int PV_BIT_MASK[] = new int[] { 
                /* 0 */ (1<<3)-1,           /*    2^3 =    8 */
                /* 1 */ (1<<4)-1,           /*   2^4 =      16 */
                /* 2 */ (1<<5)-1,           /*   2^5 =      32 */
                /* 3 */ (1<<6)-1,           /*   2^6 =      64 */
                /* 4 */ (1<<7)-1,           /*   2^7 =     128 */
                /* 5 */ (1<<8)-1,           /*   2^8 =     256 */
                /* 6 */ (1<<9)-1,           /*   2^9 =     512 */
                /* 7 */ (1<<10)-1,          /*   2^10 =     1024 */
                /* 8 */ (1<<11)-1,          /*   2^11 =     2048 */
                /* 9 */ (1<<12)-1,          /*   2^12 =     4096 */
                /* 10 */ (1<<13)-1,          /*   2^13 =     8192 */
                /* 11 */ (1<<14)-1,          /*   2^14 =    16384 */
                /* 12 */ (1<<15)-1,          /*   2^15 =    32768 */
                /* 13 */ (1<<16)-1,          /*   2^16 =    65536 */
                /* 14 */ (1<<17)-1,          /*   2^17 =   131072 */
                /* 15 */ (1<<18)-1,          /*   2^18 =   262144 */
                /* 16 */ (1<<19)-1,          /*   2^19 =   524288 */
                /* 17 */ (1<<20)-1,          /*   2^20 =  1048576 */
                /* 18 */ (1<<21)-1,          /*   2^21 =  2097152 */
                /* 19 */ (1<<22)-1,          /*   2^22 =  4194304 */
                /* 20 */ (1<<23)-1,          /*   2^23 =  8388608 */
                /* 21 */ (1<<24)-1,          /*   2^24 = 16777216 */
                /* 22 */ (1<<25)-1,          /*   2^25 = 33554432 */
                /* 23 */ (1<<26)-1,          /*   2^26 = 67108864 */
                /* 24 */ (1<<27)-1,          /*   2^27= 134217728 */
                /* 25 */ (1<<28)-1,          /*   2^28= 268435456 */
                /* 26 */ (1<<29)-1,          /*   2^29= 536870912 */
                /* 27 */ (1<<30)-1,          /*   2^30= 1073741824 */
                /* END OF TABLE */
                };

    private final static int PV_BIT_SIZE[] = new int[] { 
                /* 0 */ (1<<3),           /*    2^3 =    8 */
                /* 1 */ (1<<4),           /*   2^4 =      16 */
                /* 2 */ (1<<5),           /*   2^5 =      32 */
                /* 3 */ (1<<6),           /*   2^6 =      64 */
                /* 4 */ (1<<7),           /*   2^7 =     128 */
                /* 5 */ (1<<8),           /*   2^8 =     256 */
                /* 6 */ (1<<9),           /*   2^9 =     512 */
                /* 7 */ (1<<10),          /*   2^10 =     1024 */
                /* 8 */ (1<<11),          /*   2^11 =     2048 */
                /* 9 */ (1<<12),          /*   2^12 =     4096 */
                /* 10 */ (1<<13),          /*   2^13 =     8192 */
                /* 11 */ (1<<14),          /*   2^14 =    16384 */
                /* 12 */ (1<<15),          /*   2^15 =    32768 */
                /* 13 */ (1<<16),          /*   2^16 =    65536 */
                /* 14 */ (1<<17),          /*   2^17 =   131072 */
                /* 15 */ (1<<18),          /*   2^18 =   262144 */
                /* 16 */ (1<<19),          /*   2^19 =   524288 */
                /* 17 */ (1<<20),          /*   2^20 =  1048576 */
                /* 18 */ (1<<21),          /*   2^21 =  2097152 */
                /* 19 */ (1<<22),          /*   2^22 =  4194304 */
                /* 20 */ (1<<23),          /*   2^23 =  8388608 */
                /* 21 */ (1<<24),          /*   2^24 = 16777216 */
                /* 22 */ (1<<25),          /*   2^25 = 33554432 */
                /* 23 */ (1<<26),          /*   2^26 = 67108864 */
                /* 24 */ (1<<27),          /*   2^27= 134217728 */
                /* 25 */ (1<<28),          /*   2^28= 268435456 */
                /* 26 */ (1<<29),          /*   2^29=536870912 */
                /* 27 */ (1<<30),          /*   2^30= 1073741824 */
                /* END OF TABLE */
                };

    /**
     * The largest capacity, 2^30 buckets; larger requested sizes are rejected.
     */
    private static final int PV_MAXSIZE = PV_BIT_SIZE[PV_BIT_SIZE.length - 1];

    /**
     * With the defaults, a size of 100 picks slot 4 (mask 127), giving 128 buckets and a threshold
     * of (int)(128*0.8) = 102.
     */
    private static final int DEFAULT_INIT_SIZE = 100;
    private static final float DEFAULT_FLOAT_FACTOR = 0.8f;

    private HashEntry[] _entries;
    private int _size;
    private int _threshold;
    private float _loadFactor;
    private int _maskIndex;
    private int _mask;

    public UnGuardedHashTable() {
        this(DEFAULT_INIT_SIZE, DEFAULT_FLOAT_FACTOR);
    }

    public UnGuardedHashTable(int size) {
        this(size, DEFAULT_FLOAT_FACTOR);
    }

    public UnGuardedHashTable(int size, float factor) {
        // A negative size or load factor is rejected before any table is built.
        if (size < 0 || factor < 0) {
            throw new IllegalArgumentException("bad param: " + 
                                               size + " " + factor);
        }
        _maskIndex = maskIndex(size);
        int sz = PV_BIT_SIZE[_maskIndex];
        _mask = PV_BIT_MASK[_maskIndex];

        _loadFactor = factor;
        _entries = new HashEntry[sz];
        _threshold = (int) (sz * _loadFactor);
    }

    /**
     * Clears every bucket but keeps the current capacity and threshold.
     */
    public void clear() {

        for (int i = 0, s = _entries.length; i < s; i++) {
            _entries[i] = null;
        }
        _size = 0;
    }

    public boolean containsKey(Object key) {
        // no need for locate.equals(...) 
        // since it does it for us
        return locate(key) != null;
    }

    public Object get(Object key) {
        HashEntry entry = locate(key);
        if (entry == null) {
            return null;
        }
        return entry._value;
    }

    public boolean isEmpty() {
        return _size == 0;
    }

    /**
     * Searches the chain by stored hash, then by equals. An existing key gets the new value, and
     * the old value is returned. A new key is pushed onto the head of its chain, and null is
     * returned.
     */
    public Object put(Object key, Object value) {
        int hash = key.hashCode();
        int idx = hash & _mask;
        HashEntry entry = _entries[idx];

        while (entry != null) {
            if (entry._hash == hash && key.equals(entry._key)) {
                break;
            }
            entry = entry._next;
        }

        if (entry != null) {
            Object oldVal = entry._value;
            entry._value = value;
            return oldVal;
        }
        
        // Growth happens before inserting, and the index is recomputed because the mask gained a
        // bit. With 128 buckets, inserting when 102 entries exist grows the table to 256 buckets
        // with a threshold of 204.
        if (_size >= _threshold) {
            grow();
            // redo the masking
            idx = hash & _mask;
        }

        entry = HashEntry.newEntry(key, value, hash, _entries[idx]);
        _entries[idx] = entry;
        _size++;
        return null;
    }

    public Object remove(Object key) {
        // Finds the entry and its predecessor in the same chain. A null predecessor means the
        // entry is the chain's head, so the bucket itself is repointed.
        int hash = key.hashCode();
        int idx = hash & _mask;
        HashEntry entry = _entries[idx];

        HashEntry prev = null;
        while (entry != null) {
            if (entry._hash == hash && key.equals(entry._key)) {
                break;
            }
            prev = entry;
            entry = entry._next;
        }

        if (entry == null) {
            return null;
        }
        if (null == prev) {
            _entries[idx] = entry._next;
        } else {
            prev._next = entry._next;
        }
        _size--;
        return entry._value;
    }

    public int size() {
        return _size;
    }

    public Enumeration values() {
        return getEnumeration(VALUES);
    }

    public Enumeration keys() {
        return getEnumeration(KEYS);
    }

    public Enumeration mappings() {
        return getEnumeration(MAPPINGS);
    }
    
    private static final int VALUES = 1;
    private static final int KEYS = 2;
    private static final int MAPPINGS = 3;
    
    /**
     * Copies values, keys or {key, value} pairs (Object[2] for MAPPINGS) into an array sized to
     * the current count, in bucket order and then chain order.
     */
    private Enumeration getEnumeration(final int type) {
        Object table[] = new Object[_size];
        
        HashEntry e;
        Object curr;
        
        int n = 0;
        for (int i = 0; i < _entries.length; i++) {
            e = _entries[i];
            
            while (e != null) {
                if (n > table.length) {
                    //we assume a single thread doing the insert.
                    throw new ConcurrentModificationException();
                }
                
                if (type == VALUES) {
                    curr = e._value;
                } else if (type == KEYS) {
                    curr = e._key;
                } else {
                    curr = new Object[] { e._key, e._value };
                }
                table[n] = curr;
                n++;
                e = e._next;
            }
        }
        
        return new HashEnumerator(table);
    }
    
    /**
     * Returns the smallest slot whose mask exceeds size. For example, size 0 gives slot 0 (8
     * buckets), and size 7 gives slot 1 (16 buckets).
     */
    private int maskIndex(int size) {
        if (size > PV_MAXSIZE) {
            throw new RuntimeException("size too large..." + size);
        }
        int i = 0;
        while (size >= PV_BIT_MASK[i]) {
            i++;
        }
        return i;
    }

    /**
     * Unlike put and remove, this matches on equals alone, without first comparing stored hashes.
     */
    private HashEntry locate(Object key) {
        int hash = key.hashCode();
        int idx = hash & _mask;

        for (HashEntry entry = _entries[idx]; entry != null; entry = entry._next) {
            if (entry._key.equals(key)) {
                return entry;
            }
        }
        return null;
    }

    /**
     * Moves to the next PV slot and relinks every entry into a fresh array of the doubled size.
     * The stored _hash is reused, so keys' hashCode is not called again.
     */
    private void grow() {
        _maskIndex++;
        if (_maskIndex > PV_BIT_MASK.length) {
            throw new RuntimeException("size too large..." + 
                                       PV_BIT_SIZE[_maskIndex]);
        }
        _mask = PV_BIT_MASK[_maskIndex];
        int sz = PV_BIT_SIZE[_maskIndex];
        HashEntry[] newEntries = new HashEntry[sz];

        //iterate over the entire old table mapping it to the
        //new table.
        int c = _entries.length;
        HashEntry entry = null;
        int idx = 0;

        for (int i = 0; i < c; i++) {
            entry = _entries[i];

            while (entry != null) {
                HashEntry match = entry;
                entry = entry._next;

                // With one more mask bit, each entry lands either at its old index or at its old
                // index plus the old capacity.
                idx = match._hash & _mask;
                match._next = newEntries[idx];
                newEntries[idx] = match;
            }
        }
        _entries = newEntries;
        _threshold = (int) (sz * _loadFactor);
    }

    /**
     * Iterates over a snapshot array, and throws NoSuchElementException when read past the end.
     */
    static class HashEnumerator implements Enumeration {
        private int _index;
        private Object[] _table;
        
        HashEnumerator(Object[] table) {
            _table = table;
            _index = 0;
        }
        
        public boolean hasMoreElements() {
            return _index < _table.length;
        }
        
        public Object nextElement() {
            if (_index >= _table.length) {
                throw new NoSuchElementException("HashtableEnumerator");
            }
            return _table[_index++];
        }
    }
    
    /**
     * One chain link. _hash keeps the key's hashCode from insertion, for comparisons in put and
     * remove and for rehashing in grow.
     */
    private static class HashEntry {
        private Object _key;
        private Object _value;
        private int _hash;
        private HashEntry _next;

        private HashEntry(Object key, Object value, int hash, HashEntry next) {
            _key = key;
            _value = value;
            _hash = hash;
            _next = next;
        }

        static HashEntry newEntry(Object key, Object value, int hash,
                HashEntry next) {
            return new HashEntry(key, value, hash, next);
        }

        public Object getKey() {
            return _key;
        }

        public Object getValue() {
            return _value;
        }
    }
}

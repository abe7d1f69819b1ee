/*
 * Ranks entries by their long key, mapping the difference of two keys to -1, 0 or 1.
 */
package com.gallerel.jms.util;

/**
 * List entry ordered by a long key.
 */
public class LongEntry extends ListEntryImpl {

    long _key;

    public LongEntry(long key) {
	_key = key;
    }

    public long value() {
	return _key;
    }

    public int compareTo(ListEntry other) {
	if (other instanceof LongEntry) {
	    long result = value() - ((LongEntry) other).value();
	    if (result > 0)
		return 1;
	    if (result < 0)
		return -1;
	    return 0;
	}
	else
	    return 0;
    }

    public void dumpEntry() {
	System.out.println("\tLongEntry: " + this + " " + _next + " " + _prev);
    }

}

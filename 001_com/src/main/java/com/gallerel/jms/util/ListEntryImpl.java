package com.gallerel.jms.util;

/**
 * Base node of an intrusive doubly linked list.
 * All operations of ListEntryImpl take constant time.
 */
public abstract class ListEntryImpl implements ListEntry {

    protected ListEntry _next;
    protected ListEntry _prev;

    public ListEntry next() {return _next;}

    public ListEntry prev() {return _prev;}

    public final void next(ListEntry n) {_next = n;}

    public final void prev(ListEntry p) {_prev = p;}

    /**
     * Unlinks this entry from its previous and next neighbours.
     */
    public ListEntry remove() {
        // points to me
        ListEntry yn = next();
        ListEntry yp = prev();

        // I stop pointing to anyone
        clear();

        // you don't point to me
        yp.next(yn);
        yn.prev(yp);

        return this;
    }

    public void clear() {
        _prev = null;
        _next = null;
    }

    /**
     * Inserts this entry before the given one.
     */
    public void add(ListEntry e) {
        // e is the entry that will follow this one

        ListEntry n = e.prev();  // n is the entry that will precede this one

        // I point to e
        next(e);

        // I point back to n
        prev(n);

        // e points back to me
        e.prev(this);

        // n points to me
        n.next(this);

    }

    public void dumpEntry() {
	System.out.println(this.getClass().getName());
	System.out.println("next = " + _next);
	System.out.println("prev = " + _prev);
    }

    /**
     * Gives the order used by OrderedList.add.
     */
    abstract public int compareTo(ListEntry other);

}

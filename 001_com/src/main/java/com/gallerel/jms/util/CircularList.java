package com.gallerel.jms.util;

/**
 * Ring with this object as sentinel, plus a cursor, _current, for round-robin traversal; the
 * cursor rests on the sentinel when the list is empty.
 */
public class CircularList extends ListEntryImpl
{
    /**
     * The current element to return on next call of next() or prev().
     */
    private ListEntry _current;

    /**
     * the number of elements in the set.
     */
    protected int _size;

    private String _name;

    public CircularList() 
    {
	this(null);
    }

    public CircularList(String name) 
    {
	clear();
	_name = name;
    }


    /**
     * not actually used here
     */
    public int compareTo(ListEntry o)
    {
	return 1;
    }


    /**
     * Returns the next element from this circular set.
     */
    public ListEntry next()
    {
	if ( isEmpty()) return null;
	if ( this==_current) {
	    _current = _next;
	} else {
	    _current = _current.next();
	}
	if (this==_current) _current = _next;
	return _current;
    } 


    /**
     * Returns the previous element from this circular set.
     */
    public ListEntry prev()
    {
	if ( isEmpty()) return null;
	if ( this==_current) {
	    _current = _prev;
	} else {
	    _current = _current.prev();
	}
	if (this==_current) _current = _prev;
	return _current;
    } 


    /**
     * Returns the first element of the circular list.
     * @return ListEntry
     */
    public ListEntry first() 
    {
	return _next;
    }


    /**
     * Returns true if this set is empty.
     */
    public final boolean isEmpty() 
    {
	return _size == 0;
    }


    /**
     * Returns the size of this set.
     */
    public final int size() 
    {
	return _size;
    }


    /**
     * Removes a list entry to this set.
     *
     * @param entry the list element to remove.
     */
    public void remove(ListEntry entry) 
    {
	--_size;
	if (_size==0) {
	    _current = this;
	} else if (entry==_current) {
	    _current = entry.next();
	}
	entry.remove();
    }


    /**
     * Attempt to remove the first entry in the list.
     * not allowed
     */
    public ListEntry remove()
    {
	throw new RuntimeException("not allowed...");
    }


    /**
     * Adds a list entry at the front of this set.
     *
     * @param entry the list element to add.
     */
    public void add(ListEntry entry) 
    {
	++_size;
	ListEntry oldFirst = _next;
        _next = entry;
        entry.prev(this);
        entry.next(oldFirst);
        oldFirst.prev(entry);
    }


    /**
     * clears this set of elements.
     */
    public void clear() 
    {
	_size = 0;
	_prev = this;
	_next = this;
	_current = this;
    }
    

    /**
     * Checks that the circular list is not corrupted.
     */
    void isWellFormed() 
    {
    	// Walks from the tail backwards and checks that each neighbour points back; problems are
    	// reported on stdout and not thrown.
    	ListEntryImpl o = (ListEntryImpl)_prev;
	while (this!=o) {
	    int errno = 0;
	    if (null == o) errno = 1;
	    if (null == o.next()) errno = 2;
	    if (null == o.prev()) errno = 3;
	    if (((ListEntryImpl)o.next())._prev!=o) errno = 4;
	    if (((ListEntryImpl)o.prev())._next!=o) errno = 5;
	    if (0 != errno) {
		System.out.println("circular list not well formed :" + errno);
		dump();
		Thread.currentThread().dumpStack();
	    }
	    o = (ListEntryImpl)o.prev();
	}

    }


    public void dumpEntry()
    {

    }


    /**
     * Sends some details about the circular set to standard out.
     */
    public void dump()
    {
	if (null!=_name) {
	    System.out.println(_name+" dump: " + _size + " entries.");
	} else {
	    System.out.println("dump: " + _size + " entries.");
	}
	System.out.println(" Head: " + _prev);
	System.out.println(" Tail: " + _next);
	ListEntry o = _prev;
	while (this!=o) {
	    o.dumpEntry();
	    o = o.prev();
	}
    }    
}

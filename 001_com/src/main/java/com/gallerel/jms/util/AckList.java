package com.gallerel.jms.util;

/**
 * Doubly linked ring with this object as sentinel: new entries go before it at the tail, and an
 * empty list points at itself both ways.
 */
public final class AckList extends ListEntryImpl 
{
    private int _size;
    private final String _name;

    public AckList(String name) 
    {
	_prev = this;
	_next = this;
	_name = name;
    }


    /**
     * Always reports greater, so the sentinel never compares equal to an entry.
     */
    public int compareTo(ListEntry o)
    {
	return 1;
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
     * Clears this set of elements.
     */
    public void clear() 
    {
	_size = 0;
	_prev = this;
	_next = this;
    }


    /**
     * Splices all of this list's entries onto the tail of the given list in constant time and
     * leaves this list empty; an empty list changes nothing.
     */
    public void removeAndAppendAll(AckList list) 
    {
	if (_size!=0) {
	    list._size += _size;
	    list._prev.next(_next);
	    _next.prev(list._prev);
	    list._prev = _prev;
	    _prev.next(list);
	    clear();
	}
    }


    public ListEntry remove()
    {
	throw new RuntimeException("not allowed...");
    }


    /**
     * Removes a list entry from this set.
     *
     * @param entry the list element to remove.
     */
    public void remove(ListEntry entry) 
    {
	// The caller must pass an entry that is in this list; the size is not checked, so removing a
	// foreign entry makes it wrong.
	--_size;
	entry.remove();
	if (_size==0) {
	    _prev = this;
	    _next = this;
	}
    }


    /**
     * Adds a list entry to this ack set.
     *
     * @param entry the list element to add.
     */
    public void add(ListEntry entry) 
    {
	// Links the entry between the old tail and the sentinel, making it the new tail.
	++_size;
	ListEntry lastButOne = _prev;
        _prev = entry;
        entry.prev(lastButOne);
        entry.next(this);
        lastButOne.next(entry);
    }

    void isWellFormed() 
    {
    }


    public void dumpEntry()
    {
    }
}

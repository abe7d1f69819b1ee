package com.gallerel.jms.util;

/**
 * The list object is its own sentinel: _next and _prev point to itself when the list is empty.
 */
public class OrderedList extends ListEntryImpl {

    private int _size;
    private String _name;

    public OrderedList(String name) {
        clear();
	_name = name;
    }

    /**
     * The sentinel compares greater than everything, so the insert scan in add always stops at it.
     */
    public int compareTo(ListEntry other) {
        return 1;
    }

    public final boolean isEmpty() {
        // _next == this --> empty list
        return this == _next;
    }

    public final int size() {
        return _size;
    }

    /**
     * Moves all entries into newList and leaves this list empty; newList's old entries are not
     * relinked and are dropped.
     */
    public void removeAll(OrderedList newList) {
	if (this == _next)
	    return;

        newList._size = _size;

	// oldHead points to newHead
        newList._next = _next;

	// newHead points to oldHead
        _next.prev(newList);

	// oldtail points to newtail
        newList._prev = _prev;

	// newTail points to oldTail
        _prev.next(newList);

        clear();
    }

    public void remove(ListEntry le) {
        _size--;
        le.remove();
    }

    // removes and returns the head entry, keeping _size in step
    public ListEntry remove() {
        ListEntry le = null;

	if (!isEmpty()) {
	    _size--;
	    le = _prev.remove();
	}

        return le;
    }

    // implements the ordering
    public void add(ListEntry newElement) {
        // The scan passes entries that compare smaller, so equal keys go before existing ones.
        _size++;

	// the scan stops at the latest at this list, whose compareTo returns 1
	ListEntry otherElement = _next;

	// for increasing order
	while (otherElement.compareTo(newElement) < 0) {
	    otherElement = otherElement.next();
	}

        newElement.add(otherElement);
    }

    public void clear() {
        _size = 0;
        _prev = this;
        _next = this;
    }

    void isWellFormed() {
	// Reports broken links by printing and dumping the stack; it never throws.
	for (ListEntry elem = _prev;
	     this != elem;
	     elem = elem.prev()) {

	    if (elem == null ||
		elem.next() == null ||
		elem.prev() == null ||
		elem.next().prev() != elem ||
		elem.prev().next() != elem) {

		System.out.println("ordered list not well formed");
		Thread.currentThread();
		Thread.dumpStack();
	    }
	}
    }

    public void dumpEntry() {
	// do nothing
    }

    public void dump() {
	System.out.println(_name + " dump: " + _size + " entries.");
	System.out.println(" Head: " + _prev);
	System.out.println(" Tail: " + _next);

	for (ListEntry elem = _prev;
	     this != elem;
	     elem = elem.prev()) {
	    elem.dumpEntry();
	}
    }

}

/*
 * Walks ListEntry nodes forward from the start node by following next() until it returns null;
 * remove() unlinks the node most recently returned by next().
 */
package com.gallerel.jms.util;

import java.util.Iterator;

public class ListIterator implements Iterator {
    protected ListEntry _last;
    protected ListEntry _current;

    public ListIterator(ListEntry start) {
        _current = start;
    }

    public boolean hasNext() {
        return (null != _current);
    }

    public Object next() {
        _last = _current;
        _current = _current.next();
        return _last;
    }

    public void remove() {
        if (_last == null)
            throw new IllegalStateException();
        _last.remove();
    }
}

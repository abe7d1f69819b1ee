package com.gallerel.jms.util;

/**
 * Node of an intrusive doubly linked list; entries hold their own links.
 */
public interface ListEntry {

    ListEntry next();

    ListEntry prev();

    void next(ListEntry next);

    void prev(ListEntry prev);

    // return [-1, 0, 1]
    int compareTo(ListEntry entry);

    //insert this entry before the given one
    void add(ListEntry newNext);

    //remove this entry
    ListEntry remove();

    void clear();

    void dumpEntry();
}

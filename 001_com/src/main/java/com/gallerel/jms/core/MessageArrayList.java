package com.gallerel.jms.core;

import com.gallerel.jms.util.ListEntry;
import com.gallerel.jms.util.ListEntryImpl;

/**
 * MessageArrayList: A circular doubly linked list of entries that keeps
 * track of its size. The list itself acts as the sentinel node.
 * 
**/
public final class MessageArrayList extends ListEntryImpl {
  
  private int _size;
        
  public MessageArrayList() {
    clear();
  }
  
  public int compareTo(ListEntry e) {
      return 1; // We do not sort entries
  }
   
  public final boolean isEmpty() {
    return (this == _next);
  }

  public final int size() {
    return _size;
  }

  /*
   * Move the nodes from this ArrayList to the target of the same type and make
   * this list an empty list
   */

  public void removeAll(MessageArrayList other) {
    // Any nodes already held by the target are dropped, so the target must be empty or its
    // contents are lost.
    if (this != _next) {
      // transfer the entries to the receiver
      other._size = _size;
    
      other._next = this._next;
      other._next.prev(other);
      
      other._prev = this._prev;
      other._prev.next(other);
    
      clear();
    }
  }

  public void remove(ListEntry e) {
    // The count is decremented without checking that the entry belongs to this list.
    _size--;
    e.remove();
  }

  public Message removeHead() {
    Message value = null;
    if (!isEmpty()) {
      _size--;
      value = (Message) _next.remove();
    }
    return value;
  }

  /**
   * Splices this list's whole chain after the tail of the target in constant time, adds the
   * counts, and leaves this list empty.
   */
  public void removeAndAppendAll(MessageArrayList list) {
    if (_size != 0) {
      list._size += _size;
      
      list._prev.next(this._next);
      this._next.prev(list._prev);
      
      list._prev = this._prev;
      list._prev.next(list);
      
      clear();
    }
  }

  /**
   * Appends at the tail, between the old _prev and the sentinel.
   */
  public void add(ListEntry e) {
    _size++;
    e.prev(_prev);
    _prev.next(e);
    _prev = e;
    e.next(this);
  }

  public void clear() {
    _size = 0;
    _prev = this;
    _next = this;
  }

  /*
   * Error checking method for debugging
   */
  
  void isWellFormed() {
    // Walks from tail to head through the prev links, reporting every node whose neighbours do not
    // point back at it.
    ListEntry e = _prev;
    while (this != e) {
      if ((e == null) || 
          (e.next() == null) || 
          (e.prev() == null) || 
          (e.next().prev() != e) || 
          (e.prev().next() != e)) {
        System.out.println("ordered list not well formed");
        Thread.currentThread().dumpStack();
      }
      
      e = e.prev();
    }
  }

  public void dumpEntry() {
  }
    
  public void dump() {
    System.out.println(" Dump: " + _size + " entries.");
    System.out.println(" Head: " + _prev);
    System.out.println(" Tail: " + _next);
    
    for (ListEntry e = _prev; this != e; e = e.prev()) {
      e.dumpEntry();
    }
  }  
}

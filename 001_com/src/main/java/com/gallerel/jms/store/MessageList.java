/*
 * Keeps MessageDesc references in a growable array in insertion order. Lookup and removal match by
 * identity, addElement doubles the capacity when full, and removals shift later elements left. The
 * class has no synchronization of its own.
 */
package com.gallerel.jms.store;

/**
 * list of messages.
 */

public final class MessageList 
{
    private int             _count = 0;
    private MessageDesc[]   _array;

    final static int INITIAL_SIZE = 3;

    public MessageList() {
        this(INITIAL_SIZE);
    }

    public MessageList(int initialSize) {
        _array = new MessageDesc[initialSize];
    }

    public void addElement(MessageDesc mess) {
        // Growth example: a full list of 3 becomes 6, then 12. A list built with capacity 0 goes
        // to INITIAL_SIZE, because doubling zero would leave no room.
        if (_count == _array.length) {
            MessageDesc[] oldArray = _array;
            if (_count == 0) {
                _array = new MessageDesc[INITIAL_SIZE]; 
            }
            else {
                _array = new MessageDesc[_count * 2];
            }
            for(int i = 0; i < _count; i++) {
                _array[i] = oldArray[i]; 
            }
        }
        _array[_count++] = mess;
    }

    public int getIndex(MessageDesc mess) {
        for(int i = 0; i < _count; i++) {
            // Matches the same object only, not an equal one, and returns the first occurrence.
            if (_array[i] == mess) {
                return i; 
            }
        }
        return -1;
    }

    public boolean remove(MessageDesc mess) {
        for(int i = 0; i < _count; i++) {
            if (_array[i] == mess) {
                removeElementAt(i);
                return true; 
            }
        }
        return false;
    }

    public MessageDesc removeElementAt(int index) {
        // Only the upper bound is checked; a negative index fails at the array access with the
        // same exception type.
        if (index < _count) {
            MessageDesc result = _array[index];

            for(int i = index; i < _count -1 ; i++) {
                _array[i] = _array[i+1];
            }
            _count--;
            return result;
        } 
        else {
            throw new ArrayIndexOutOfBoundsException(); 
        }
    }

    public void removeAllElements() {
        // Resets the capacity to INITIAL_SIZE rather than keeping the grown array.
        _array = new MessageDesc[INITIAL_SIZE];
        _count = 0;
    }

    public MessageDesc elementAt(int index) {
        if (index < _count) {
            return _array[index];
        } 
        else {
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    public int size() {
        return _count;        
    }

    public boolean isEmpty() {
        return _count == 0;
    }
}

package com.gallerel.jdo.extent.iterator.state;

import java.util.NoSuchElementException;

/**
 * Iterator state after close: it has no more elements and closing again does nothing.
 */
public class Closed extends BaseIteratorState {
    /**
     * The iterator stays exhausted after close, so every call reports no element.
     */
    public boolean hasNext(){
        return false;
    }
    public Object next(){
        throw new NoSuchElementException();
    }
    public void remove(){
        throw new UnsupportedOperationException();
    }
    /**
     * Closing again is allowed and does nothing.
     */
    public void close(){
    }
}

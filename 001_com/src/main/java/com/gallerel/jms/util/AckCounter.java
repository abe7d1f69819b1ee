/*
 * Keeps a count per id under one lock; an id never set reads as 0.
 */
package com.gallerel.jms.util;

public class AckCounter {
	private final KeylongHashMap _ackCount = new KeylongHashMap();
	
	public synchronized int get(long id) {
		Integer ret = (Integer)_ackCount.get(id);
		return null==ret ? 0 : ret.intValue();
	}
	
	public synchronized void set(long id, int count) {
		_ackCount.put(id, new Integer(count));		
	}
	
	/**
	 * Returns the count before incrementing: an unseen id yields 0 and is stored as 1.
	 */
	public synchronized int increment(long id) {
		final int cnt = get(id);
		_ackCount.put(id, new Integer(cnt+1));
		return cnt;
	}	
	
	public synchronized void reset(long id) {
		_ackCount.put(id, new Integer(0));
	}	
}

package com.gallerel.corba.ots_lite;

import com.gallerel.common.concurrency.Mutex;

import java.util.LinkedList;
import java.util.ListIterator;

import org.omg.CORBA.INTERNAL;

public class OTSLiteTimeoutManager implements Runnable
{

  public OTSLiteTimeoutManager(OTSLitePerORBState per_orb_state)
  {
    m_per_orb_state = per_orb_state;
    m_period = 0;
    m_lock = new Mutex();
    int timeout_period =
      m_per_orb_state.config().transaction_timeout_period();
    if(timeout_period > 0) {
      m_period = timeout_period;
    }
    m_list = new LinkedList();
  }

  public void insert(OTSLiteTimeout timeout)
  {
    // A period of zero, from a configured value of zero or less, turns timeouts off; entries are
    // never queued and no thread is started.
    if(m_period == 0) {
      return;
    }
    try {
      m_lock.acquire();
    } catch(InterruptedException exception) {
      throw new INTERNAL(exception.toString());
    }
    try {
      // The timer thread is started lazily on the first insert, and only once, under the lock. It
      // is a daemon thread, so it does not keep the JVM alive.
      if(m_thread == null) {
        m_thread = new Thread(this, "OTSLite-Timeout");
        try {
          m_thread.setDaemon(true);
        } catch(Exception exception) {
          throw new INTERNAL(exception.toString());
        }
        m_thread.start();
      }
      //
      // Calculate then set the timeout for the new element
      //
      int timeout_in_msecs = timeout.num_msecs();
      // Timeouts are rounded up to a whole number of periods, then one more period is added, so an
      // entry never fires early; with a 1000 ms period, 2500 becomes 3000, then 4000.
      int remainder = timeout_in_msecs % m_period;
      if(remainder != 0) {
	timeout_in_msecs += (m_period - remainder);
      }
      timeout_in_msecs += m_period;
      timeout.num_msecs(timeout_in_msecs);
      //
      // Insert the new element in the list in the appropriate location.
      // The list is constructed to be ordered based on the timeout
      // period.
      //
      boolean inserted = false;
      for(ListIterator iterator = m_list.listIterator(0);
	  iterator.hasNext();
	  ) {
	OTSLiteTimeout t = (OTSLiteTimeout)iterator.next();
	// The list holds deltas: each entry stores its time beyond the entry before it. Walking
	// forward subtracts each predecessor's delta, so that the new entry's value becomes relative.
	if(timeout.num_msecs() > t.num_msecs()) {
	  timeout.num_msecs(timeout.num_msecs() - t.num_msecs());
	} else {
	  // The entry the new one goes in front of now counts from the new entry, so its delta shrinks
	  // by the same amount. With an existing 3000 and a new 1000, the list becomes 1000 then 2000.
	  t.num_msecs(t.num_msecs() - timeout.num_msecs());
	  // Step back past t so that add() places the new entry before t, not after it.
	  iterator.previous();
	  iterator.add(timeout);
	  inserted = true;
	  break;
	}
      }
      if(!inserted){
	m_list.add(timeout);
      }
    } finally {
      m_lock.release();
    }
  }

  public void remove(OTSLiteTimeout timeout) 
  {
    try {
      m_lock.acquire();
    } catch(InterruptedException exception) {
      throw new INTERNAL(exception.toString());
    }
    try {
      for(ListIterator iterator = m_list.listIterator(0);
	  iterator.hasNext();
	  ) {
	OTSLiteTimeout t = (OTSLiteTimeout)iterator.next();
	if(t == timeout) {
	  iterator.remove();
	  if(iterator.hasNext()){
	    OTSLiteTimeout next = (OTSLiteTimeout)iterator.next();
	    // The removed entry's delta goes to its successor, so the later entries keep their
	    // absolute expiry times.
	    next.num_msecs(next.num_msecs() + timeout.num_msecs());
	  }
	  return;
	}
      }
    } finally {
      m_lock.release();
    }
  }

  private void tick()
  {
    try {
      m_lock.acquire();
      if(m_list.isEmpty()) {
        return;
      }
      //
      // Decrement the Timeout period of the first transaction
      // on the list
      //
      OTSLiteTimeout timeout = (OTSLiteTimeout)m_list.getFirst();
      // Only the head is decremented, since every later delta counts from it. Deltas are whole
      // periods, so the head reaches exactly zero.
      timeout.num_msecs(timeout.num_msecs() - m_period);
      //
      // We've just decremented the timeout on the first transaction on the 
      // list; now look through the list to see if any timeouts have
      // expired.
      //
      ListIterator iterator = m_list.listIterator();    
      while(iterator.hasNext()) {
	timeout = (OTSLiteTimeout)iterator.next();
	// Entries that follow with a zero delta expire in the same tick. Scanning stops at the first
	// nonzero delta.
	if(0 == timeout.num_msecs()) {
	  //
	  // The transaction's timer has expired
	  //
	  iterator.remove();
	  //
	  // The handler is called without the lock held, since it may
	  // call remove(), which takes the lock.
	  //
	  m_lock.release();
	  try { 
	    timeout.handler().timed_out(); 
	  } catch(Exception exception) {
	    // quietly ignore exception --- currently this is just a safety net
	  }
	  //
	  // Reacquire the lock so that it will be released in the "finally"
	  //
	  m_lock.acquire();
	  // The list may have changed while the lock was released, so the iterator is rebuilt from the
	  // head.
	  iterator = m_list.listIterator();
	  continue;
	}
	break;
      }
    } catch(InterruptedException exception) {
      // m_lock.acquire() was interrupted
      throw new INTERNAL(exception.toString());
    } finally {
      m_lock.release();
    }
  }

  //
  // The thread body.
  //
  public void run()
  {
    for(;;) {
      try {
        // Each pass sleeps one period and then ticks, so expiries have a resolution of one period.
        Thread.currentThread().sleep(m_period);
      } catch(InterruptedException exception) {
        // ignore it.
      }
      try {
        tick();
      } catch(Exception exception) {
        // safety net --- ignore any exception.
      }
    }
  }

  private OTSLitePerORBState m_per_orb_state;
  private int m_period;
  private java.util.LinkedList m_list;  // Elements must be class of *OTSLiteTimeout*
  private Thread m_thread;
  private Mutex m_lock;
}

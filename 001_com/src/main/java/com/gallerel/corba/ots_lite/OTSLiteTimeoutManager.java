/*
 * Fires transaction timeouts from one daemon thread that wakes every configured period. Pending
 * timeouts sit in a list ordered by deadline, and each entry stores only the gap to the entry
 * before it, so a tick adjusts just the head. insert and remove keep those gaps consistent under
 * one mutex, and tick releases the lock while calling each expired handler.
 */
package com.gallerel.corba.ots_lite;

import com.gallerel.common.concurrency.Mutex;

import java.util.LinkedList;
import java.util.ListIterator;

public class OTSLiteTimeoutManager implements Runnable {

    public OTSLiteTimeoutManager(OTSLitePerORBState per_orb_state) {
	m_per_orb_state = per_orb_state;
	m_period = 0;
        m_lock = new Mutex();

	int config_value = m_per_orb_state.config().transaction_timeout_period();

	// A non-positive configured period leaves m_period at zero, which makes insert ignore every
	// timeout and never start the thread.
	if (config_value > 0) {
	    m_period = config_value;
	}

	m_list = new LinkedList();
    }

    public void insert(OTSLiteTimeout timeout) {
	if  (m_period == 0)
	    return;

	try {
	    m_lock.acquire();
	}
	catch (InterruptedException ie) {
	    throw new org.omg.CORBA.INTERNAL(ie.toString());
	}

	try {
	    // The thread starts lazily on the first insert; as a daemon it does not keep the JVM
	    // alive.
	    if (m_thread == null) {
                m_thread = new Thread(this, "OTSLite-Timeout");
		try {
		    m_thread.setDaemon(true);
		}
		catch (Exception e) {
		    throw new org.omg.CORBA.INTERNAL(e.toString());
		}
                m_thread.start();
	    }

	    int timeout_val = timeout.num_msecs();

	    // Rounds up to whole periods and adds one more; for example, with period 1000 a 2500 ms
	    // timeout becomes 3000, then 4000. Every gap is thus a multiple of the period, as tick's
	    // test for exactly zero needs, and the extra period covers a first tick that can come
	    // almost at once.
	    if ((timeout_val % m_period) != 0)
		timeout_val += (m_period - (timeout_val % m_period));

	    timeout_val += m_period;

	    timeout.num_msecs(timeout_val);

	    ListIterator it = m_list.listIterator(0);
	    boolean done_insert = false;

	    while (it.hasNext()) {
		OTSLiteTimeout current = (OTSLiteTimeout)it.next();
		// Example: with gaps 2000 and 3000, a new 4000 passes the first and is left with 2000,
		// then goes before the second, which shrinks to 1000, giving 2000, 2000, 1000. An equal
		// value goes before the existing entry, leaving that entry a zero gap.
		if (timeout.num_msecs() > current.num_msecs()) {
		    timeout.num_msecs(timeout.num_msecs() - current.num_msecs());
		    continue;
		}
		else {
		    current.num_msecs(current.num_msecs() - timeout.num_msecs());
		    // Steps back so add places the new entry before current rather than after it.
		    it.previous();
		    it.add(timeout);
		    done_insert = true;
		    break;
		}
	    }

	    if (!done_insert)
		m_list.add(timeout);
	}
	finally {
	    m_lock.release();
	}
    }

    public void remove(OTSLiteTimeout timeout) {
        try {
            m_lock.acquire();
        }
        catch (InterruptedException ie) {
            throw new org.omg.CORBA.INTERNAL(ie.toString());
        }

        try {
              ListIterator it = m_list.listIterator(0);

              while (it.hasNext()) {
                  OTSLiteTimeout current = (OTSLiteTimeout)it.next();

                  // Matches by identity; a timeout that is not in the list, such as one that
                  // already fired, is ignored.
                  if (current == timeout) {
                      it.remove();

                      if (it.hasNext()) {
                          current = (OTSLiteTimeout)it.next();
                          // Hands the removed gap to the successor so later deadlines stay
                          // unchanged.
                          current.num_msecs(current.num_msecs() + timeout.num_msecs());
                      }

                      break;
                  }
              }
        }
        finally {
            m_lock.release();
        }
    }

    public void run() {
	while (true) {
            try {
                Thread.currentThread().sleep(m_period);
            } catch (InterruptedException ie) {
            }	
	    
	    try {
		tick();
	    }
	    catch (Exception e) {
		// Exceptions from a tick are dropped so the thread keeps running.
		continue;
	    }
	}
    }

    private void tick() {
        try {
            m_lock.acquire();

            if (m_list.isEmpty())
                return;

            OTSLiteTimeout current = (OTSLiteTimeout)m_list.getFirst();
	    // One period has passed, so only the head's gap is reduced; later entries are relative to
	    // it.
	    current.num_msecs(current.num_msecs() - m_period);

	    // The list can be changed at any time during a couple of calls when
	    // our lock is released so always make sure we start at the first
	    // non timed out element.

	    for (ListIterator it = m_list.listIterator(); it.hasNext(); it = m_list.listIterator()) {
		current = (OTSLiteTimeout)it.next();

		// Once the head reaches zero, any following zero gaps share its deadline and fire in the
		// same tick; the first non-zero entry ends the scan.
		if (current.num_msecs() == 0) {
		    it.remove();
                    // The lock is released around the handler so the handler can call cancel or
                    // insert without blocking on it.
                    m_lock.release();
		    try {
			current.handler().timed_out();
		    }
                    catch (Exception e) { }
                    m_lock.acquire();
		}
                else
                    return;
            }
        }
        catch (InterruptedException ie) {
            throw new org.omg.CORBA.INTERNAL(ie.toString());
        }
        finally {
            m_lock.release();
        }
    }

    private OTSLitePerORBState m_per_orb_state;
    private int m_period;
    private LinkedList m_list;
    private Thread m_thread;
    private Mutex m_lock;
}

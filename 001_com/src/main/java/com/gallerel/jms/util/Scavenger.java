package com.gallerel.jms.util;

import java.util.ArrayList;

/**
 * Daemon thread that periodically asks registered scavengables to
 * scavenge themselves.
 */
public class Scavenger extends Thread {
    /**
     * A way for an entity to scavenge itself periodically.  These entities
     * can be put into the scavenger with an interval.  Each entity will be
     * asked to scavenge itself no sooner than that interval.
     */
    public interface Scavengable {
	/**
	 * Return true if it's okay to remove me from the scavenger.
	 */
	boolean scavenge();

	/**
	 * Return true is it's time to scavenge.
	 */
	boolean hasTimedOut();
    }

    /**
     * The scavenge interval for this scavenger
     */
    private final int _seconds;

    /**
     * the scavenge interval, in milliseconds
     */
    private final long _msPerTick;

    /**
     * The number of ticks since the scavenger was started.
     */
    private int _tick = 0;

    /**
     * Once this is true, the scavenger is shut down.
     */
    private boolean _shutdown = false;

    /**
     * The name of this scavenger.
     */
    private final String _name;

    /**
     * The set of scavengables. These have a low scavenge multiple.
     */
    private ArrayList _scavengables1;

    /**
     * The set of scavengables. These have a middle scavenge multiple.
     */
    private ArrayList _scavengables2;

    /**
     * The set of scavengables. These have a large scavenge multiple.
     */
    private ArrayList _scavengables3;

    /**
     * Middle lists are scanned every 5th tick and large ones every 25th.
     */
    private static final int multiple2 = 5;
    private static final int multiple3 = 25;

    /*
     * The default scavenge interval.
     */
    public Scavenger() {
	this(60);
    }

    /*
     * Scavenger with the default name and time <b>seconds</b> between
     * scavenge times.
     */
    public Scavenger(int seconds) {
	this(seconds, "JART JMS Scavenger");
    }

    /**
     * Constructor.
     *
     * @param seconds The amount of time between scans for scavengable
     *                objects.
     * @param name    This thread's name.
     */
    public Scavenger(int seconds, String name) {
        // this extends Thread
	super(name);

	// Put it in daemon mode so stuff can die.
	// this extends Thread
	setDaemon(true);

	_name  = name;
	_seconds = seconds;
	// The product is computed as an int before it widens, so very large intervals overflow.
	_msPerTick = seconds * 1000;
	_scavengables1 = new ArrayList();
	_scavengables2 = new ArrayList();
	_scavengables3 = new ArrayList();
    }

    /**
     * Picks the list matching the requested scavenge interval.
     */
    ArrayList getList(int seconds) {
        // e.g. seconds = 90, _seconds = 60, then interval = 1.5

        int interval = seconds / _seconds;

	// _seconds 30 requires more than 12.5 minutes
        if (interval >= multiple3) {
	    return _scavengables3;
        }

	// _seconds 30 requires more than 2.5 minutes
        else if (interval >= multiple2) {
	    return _scavengables2;
        }
        else {
	    return _scavengables1;
        }
    }

    /**
     * Adds a scavengable to the set of scavengables.
     */
    public synchronized void add(Scavengable scavengable, int seconds) {
	getList(seconds).add(scavengable);
    }

    /**
     * For removing a scavengable from the set of scavengables.
     */
    public synchronized void remove(Scavengable scavengable) {
	// Checks the lists from large to small, and each remove takes only the first matching entry.
	if (_scavengables3.remove(scavengable) == true)
	    return;

	if (_scavengables2.remove(scavengable) == true)
	    return;

	_scavengables1.remove(scavengable);
    }

    /**
     * Returns the number of scavengables in the scavenger.
     */
    public synchronized int size() {
	return (_scavengables1.size() +
		_scavengables2.size() +
		_scavengables3.size());
    }

    /**
     * Scanning happens while holding the lock, so add and remove wait during a scan.
     */
    public void run() {
	for (;;) {
	    try {
		// Shutdown flag?
		if (_shutdown)
		    break;

		// Wait some amount of time before scavenging.
		synchronized (this) {
		    // Releases the lock while waiting, so add and remove can run between scans.
		    wait(_msPerTick);
		}

		++_tick;

		// Scavenge.
		synchronized (this) {
		    scanList(_scavengables1);
                    if (_tick % multiple2 == 0) {
		            scanList(_scavengables2);
                    }
                    if (_tick % multiple3 == 0) {
		            scanList(_scavengables3);
                    }
		}
	    }
	    catch (InterruptedException ex) {
		// fall through to shutdown
	    }
	    catch (Throwable ex) {
		// As the darkness falls... bury it.
	    }
	}
    }

    /**
     * Scans a set of scavengables and asks each for its scavenge policy.
     */
    private void scanList(ArrayList scavengables) {
        int size = scavengables.size();
        // removed entries shift the following ones down by one
        int removed = 0;
	// jj is the current index once earlier removals are taken off, e.g. after one removal ii=3
	// reads index 2.
	for (int ii = 0, jj = 0; ii < size; ++ii, jj = ii - removed) {
	    Scavengable scavengable = (Scavengable)scavengables.get(jj);
	    if (scavengable.hasTimedOut()) {
		if (scavengable.scavenge()) {
		    scavengables.remove(jj);
		    ++removed;
		}
	    }
	}
    }

    /**
     * Stops scavenging.
     */
    public void shutdown() {
	// The flag is not volatile; the interrupt below wakes the wait so the loop sees the flag.
	_shutdown = true;

	// interrupt the thread so its wait method will be unblocked.
	try {interrupt();} catch(Exception ex2){}
	for (;;) {
	    // Joins until the thread ends, ignoring interrupts of the caller; calling from the
	    // scavenger thread itself never returns.
	    try {join(); break;}
	    catch (InterruptedException ex) {}
	}
    }

}/* Scavenger */

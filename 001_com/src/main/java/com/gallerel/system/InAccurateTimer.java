package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.UnGuardedVector;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

/**
 *
 * A timer is responsible for creating new workers when they are time expired.
 * When workers are registered with the timer, they are put in the right basket
 * according to the priority and expiration time. The Timer itself runs on a
 * thread pool. When the expiration time has been reached for the coming
 * interval, the basket is handed to the thread pool, which fires the
 * Timer.Callback passed by the worker when it registered itself.
 * 
 */
public class InAccurateTimer extends Timer
{
    /**
     * Create an InAccurateTimer.
     *
     * @param threads The thread pool that manages all the worker threads.
     * @param interval The interval of time (in minutes) for each individual bucket.
     */
    public
    InAccurateTimer (ThreadPool threads, int interval)
    {
        super (threads);
        _basketInterval = interval;
        _index = new Hashtable ();
        _list = new UnGuardedVector();

        // Baskets cover half a day; with a 30 minute interval that is 720 / 30 + 1 = 25 baskets.
        // The extra basket keeps the index in range when a time falls exactly on the window end.
        int L = (60 * 24 / 2) / _basketInterval + 1;
        if (_debug) {
            Debug.println ("The total number of baskets created is " + L);
        }
        // From here on the interval is held in milliseconds, so every index computation divides a
        // millisecond difference by it.
        _basketInterval *= (60 * 1000);
        _baskets = new PriorityWorkList[L];
        // The first resort moves this value into _beginTime and sets a new end at the next noon or
        // midnight, so the first window starts now.
        _endTime = new Date().getTime();

        resort ();
        // The timer schedules its own run loop on the pool; the loop holds this object's monitor
        // except while it waits.
        _threads.doWork (this, 0);
    }

    /**
     * A very simple insertion.
     *
     * @param time The time (in <code>java.util.Date</code> form) the
     * <code>Callback</code> is due.
     * @param w The <code>Callback</code> that fires when time is up.
     * @param priority The priority of the <code>Callback</code>, used in
     * determining the priority for the
     * <code>WorkList</code> of that <code>Callback</code>
     * @return The <code>TimerID</code> for the <code>Callback</code>
     * that has just been registered.
     *
     * @throws IllegalArgumentException When time has already been passed.
     * @see TimerID.
     */
    public synchronized TimerID
    register (long time, Timer.Callback w, int priority)
    {
        long c = new Date().getTime();
        
        if (time < c) {
            throw new IllegalArgumentException ("time is already passed: " +
                                                new Date(time));
        }

        TimerID id = createID ();
        Info info = new Info (id, time, w, priority);

        _index.put (id, info);

        if (time <= _endTime) {
            // The index is the whole number of intervals since the window start; 45 minutes in
            // with a 30 minute interval lands in basket 1.
            int k = (int) ((time - _beginTime) / _basketInterval);

            if (_baskets[k] == null) {
                _baskets[k] = new PriorityWorkList ();
            }

            info.basket = k;
            _baskets[k].add (info);
        }
        else {
            // Times after the current window wait in the overflow list until a resort brings them
            // into range; basket stays -1 to mark this.
            _list.addElement (info);
        }

        if (_debug) {
            Debug.println ("timer is registering: " + info);
        }
        return id;
    }

    /**
     * Register time based events with a predetermined TimerID.
     *
     * @param tid the predetermined TimerID.
     * @param time The time (in <code>java.util.Date</code> form) the
     * <code>Callback</code> is due.
     * @param w The <code>Callback</code> that fires when time is up.
     * @param priority The priority of the <code>Callback</code>, used in
     * determining the priority for the
     * <code>WorkList</code> of that <code>Callback</code>
     *
     * @throws IllegalArgumentException When time has already passed.
     * @see TimerID.
     */
    public synchronized void
    registerAgain (TimerID tid, long time, Timer.Callback w, int priority)
    {
        // Same placement rules as register, but the caller supplies the id, and an existing index
        // entry under that id is replaced.
        long c = new Date().getTime();

        if (time < c) {
            throw new IllegalArgumentException ("time is already passed: " +
                                                new Date(time));
        }

        Info info = new Info (tid, time, w, priority);
        _index.put (tid, info);

        if (time <= _endTime) {
            int k = (int) ((time - _beginTime) / _basketInterval);

            if (_baskets[k] == null) {
                _baskets[k] = new PriorityWorkList ();
            }

            info.basket = k;
            _baskets[k].add (info);
        }
        else {
            _list.addElement (info);
        }

        if (_debug) {
            Debug.println ("timer is registered again: " + info);
        }
    }

    /**
     * Unregister a <code>Callback</code>.
     *
     * @param tid The <code>TimerID</code> associated with the
     * <code>Callback</code>. The identity should be checked to insure a 100%
     * match.
     * @throws IllegalArgumentException Thrown when a not-matching-identity
     * has occured.
     */
    public synchronized void
    unregister (TimerID tid)
    {
        Info o = (Info) _index.get (tid);

        // The stored id must match the given one under equals; a mismatch throws rather than
        // removing another registration.
        if (o != null && !tid.equals(o.tid)) {
            if (_debug) {
                Debug.println ("unregister timer: " + tid +
                               " is failed with " + o.tid);
            }
            throw new IllegalArgumentException ();
        }

        if (o != null) {
            // Basket -1 means the entry is still in the overflow list and not yet in any basket.
            if (o.basket == -1) {
                _list.removeElement (o);
            }
            else {
                _baskets[o.basket].remove (o);
            }
            _index.remove (tid);
            if (_debug) {
                Debug.println ("timer is unregistering " + o);
            }
        }
    }

    /**
     * Kill the <code>Timer</code>. The run loop stops once its current
     * wait has ended.
     *
     */
    public void
    kill ()
    {
        _isAlive = false;
    }

    /**
     * This method is required by the Worker. A Timer has to have abilities
     * to assign Works to the ThreadPool.
     *
     *
     * @param tls ThreadLocalStorage for the current thread.
     *
     */
    public synchronized void
    run (ThreadLocalStorage tls)
    {

        _running = true;

        while (_isAlive) {
            long timeout = 0L;
            // b is the end of the current basket; the loop sleeps until then and then hands that
            // basket to the pool.
            long b = (_basketIndex + 1) * _basketInterval + _beginTime;
            long c = new Date().getTime();
            boolean needResort = false;
            boolean fire = true;

            // When the next boundary passes the window end, the final partial basket is fired at
            // the window end, and then the loop resorts.
            if (b > _endTime) {
                /* out of range */
                timeout = Math.max (0L, _endTime - c);
                fire = true;
                needResort = true;
            }
            else if (b == _endTime) {
                /* the last basket */
                timeout = Math.max (0L, b - c);
                needResort = true;
                fire = true;
            }
            else {
                timeout = Math.max (0L, b - c);
                needResort = false;
                fire = true;
            }

            // A false return means shutdown was called, which ends the loop even if kill was not
            // called.
            if (!sleep (timeout)) {
                break;
            }

            if (fire) {
                if (_debug) {
                    Debug.println ("timer is firing basket["+_basketIndex+"]");
                }
                if (_baskets[_basketIndex] != null) {
                    _threads.doWork (_baskets[_basketIndex],
                                     0);
                }
            }

            // The index advances even when nothing was fired, so empty baskets are skipped one
            // interval at a time.
            _basketIndex++;

            if (needResort) {
                resort ();
            }
        }
    }

    /**
     * Resort the basket list because of the elapsed time.
     */
    private void
    resort ()
    {

        if (_debug) {
            Debug.println ("Beginning resort the basket list ...");
        }

        // Each window runs from the old end to the next 12:00 or 24:00 on the calendar, so its
        // length is at most half a day and fits the baskets.
        _beginTime = _endTime;
        Calendar cc = Calendar.getInstance();
        cc.setTime (new Date(_beginTime));
        // Setting HOUR to 24 rolls the calendar into the next day, giving midnight.
        cc.set (Calendar.HOUR, cc.get(Calendar.HOUR) >= 12 ? 24 : 12);
        _endTime = cc.getTime().getTime();

        for (Iterator i = _list.iterator(); i.hasNext();) {
            Info o = (Info) i.next();

            if (o.time <= _endTime) {
                // The clamp to zero keeps entries that fall before the window start inside basket
                // 0.
                int k = Math.max (0,(int) ((o.time - _beginTime) /
                                           _basketInterval));
                o.basket = k;

                if (_baskets[k] == null) {
                    _baskets[k] = new PriorityWorkList ();
                }

                _baskets[k].add (o);
                // The element is removed from the list through the iterator.
                i.remove ();
            }
        }

        // Firing restarts from the first basket of the new window.
        _basketIndex = 0;

        if (_debug) {
            Debug.println ("Timer is now operating from [" +
                           new Date(_beginTime)+"] to [" +
                           new Date (_endTime) + "]");
        }
    }

    /**
     * Waits for the given time; returns whether the timer is still running.
     */
    private synchronized boolean
    sleep (long time)
    {
        if (_debug) {
            Debug.println ("timer is sleeping for " + time/1000 + " seconds");
        }

        try {
            // The wait ends on timeout, on the notify from shutdown, or on an interrupt, which is
            // ignored.
            if (time > 0) {
                wait (time);
            }
        }
        catch(InterruptedException ex) {
        }

        if (_debug) {
            Debug.println ("timer is waking up after " + time/1000 + " seconds");
        }
        // Only shutdown clears this flag; kill clears _isAlive instead.
        return _running;
    }

    /**
     * Shut down.
     */
    public synchronized void
    shutdown () {
        _running = false;
        notify();
    }

    /**
     * Basket interval in milliseconds (given in minutes to the constructor).
     */
    int			_basketInterval;


    /**
     * Index
     */
    Hashtable		_index;


    /**
     * This is a list of elements, where the Info(s) expire time is later than
     * the end time of the bakset collection.
     * When resort, anything in this list will be
     * put into the correct basket in the basket collection.
     */
    UnGuardedVector	_list;


    /**
     * An array of basket like lists.
     */
    PriorityWorkList[]	_baskets;


    /**
     * Free runner params
     */
    long		_beginTime;
    long		_endTime;
    int			_basketIndex;

    /**
     * if timer thread is running.
     */
    boolean		_running;

    private boolean     _isAlive = true;

    
    /////////////////////////////////////////////////////////////////////
    // P R I V A T E   C L A S S E S
    /////////////////////////////////////////////////////////////////////
    
    /**
     * info returned when a callback's registered
     */
    class Info {
        TimerID			tid;
	long			time;
	Timer.Callback		work;
	int			priority;
	int			basket = -1;

	Info (TimerID id, long t, Timer.Callback w, int p)
	{
            tid		= id;
            time	= t;
            work	= w;
            priority	= p;
	}

	public String toString()
	{
            return "[" + new Date (time) + ": basket=" + basket +
                ", callback=" + work + "]";
	}

    }


    /**
     * A priority based work list
     */
    class PriorityWorkList implements ThreadPool.Work
    {
	UnGuardedVector[]	_list;

	PriorityWorkList()
	{
            // Three slots, so priority must be 0, 1 or 2; any other value throws
            // ArrayIndexOutOfBoundsException in add or remove.
            int length = 3;
            _list = new UnGuardedVector[length];
	}

	void
	add(Info o)
	{
            UnGuardedVector list = _list[o.priority];
            if (list == null) {
                list = _list[o.priority] = new UnGuardedVector();
            }
            list.addElement (o);
	}

	void
	remove(Info o)
	{
            _list[o.priority].removeElement (o);
	}

	public void
	run(ThreadLocalStorage tls)
	{
            // Priority 0 callbacks are woken first, then 1, then 2.
            int L = _list.length;
            for (int i = 0; i < L; i ++) {
                Object[] fired = new Object[0];
                synchronized (InAccurateTimer.this) {
                    if (_list[i] != null) {
                        fired = _list[i].toArray();

                        // The basket is emptied once fired, so callbacks placed in the same slot in a
                        // later window are not woken twice.
                        _list[i].setSize(0);
                    }
                }
                for (int n = 0; n < fired.length; n++) {
                    Info o = (Info) fired[n];
                    o.work.wakeup();
                    // A fired entry leaves the index, so unregister with its id afterwards
                    // does nothing.
                    _index.remove (o.tid);
                }
            }
	}

    }
    
    
    // debug setup
    private static final boolean _debug = Debug.getSysDebugValue("com.gallerel.timer");
}

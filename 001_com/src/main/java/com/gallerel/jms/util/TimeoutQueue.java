/*
 * Runs callbacks after a delay. add records a Job with an absolute due time in an OrderedList,
 * whose Jobs compare by due time. A single scheduler thread, started by the constructor, waits
 * until the head job is due, removes it under the lock and calls its listener outside the lock.
 * add and remove interrupt the scheduler so it recomputes its wait. shutdown sets a flag,
 * interrupts the scheduler and joins it.
 */
package com.gallerel.jms.util;

public final class TimeoutQueue 
    implements Runnable 
{
    
    private final OrderedList _queue;
    private final Thread _scheduler;
    
    private boolean _shutdown = false;
    
    public interface TimeoutListener {
        public void timeout(Object item);
    }
    
    public TimeoutQueue() { 
        _queue = new OrderedList("TimeoutQueue");
        _scheduler = new Thread(this);
        _scheduler.start();
    }
    
    /**
     * The interrupt wakes the scheduler out of either wait so that it sees _shutdown. The join is
     * retried when the calling thread is itself interrupted, so this returns only after the
     * scheduler has exited.
     */
    public void shutdown() { 
        _shutdown = true;
        
        try { 
            _scheduler.interrupt();
        } catch (Exception ex) { 
        }
        //Wait for the scheduler to exit.
        for(;;) {
            try { 
                _scheduler.join();
                break;
            } catch (InterruptedException ex) { 
            }
        }
    }
    
    public synchronized void add(long timeout, 
                                 TimeoutListener l, 
                                 Object item) {
        // The due time is absolute: a timeout of 500 added at time T gives T+500.
        Job job = new Job(System.currentTimeMillis() + timeout, l, item);
        _queue.add(job);

        // When the new job is now the head, the scheduler may be in a timed wait for a later job.
        // The interrupt makes it loop and wait for the earlier time instead.
        if (_queue.next() == job) {
            _scheduler.interrupt();
        }
        else if (_queue.size() == 1) {
            notify();
        }
    }

    public synchronized void remove(TimeoutListener l, 
                                    Object item) {
        // le trails the current job so that le.next() yields the following entry. When a job is
        // removed, le is set to that job's predecessor before removal. The loop runs once per
        // entry counted at the start. Listeners match by identity, items by equals.
        ListEntry le = _queue;
        int size = _queue.size();
        for (int i = 0; i < size; i++) {
            Job job = (Job) le.next();
            if (job.listener == l
                && job.item.equals(item)) {
                le = job.prev();
                _queue.remove(job);
            }
            else {
                le = job;
            }
        }
        
        // The interrupt makes the scheduler re-read the head in case the job it was waiting for
        // was removed.
        _scheduler.interrupt();
    }
    
    public synchronized int size() { 
        return _queue.size();
    }
    
    public void run() {
        for (;;) {
            if (_shutdown ) return;

            Job job = null;
            synchronized (this) {
                while (_queue.size() == 0) {
                    try {
                        //if the Q is empty, just wait for an add() on the Q 
                        //or an ungraceful exit.  This doesn't need to 
                        //be interrupted on an add() as the job will be Q'ed 
                        //for execution
                        wait();
                    } catch (InterruptedException e) {
                        // An interrupt while the queue is empty only ends the thread during
                        // shutdown; otherwise it waits again.
                        if (_shutdown) return;
                    }
                }

                job = (Job) _queue.next();

                long time = System.currentTimeMillis();

                // An interrupt during this wait restarts the loop and re-reads the head. A normal
                // return from the wait falls through and fires the job.
                if (job.time > time) {
                    try {
                        //wait for the job to be ready for scheduling, or a 
                        //graceful exit
                        wait(job.time - time);
                    } catch (InterruptedException e) {
                        //loop around again
                        continue;
                    }
                }

                // The job is removed while the lock is held, but the callback runs after the lock
                // is released, so other threads can add or remove while a listener runs.
                _queue.remove(job);
            }

            try {
                // Throwables are printed rather than propagated, so one failing listener doesn't
                // end the scheduler thread.
                job.listener.timeout(job.item);
            }
            catch (Throwable ex) { 
                ex.printStackTrace(System.err);
            }
        }
    }

    private final static class Job extends ListEntryImpl {
        long time;
        Object item;
        TimeoutListener listener;

        Job(long time, 
            TimeoutListener listener, 
            Object o) {
            this.time = time;
            this.listener = listener;
            this.item = o;
        }

        public int compareTo(ListEntry o) {
            // Returning the sign of the long difference avoids the overflow that casting it to int
            // could cause.
            long diff = time - ((Job)o).time;
            if (diff != 0) {
                return (diff < 0) ? -1 : 1;
            }
            return 0;
        }

        public String toString() {
            return "Job{"
                + "time=" + time
                + ",item=" + item
                + ",listener=" + listener
                + "}";
        }
    }

    
}

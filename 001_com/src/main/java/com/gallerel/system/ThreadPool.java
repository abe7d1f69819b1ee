package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.GarbageCollector;

 /**
  * The ThreadPool represents a set of Thread objects which can be assigned
  * tasks by the using the <code>doWork()</code> API.
  */
public abstract class ThreadPool implements GarbageCollector.Collectable {

  private Worker _first;

  private int _waiterCount;
  private int _threadCount;
  protected WorkQueue workQueue;

  private long _lastGCTime = System.currentTimeMillis();
  private int  _threadMax;
  private int  _threadMin;
  private long _threadMaxIdle;
  private boolean _isShutdown;

  private final boolean _debug = Debug.getSysDebugValue("com.gallerel.xdi.threadPool");

  private final static int IDLE = 0;
  private final static int BUSY = 1;
  private final static int DEAD = 2;

  boolean _testSuspend = false;

  static class Worker extends Thread {

    private Worker next, prev;

    private int _state;
    private int _idleTime;

    private final ThreadPool pool;

    /**
     * The worker links itself into the pool during construction. The caller holds the pool lock,
     * or gets it on reentry, and _threadCount rises before start().
     */
    Worker(ThreadPool pool, int id) {

      super(new StringBuffer("XDI-Thread-").append(id).toString());

      this.pool = pool;

      setDaemon(true);

      pool.add(this);
    }

    public void run() {

      try {

        // tls() is resolved once per thread and reused for every work item. The base
        // implementation returns null.
        ThreadLocalStorage tls = pool.tls(this);

        for (;;) {

          Work work = null;

          synchronized (pool) {

            /*
             * put this thread back in idle state
             */
            if (_state != DEAD)
              _state = IDLE;
            _idleTime = 0;
            // _waiterCount counts threads parked in the wait loop. doWork() compares it against
            // the queue size to decide whether to spawn a new thread.
            pool._waiterCount++;

            /*
             * Wait until signaled
             */
            while (_state != DEAD && pool.workQueue.size() == 0) {

              try {

                pool.wait();

              } catch (InterruptedException e) {

              } catch (Exception e) {

                // The waiter count is undone before rethrowing, so the pool's count of idle
                // threads stays accurate.
                pool._waiterCount--;

                if (pool._debug)
                  Debug.println("Unexpected exception in worker run()");

                throw e;
              }
            }

            pool._waiterCount--;

            if (_state == DEAD && (pool._isShutdown || pool.workQueue.size() == 0))
              break;

            _state = BUSY;

            // The queue is non-empty here, because size() was checked under the same lock, so
            // get() does not return null.
            work = pool.workQueue.get();
          }

          try {

            work.run(tls);

          } catch (ThreadDeath t) {

            // ThreadDeath is rethrown so that Thread.stop() still ends the worker. Any other
            // failure from a task is swallowed and the worker keeps serving.
            throw t;

          } catch (Throwable t) {

            if (pool._debug)
              t.printStackTrace();
          }

          work = null;
        }

      } catch (Exception e) {

          if (pool._debug)
            e.printStackTrace();
      }
      finally {
        // The worker always unlinks itself, whether it exits normally, is shut down or fails, so
        // _threadCount stays in step with live threads.
        pool.remove(this);
      }
    }

    /**
     * Idle time accumulates only while the worker is IDLE. A busy worker reports 0 and is never
     * reaped; its counter resets when it goes back to waiting.
     */
    private int idleTime(int time) {

      if (_state == IDLE) {

        _idleTime += time;

        return _idleTime;
      }

      return 0;
    }

    private void shutdown() {
      _state = DEAD;
    }
  }

  /**
   * Simple class to prioritize queued work items
   */
  private static class WorkQueue {

    private WorkSubQueue[] _subQueues;

    /** cached count of queued work items across all sub-queues */
    private int _workCount;

    WorkQueue(int initSize, int numPriorities) {

      if (initSize < 1)
        throw new IllegalArgumentException("Illegal size " + initSize);

      if (numPriorities < 1)
        throw new IllegalArgumentException("Illegal # of priorities " + numPriorities);

      _subQueues = new WorkSubQueue[numPriorities];

      for (int i = 0; i < numPriorities; ++i)
        _subQueues[i] = new WorkSubQueue(initSize);
    }

    /**
     * Return the first item from the queue, null if the queue is empty
     */
    Work get() {

      // Higher indexes are higher priority and are drained first. Within one priority, order is
      // FIFO.
      for (int i = _subQueues.length - 1; i >= 0; --i) {

        if (_subQueues[i].size() > 0) {

          --_workCount;

          return _subQueues[i].get();
        }
      }

      return null;
    }

    /**
     * Add a work item to one of the sub-queues
     */
    void put(Work work, int priority) {

      // The priority must be in [0, numPriorities). Out-of-range values throw before anything is
      // queued, so _workCount stays consistent.
      if (priority >= 0 && priority < _subQueues.length) {

        _subQueues[priority].put(work);

        ++_workCount;

      } else {

        throw new IllegalArgumentException("Illegal priority " + priority);
      }
    }

    /**
     * Returns the total number of work items that are queued
     */
    int size() {
      return _workCount;
    }

    /**
     * Returns the number of queued work items at the given priority
     */
    int size(int priority) {

      if (priority >= 0 && priority < _subQueues.length) {

        return _subQueues[priority].size();

      } else {

        throw new IllegalArgumentException("Illegal priority " + priority);
      }
    }

    /**
     * Returns the number of distinct underlying sub-queues
     */
    int numPriorities() {
      return _subQueues.length;
    }
  }

  /**
   * Simple queue of work to be done
   */
  private static class WorkSubQueue {

    private Work[] _works;
    private int _workCount;
    private int _workStart;
    private int _workEnd;

    WorkSubQueue(int initSize) {
      _works = new Work[initSize];
    }

    /**
     * This assumes size() > 0, and WorkQueue.get() checks that. On an empty sub-queue it would
     * return the null slot and drive _workCount negative.
     */
    Work get() {

      Work work = _works[_workStart];

      // The slot is cleared so the finished Work can be garbage collected.
      _works[_workStart] = null;

      _workStart = (_workStart + 1) % _works.length;

      --_workCount;

      return work;
    }

    void put(Work work) {

      // The array doubles only when it is full, so put() never overwrites a queued item.
      if (_workCount == _works.length)
        expandWorkList();

      _works[_workEnd] = work;

      _workEnd = (_workEnd + 1) % _works.length;

      ++_workCount;
    }

    /**
     * Returns the number of items queued
     */
    int size() {
      return _workCount;
    }

    private void expandWorkList() {

      int l = _works.length;

      Work[] t = new Work[l + l];

      // Example: length 4, start 3, count 4: half = 1. Slot 3 is copied to t[0], and slots 0 to 2
      // to t[1..3].
      if (_workStart + _workCount > l) {

        /*
         * Queued items wrap around the end of the array, so copy in two steps
         */
        int half = l - _workStart;

        System.arraycopy(_works, _workStart, t, 0, half);
        System.arraycopy(_works, 0, t, half, _workCount - half);

      } else {

        System.arraycopy(_works, _workStart, t, 0, _workCount);
      }

      // After the copy, the items sit at the front in FIFO order, so start resets to 0 and end to
      // the count.
      _workStart = 0;

      _workEnd = _workCount;

      _works = t;
    }
  }

  /**
   * Returns the total number of work items that are queued
   */
  public int getWorkQueueSize() {
    return workQueue.size();
  }

  /**
   * Returns the number of queued work items at the given priority
   */
  public int getWorkQueueSize(int priority) {
    return workQueue.size(priority);
  }

  /**
   * Returns the number of distinct priority levels in the thread pool
   */
  public int getWorkQueueLevels() {
    return workQueue.numPriorities();
  }
  
  /**
   * ThreadPool constructor
   *
   * @param max maximum number of threads
   * @param min a floor number of threads
   * @param timeout the number of milliseconds a thread can be idle
   * @param nPriorities the number of prioities for tasks
   *
   */
  protected ThreadPool(int max, int min, int timeout, int nPriorities) {
    init(max, min, timeout, nPriorities);
  }
  
  protected ThreadPool() {
    // A max of 0 means no thread cap, and a timeout of 0 disables idle reaping in collect().
    init(0,0,0,1);
  }

  private void init(int max, int min, int timeout, int nPriorities) {

    if (max < min)
      throw new IllegalArgumentException("Illegal Size Range [" + min + " " + max + "]");

    if (timeout < 0)
      throw new IllegalArgumentException("Illegal Timeout " + timeout);

    if (nPriorities <= 0)
      throw new IllegalArgumentException("Illegal Number Of Priorities " + nPriorities);

    _threadMax = max;
    _threadMin = min;
    _threadMaxIdle = timeout;

    // Each priority sub-queue starts with 256 slots and grows on demand.
    workQueue = new WorkQueue(256, nPriorities);
  }
  
  /**
   * Get the thread-local-storage associated with <code>thread</code>.
   * May not be called by any thread other than <code>thread</code>
   */
  public ThreadLocalStorage tls(Thread thread) throws InstantiationException {
	return null;
  }
  
  /**
   * Garbage Collection
   * 
   * @param currentTime as a long
   */
  public synchronized void collect(long currentTime) {

    // A timeout of 0 means idle threads are never reaped.
    if (_threadMaxIdle == 0)
      return;

    // The elapsed time is added to every idle worker. Workers above the minimum whose idle total
    // reaches the limit are marked DEAD and interrupted out of wait().
    int elisped = (int) (currentTime - _lastGCTime);

    _lastGCTime = currentTime;

    for (Worker w = _first; w != null; w = w.next) {

      // _threadCount drops only when a reaped thread actually exits. A single pass can therefore
      // mark more workers than the count above the minimum allows.
      if (w.idleTime(elisped) >= _threadMaxIdle
          && _threadCount > _threadMin) {

        w.shutdown();
        w.interrupt();
      }
    }
  }
  
  /**
   * String representation of the Thread Pool
   */
  public String toString() {
        
    StringBuffer sb = new StringBuffer("ThreadPool{");

    int priorities = getWorkQueueLevels();

    for (int i = 0; i < priorities; ++i)
      sb.append(' ').append(i).append(':').append(getWorkQueueSize(i));

    sb.append(", total ").append(_threadCount);

    sb.append(", idle ").append(_waiterCount);

    return sb.append(' ').append('}').toString();
  } 

  static class RunnableWork implements Work {

    private final Runnable r;

    RunnableWork(Runnable r) {
      this.r = r;
    }

    public void run(ThreadLocalStorage tls) {
      r.run();
    }
  }

  /**
   * doWork provides a mechanism for assigning a 'task' to one of the threads
   * in the pool.  If all of the threads are busy, the request for work is
   * queued and assigned to the next available thread.
   *
   * @param r Work to be performed
   */
  public synchronized void doWork(Runnable r) {
    doWork(r, 0);
  }

  /**
   * doWork provides a mechanism for assigning a 'task' to one of the threads
   * in the pool.  If all of the threads are busy, the request for work is
   * queued and assigned to the next available thread.
   *
   * @param r Work to be performed
   */
  public synchronized void doWork(Runnable r, int priority) {
    doWork(new RunnableWork(r), priority);
  }

  /**
   * doWork provides a mechanism for assigning a 'task' to one of the threads
   * in the pool.  If all of the threads are busy, the request for work is
   * queued and assigned to the next available thread.
   *
   * @param work Work to be performed
   */
  public synchronized void doWork(Work work) {
    doWork(work, 0);
  }

  /**
   * doWork provides a mechanism for assigning a 'task' to one of the threads
   * in the pool.  If all of the threads are busy, the request for work is
   * queued and assigned to the next available thread.
   *
   * @param work Work to be performed
   */
  public synchronized void doWork(Work work, int priority) {

    if (_debug)
      Debug.println("Concurrent threads running so far [" + workQueue.size() + "]" );

    workQueue.put(work, priority);

    // A test hook: work is queued but no thread is started or woken.
    if (_testSuspend)
      return;

    // A new thread is started only when queued items outnumber idle waiters and the cap, if any,
    // allows it. Otherwise the waiters are woken. The worker's id is the current thread count, so
    // ids can repeat after threads exit.
    if (workQueue.size() > _waiterCount && (_threadMax == 0 || _threadCount < _threadMax))
      (new Worker(this, _threadCount)).start();

    else
      notifyAll();    
  }

  /**
   * Shut down the worker threads of the pool.
   */
  public synchronized void shutdown() {

    _isShutdown = true;

    for (Worker w = _first; w != null; w = w.next)
      w.shutdown();

    // Only one waiter is woken here. Other workers see DEAD only when something else notifies
    // them, such as the notify() in remove() during shutdown.
    notify();
  }

  private synchronized void add(Worker w) {

    if (_first != null) {

      // Workers are pushed at the head of a doubly linked list. remove() relies on prev and next
      // being kept in step.
      _first.prev = w;

      w.next = _first;

      _first = w;

    } else {

      _first = w;
    }

    _threadCount++;
  }

  private synchronized void remove(Worker w) {

    if (w == _first)
      _first = w.next;

    if (w.prev != null)
      w.prev.next = w.next;

    if (w.next != null)
      w.next.prev = w.prev;

    --_threadCount;

    if (_isShutdown)
      notify();
  }

  /**
   * An interface to be implemented by a unit of work to be
   * processed by the thread pool
   */
  public interface Work {

    /**
     * Run the encapsulated unit of work
     */
    void run(ThreadLocalStorage threadLocalStorage);
  }
}

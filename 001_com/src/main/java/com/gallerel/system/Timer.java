/*
 * Base for a scheduler that calls Callback.wakeup at an absolute time in milliseconds and runs as
 * ThreadPool work. The Date and seconds-offset register overloads turn their time into
 * milliseconds and clamp the priority before calling the abstract register(long, ...).
 */
package com.gallerel.system;

import java.util.Date;

public abstract class Timer implements ThreadPool.Work
{
  public static final int PRIORITY_MAX = 2;
  public static final int PRIORITY_MIN = 0;

  public interface Callback
  {
    public abstract void wakeup();
  }

  /**
   * Seeded from the clock; createID returns successive values under the object lock, so concurrent
   * callers each get a distinct ID.
   */
  long _id = System.currentTimeMillis();
  ThreadPool _threads;

  public Timer( ThreadPool threads ) {
    _threads = threads;
  }

  protected synchronized TimerID createID() {
    return new TimerID( _id++ );
  }

  /**
   * Clamps to 0..2; for example, 5 becomes 2 and -1 becomes 0.
   */
  protected int adjustPriority( int x ) {
    if ( x<PRIORITY_MIN ) return PRIORITY_MIN;
    if ( x>PRIORITY_MAX ) return PRIORITY_MAX;
    else                  return x;
  }

  public TimerID register( Date time, Callback r, int priority ) {
    return register( time.getTime(), r, adjustPriority( priority ) );
  }

  public TimerID register( int secondsLater, Callback r, int priority ) {
    // For example, 30 seconds gives the current time plus 30000 ms.
    long time = new Date().getTime() + secondsLater*1000;
    return register( time, r, adjustPriority( priority ) );
  }

  public abstract void     unregister( TimerID timerID );

  public abstract void     shutdown();

  public abstract TimerID  register( long time, Callback r, int priority );

  public abstract void     registerAgain( TimerID timerID, long time, Callback r, int priority );

  public abstract void     run( ThreadLocalStorage threadLocalStorage );
}

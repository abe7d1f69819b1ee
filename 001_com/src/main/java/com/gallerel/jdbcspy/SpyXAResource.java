/*
 * Wraps an XAResource and writes a trace of every XA call to a SpyLoggerForDataSource. Each method
 * logs a header naming this instance and the call, then its arguments, then delegates to the
 * wrapped resource. On success it logs "OK", with the result where there is one. On failure,
 * whatever the wrapped call throws is caught and replaced by the exception that
 * spyLogger.xaException builds, so no "OK" line appears. Instances get sequential numbers from a
 * static counter shared by all of them, and these numbers tell traces apart.
 */
package com.gallerel.jdbcspy;

import javax.transaction.xa.XAException;
import javax.transaction.xa.XAResource;
import javax.transaction.xa.Xid;

public class SpyXAResource implements javax.transaction.xa.XAResource {
  //
  // Constructor
  //

  public SpyXAResource (XAResource realXAResource, SpyLoggerForDataSource spyLogger) {
    this.realXAResource = realXAResource;
    this.spyLogger = spyLogger;
    // Pre-increment, so the first instance created gets id 1, the next 2, and so on.
    this.id = ++Id;
  }

  //
  // Implementation of XAResource
  //

  public void commit (Xid xid, boolean onePhase) throws XAException {
    // The leading newline starts each call's trace on its own line, separated from the previous
    // call's output.
    spyLogger.println("\n" + this + ".commit(Xid xid, boolean onePhase)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    spyLogger.println("onePhase = " + onePhase);
    try {
      realXAResource.commit(xid, onePhase);
    } catch (Throwable t) {
      // Throwing from the catch skips the "OK" line below, so the log shows "OK" only for calls
      // the wrapped resource completed.
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK");
  }

  public void end (Xid xid, int flags) throws XAException {
    spyLogger.println("\n" + this + ".end(Xid xid, int flags)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    spyLogger.println("flags = " + spyLogger.flagsToString(flags));
    try {
      realXAResource.end(xid, flags);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK");
  }

  public void forget (Xid xid) throws XAException {
    spyLogger.println("\n" + this + ".forget(Xid xid)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    try {
      realXAResource.forget(xid);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK");
  }

  public int getTransactionTimeout() throws XAException {
    spyLogger.println("\n" + this + ".getTransactionTimeout()");
    int result;
    try {
      result = realXAResource.getTransactionTimeout();
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK (" + result + ")");
    return result;
  }

  public boolean isSameRM (XAResource xares) throws XAException {
    spyLogger.println("\n" + this + ".isSameRM(XAResource xares)");
    // Logs the argument as received, which may itself be a spy such as "XAResource[2]", before any
    // unwrapping.
    spyLogger.println("xares = " + xares);
    boolean result;
    try {
      // Unwraps another spy so the wrapped resource is compared with the other spy's wrapped
      // resource rather than with a wrapper.
      if (xares instanceof SpyXAResource) {
	xares = ((SpyXAResource)xares).realXAResource;
      }
      result = realXAResource.isSameRM(xares);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK (" + result + ")");
    return result;
  }

  public int prepare (Xid xid) throws XAException {
    spyLogger.println("\n" + this + ".prepare(Xid xid)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    int result;
    try {
      result = realXAResource.prepare(xid);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    // The prepare return code is logged through xaRetCodeToString and returned unchanged to the
    // caller.
    spyLogger.println("OK (" + spyLogger.xaRetCodeToString(result) + ")");
    return result;
  }

  public Xid[] recover (int flag) throws XAException {
    spyLogger.println("\n" + this + ".recover(int flag)");
    spyLogger.println("flag = " + spyLogger.flagsToString(flag));
    Xid[] xids;
    try {
      xids = realXAResource.recover(flag);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    // A null array from the wrapped resource is passed through as null instead of being iterated.
    if (xids == null) {
      spyLogger.println("OK (null)");
      return null;
    }
    // Logs one "==>" line per recovered Xid, then the count. For example, two Xids give two lines
    // followed by "OK (Xid[2])".
    for (int i = 0; i < xids.length; i++) {
      spyLogger.println("==> " + spyLogger.xidToString(xids[i]));
    }
    spyLogger.println("OK (Xid[" + xids.length + "])");
    return xids;
  }

  public void rollback (Xid xid) throws XAException {
    spyLogger.println("\n" + this + ".rollback(Xid xid)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    try {
      realXAResource.rollback(xid);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK");
  }

  public boolean setTransactionTimeout (int seconds) throws XAException {
    spyLogger.println("\n" + this + ".setTransactionTimeout(int seconds)");
    spyLogger.println("seconds = " + seconds);
    boolean result;
    try {
      result = realXAResource.setTransactionTimeout(seconds);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK (" + result + ")");
    return result;
  }

  public void start (Xid xid, int flags) throws XAException {
    spyLogger.println("\n" + this + ".start(Xid xid, int flags)");
    spyLogger.println("xid = " + spyLogger.xidToString(xid));
    spyLogger.println("flags = " + spyLogger.flagsToString(flags));
    try {
      realXAResource.start(xid, flags);
    } catch (Throwable t) {
      throw spyLogger.xaException(t);
    }
    spyLogger.println("OK");
  }


  //
  // Misc methods
  //

  public final String toString () {
    // Used in every header line, e.g. "XAResource[3].commit(Xid xid, boolean onePhase)". It is
    // final so subclasses cannot change the label.
    return "XAResource[" + id + "]";
  }


  //
  // Data members
  //

  private XAResource realXAResource;
  private SpyLoggerForDataSource spyLogger;
  private int id;
  /**
   * Class-wide counter read and bumped by each constructor call; it is never reset.
   */
  private static int Id = 0;
}

/*
 * Logs each close or error event from a pooled connection, then passes it on to the real listener
 * with the spy pooled connection as its source. Each instance takes a number from a static counter
 * when it is built, and toString shows that number so listeners can be told apart in the log.
 */
package com.gallerel.jdbcspy;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;

/** Spy layer over a real ConnectionEventListener. */
public class SpyConnectionEventListener implements ConnectionEventListener {
  private ConnectionEventListener realConnectionEventListener;
  private SpyPooledConnection spyPooledConnection;

  private SpyLogger spyLogger;
  private int id;
  /**
   * This counter is shared by all listeners: the first one built gets 1, the next gets 2, and so
   * on.
   */
  private static int Id = 0;


  /** Spy layer over a real ConnectionEventListener. */
  public SpyConnectionEventListener(ConnectionEventListener realConnectionEventListener, SpyPooledConnection spyPooledConnection, SpyLogger spyLogger) {
    this.realConnectionEventListener = realConnectionEventListener;
    this.spyPooledConnection = spyPooledConnection;
    this.spyLogger = spyLogger;
    id = ++Id;
  }


  // ConnectionEventListener methods

  public final void connectionClosed(ConnectionEvent connectionEvent)
  {
    spyLogger.println(this + ".connectionClosed(ConnectionEvent connectionEvent)");

    // The forwarded event's source is the spy pooled connection, so the real listener sees the
    // wrapper rather than whatever object fired the original event.
    ConnectionEvent realConnectionEvent = new ConnectionEvent(spyPooledConnection);

    realConnectionEventListener.connectionClosed(realConnectionEvent);
  } // connectionClosed(ConnectionEvent)


  public final void connectionErrorOccurred(ConnectionEvent connectionEvent)
  {
    spyLogger.println(this + ".connectionErrorOccurred(ConnectionEvent connectionEvent)");
    spyLogger.println("connectionEvent.getSQLException() = " + connectionEvent.getSQLException());

    ConnectionEvent realConnectionEvent = new ConnectionEvent(spyPooledConnection, connectionEvent.getSQLException());

    realConnectionEventListener.connectionErrorOccurred(realConnectionEvent);
  } // connectionErrorOccurred(ConnectionEvent)


  // Java methods

  public final String toString()
  {
    return "ConnectionEventListener[" + id + "]";
  } // toString()

}

/*
 * Wakes every two seconds at minimum thread priority and, once the application has started up,
 * calls trim on the given EventHistory each time the counted sleep time reaches trimInterval
 * seconds; it loops until the application manager reports shutdown and reports its own start and
 * end by thread name.
 */
package com.gallerel.management.service.server;

public class TrimThread extends Thread {

  //==============
  // Constructor
  //==============

  TrimThread ( EventHistory eventHistory, int trimInterval ) {
    super( "Event History Trim" );
    setPriority( Thread.MIN_PRIORITY );
    this.eventHistory = eventHistory;
    this.trimInterval = trimInterval;
  }

  //=======
  // run()
  //=======

  public void run ( ) {

    AppManagerInterface appManager =
      eventHistory.eventProcessor().appManager();

    final int sleepInterval = 2; // seconds
    int timeCounter = 0;

    appManager.reportMessage( 32, new Object[]{getName()} );

    while ( ! appManager.isShuttingDown() ) {

        // sleep for a while before checking again
        try {
          Thread.sleep(1000*sleepInterval);
        } catch (Exception ex) {}

        // Time spent waiting for startup is not counted, so the first trim comes no sooner than
        // trimInterval seconds after startup.
        if ( ! appManager.hasStartedUp() ) continue;
        if ( appManager.isShuttingDown() ) break;

        timeCounter += sleepInterval;
        // The counter moves in steps of two, so an interval of 5 trims at 6 seconds, on the third
        // counted wake-up, and an interval of 0 or less trims on every wake-up.
        if ( timeCounter < trimInterval ) continue;

        // trim the EventHistory back to its dimension constraints
        try {
          eventHistory.trim();
        } catch (Exception ex) {}

        timeCounter = 0;
    }

    appManager.reportMessage( 33, new Object[]{getName()} );
  }

  //=========
  // Members
  //=========

  final EventHistory eventHistory;
  final int trimInterval;
}

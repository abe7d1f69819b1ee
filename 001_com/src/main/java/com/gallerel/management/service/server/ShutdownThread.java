package com.gallerel.management.service.server;

public class ShutdownThread extends Thread {

  //==============
  // Constructor
  //==============

  ShutdownThread ( AppManager appManager ) {
    super( "Asynchronous Shutdown" );
    this.appManager = appManager;
  }

  //=======
  // run()
  //=======

  public void run ( ) {
    try {
      appManager.reportMessage( 32, getName() );

      // wait a while before shutting down
      Thread.sleep(4000);

      appManager.reportMessage( 22, null );

      // A cleanUp failure is swallowed so that the ORB shutdown below still runs.
      try {
        appManager.cleanUp();
      } catch (Exception ex) {}

      // shut down the ORB itself
      if ( appManager.mainORB() != null ) {
        // The argument true makes shutdown wait for request completion, so this thread blocks
        // until the ORB is down.
        appManager.mainORB().shutdown(true);
      }

      appManager.reportMessage( 33, getName() );
    } catch ( Exception ex ) {
      ex.printStackTrace();
      ManagementUtil.traceException( ex );
    }
  }

  //=========
  // Members
  //=========

  // the parent AppManager that is shut down
  AppManager appManager;
}

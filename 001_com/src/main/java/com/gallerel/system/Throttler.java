package com.gallerel.system;

import com.gallerel.common.util.Debug;
import com.gallerel.util.AppProperties;

import java.util.Iterator;
import java.util.Vector;

/**
 * <code>Throttler</code>
 *
 * Singleton that monitors the availability of critical shared resources.
 */
public class Throttler extends Thread {

  /**
   * interface CriticalResource
   * <P>
   * Critical resources are monitored for availability status.
   * </P>
   *
   */
  public interface CriticalResource {
    boolean unavailable(); // if true, blocks the system (throttle flag)
  }

  private static final boolean _debug =
    Debug.getSysDebugValue("com.gallerel.system.CriticalResource");

  static final String PROP_INTERVAL = "com.gallerel.system.Throttler.interval";
  static final String PROP_THREADED = "com.gallerel.system.Throttler.threaded";
  /**
   * When true, status comes from the last background check; when false, every query checks the
   * resources directly.
   */
  private static boolean
    useThread_ = true;

  private static Throttler
    instance_ = null;
  /**
   * Milliseconds between background checks; the property gives seconds.
   */
  static long
    SLEEP_INTERVAL = 10000;

  private Vector
    resources_ = new Vector();

  private boolean
    alive_ = true,
    allAvailable_ = true;

  /**
   * getInstance
   *
   * Returns the singleton, creating and starting it if needed.
   */
  public static Throttler getInstance() {
    // Locks on the class object, resolved lazily, so creation and deletion of the singleton
    // exclude each other.
    synchronized(Throttler.throttlerClass == null ?
                   (Throttler.throttlerClass = classForName("com.gallerel.system.Throttler")) :
                   Throttler.throttlerClass) {
      if (instance_ == null) {
        instance_ = new Throttler();
        instance_.start();
      }
    }
    return instance_;
  }

  /**
   * deleteInstance
   *
   * Stops the monitoring loop and discards the singleton.
   */
  static void deleteInstance() {
    synchronized(Throttler.throttlerClass == null ?
                   (Throttler.throttlerClass = classForName("com.gallerel.system.Throttler")) :
                   Throttler.throttlerClass) {
      // Only clears the alive flag; the thread ends after its current sleep, and a later
      // getInstance starts a new one.
      if (instance_ != null) {
        instance_.alive(false);
        instance_ = null;
      }
    }
  }

  /**
   * create
   *
   * Make sure that a throttler instance gets created.
   */
  public static void create() {
    getInstance();
  }

  /**
   * register
   *
   * Inserts a CriticalResource.
   */
  public static void register(CriticalResource cr) {
    getInstance().registerResource(cr);
  }

  /**
   * setProperties
   *
   * Reads the sleep time value from application properties.
   * If no value is set, the default is retained. An unparsable
   * or non-positive value raises an IllegalArgumentException.
   * Otherwise, set the property to the new value (in milliseconds,
   * the value in the properties is in seconds).
   */
  public static void setProperties(AppProperties workflowProperties) {
    String spString = (String)
      workflowProperties.get(PROP_INTERVAL);
    if (spString != null) {
      try {
        int sleepInterval = Integer.parseInt(spString);
        // Multiplies as int before widening, so a large second count can overflow to a negative
        // value and be rejected below; e.g. 3000000 seconds overflows.
        SLEEP_INTERVAL = sleepInterval*1000;
      }
      catch (NumberFormatException nfe) {
        String errmsg = "Bad sleep interval: [" + spString + "]";
        throw new IllegalArgumentException(errmsg);
      }
      if ( SLEEP_INTERVAL <= 0) {
        String errmsg = "Bad sleep interval: [" + spString + "]";
        throw new IllegalArgumentException(errmsg);
      }
    }
    Debug.println("[Throttler]"+
      " Sleep interval: "+SLEEP_INTERVAL+" msecs.");
    String utString= (String)
      workflowProperties.get(PROP_THREADED);
    if (utString != null) {
      // Any text other than "true", ignoring case, turns the background thread off.
      useThread(Boolean.valueOf(utString).booleanValue());
    }
    Debug.println("[Throttler]"+
      " Using thread for monitoring: "+useThread());
  }

  static boolean useThread() {
    return useThread_;
  }

  static void useThread(boolean flag) {
    useThread_ = flag;
  }

  /**
   * private Throttler
   *
   * Constructor.
   */
  private Throttler() {
    super("Throttler");
  }

  boolean alive() {
    return alive_;
  }

  Vector resources() {
    return resources_;
  }

  private boolean allAvailable() {
    return allAvailable_;
  }

  void alive(boolean val) {
    alive_ = val;
  }

  private void allAvailable(boolean val) {
    allAvailable_ = val;
  }

  /**
   * registerResource
   *
   * Inserts new resource.
   */
  public void registerResource(CriticalResource cr) {
    // A null resource is reported on stderr and not registered; a duplicate (by equals) is
    // silently ignored.
    if (cr == null) {
      System.err.println("Null Critical Resource");
    }
    else {
      synchronized (this) {
        if (!resources().contains(cr)) {
          resources().addElement(cr);
        }
        if (_debug) {
          String msg =
            "CriticalResources("+resources().size()+"):"+
            resources();
          Debug.println(msg);
        }
      }
    }
  }

  /**
   * resourcesAvailable
   *
   * @return boolean - if all critical resources are available
   */
  public boolean resourcesAvailable() {
    boolean result = false;
    if (useThread()) {
      result = allAvailable();
    }
    else {
      result = checkEachAvailable();
    }
    return result;
  }

  /**
   * run
   *
   * Main loop: periodically checks all critical resources,
   * sleeping between checks.
   */
  public void run() {
    // Also ends the loop if threading is switched off after start.
    while (alive()&&useThread()) {
      checkEachAvailable();
      try {
	Thread.sleep(SLEEP_INTERVAL);
      }
      catch(InterruptedException ie) {}
    }
  }

  /**
   * checkEachAvailable
   *
   * Reflect the current status of all critical resources.
   */
  private boolean checkEachAvailable() {
    boolean okay = true;
    StringBuffer buffer =
      new StringBuffer("CriticalResources: [  ");
    synchronized(this) {
      Iterator i = resources().iterator();
      // Stops at the first unavailable resource, so later ones are neither queried nor shown in
      // the debug line.
      while (okay&&i.hasNext()) {
        CriticalResource cr = (CriticalResource)i.next();
        okay = !cr.unavailable();
        buffer.append(cr+":"+okay+"  ");
      }
    }
    buffer.append("]");
    allAvailable(okay);
    if (_debug) {
      Debug.println(buffer.toString());
    }
    return okay;
  }

  /**
   * Looks up a class by name, throwing NoClassDefFoundError
   * if the class is not found.
   *
   * @see java.lang.Class
   */

  /* package */ static Class classForName( String x ) {
    try { return Class.forName( x ); }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError( e.getMessage() );
    }
  }

  static Class throttlerClass;

}

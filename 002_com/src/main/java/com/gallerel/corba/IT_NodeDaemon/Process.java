package com.gallerel.corba.IT_NodeDaemon;

/**
 * Information about a process managed by the node daemon.
 */
public final class Process implements org.omg.CORBA.portable.IDLEntity
{

  /** 
   * name of the process. */
  public String name;

  /** 
   * the start-time stamp of the process. */
  public long start_time;

  /** 
   * process id of the process. */
  public String pid;

  /** 
   * whether the process is activated. */
  public boolean is_activated;

  /**
   * Leaves all fields at their Java defaults: null strings, zero start time, false.
   */
  public Process ()
  {
  } // ctor

  public Process (String _name, long _start_time, String _pid, boolean _is_activated)
  {
    name = _name;
    start_time = _start_time;
    pid = _pid;
    is_activated = _is_activated;
  } // ctor

} // class Process

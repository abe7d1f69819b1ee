package com.gallerel.management.logging.IT_MBeanMonitoring;

public final class MBeanNotFound extends org.omg.CORBA.UserException
{

  /**
   * Default constructor
   **/
  public MBeanNotFound (  )
  {
    // The message always starts with the repository id, so handlers can match on it.
    super(MBeanNotFoundHelper.id());
  } // ctor

  /**
   * Constructor with user defined exception message
   **/
  public MBeanNotFound ( String _reason )
  {
    super(MBeanNotFoundHelper.id()+" "+_reason);
  } // ctor

} // class MBeanNotFound

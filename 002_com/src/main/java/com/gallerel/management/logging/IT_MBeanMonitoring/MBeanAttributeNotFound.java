package com.gallerel.management.logging.IT_MBeanMonitoring;

public final class MBeanAttributeNotFound extends org.omg.CORBA.UserException
{

  /**
   * Default constructor
   **/
  public MBeanAttributeNotFound (  )
  {
    // The message always starts with the repository id, so handlers can match on it.
    super(MBeanAttributeNotFoundHelper.id());
  } // ctor

  /**
   * Constructor with user defined exception message
   **/
  public MBeanAttributeNotFound ( String _reason )
  {
    super(MBeanAttributeNotFoundHelper.id()+" "+_reason);
  } // ctor

} // class MBeanAttributeNotFound

package com.gallerel.management.logging.IT_MBeanMonitoring;

public final class MBeanAttributeInvalidType extends org.omg.CORBA.UserException
{

  /**
   * Default constructor
   **/
  public MBeanAttributeInvalidType (  )
  {
    super(MBeanAttributeInvalidTypeHelper.id());
  } // ctor

  /**
   * Constructor with user defined exception message
   **/
  public MBeanAttributeInvalidType ( String _reason )
  {
    super(MBeanAttributeInvalidTypeHelper.id()+" "+_reason);
  } // ctor

} // class MBeanAttributeInvalidType

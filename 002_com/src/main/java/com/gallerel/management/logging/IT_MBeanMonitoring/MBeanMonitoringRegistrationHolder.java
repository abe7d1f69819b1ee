package com.gallerel.management.logging.IT_MBeanMonitoring;

/**
 * Wraps a MBeanMonitoringRegistration reference in a mutable value field for CORBA out and inout
 * arguments, delegating to MBeanMonitoringRegistrationHelper.
 */
final public class MBeanMonitoringRegistrationHolder
        implements org.omg.CORBA.portable.Streamable
{

  public MBeanMonitoringRegistration value;

  public MBeanMonitoringRegistrationHolder ()
  {
  }

  public MBeanMonitoringRegistrationHolder (MBeanMonitoringRegistration initial)
  {
    value = initial;
  }

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    // The helper's read throws MARSHAL unconditionally, so value is never assigned here.
    value = MBeanMonitoringRegistrationHelper.read(i);
  }

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    // The helper's write also throws MARSHAL unconditionally.
    MBeanMonitoringRegistrationHelper.write(o,value);
  }

  public org.omg.CORBA.TypeCode _type()
  {
    return MBeanMonitoringRegistrationHelper.type();
  }
}

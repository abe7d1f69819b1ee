/*
 * Wraps a ProcessEventValue for out and inout parameters, streaming it through
 * ProcessEventValueHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessEventValueHolder implements org.omg.CORBA.portable.Streamable
{
  public ProcessEventValue value = null;

  public ProcessEventValueHolder ()
  {
  }

  public ProcessEventValueHolder (ProcessEventValue initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessEventValueHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    // value must be non-null here, since the helper calls value() on it and null would throw a
    // NullPointerException.
    ProcessEventValueHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProcessEventValueHelper.type ();
  }

}

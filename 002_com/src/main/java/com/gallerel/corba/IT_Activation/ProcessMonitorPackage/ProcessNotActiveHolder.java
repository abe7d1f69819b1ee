/*
 * Holds a ProcessNotActive by reference for out and inout parameters, delegating streaming and
 * type lookup to ProcessNotActiveHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessNotActiveHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Starts null; writing while null still works because the helper ignores the value and writes
   * only the ID.
   */
  public ProcessNotActive value = null;

  public ProcessNotActiveHolder ()
  {
  }

  public ProcessNotActiveHolder (ProcessNotActive initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessNotActiveHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProcessNotActiveHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProcessNotActiveHelper.type ();
  }

}

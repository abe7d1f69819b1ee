/*
 * Carries a ProcessNotExist by reference for out and inout parameters, using ProcessNotExistHelper
 * to stream it and report its type.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessNotExistHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null by default; _write still succeeds while null because only the ID is written.
   */
  public ProcessNotExist value = null;

  public ProcessNotExistHolder ()
  {
  }

  public ProcessNotExistHolder (ProcessNotExist initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessNotExistHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProcessNotExistHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProcessNotExistHelper.type ();
  }

}

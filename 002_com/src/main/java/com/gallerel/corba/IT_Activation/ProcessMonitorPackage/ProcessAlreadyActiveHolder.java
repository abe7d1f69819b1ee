/*
 * Carries a ProcessAlreadyActive by reference for out and inout parameters, handing streaming and
 * type lookup to ProcessAlreadyActiveHelper.
 */
package com.gallerel.corba.IT_Activation.ProcessMonitorPackage;

public final class ProcessAlreadyActiveHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until set or read; _write still succeeds while null because the helper writes only the
   * ID.
   */
  public ProcessAlreadyActive value = null;

  public ProcessAlreadyActiveHolder ()
  {
  }

  public ProcessAlreadyActiveHolder (ProcessAlreadyActive initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ProcessAlreadyActiveHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ProcessAlreadyActiveHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ProcessAlreadyActiveHelper.type ();
  }

}

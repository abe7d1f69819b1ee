/*
 * Carries a ProcessMonitor reference as an out or inout argument, with stream reading, writing and
 * the TypeCode all taken from ProcessMonitorHelper.
 */
package com.gallerel.corba.IT_Activation;

public final class ProcessMonitorHolder implements org.omg.CORBA.portable.Streamable
{
  public  ProcessMonitor value = null;

  public ProcessMonitorHolder ()
  {
  }

  public ProcessMonitorHolder (ProcessMonitor initial)
  {
        this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
        this.value = ProcessMonitorHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
        ProcessMonitorHelper.write(o,this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
        return ProcessMonitorHelper.type();
  }
}

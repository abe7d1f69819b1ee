/*
 * Carries a Process reference as an out or inout argument, reading and writing it through
 * ProcessHelper and reporting ProcessHelper's TypeCode.
 */
package com.gallerel.corba.IT_Activation;

public final class ProcessHolder implements org.omg.CORBA.portable.Streamable
{
  public  Process value = null;

  public ProcessHolder ()
  {
  }

  public ProcessHolder (Process initial)
  {
        this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
        this.value = ProcessHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
        ProcessHelper.write(o,this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
        return ProcessHelper.type();
  }
}

/*
 * Carries a ProcessEntry array as an out or inout argument; _read replaces the array with a
 * freshly read one, and _write sends the current one through ProcessListHelper.
 */
package com.gallerel.corba.IT_Activation;

public final class ProcessListHolder implements org.omg.CORBA.portable.Streamable
{
  public  ProcessEntry[] value = null;

  public ProcessListHolder ()
  {
  }

  public ProcessListHolder (ProcessEntry[] initial)
  {
        this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
        this.value = ProcessListHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
        ProcessListHelper.write(o,this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
        return ProcessListHelper.type();
  }
}

/*
 * Wraps a ProcessEntry so it can travel as an out or inout argument; reading replaces value,
 * writing sends the current value, both through ProcessEntryHelper.
 */
package com.gallerel.corba.IT_Activation;

public final class ProcessEntryHolder implements org.omg.CORBA.portable.Streamable
{
  public  ProcessEntry value = null;

  public ProcessEntryHolder ()
  {
  }

  public ProcessEntryHolder (ProcessEntry initial)
  {
        this.value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
        this.value = ProcessEntryHelper.read(i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
        ProcessEntryHelper.write(o,this.value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
        return ProcessEntryHelper.type();
  }
}

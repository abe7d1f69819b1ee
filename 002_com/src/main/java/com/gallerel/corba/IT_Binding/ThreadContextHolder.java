/*
 * Lets a ThreadContext reference be passed as an out or inout argument through its public value
 * field, which starts null. _type returns ThreadContextHelper's TypeCode, but _read and _write
 * reach helper methods that throw MARSHAL.
 */
package com.gallerel.corba.IT_Binding;

public final class ThreadContextHolder implements org.omg.CORBA.portable.Streamable
{
  public com.gallerel.corba.IT_Binding.ThreadContext value = null;

  public ThreadContextHolder ()
  {
  }

  public ThreadContextHolder (com.gallerel.corba.IT_Binding.ThreadContext initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Binding.ThreadContextHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Binding.ThreadContextHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Binding.ThreadContextHelper.type ();
  }

}

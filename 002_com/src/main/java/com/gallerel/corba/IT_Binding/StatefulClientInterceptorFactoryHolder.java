/*
 * Wraps a StatefulClientInterceptorFactory reference for out and inout arguments. _type answers
 * from the helper's cached TypeCode, but _read and _write go through helper methods that always
 * throw MARSHAL, so streaming this holder never completes.
 */
package com.gallerel.corba.IT_Binding;

public final class StatefulClientInterceptorFactoryHolder implements org.omg.CORBA.portable.Streamable
{
  /**
   * Stays null until a constructor argument or a caller assigns it.
   */
  public com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory value = null;

  public StatefulClientInterceptorFactoryHolder ()
  {
  }

  public StatefulClientInterceptorFactoryHolder (com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactory initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return com.gallerel.corba.IT_Binding.StatefulClientInterceptorFactoryHelper.type ();
  }

}

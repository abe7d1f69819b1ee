/*
 * Wraps an Activator reference for out and inout parameters. Reading, writing and TypeCode lookup
 * all delegate to ActivatorHelper.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.TypeCode;

public final class ActivatorHolder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until the constructor argument or _read supplies a reference.
   */
  public Activator value;

  public ActivatorHolder ()
  {
     value = null;
  }

  public ActivatorHolder (Activator initial)
  {
     value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Activation.ActivatorHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Activation.ActivatorHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return com.gallerel.corba.IT_Activation.ActivatorHelper.type ();
  }

} // class ActivatorHolder

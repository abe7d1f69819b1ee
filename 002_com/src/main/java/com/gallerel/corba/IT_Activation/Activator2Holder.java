/*
 * Holds an Activator2 reference for out and inout parameters. Streaming and TypeCode calls go
 * through Activator2Helper, so _read narrows whatever reference arrives.
 */
package com.gallerel.corba.IT_Activation;

import org.omg.CORBA.TypeCode;

public final class Activator2Holder
	implements org.omg.CORBA.portable.Streamable
{
  /**
   * Null until it is set by the constructor argument or by _read.
   */
  public Activator2 value;

  public Activator2Holder ()
  {
     value = null;
  }

  public Activator2Holder (Activator2 initial)
  {
     value = initial;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = com.gallerel.corba.IT_Activation.Activator2Helper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    com.gallerel.corba.IT_Activation.Activator2Helper.write (o, value);
  }

  public TypeCode _type ()
  {
    return com.gallerel.corba.IT_Activation.Activator2Helper.type ();
  }

} // class Activator2Holder

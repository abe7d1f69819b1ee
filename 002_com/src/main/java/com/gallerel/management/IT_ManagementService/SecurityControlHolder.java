/*
 * Streamable holder carrying one SecurityControl reference for out and inout parameters. It hands
 * reading, writing and its TypeCode to SecurityControlHelper, and value stays null until it is set
 * or read.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

final public class SecurityControlHolder implements Streamable
{
  public SecurityControl value = null;

  public SecurityControlHolder ()
  {
  }

  public SecurityControlHolder (SecurityControl initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = SecurityControlHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    SecurityControlHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return SecurityControlHelper.type ();
  }

}

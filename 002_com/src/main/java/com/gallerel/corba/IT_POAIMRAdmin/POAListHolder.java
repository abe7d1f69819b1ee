/*
 * Wraps a POA reference array in a mutable field for use as an out or inout argument, delegating
 * reading, writing and the type code to POAListHelper. The no-argument constructor leaves value
 * null.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAListHolder implements Streamable
{
  public POA[] value;

  public POAListHolder ()
  {
  }

  public POAListHolder (POA[] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = POAListHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    POAListHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return POAListHelper.type ();
  }

}

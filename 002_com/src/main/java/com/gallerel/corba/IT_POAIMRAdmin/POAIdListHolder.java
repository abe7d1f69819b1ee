/*
 * Holds a sequence of byte arrays in a mutable field so it can be passed as an out or inout
 * argument, delegating marshaling and the type code to POAIdListHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POAIdListHolder implements Streamable
{
  public byte[][] value;

  public POAIdListHolder ()
  {
  }

  public POAIdListHolder (byte[][] initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = POAIdListHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    POAIdListHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return POAIdListHelper.type ();
  }

}

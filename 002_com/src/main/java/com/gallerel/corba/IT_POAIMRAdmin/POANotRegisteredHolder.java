/*
 * Wraps a POANotRegistered exception in a mutable field for out and inout arguments; _read and
 * _write delegate to POANotRegisteredHelper, which puts the repository id string on the stream,
 * and _type returns its cached exception type code.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class POANotRegisteredHolder implements Streamable
{
  public POANotRegistered value;

  public POANotRegisteredHolder ()
  {
  }

  public POANotRegisteredHolder (POANotRegistered initialValue)
  {
    value = initialValue;
  }

  public void _read (InputStream i)
  {
    value = POANotRegisteredHelper.read (i);
  }

  public void _write (OutputStream o)
  {
    POANotRegisteredHelper.write (o, value);
  }

  public TypeCode _type ()
  {
    return POANotRegisteredHelper.type ();
  }

}

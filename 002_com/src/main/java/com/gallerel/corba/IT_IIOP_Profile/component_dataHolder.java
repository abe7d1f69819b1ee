/*
 * Carries a component_data byte[] for out and inout parameters. _read, _write and _type all go
 * through component_dataHelper, and value starts null.
 */
package com.gallerel.corba.IT_IIOP_Profile;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.Streamable;

public final class component_dataHolder
  implements Streamable
{
  public byte[] value;

  public component_dataHolder ()
  {
  }

  public component_dataHolder (byte[] value)
  {
    this.value = value;
  }

  public void _read (org.omg.CORBA.portable.InputStream istream)
  {
    value = component_dataHelper.read (istream);
  }

  public void _write (org.omg.CORBA.portable.OutputStream ostream)
  {
    component_dataHelper.write (ostream, value);
  }

  public TypeCode _type ()
  {
    return component_dataHelper.type ();
  }

}

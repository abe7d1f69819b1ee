/*
 * Wraps one ObtainInfoMode so it can be passed as an out or inout argument, and hands its stream
 * reading, its stream writing and its type code to ObtainInfoModeHelper.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ObtainInfoModeHolder implements org.omg.CORBA.portable.Streamable
{
  public ObtainInfoMode value = null;

  public ObtainInfoModeHolder ()
  {
  }

  public ObtainInfoModeHolder (ObtainInfoMode initialValue)
  {
    value = initialValue;
  }

  public void _read (org.omg.CORBA.portable.InputStream i)
  {
    value = ObtainInfoModeHelper.read (i);
  }

  public void _write (org.omg.CORBA.portable.OutputStream o)
  {
    ObtainInfoModeHelper.write (o, value);
  }

  public org.omg.CORBA.TypeCode _type ()
  {
    return ObtainInfoModeHelper.type ();
  }

}

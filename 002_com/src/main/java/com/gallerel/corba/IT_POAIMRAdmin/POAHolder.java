/*
 * Holds one POA reference for out and inout parameters, passing streaming and the TypeCode to
 * POAHelper; value starts null.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAHolder implements org.omg.CORBA.portable.Streamable
{
  public POA value = null;

  public POAHolder()
  {
  } // ctor

  public POAHolder(POA initial)
  {
    value = initial;
  } // ctor

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = POAHelper.read(i);
  } // _read

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    POAHelper.write(o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type()
  {
    return POAHelper.type();
  } // _type
}

/*
 * Holds one POAEntry for out and inout parameters, with reading, writing and the TypeCode all
 * delegated to POAEntryHelper.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAEntryHolder implements org.omg.CORBA.portable.Streamable
{
  public POAEntry value = null;

  public POAEntryHolder()
  {
  } // ctor

  public POAEntryHolder(POAEntry initial)
  {
    value = initial;
  } // ctor

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = POAEntryHelper.read(i);
  } // _read

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    POAEntryHelper.write(o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type()
  {
    return POAEntryHelper.type();
  } // _type
}

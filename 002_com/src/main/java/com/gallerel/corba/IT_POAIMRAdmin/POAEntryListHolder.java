/*
 * Holds a POAEntry array for out and inout parameters, using POAEntryListHelper for streaming and
 * the TypeCode. value starts null and must be set before _write.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public final class POAEntryListHolder implements org.omg.CORBA.portable.Streamable
{
  public POAEntry[] value = null;

  public POAEntryListHolder()
  {
  } // ctor

  public POAEntryListHolder(POAEntry[] initial)
  {
    value = initial;
  } // ctor

  public void _read(org.omg.CORBA.portable.InputStream i)
  {
    value = POAEntryListHelper.read(i);
  } // _read

  public void _write(org.omg.CORBA.portable.OutputStream o)
  {
    // Writes the count and each entry from value.
    POAEntryListHelper.write(o, value);
  } // _write

  public org.omg.CORBA.TypeCode _type()
  {
    return POAEntryListHelper.type();
  } // _type
}

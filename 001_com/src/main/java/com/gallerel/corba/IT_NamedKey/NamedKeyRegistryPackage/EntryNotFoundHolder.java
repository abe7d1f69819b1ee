/*
 * Holds an EntryNotFound in a public mutable field so it can be passed as an out or inout
 * parameter, and delegates all marshalling and its TypeCode to EntryNotFoundHelper.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryNotFoundHolder
  implements org.omg.CORBA.portable.Streamable
{
  public EntryNotFound value;
  
  public EntryNotFoundHolder() {}
  
  public EntryNotFoundHolder(EntryNotFound that) { value = that; }
  
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = EntryNotFoundHelper.read(in);
  }
  
  public org.omg.CORBA.TypeCode _type() {
    return EntryNotFoundHelper.type();
  }
  
  public void _write(org.omg.CORBA.portable.OutputStream _out) {
    EntryNotFoundHelper.write(_out, value);
  }
}

/*
 * Wraps an EntryAlreadyExists in a public mutable field so it can be passed as an out or inout
 * argument; _read, _write and _type all delegate to EntryAlreadyExistsHelper.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public final class EntryAlreadyExistsHolder
  implements org.omg.CORBA.portable.Streamable
{
  public EntryAlreadyExists value;
  
  public EntryAlreadyExistsHolder() {}
  
  public EntryAlreadyExistsHolder(EntryAlreadyExists that) { value = that; }
  
  public void _read(org.omg.CORBA.portable.InputStream in) {
    value = EntryAlreadyExistsHelper.read(in);
  }
  
  public org.omg.CORBA.TypeCode _type() {
    return EntryAlreadyExistsHelper.type();
  }
  
  public void _write(org.omg.CORBA.portable.OutputStream _out) {
    EntryAlreadyExistsHelper.write(_out, value);
  }
}

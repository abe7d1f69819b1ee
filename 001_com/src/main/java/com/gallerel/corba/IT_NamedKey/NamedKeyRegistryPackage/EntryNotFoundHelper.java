/*
 * Converts EntryNotFound to and from CORBA streams and Any values. type() builds a TypeCode with a
 * single string member on its first call and caches it in _type. insert tags an Any with that
 * TypeCode, and extract compares against it before reading. write emits the repository id and then
 * the name, and read consumes those two strings in the same order.
 */
package com.gallerel.corba.IT_NamedKey.NamedKeyRegistryPackage;

public class EntryNotFoundHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  
  public static void insert(org.omg.CORBA.Any any, EntryNotFound that) {
     any.type(type());
     org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
     write(out, that);
  }
  
  public static EntryNotFound extract(org.omg.CORBA.Any any) {
    // An Any holding any other type, EntryAlreadyExists included, fails here with BAD_TYPECODE
    // rather than being misread.
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
  }
  
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
      _members[0] = new org.omg.CORBA.StructMember("name", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string), null);
      _type =
        _orb().create_exception_tc(EntryNotFoundHelper.id(), "EntryNotFound", _members);
    }
    return _type;
  }
  
  public static String id() {
    return "IDL:IT_NamedKey/NamedKeyRegistry/EntryNotFound:1.0";
  }
  
  public static EntryNotFound read(org.omg.CORBA.portable.InputStream in) {
    // skip the repository id that precedes the exception members
    in.read_string();
    EntryNotFound result = new EntryNotFound();
    result.name = in.read_string();
    return result;
  }
  
  public static void write(org.omg.CORBA.portable.OutputStream _out, EntryNotFound that) {
    _out.write_string(id());
    _out.write_string(that.name);
  }
}

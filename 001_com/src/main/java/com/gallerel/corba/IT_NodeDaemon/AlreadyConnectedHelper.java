/*
 * Converts the member-less AlreadyConnected exception to and from CORBA streams and Any values.
 * Its TypeCode has an empty member array and is built once, then cached. On the wire the exception
 * is only its repository id string: write emits it, and read discards it before returning a fresh
 * instance. extract refuses an Any whose TypeCode differs.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class AlreadyConnectedHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }
  
  public static void insert(org.omg.CORBA.Any any, AlreadyConnected that) {
     any.type(type());
     org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
     write(out, that);
  }
  
  public static AlreadyConnected extract(org.omg.CORBA.Any any) {
    if(!any.type().equal(type()))
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = any.create_input_stream();
    return read(in);
  }
  
  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
      // The array is empty because read and write carry no fields beyond the repository id.
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[0];
      _type =
        _orb().create_exception_tc(AlreadyConnectedHelper.id(), "AlreadyConnected", _members);
    }
    return _type;
  }
  
  public static String id() {
    return "IDL:IT_NodeDaemon/AlreadyConnected:1.0";
  }
  
  public static AlreadyConnected read(org.omg.CORBA.portable.InputStream in) {
    // skip the repository id; the exception has no members
    in.read_string();
    AlreadyConnected result = new AlreadyConnected();
    return result;
  }
  
  public static void write(org.omg.CORBA.portable.OutputStream _out, AlreadyConnected that) {
    _out.write_string(id());
  }
}

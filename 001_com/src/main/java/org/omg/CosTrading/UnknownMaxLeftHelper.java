/*
 * Marshals the field-less UnknownMaxLeft exception, whose whole wire form is its repository id
 * string. write emits the id, and read consumes one string and returns a fresh exception. type()
 * caches an exception type code with an empty member list.
 */
package org.omg.CosTrading;

public class UnknownMaxLeftHelper {

  private static org.omg.CORBA.TypeCode _type=null;

  public static org.omg.CORBA.ORB _orb() {
    return org.omg.CORBA.ORB.init();
  }

  public UnknownMaxLeftHelper() {
  }

  public static org.omg.CosTrading.UnknownMaxLeft extract( org.omg.CORBA.Any any ) {
    if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }

  public static String id() {
      return "IDL:omg.org/CosTrading/UnknownMaxLeft:1.0";
  }

  public static void insert( org.omg.CORBA.Any any , org.omg.CosTrading.UnknownMaxLeft value ) {
    any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream,value);
  }

  public static org.omg.CosTrading.UnknownMaxLeft read( org.omg.CORBA.portable.InputStream _stream ) {
     org.omg.CosTrading.UnknownMaxLeft result = new org.omg.CosTrading.UnknownMaxLeft();
     // The id string is read only to advance the stream; its value is not compared with id().
     _stream.read_string();
     return result;
  }

  public static org.omg.CORBA.TypeCode type() {
    if (_type == null) {
       // Zero members, matching the empty body that read and write leave after the id.
       org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[0];
      _type = org.omg.CORBA.ORB.init().create_exception_tc(org.omg.CosTrading.UnknownMaxLeftHelper.id(),"UnknownMaxLeft",_s);
      }
    return _type;
  }

  public static void write( org.omg.CORBA.portable.OutputStream os , org.omg.CosTrading.UnknownMaxLeft value ) {
    os.write_string(id());
  }


}

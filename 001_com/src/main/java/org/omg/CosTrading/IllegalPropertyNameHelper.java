/*
 * Marshals the IllegalPropertyName user exception to and from CORBA streams and Any values. write
 * puts the exception's repository id string first and then the name member through
 * PropertyNameHelper, and read consumes that id before reading the member, so the two must change
 * together. insert and extract are built on write and read, and type() builds the exception
 * TypeCode once and caches it in a static field.
 */
package org.omg.CosTrading;

public class IllegalPropertyNameHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static IllegalPropertyName extract( org.omg.CORBA.Any any)
  {
		// equal is strict, so an Any tagged with any other TypeCode is rejected before anything is
		// read from it.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/IllegalPropertyName:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, IllegalPropertyName value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static IllegalPropertyName read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Skips the leading repository id that write emits; the id's content is not compared with
    // id().
    _stream.read_string();
    IllegalPropertyName value = new IllegalPropertyName();
    value.name= PropertyNameHelper.read(_stream);
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
       org.omg.CORBA.TypeCode _tc_name_0 = null;
       _tc_name_0 = PropertyNameHelper.type();
       _s[0] = new org.omg.CORBA.StructMember("name", _tc_name_0, null);
       // The no-argument ORB.init() returns the singleton ORB, which here serves only as a
       // TypeCode factory.
       _type = _orb().create_exception_tc(id(), "IllegalPropertyName", _s);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, IllegalPropertyName value)
  {
    _stream.write_string(id());
    PropertyNameHelper.write(_stream, value.name);
  }
}

/*
 * Marshals the IllegalServiceType user exception to and from CORBA streams and Any values. write
 * emits the repository id string and then the type member through ServiceTypeNameHelper, and read
 * discards that id before reading the member, so their order must match. insert and extract are
 * layered on write and read, and type() builds the exception TypeCode on first use and caches it.
 */
package org.omg.CosTrading;

public class IllegalServiceTypeHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static IllegalServiceType extract( org.omg.CORBA.Any any)
  {
		// Strict equal comparison: an Any carrying any other TypeCode is refused with
		// BAD_TYPECODE.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/IllegalServiceType:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, IllegalServiceType value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static IllegalServiceType read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Consumes the repository id written by write without checking its value.
    _stream.read_string();
    IllegalServiceType value = new IllegalServiceType();
    value.type= ServiceTypeNameHelper.read(_stream);
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
       org.omg.CORBA.TypeCode _tc_type_0 = null;
       _tc_type_0 = ServiceTypeNameHelper.type();
       _s[0] = new org.omg.CORBA.StructMember("type", _tc_type_0, null);
       // The member TypeCode comes from ServiceTypeNameHelper, so the exception TypeCode follows
       // that alias.
       _type = _orb().create_exception_tc(id(), "IllegalServiceType", _s);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, IllegalServiceType value)
  {
    _stream.write_string(id());
    ServiceTypeNameHelper.write(_stream, value.type);
  }
}

/*
 * Marshals the InvalidLookupRef user exception for streams and Any values. write sends the
 * repository id string and then the target reference through LookupHelper, and read drops that id
 * before reading the reference, so the two orders must stay aligned. insert and extract rest on
 * write and read, and type() builds the exception TypeCode once and caches it.
 */
package org.omg.CosTrading;

public class InvalidLookupRefHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.ORB    _orb()
  {
    return org.omg.CORBA.ORB.init();
  }
  public static InvalidLookupRef extract( org.omg.CORBA.Any any)
  {
		// Only an Any whose TypeCode is equal to this one is accepted; anything else raises
		// BAD_TYPECODE.
		if ( !any.type().equal(type()) )
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(any.create_input_stream());
  }
  public static String id()
  {
    return "IDL:omg.org/CosTrading/InvalidLookupRef:1.0";
  }
  public static void insert(org.omg.CORBA.Any any, InvalidLookupRef value)
  {
		any.type(type());
    org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
    write(_stream, value);
  }
  public static InvalidLookupRef read(org.omg.CORBA.portable.InputStream _stream)
  {
    // Reads past the repository id without checking it against id().
    _stream.read_string();
    InvalidLookupRef value = new InvalidLookupRef();
    value.target= LookupHelper.read(_stream);
    return value;
  }
  public static org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
       org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[1];
       org.omg.CORBA.TypeCode _tc_target_0 = null;
       _tc_target_0 = LookupHelper.type();
       // The member TypeCode is the Lookup interface TypeCode from LookupHelper.
       _s[0] = new org.omg.CORBA.StructMember("target", _tc_target_0, null);
       _type = _orb().create_exception_tc(id(), "InvalidLookupRef", _s);
    }
    return _type;
  }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, InvalidLookupRef value)
  {
    _stream.write_string(id());
    LookupHelper.write(_stream, value.target);
  }
}

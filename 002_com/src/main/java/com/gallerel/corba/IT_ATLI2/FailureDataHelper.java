/*
 * Marshals FailureData to and from CORBA streams and Any values, and builds its struct TypeCode
 * once on demand. insert tags the Any with type() before writing, and extract checks that tag
 * before reading. read, write and the member array in type() all use the same fixed field order,
 * and they must stay in step, because the stream carries no field names.
 */
package com.gallerel.corba.IT_ATLI2;

public class FailureDataHelper
{

  public static void insert (org.omg.CORBA.Any a, FailureData t)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, t);
  }

  public static FailureData extract (org.omg.CORBA.Any a)
  {
    // Uses equal, so the Any's TypeCode must match exactly rather than only after aliases are
    // stripped; a mismatch raises BAD_TYPECODE before anything is read.
    if ( ! a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read( a.create_input_stream() );
  }

  /**
   * Caches the TypeCode: the first type() call fills it and later calls reuse it.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static  org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      // The position of each member sets the wire layout, so this array has to follow the order
      // that read and write use.
      org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[ 6 ];

      org.omg.CORBA.TypeCode tcOf_members0
	= FailureTypeHelper.type();

      members[0] = new org.omg.CORBA.StructMember
      (
	"failure_type",
	tcOf_members0,
	null
      );

      org.omg.CORBA.TypeCode tcOf_members1
	= SystemErrorHelper.type();

      members[1] = new org.omg.CORBA.StructMember
      (
	"system_error",
	tcOf_members1,
	null
      );

      // An unsigned long matches the Java int minor_code and the write_ulong call in write.
      org.omg.CORBA.TypeCode tcOf_members2
	= _orb().get_primitive_tc(
	org.omg.CORBA.TCKind.tk_ulong);

      members[2] = new org.omg.CORBA.StructMember
      (
	"minor_code",
	tcOf_members2,
	null
      );

      // A wide string, which is why reason goes through write_wstring and read_wstring rather than
      // the narrow string calls.
      org.omg.CORBA.TypeCode tcOf_members3
	= _orb().get_primitive_tc(
	org.omg.CORBA.TCKind.tk_wstring);

      members[3] = new org.omg.CORBA.StructMember
      (
	"reason",
	tcOf_members3,
	null
      );

      org.omg.CORBA.TypeCode tcOf_members4
	= _orb().get_primitive_tc(
	org.omg.CORBA.TCKind.tk_boolean);

      members[4] = new org.omg.CORBA.StructMember
      (
	"recoverable",
	tcOf_members4,
	null
      );

      org.omg.CORBA.TypeCode tcOf_members5
	= _orb().get_primitive_tc(
	org.omg.CORBA.TCKind.tk_ulonglong);

      members[5] = new org.omg.CORBA.StructMember
      (
	"bytes_sent",
	tcOf_members5,
	null
      );
      // The nested TypeCodes from FailureTypeHelper and SystemErrorHelper are fetched before this
      // call, so their own caches fill first.
      _type = _orb().create_struct_tc(id(), "FailureData", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb ()
  {
    // ORB.init() with no arguments returns the singleton ORB, which is enough to act as a TypeCode
    // factory.
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_ATLI2/FailureData:1.0";
  }

  public static FailureData read (org.omg.CORBA.portable.InputStream istream)
  {
     // Fields are read in declaration order; if one read is moved, every later field is decoded
     // from the wrong bytes.
     FailureData value = new  FailureData();
     value.failure_type = FailureTypeHelper.read(istream);
     value.system_error = SystemErrorHelper.read(istream);
     value.minor_code = istream.read_ulong();
     value.reason = istream.read_wstring();     
     value.recoverable = istream.read_boolean();
     value.bytes_sent = istream.read_ulonglong();	
     return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, FailureData value)
  {
    // Must mirror read exactly, field for field; for example, swapping the boolean and the
    // ulonglong would corrupt both on decode.
    FailureTypeHelper.write(ostream, value.failure_type);
    SystemErrorHelper.write(ostream, value.system_error);
    ostream.write_ulong(value.minor_code);
    ostream.write_wstring(value.reason);
    ostream.write_boolean(value.recoverable);
    ostream.write_ulonglong(value.bytes_sent);
  }
}

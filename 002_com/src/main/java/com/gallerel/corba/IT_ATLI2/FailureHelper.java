/*
 * Marshals the Failure exception, encoded as its repository id string followed by the FailureData
 * fields. type() builds an exception TypeCode with one member, data, typed by FailureDataHelper,
 * and caches it after the first call. read and write are each other's mirror image around that
 * leading id.
 */
package com.gallerel.corba.IT_ATLI2;

public class FailureHelper
{

  public static void insert (org.omg.CORBA.Any a, Failure t)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, t);
  }

  public static Failure extract (org.omg.CORBA.Any a)
  {
    // Requires an exact TypeCode match before decoding, so an Any holding some other type raises
    // BAD_TYPECODE.
    if ( ! a.type().equal( type() ) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read( a.create_input_stream() );
  }

  private static org.omg.CORBA.TypeCode _type;
  public static  org.omg.CORBA.TypeCode type()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[ 1 ];

      org.omg.CORBA.TypeCode tcOf_members0
	= FailureDataHelper.type();

      members[0] = new org.omg.CORBA.StructMember
      (
	"data",
	tcOf_members0,
	null
      );
      // Creates an exception TypeCode, not a struct TypeCode, even though the single member is
      // laid out the same way.
      _type = _orb().create_exception_tc(id(), "Failure", members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id()
  {
    return "IDL:iona.com/IT_ATLI2/Failure:1.0";
  }

  public static Failure read (org.omg.CORBA.portable.InputStream istream)
  {
      // consume ID string
      istream.read_string();
      // The no-argument constructor leaves data null until the next line fills it from the stream.
      Failure value = new Failure();
      value.data = FailureDataHelper.read(istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, Failure value)
  {
    // Writes the id first so that read can consume it before decoding the payload.
    ostream.write_string(id());
    FailureDataHelper.write(ostream, value.data);
  }
}

/*
 * Converts InvalidThreshold exceptions to and from CORBA Any values and portable streams. insert
 * and extract both go through type(), which builds the member-less exception TypeCode on first
 * call and caches it in _type. They also go through write and read, which put only the repository
 * id string on the wire, because the exception carries no data.
 */
package org.omg.DsLogAdmin;

public class InvalidThresholdHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, InvalidThreshold that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static InvalidThreshold extract (org.omg.CORBA.Any a)
    {
    // Requires an exact TypeCode match; any other content in the Any raises BAD_TYPECODE before
    // anything is read.
    if ( ! a.type().equal(type()) )
      throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

    return read(a.create_input_stream());
    } // extract



  //
  // Typecode methods
  //
  private static org.omg.CORBA.TypeCode _type = null;
  public static org.omg.CORBA.TypeCode type ()
    {
    if (_type == null)
      {
      org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
      _type = _orb().create_exception_tc(id(), "InvalidThreshold", members);
      } // _type
    return _type;
    } // type

  public static org.omg.CORBA.ORB _orb ()
    {
    return org.omg.CORBA.ORB.init();
    } // _orb


  //
  // Marshalling Methods
  //
  public static String id ()
    {
    return _id;
    } // id

  public static InvalidThreshold read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Skips the repository id that write puts first; the string read is not compared with _id.
    $istream.read_string();
    InvalidThreshold that = new InvalidThreshold();
    // null members - none to demarshal
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, InvalidThreshold that)
    {
    $ostream.write_string(id());
    // null members - none to marshal

    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/InvalidThreshold:1.0";


} // class InvalidThresholdHelper

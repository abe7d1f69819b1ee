/*
 * Marshals the member-less InvalidTime exception into Any values and streams. type() creates the
 * exception TypeCode once and reuses the cached copy. insert and extract pair that TypeCode with
 * write and read, whose wire form is just the repository id string.
 */
package org.omg.DsLogAdmin;

public class InvalidTimeHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, InvalidTime that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static InvalidTime extract (org.omg.CORBA.Any a)
    {
    // Uses exact TypeCode equality, so an Any holding anything other than this exception fails
    // with BAD_TYPECODE.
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
      _type = _orb().create_exception_tc(id(), "InvalidTime", members);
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

  public static InvalidTime read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Consumes the leading id string written by write without checking it; the returned exception
    // is freshly constructed.
    $istream.read_string();
    InvalidTime that = new InvalidTime();
    // null members - none to demarshal
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, InvalidTime that)
    {
    $ostream.write_string(id());
    // null members - none to marshal

    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/InvalidTime:1.0";


} // class InvalidTimeHelper

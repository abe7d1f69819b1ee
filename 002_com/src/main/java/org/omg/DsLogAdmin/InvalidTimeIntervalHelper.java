/*
 * Marshals InvalidTimeInterval, an exception with no members, into and out of Any values and CDR
 * streams. The TypeCode is built lazily by type() and kept in _type for later calls. insert stamps
 * the Any with that TypeCode and then writes the repository id. extract checks the same TypeCode
 * and then reads the id back.
 */
package org.omg.DsLogAdmin;

public class InvalidTimeIntervalHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, InvalidTimeInterval that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static InvalidTimeInterval extract (org.omg.CORBA.Any a)
    {
    // An exact equal() match is required; a mismatch throws BAD_TYPECODE and leaves the Any
    // unread.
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
      // An empty member array is passed because the exception declares no fields.
      _type = _orb().create_exception_tc(id(), "InvalidTimeInterval", members);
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

  public static InvalidTimeInterval read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Reads past the repository id without validating it, then returns a new, empty exception.
    $istream.read_string();
    InvalidTimeInterval that = new InvalidTimeInterval();
    // null members - none to demarshal
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, InvalidTimeInterval that)
    {
    // Writes the id alone, since there are no members to follow it.
    $ostream.write_string(id());
    // null members - none to marshal

    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/InvalidTimeInterval:1.0";


} // class InvalidTimeIntervalHelper

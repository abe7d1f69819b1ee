/*
 * Converts the LogIdAlreadyExists exception, which has no members, between Any values and streams.
 * type() lazily creates the exception TypeCode and stores it in _type. insert writes under that
 * TypeCode and extract checks it first. On the wire, write and read handle only the repository id
 * string.
 */
package org.omg.DsLogAdmin;

public class LogIdAlreadyExistsHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, LogIdAlreadyExists that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static LogIdAlreadyExists extract (org.omg.CORBA.Any a)
    {
    // Unlike the alias helper, this uses exact equal(), so only this exception's TypeCode passes;
    // anything else throws BAD_TYPECODE.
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
    // Built on first call and reused afterwards.
    if (_type == null)
      {
      org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[0];
      _type = _orb().create_exception_tc(id(), "LogIdAlreadyExists", members);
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

  public static LogIdAlreadyExists read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Reads and ignores the id; the result is a new, field-less exception.
    $istream.read_string();
    LogIdAlreadyExists that = new LogIdAlreadyExists();
    // null members - none to demarshal
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, LogIdAlreadyExists that)
    {
    // The id is the whole encoding, as there are no members to write.
    $ostream.write_string(id());
    // null members - none to marshal

    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/LogIdAlreadyExists:1.0";


} // class LogIdAlreadyExistsHelper

/*
 * Moves the LogDisabled exception, which has no members, between Any values and streams. type()
 * creates the exception TypeCode on first use and caches it. insert and extract rely on write and
 * read, which encode only the repository id string.
 */
package org.omg.DsLogAdmin;

public class LogDisabledHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, LogDisabled that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static LogDisabled extract (org.omg.CORBA.Any a)
    {
    // The Any must carry exactly this TypeCode; otherwise BAD_TYPECODE is thrown before reading.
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
      _type = _orb().create_exception_tc(id(), "LogDisabled", members);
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

  public static LogDisabled read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Reads the id written first by write and ignores its value.
    $istream.read_string();
    LogDisabled that = new LogDisabled();
    // null members - none to demarshal
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, LogDisabled that)
    {
    $ostream.write_string(id());
    // null members - none to marshal

    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/LogDisabled:1.0";


} // class LogDisabledHelper

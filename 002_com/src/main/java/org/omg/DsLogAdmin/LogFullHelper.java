/*
 * Marshals the LogFull exception, whose only field is n_records_written, to and from Any values
 * and streams. type() builds an exception TypeCode with that one short member and caches it. write
 * and read use the same order, the repository id string and then the short, and insert and extract
 * rely on them.
 */
package org.omg.DsLogAdmin;

public class LogFullHelper
{


  //
  // Public methods
  //
  public static void insert (org.omg.CORBA.Any a, LogFull that)
    {
    a.type(type());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
    write(out, that);
    } // insert

  public static LogFull extract (org.omg.CORBA.Any a)
    {
    // Exact TypeCode equality is required; any other type raises BAD_TYPECODE.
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
      // The single member here must match, in name and kind, the short that write and read put
      // after the id.
      org.omg.CORBA.StructMember[] members = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode tmpTC1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_short);
      members[0] = new org.omg.CORBA.StructMember("n_records_written", tmpTC1, null);
      _type = _orb().create_exception_tc(id(), "LogFull", members);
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

  public static LogFull read (org.omg.CORBA.portable.InputStream $istream)
    {
    // Skips the id string first, because the short follows it on the wire; reading in any other
    // order would misread the count.
    $istream.read_string();
    LogFull that = new LogFull();
    that.n_records_written = $istream.read_short();
    return that;
    } // read

  public static void write (org.omg.CORBA.portable.OutputStream $ostream, LogFull that)
    {
    $ostream.write_string(id());
    // Writes the count second, mirroring the order read expects.
    $ostream.write_short(that.n_records_written);
    } // write


  private static final String _id = "IDL:omg.org/DsLogAdmin/LogFull:1.0";


} // class LogFullHelper

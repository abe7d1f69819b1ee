/*
 * Marshals the CertError exception. On the stream it is the repository id string followed by the
 * Error struct. type() builds an exception typecode once, with a single member e typed by
 * ErrorHelper, and caches it. write always emits the id before the struct, and read consumes that
 * string before decoding, so the two methods must stay paired.
 */
package com.gallerel.corba.IT_Certificate;


public class CertErrorHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, CertError that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static CertError extract (org.omg.CORBA.Any a)
  {
    // Requires an exactly equal typecode before the Any's contents are decoded.
    if ( ! a.type ().equal (type ()) )
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = com.gallerel.corba.IT_Certificate.ErrorHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember (
        "e",
        _tcOf_members0,
        null);
      // Built with create_exception_tc rather than a struct typecode, so the result has exception
      // kind.
      _type = _orb().create_exception_tc (com.gallerel.corba.IT_Certificate.CertErrorHelper.id (), "CertError", _members);
    }
    return _type;
  }

  public static org.omg.CORBA.ORB _orb() {

	return org.omg.CORBA.ORB.init();

}

  public static String id()
  {
    return _id;
  }
  private static String _id = "IDL:iona.com/IT_Certificate/CertError:1.0";

  public static CertError read (org.omg.CORBA.portable.InputStream istream)
  {
    // The id string is read but not compared, so the caller must already know the stream holds a
    // CertError.
    CertError value = new CertError ();
    // read and discard the repository ID
    istream.read_string ();
    value.e = ErrorHelper.read (istream);
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CertError value)
  {
    // write the repository ID
    ostream.write_string (id ());
    ErrorHelper.write (ostream, value.e);
  }

}

/*
 * Converts CreateFailed to and from CORBA Any values and portable streams, and describes it with
 * an exception type code. insert and extract both pass through write and read. extract first
 * checks that the Any's type code equals the one from type(). The stream layout is the repository
 * ID string followed by the reason string.
 */
package com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage;

public class CreateFailedHelper
{
  /**
   * Built on the first call to type() and reused after that.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a, CreateFailed that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  } // insert

  public static CreateFailed extract (org.omg.CORBA.Any a)
  {
    // A mismatched type code stops extraction before any bytes are read.
    if (!a.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  } // extract

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _tcOf_members = null;
      _tcOf_members = _orb().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
      _members[0] = new org.omg.CORBA.StructMember (
        "reason",
        _tcOf_members,
        null);
      // There is one member, reason, of string kind, and the exception type code pairs it with
      // id().
      _type = _orb().create_exception_tc (com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailedHelper.id (), "CreateFailed", _members);
    } // if
    return _type;
  } // _type

  public static org.omg.CORBA.ORB _orb()
  {
	  // Each call asks ORB.init() for the ORB that builds the type codes.
	  return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigPDK/ConfigPlugIn/CreateFailed:1.0";
  } // id

  public static CreateFailed read (org.omg.CORBA.portable.InputStream istream)
  {
    CreateFailed value = new CreateFailed ();
    // Discards the leading repository ID that write emits, so the next string read is the reason.
    istream.read_string ();
    value.reason = istream.read_string ( );
    return value;
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CreateFailed value)
  {
    ostream.write_string (id ());
    ostream.write_string (value.reason);
  } // write

} // class CreateFailedHelper

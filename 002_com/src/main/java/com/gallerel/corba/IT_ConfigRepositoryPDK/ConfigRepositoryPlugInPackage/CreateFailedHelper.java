/*
 * Marshals the CreateFailed thrown by get_repository into Any values and portable streams, and
 * builds its exception type code. insert writes through write, and extract reads through read
 * after the type codes match. On the stream the repository ID comes first, then the reason.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage;

public class CreateFailedHelper
{
  /**
   * Filled lazily by type() and kept for the life of the class.
   */
  private static org.omg.CORBA.TypeCode _type = null;

  public static void insert (org.omg.CORBA.Any a, CreateFailed that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  } // insert

  public static CreateFailed extract (org.omg.CORBA.Any a)
  {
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
      // The single string member, reason, together with id() and the name form the exception type
      // code.
      _type = _orb().create_exception_tc (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailedHelper.id (), "CreateFailed", _members);
    } // if
    return _type;
  } // _type

  public static org.omg.CORBA.ORB _orb()
  {
	  return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigRepositoryPDK/ConfigRepositoryPlugIn/CreateFailed:1.0";
  } // id

  public static CreateFailed read (org.omg.CORBA.portable.InputStream istream)
  {
    CreateFailed value = new CreateFailed ();
    // Skips the ID string that write puts first, so the following string is the reason.
    istream.read_string ();
    value.reason = istream.read_string ( );
    return value;
  } // read

  public static void write (org.omg.CORBA.portable.OutputStream ostream, CreateFailed value)
  {
    // Written first so that read can skip it; read and write must keep this same order.
    ostream.write_string (id ());
    ostream.write_string (value.reason);
  } // write

} // class CreateFailedHelper

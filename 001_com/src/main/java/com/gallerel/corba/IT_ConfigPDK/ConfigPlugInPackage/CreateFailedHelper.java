/*
 * Converts CreateFailed exception values to and from CORBA streams and Any containers, and
 * describes them with a TypeCode. insert tags an Any with type() and then fills it through write;
 * extract checks that tag before passing the Any's input stream to read. read and write must stay
 * in step: each expects the repository id string first and the reason string second.
 */
package com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage;

public class CreateFailedHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
     return org.omg.CORBA.ORB.init();
   }
  /**
   * Null until the first type() call builds the exception TypeCode; later calls return this cached
   * object.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed s)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
  }
  public static com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed extract (org.omg.CORBA.Any any)
  {
    // An Any tagged with any other TypeCode, even another exception with one reason string but a
    // different repository id, is refused with BAD_TYPECODE.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }
  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        org.omg.CORBA.StructMember[] _members;
        _members = new org.omg.CORBA.StructMember[1];
        _members [0] = new org.omg.CORBA.StructMember (
          "reason", 
          _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string),
          null
        );
        _type = _orb().create_exception_tc (com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailedHelper.id (), "CreateFailed", _members);
      }
    return _type;
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigPDK/ConfigPlugIn/CreateFailed:1.0";
  }
  public static com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed read(org.omg.CORBA.portable.InputStream is)
  {
    // skip the repository id
    is.read_string ();
     com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed result = new com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed ();
    {
      // The reason is the only member, matching the one-member TypeCode built in type().
      result.reason = is.read_string ();
    }
    return result;
  }
  public static void write (org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_ConfigPDK.ConfigPlugInPackage.CreateFailed s)
  {
    os.write_string (id ());
    {
      os.write_string (s.reason);
    }
  }
}

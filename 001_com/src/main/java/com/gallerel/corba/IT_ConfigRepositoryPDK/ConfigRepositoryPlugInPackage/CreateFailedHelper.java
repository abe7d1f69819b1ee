/*
 * Marshals the repository plug-in's CreateFailed exception, a single reason string, between CORBA
 * streams, Any values and a TypeCode. A caller storing one uses insert, which sets the Any's type
 * before writing; a caller reading one uses extract, which compares that type first and then
 * reads. On the stream the exception is its repository id followed by the reason, and read skips
 * the id without checking it, so it relies on the type having been matched already.
 */
package com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage;

public class CreateFailedHelper
{
  public static org.omg.CORBA.ORB _orb()
  {
     return org.omg.CORBA.ORB.init();
   }
  private static org.omg.CORBA.TypeCode _type;
  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed s)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, s);
  }
  public static com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed extract (org.omg.CORBA.Any any)
  {
    // Both TypeCodes carry the repository id, so the CreateFailed of the other configuration
    // package, whose id differs, does not pass this check.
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
        _type = _orb().create_exception_tc (com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailedHelper.id (), "CreateFailed", _members);
      }
    return _type;
  }
  public static String id ()
  {
    return "IDL:iona.com/IT_ConfigRepositoryPDK/ConfigRepositoryPlugIn/CreateFailed:1.0";
  }
  public static com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed read(org.omg.CORBA.portable.InputStream is)
  {
    // skip the repository id
    is.read_string ();
     com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed result = new com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed ();
    {
      result.reason = is.read_string ();
    }
    return result;
  }
  public static void write (org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_ConfigRepositoryPDK.ConfigRepositoryPlugInPackage.CreateFailed s)
  {
    // The id goes first because read consumes one string before the reason; writing only the
    // reason would make read take it as the id.
    os.write_string (id ());
    {
      os.write_string (s.reason);
    }
  }
}

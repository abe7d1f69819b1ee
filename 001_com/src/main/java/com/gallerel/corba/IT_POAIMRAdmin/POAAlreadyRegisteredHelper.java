/*
 * Marshals the POAAlreadyRegistered user exception to and from CORBA streams and Any values. write
 * puts the exception's repository id string first and then the name field through
 * FullyQualifiedNameHelper. read consumes that id string and reads name back in the same order, so
 * the two must stay in step. insert and extract wrap write and read around an Any tagged with the
 * exception TypeCode that type builds.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAAlreadyRegisteredHelper
{
  /**
   * Built once by type() and reused on later calls.
   */
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered extract (org.omg.CORBA.Any any)
  {
    // equal demands the exact exception TypeCode; any other type in the Any is refused with
    // BAD_TYPECODE before anything is read.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POAAlreadyRegistered:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered read (org.omg.CORBA.portable.InputStream istream)
  {
      com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered result = new com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered ();
      // Skips the repository id that write puts ahead of the fields.
      String ignore = istream.read_string ();
      result.name = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (istream);
    return result;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_exception_tc (com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.id (), "POAAlreadyRegistered", new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember (
                "name",
              com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type (),
                null)
        });
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered value)
  {
    ostream.write_string (com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegisteredHelper.id ());
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (ostream, value.name);
  }

}

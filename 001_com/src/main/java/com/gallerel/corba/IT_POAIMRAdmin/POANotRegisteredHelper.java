/*
 * Marshals the POANotRegistered user exception to and from CORBA streams and Any values. write
 * puts the repository id string first and then the name field through FullyQualifiedNameHelper.
 * read consumes that string and rebuilds name in the same order, so the two must change together.
 * type builds the exception TypeCode with its single name member once, and insert and extract use
 * it around an Any.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POANotRegisteredHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public static org.omg.CORBA.ORB _orb ()
  {
    return org.omg.CORBA.ORB.init ();
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered extract (org.omg.CORBA.Any any)
  {
    // Uses equal, so only an Any tagged with exactly this exception TypeCode is read; others raise
    // BAD_TYPECODE.
    if (!any.type ().equal (type ()))
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (any.create_input_stream ());
  }

  public static String id ()
  {
    return "IDL:iona.com/IT_POAIMRAdmin/POANotRegistered:1.0";
  } // id

  public static void insert (org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered that)
  {
    any.type (type ());
    org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
    write (out, that);
  }

  public static com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered read (org.omg.CORBA.portable.InputStream istream)
  {
      // Built with the no-argument constructor, so the message of the result is just the
      // repository id.
      com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered result = new com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered ();
      String ignore = istream.read_string ();
      result.name = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (istream);
    return result;
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
      {
        _type = _orb().create_exception_tc (com.gallerel.corba.IT_POAIMRAdmin.POANotRegisteredHelper.id (), "POANotRegistered", new org.omg.CORBA.StructMember[]
        {
          new org.omg.CORBA.StructMember (
                "name",
              com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type (),
                null)
        });
      }
    return _type;
  } // type

  public static void write (org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_POAIMRAdmin.POANotRegistered value)
  {
    ostream.write_string (com.gallerel.corba.IT_POAIMRAdmin.POANotRegisteredHelper.id ());
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (ostream, value.name);
  }

}

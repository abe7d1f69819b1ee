/*
 * Marshals the POAAlreadyRegistered user exception, whose single field is the fully qualified POA
 * name. The exception TypeCode is built once on first use, and read and write must mirror each
 * other field by field.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAAlreadyRegisteredHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, POAAlreadyRegistered that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static POAAlreadyRegistered extract (org.omg.CORBA.Any a)
  {
    // Unlike the alias helpers, this uses equal(), so the Any's TypeCode must match exactly rather
    // than just equivalently.
    if ( !a.type().equal( type() ) )
    {
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    }
    org.omg.CORBA.portable.InputStream in = a.create_input_stream ();
    return read (in);
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      // One struct member, "name", typed by the name sequence TypeCode, matching the single public
      // field of the exception.
      org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[1];
      org.omg.CORBA.TypeCode _ptc = null;
      _ptc = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.type ();
      _members[0] = new org.omg.CORBA.StructMember ("name", _ptc, null);
      _type = _orb().create_exception_tc (POAAlreadyRegisteredHelper.id (), "POAAlreadyRegistered", _members);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb() {
return org.omg.CORBA.ORB.init();
  }

  public static String id() {
return "IDL:iona.com/IT_POAIMRAdmin/POAAlreadyRegistered:1.0";
  }
  public static POAAlreadyRegistered read (org.omg.CORBA.portable.InputStream in)
  {
    POAAlreadyRegistered _ex = new POAAlreadyRegistered();
    // The stream starts with the exception's repository ID, written by write below; it is read and
    // discarded because the type is already known.
    in.read_string();
    _ex.name = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (in);
    return _ex;
  }
  public static void write (org.omg.CORBA.portable.OutputStream out, POAAlreadyRegistered that)
  {
    // Writing the ID first follows the user exception wire layout that read expects.
    out.write_string (id ());
    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (out, that.name);
  }
}

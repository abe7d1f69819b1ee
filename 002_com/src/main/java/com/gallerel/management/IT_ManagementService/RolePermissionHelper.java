/*
 * Marshals RolePermission structs to and from CORBA streams and Anys, and builds their TypeCode.
 * read and write handle rolename as a string and then permission as a short, the same order as the
 * TypeCode members, so all three must stay in step.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class RolePermissionHelper
{
  private static String  _id = "IDL:IT_ManagementService/RolePermission:1.0";

  public static void insert (org.omg.CORBA.Any a, RolePermission that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static RolePermission extract (org.omg.CORBA.Any a)
  {
    // equal requires an exact TypeCode match, so an Any typed with an alias of this struct is
    // rejected with BAD_TYPECODE.
    if (!a.type ().equal (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    // Built on the first call and reused after that.
    if (__typeCode == null)
    {
      __typeCode = _orb ().create_struct_tc (RolePermissionHelper.id (), "RolePermission", new org.omg.CORBA.StructMember[] {new org.omg.CORBA.StructMember ("rolename", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string), null), new org.omg.CORBA.StructMember ("permission", _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_short), null)});
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    // The no-argument init returns the process-wide singleton ORB, which is enough for building
    // TypeCodes.
    return ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static RolePermission read (org.omg.CORBA.portable.InputStream istream)
  {
    RolePermission value = new RolePermission ();
    value.rolename = istream.read_string ();
    value.permission = istream.read_short ();
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RolePermission value)
  {
    ostream.write_string (value.rolename);
    ostream.write_short (value.permission);
  }

}

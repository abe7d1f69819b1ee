/*
 * Marshals the RolePermissions sequence, an unbounded sequence of RolePermission aliased under its
 * own id, to and from streams and Anys. On the wire it is a ulong element count followed by each
 * struct in order. For example, two entries become count 2, then a string and a short, then
 * another string and short.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;

public class RolePermissionsHelper
{
  private static String  _id = "IDL:IT_ManagementService/RolePermissions:1.0";

  public static void insert (org.omg.CORBA.Any a, RolePermission[] that)
  {
    a.type (type ());
    org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
    write (out, that);
  }

  public static RolePermission[] extract (org.omg.CORBA.Any a)
  {
    // equivalent ignores alias TypeCodes, so an Any typed as the bare sequence is accepted as well
    // as one typed with the alias.
    if (!a.type ().equivalent (type ()))
      throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
    return read (a.create_input_stream ());
  }

  private static org.omg.CORBA.TypeCode __typeCode = null;
  public static org.omg.CORBA.TypeCode type ()
  {
    if (__typeCode == null)
    {
      // A bound of 0 makes the sequence unbounded.
      __typeCode = _orb ().create_alias_tc (RolePermissionsHelper.id (), "RolePermissions", _orb ().create_sequence_tc (0, RolePermissionHelper.type ()));
    }
    return __typeCode;
  }

  public static ORB _orb ()
  {
    return ORB.init ();
  }

  public static String id ()
  {
    return _id;
  }

  public static RolePermission[] read (org.omg.CORBA.portable.InputStream istream)
  {
RolePermission value[] = null;
    int _len0 = istream.read_ulong ();
    value = new RolePermission[_len0];
    try {
      type().content_type();
      for (int _o1 = 0;_o1 < value.length; ++_o1)
        value[_o1] = RolePermissionHelper.read (istream);
    }
    catch(org.omg.CORBA.TypeCodePackage.BadKind b) {
    }
    return value;
  }

  public static void write (org.omg.CORBA.portable.OutputStream ostream, RolePermission[] value)
  {
    // value must not be null; an empty array writes only the count 0.
    ostream.write_ulong (value.length);
    for (int _i0 = 0;_i0 < value.length; ++_i0)
      RolePermissionHelper.write (ostream, value[_i0]);
  }

}

/*
 * Converts ACLEntry records to and from CORBA streams and Any values, and builds the struct
 * TypeCode that describes them. read and write handle the two fields in declaration order:
 * resource as a string, then role_permissions through RolePermissionsHelper. insert, extract and
 * the holder class all reuse read and write. The TypeCode is built on first use from the string
 * TypeCode and the RolePermissions TypeCode, then cached in _type.
 */
package com.gallerel.management.IT_ManagementService;

public class ACLEntryHelper
{
    public static void insert (org.omg.CORBA.Any any, com.gallerel.management.IT_ManagementService.ACLEntry s)
    {
        any.type (type ());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        write (out, s);
    }

    public static com.gallerel.management.IT_ManagementService.ACLEntry extract (org.omg.CORBA.Any any)
    {
        // equal requires the same TypeCode, so an Any holding any other type is rejected before a
        // read is tried.
        if (!any.type ().equal (type ()))
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");

        return read (any.create_input_stream ());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type ()
    {
        if (_type == null)
        {
        //create struct typecode
        org.omg.CORBA.StructMember[] _s20 = new org.omg.CORBA.StructMember[2];

        org.omg.CORBA.TypeCode _tc_resource21_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
        _s20[0] = new org.omg.CORBA.StructMember ("resource",_tc_resource21_0,null);
        org.omg.CORBA.TypeCode _tc_role_permissions22_0 = com.gallerel.management.IT_ManagementService.RolePermissionsHelper.type();
        _s20[1] = new org.omg.CORBA.StructMember ("role_permissions",_tc_role_permissions22_0,null);
        // Member names and order here must match read and write, because the struct TypeCode
        // describes the same layout they put on the wire.
        _type = _orb ().create_struct_tc (com.gallerel.management.IT_ManagementService.ACLEntryHelper.id (),"ACLEntry",_s20);
        }
        return _type;
    } // type

    public static org.omg.CORBA.ORB _orb ()
    {
        return org.omg.CORBA.ORB.init ();
    }

    public static String id ()
    {
        return "IDL:IT_ManagementService/ACLEntry:1.0";
    }

    public static com.gallerel.management.IT_ManagementService.ACLEntry read (org.omg.CORBA.portable.InputStream istream)
    {
        com.gallerel.management.IT_ManagementService.ACLEntry new_one = new com.gallerel.management.IT_ManagementService.ACLEntry ();

        new_one.resource = istream.read_string ();

        new_one.role_permissions = com.gallerel.management.IT_ManagementService.RolePermissionsHelper.read(istream);

        return new_one;
    }

    /**
     * A null s fails at s.resource with NullPointerException.
     */
    public static void write (org.omg.CORBA.portable.OutputStream _out, com.gallerel.management.IT_ManagementService.ACLEntry s)
    {
        _out.write_string (s.resource);

        com.gallerel.management.IT_ManagementService.RolePermissionsHelper.write(_out, s.role_permissions);
    }

}

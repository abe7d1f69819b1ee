/*
 * Marshals a Role as its rolename string followed by its users list through UserListHelper, in the
 * same order in read and write. It also builds and caches a struct TypeCode whose members list
 * those two fields in that order. insert and extract carry the same encoding inside a CORBA Any.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

public class RoleHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, Role value) 
    {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out, value);
    }

    public static Role extract(org.omg.CORBA.Any any)
    {
        // equal requires an exact TypeCode match, names included, unlike the equivalent check in
        // the list helpers. A mismatch throws BAD_TYPECODE.
        if (! any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        if (_type == null) 
        {
            StructMember[] _s14 = new StructMember[2];
            TypeCode _tc_rolename15_0 = _orb().get_primitive_tc( TCKind.tk_string );
            _s14[0] = new StructMember( "rolename", _tc_rolename15_0, null );
            TypeCode _tc_users16_0 = UserListHelper.type();
            _s14[1] = new StructMember( "users", _tc_users16_0, null );
            // The member order here must match read and write, because the TypeCode describes the
            // stream layout.
            _type = _orb().create_struct_tc( "IDL:IT_ManagementService/Role:1.0", "Role", _s14 );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_ManagementService/Role:1.0";
    }

    public static Role read(org.omg.CORBA.portable.InputStream is) 
    {
        // Each call builds a fresh Role, reading rolename before users.
        Role value = new Role();
        value.rolename = is.read_string();
        value.users = UserListHelper.read(is);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, Role value) 
    {
        os.write_string(value.rolename);
        UserListHelper.write(os, value.users);
    }
}

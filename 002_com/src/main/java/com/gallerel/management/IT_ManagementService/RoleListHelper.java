/*
 * Converts between Role arrays and the IDL RoleList type, an alias of an unbounded Role sequence.
 * write sends a ulong count and then each Role through RoleHelper, and read rebuilds a new array
 * from that form. type builds the alias TypeCode once from RoleHelper's struct TypeCode and caches
 * it. insert and extract wrap the same form in a CORBA Any.
 */
package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.OutputStream;

public class RoleListHelper
{
    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, Role[] value) 
    {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out, value);
    }

    public static Role[] extract(org.omg.CORBA.Any any)
    {
        // Because the check uses equivalent, an unaliased Role sequence is also accepted. Other
        // types throw BAD_TYPECODE.
        if (! any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() 
    {
        if (_type == null) 
        {
            TypeCode _tc_td_seq_1 = RoleHelper.type();
            TypeCode _tc_td_0 = _orb().create_sequence_tc( 0, _tc_td_seq_1 );
            _type = _orb().create_alias_tc( "IDL:IT_ManagementService/RoleList:1.0",
                "RoleList", 
                _tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() 
    {
        return ORB.init();
    }

    public static String id() 
    {
        return "IDL:IT_ManagementService/RoleList:1.0";
    }

    public static Role[] read(org.omg.CORBA.portable.InputStream is) 
    {
        Role[] value;
        // For example, a count of 2 allocates two slots and reads two Role records. A count above
        // Integer.MAX_VALUE arrives negative, and the allocation throws
        // NegativeArraySizeException.
        int _l_seq0 = is.read_ulong();
        value = new Role[_l_seq0];
        try 
        {
            type().content_type();
            for (int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++) 
            {
                value[_i_seq0] = RoleHelper.read(is);
            }
        } 
        catch (BadKind ex) 
        {
            // unexpected
        } 
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, Role[] value) 
    {
        // A null element reaches RoleHelper.write, which reads its fields and so throws
        // NullPointerException.
        os.write_ulong(value.length);
        for (int _i_seq0 = 0; _i_seq0 < value.length; _i_seq0++) 
        {
            RoleHelper.write(os, value[_i_seq0]);
        }
    }
}

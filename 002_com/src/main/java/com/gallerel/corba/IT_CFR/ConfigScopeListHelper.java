/*
 * Marshals arrays of ConfigScope references as a CORBA sequence. write emits an unsigned long
 * element count and then each element through ConfigScopeHelper, and read consumes the same layout
 * in the same order. type builds and caches an alias TypeCode that wraps a sequence of the
 * ConfigScope TypeCode. insert and extract use that TypeCode to tag or check an Any before
 * streaming through write and read.
 */
package com.gallerel.corba.IT_CFR;

/**
 *	Generated from IDL definition of type "ConfigScopeList"
 */
public class ConfigScopeListHelper
{

    private static org.omg.CORBA.TypeCode _type;
    public static void insert(org.omg.CORBA.Any any, ConfigScope[] s)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out,s);
    }

    public static ConfigScope[] extract(org.omg.CORBA.Any any)
    {
        // equivalent, unlike equal, ignores alias wrappers, so an Any typed with the bare sequence
        // TypeCode is accepted too.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode member_type_0 = ConfigScopeHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode sequence_type = _orb().create_sequence_tc(0, member_type_0);
            _type = _orb().create_alias_tc(id(), "ConfigScopeList", sequence_type);
        }
        return _type;
    }
    /**
     * Returns a ORB pseudo-object for use in each of the helper
     * methods instead of resolving it from the InitialReferences
     * each time. Initializes the ORB if necessary.
     */
    public static org.omg.CORBA.ORB _orb()
    {

    return org.omg.CORBA.ORB.init();
    }

    public static java.lang.String id()
    {
        return "IDL:iona.com/IT_CFR/ConfigScopeList:1.0";
    }

    public static ConfigScope[] read(org.omg.CORBA.portable.InputStream in)
    {
        ConfigScope __result[] = null;
        // A count above 2147483647 arrives as a negative int, and the allocation below then throws
        // NegativeArraySizeException. A count of zero yields an empty array.
        int __length = in.read_ulong();
        __result = new ConfigScope[__length];
        try
        {
         org.omg.CORBA.TypeCode __conTc = type().content_type();
         for (int __i = 0; __i < __result.length; __i++)
            __result[__i] = ConfigScopeHelper.read(in);
        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind ex) {};
        return __result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ConfigScope[] s)
    {
        out.write_ulong(s.length);
        for (int __index = 0; __index < s.length; __index++)
            ConfigScopeHelper.write(out, s[__index]);
    }

}

/*
 * Converts ToolkitIdentityList, an alias for an unbounded sequence of ToolkitIdentity, between
 * Java arrays and CDR streams. The element encoding is delegated to ToolkitIdentityHelper in both
 * directions. insert and extract route the same encoding through an Any after a TypeCode check,
 * and type builds the alias TypeCode lazily and caches it in _type.
 */
package com.gallerel.corba.IT_ATLI2_TLS;

public class ToolkitIdentityListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] that)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        ToolkitIdentityListHelper.write(out, that);
    }

    public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] extract(org.omg.CORBA.Any any)
    {
                // The check uses equivalent, which ignores the alias layer, so an Any whose
                // TypeCode is the bare sequence of ToolkitIdentity also passes.
                if (!any.type().equivalent(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return ToolkitIdentityListHelper.read(in);
                
    }
    public static org.omg.CORBA.TypeCode type()
    {
                if (_type == null)
                {
                    org.omg.CORBA.TypeCode _tcOf_substitutedType0 = null;
                    // The element TypeCode from ToolkitIdentityHelper is wrapped first in an
                    // unbounded sequence and then in the named alias.
                    _tcOf_substitutedType0 = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.type();
                    org.omg.CORBA.TypeCode sequencedType0 = _orb().create_sequence_tc(0, _tcOf_substitutedType0);
                    _type = _orb().create_alias_tc("IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityList:1.0", "ToolkitIdentityList", sequencedType0);
                }
                return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2_TLS/ToolkitIdentityList:1.0";
    }
    public static com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // The leading ulong gives the element count; for example, 3 yields a three-slot array that
        // the loop fills from the stream.
        int _len0 = istream.read_ulong();
        com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] value = new com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[_len0];
        try{
            type().content_type();
            for (int _o0 = 0;_o0 < value.length; ++_o0){
                // Elements are decoded one after another in index order, so each
                // ToolkitIdentityHelper.read call must consume exactly one element's bytes for the
                // next to line up.
                value[_o0] = com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.read(istream);
            }
        }catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
{}        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentity[] value)
    {
        // The count is written before the elements; a null array throws NullPointerException here,
        // before anything reaches the stream.
        ostream.write_ulong(value.length);
        for (int _i0 = 0;_i0 < value.length;++_i0)
        {
            com.gallerel.corba.IT_ATLI2_TLS.ToolkitIdentityHelper.write(ostream, value[_i0]);
        }
    }

}

/*
 * Marshals IPAddressSeq, an alias for an unbounded sequence of IPAddress. write emits an element
 * count followed by each element through IPAddressHelper, and read rebuilds an array of that
 * length in the same order. insert and extract carry that encoding inside an Any, and type builds
 * the alias TypeCode once and caches it.
 */
package com.gallerel.corba.IT_ATLI2_IP;

public class IPAddressSeqHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2_IP.IPAddress[] that)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        IPAddressSeqHelper.write(out, that);
    }

    public static com.gallerel.corba.IT_ATLI2_IP.IPAddress[] extract(org.omg.CORBA.Any any)
    {
                // Unlike equal, equivalent looks through aliases, so an Any typed as a plain
                // sequence of IPAddress is accepted as well as one typed IPAddressSeq.
                if (!any.type().equivalent(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return IPAddressSeqHelper.read(in);
                
    }
    public static org.omg.CORBA.TypeCode type()
    {
                if (_type == null)
                {
                    org.omg.CORBA.TypeCode _tcOf_substitutedType0 = null;
                    _tcOf_substitutedType0 = com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper.type();
                    // A bound of 0 makes the sequence unbounded; the alias then gives it its
                    // repository id and name.
                    org.omg.CORBA.TypeCode sequencedType0 = _orb().create_sequence_tc(0, _tcOf_substitutedType0);
                    _type = _orb().create_alias_tc("IDL:iona.com/IT_ATLI2_IP/IPAddressSeq:1.0", "IPAddressSeq", sequencedType0);
                }
                return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2_IP/IPAddressSeq:1.0";
    }
    public static com.gallerel.corba.IT_ATLI2_IP.IPAddress[] read(org.omg.CORBA.portable.InputStream istream)
    {
        // The count is read as unsigned but stored in a signed int, and the array is allocated at
        // that size before any element is read.
        int _len0 = istream.read_ulong();
        com.gallerel.corba.IT_ATLI2_IP.IPAddress[] value = new com.gallerel.corba.IT_ATLI2_IP.IPAddress[_len0];
        try{
            type().content_type();
            for (int _o0 = 0;_o0 < value.length; ++_o0){
                value[_o0] = com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper.read(istream);
            }
        }catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
{}        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2_IP.IPAddress[] value)
    {
        // For example, a two-element array writes the count 2 and then two IPAddress encodings; an
        // empty array writes only 0, and read returns an empty array for it.
        ostream.write_ulong(value.length);
        for (int _i0 = 0;_i0 < value.length;++_i0)
        {
            com.gallerel.corba.IT_ATLI2_IP.IPAddressHelper.write(ostream, value[_i0]);
        }
    }

}

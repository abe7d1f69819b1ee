/*
 * Marshals ProcessEntry arrays as a count-prefixed sequence, with a cached TypeCode that names an
 * unbounded sequence of ProcessEntry ProcessList through an alias.
 */
package com.gallerel.corba.IT_Activation;

public class ProcessListHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, ProcessEntry[] val)
    {
        any.type(type());

        write(any.create_output_stream(),val);
    }

    public static ProcessEntry[] extract( org.omg.CORBA.Any any)
    {
        // Unlike the other helpers, equivalent() is used, so an Any typed as the bare sequence
        // without the alias is also accepted.
        if (!any.type().equivalent(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        else
        {
            return read(any.create_input_stream());
        }
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _tc0 = null;
            _tc0 = ProcessEntryHelper.type();
            org.omg.CORBA.TypeCode _tc1 = null;
            // A bound of 0 marks the sequence as unbounded.
            _tc1 = _orb().create_sequence_tc(0,_tc0);
            _type = _orb().create_alias_tc(id(),"ProcessList",_tc1);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Activation/ProcessList:1.0";
    } 

    public static ProcessEntry[] read(org.omg.CORBA.portable.InputStream in)
    {
        // The count comes first; for example, a count of 2 creates a two-slot array and then reads
        // two entries, each a name followed by a process reference.
        int _len0 = in.read_ulong();
        ProcessEntry[] _o1 = new ProcessEntry[_len0];
        try {
            // content_type on the alias gives the sequence TypeCode; its result is unused here.
            type().content_type();
            for( int _o2 = 0; _o2 < _len0; _o2++)
            {
                _o1[_o2] = ProcessEntryHelper.read(in);
            }
        } catch( org.omg.CORBA.TypeCodePackage.BadKind ex)
        {
        }
        return _o1;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out,ProcessEntry[] _o1)
    {
        // Writes the count and then each entry, mirroring read; an empty array writes only a zero
        // count.
        out.write_ulong(_o1.length);
        for( int _i0 = 0; _i0 < _o1.length; _i0++)
        {
            ProcessEntryHelper.write(out,_o1[_i0]);
        }
    }

}

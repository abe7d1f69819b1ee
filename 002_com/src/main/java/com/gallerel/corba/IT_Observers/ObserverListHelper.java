/*
 * Marshals arrays of ObserverEntry as a sequence. write sends a ulong count followed by each entry
 * through ObserverEntryHelper, and read rebuilds an array of that length in the same order. type()
 * caches an alias TypeCode over an unbounded sequence of the entry struct. insert and extract wrap
 * the pair around an Any, with extract checking the type first.
 */
package com.gallerel.corba.IT_Observers;

public class ObserverListHelper
{
    
    public static void insert(org.omg.CORBA.Any any, ObserverEntry s[])
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ObserverEntry[] extract(org.omg.CORBA.Any any)
    {
        // equivalent() looks through the alias, so an Any typed as the plain entry sequence also
        // passes.
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _seq_tc = _orb().create_sequence_tc(0, ObserverEntryHelper.type());
            _type = _orb().create_alias_tc("IDL:IT_Observers/ObserverList:1.0", "ObserverList", _seq_tc);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_Observers/ObserverList:1.0";
    }

    public static ObserverEntry[] read(org.omg.CORBA.portable.InputStream _in)
    {
        // Example: three entries arrive as ulong 3 followed by three id and reference pairs; a
        // count of 0 yields an empty array.
        int len_1 = _in.read_ulong();
        ObserverEntry _result[] = new ObserverEntry[len_1];
        try
        {
            type().content_type();
            for(int _i_2 = 0; _i_2 < len_1; _i_2++)
                _result[_i_2] = ObserverEntryHelper.read(_in);

        }
        catch(org.omg.CORBA.TypeCodePackage.BadKind _e)
        {
            ;
        }
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ObserverEntry _s[])
    {
        _out.write_ulong(_s.length);
        for(int _i_3 = 0; _i_3 < _s.length; _i_3++)
            ObserverEntryHelper.write(_out, _s[_i_3]);

    }

    public ObserverListHelper()
    {
    }
}

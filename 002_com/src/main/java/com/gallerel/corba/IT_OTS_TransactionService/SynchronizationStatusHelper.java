/*
 * Marshals SynchronizationStatus, an alias of CORBA ulong that is held in a Java int. read and
 * write each move one ulong, and insert and extract wrap them around an Any after a type check.
 * type() caches the alias TypeCode in the static _type on first use.
 */
package com.gallerel.corba.IT_OTS_TransactionService;

public class SynchronizationStatusHelper
{
    
    public static void insert(org.omg.CORBA.Any any, int s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static int extract(org.omg.CORBA.Any any)
    {
        if(!any.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.TypeCode _st_tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_OTS_TransactionService/SynchronizationStatus:1.0", "SynchronizationStatus", _st_tc);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_OTS_TransactionService/SynchronizationStatus:1.0";
    }

    public static int read(org.omg.CORBA.portable.InputStream _in)
    {
        int _result;
        // A ulong maps to a Java int, so values of 2^31 and above come back negative: 0x80000000
        // reads as -2147483648, and write sends the same 32 bits back unchanged.
        _result = _in.read_ulong();
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, int _s)
    {
        _out.write_ulong(_s);
    }

    public SynchronizationStatusHelper()
    {
    }
}

/*
 * Serialises the Anys alias, an unbounded sequence of CORBA Any values, as a ulong count followed
 * by each element, and wraps it in an Any through insert and extract. type() lazily builds the
 * alias TypeCode over a sequence of tk_any and caches it in _type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL definition of alias "Anys"
 */

public class AnysHelper
{
    private static TypeCode _type = null;
    
    public static void insert (org.omg.CORBA.Any any, Any[] value)
    {
        any.type (type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write (_stream,value);
    }

    public static Any[] extract (org.omg.CORBA.Any any)
    {
        // equivalent ignores the alias layer, so an Any typed as a plain sequence of any also
        // passes the check.
        if(!any.type().equivalent (type ())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (any.create_input_stream());
    }

    public static TypeCode type ()
    {
        if(_type == null) 
        {
            TypeCode _tc_td_seq_1 = _orb().get_primitive_tc( TCKind.tk_any );
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc( 0, _tc_td_seq_1 );
            _type = _orb().create_alias_tc ("IDL:omg.org/DsLogAdmin/Anys:1.0" , "Anys", _tc_td_0);
        }
        return _type;
    }

    public static ORB _orb() {
    	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/DsLogAdmin/Anys:1.0";
    }

    public static Any[] read (InputStream _stream)
    {
        // The count comes first and sizes the array, so a stream holding 3 and then three Anys
        // gives a three-element array.
        int _l_seq0 = _stream.read_ulong();
        Any[] value = new Any [_l_seq0];
        try
        {
            type().content_type();
            for(int _i_seq0 = 0;_i_seq0<_l_seq0;_i_seq0++)
            {
                value[_i_seq0]=_stream.read_any();
            }
        }
        catch(BadKind _ex_bk_seq)
        {
            // do nothing - should never arrive here
        }
        return value;
    }

    public static void write (OutputStream _stream, Any[] value)
    {
        // Writing the length before the elements matches read, which needs the count to allocate
        // the array.
        _stream.write_ulong(value.length);
        for(int _i_seq0=0; _i_seq0 < value.length; _i_seq0++)
        {
            _stream.write_any(value[_i_seq0]);
        }

    }

}

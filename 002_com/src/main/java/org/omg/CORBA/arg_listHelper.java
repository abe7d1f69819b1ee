/*
 * Marshals the arg_list IDL alias, an unbounded sequence of strings mapped to String[]. write
 * sends the element count as an unsigned long followed by each string, and read reverses that.
 * insert and extract move arrays through an Any after setting or checking its TypeCode.
 */
package org.omg.CORBA;

import org.omg.CORBA.TypeCodePackage.BadKind;

//
// IDL:omg.org/CORBA/arg_list:1.0
//

public class arg_listHelper
{

    public static void insert(final Any any, final java.lang.String[] val)
    {
        any.type(type());
        write(any.create_output_stream(), val);
    }

    public static java.lang.String[] extract(final Any any)
    {
        // A mismatched TypeCode is rejected with BAD_TYPECODE before anything is read.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static TypeCode _type = null;
    public static TypeCode type()
    {
        // The TypeCode is built on first call and cached; bound 0 makes the sequence unbounded.
        if (_type == null) {
            TypeCode _elem = _orb().get_primitive_tc(TCKind.tk_string);
			TypeCode _seqT = _orb().create_sequence_tc(0, _elem);
			_type = _orb().create_alias_tc(id(),"arg_list", _seqT);
        }
        return _type;
    }


    public static ORB _orb(){
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:omg.org/CORBA/arg_list:1.0";
    }

    public static java.lang.String[] read(org.omg.CORBA.portable.InputStream istream)
    {
        java.lang.String value[] = null;  // AliasDef
        int _sq_ = istream.read_ulong ();
        // A count above 2147483647 wraps negative in the int, for example 4294967295 reads as -1,
        // and is rejected before any strings are read.
        if (_sq_ < 0)
            throw new MARSHAL("Invalid sequence length: " + _sq_);
        java.util.ArrayList _list = new java.util.ArrayList();
		try
		{
		    TypeCode _ct_ = type().content_type ();
			for( int _i = 0; _i < _sq_; ++_i ) {
				{
			        _list.add(istream.read_string());
				}
	    		}
		} catch (BadKind bk) {}
        value = (java.lang.String[]) _list.toArray(new java.lang.String[_list.size()]);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, java.lang.String[] value)
    {
        // The length prefix comes first, and read depends on it to know how many strings follow.
        ostream.write_ulong(value.length);
        for (int _i = 0; _i < value.length; ++_i) {
			{
	   			ostream.write_string(value[_i]);
		}
        }
    }

}

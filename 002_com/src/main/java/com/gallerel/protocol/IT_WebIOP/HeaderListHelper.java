/*
 * Converts HeaderList, an alias of an unbounded Header sequence, between streams, Any values and a
 * TypeCode. The cached TypeCode nests HeaderHelper's struct TypeCode in a sequence and then in an
 * alias. read and write stream a count followed by each element through HeaderHelper.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class HeaderListHelper
{
    public static void insert(Any a, Header[] val) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, val);
    }

    public static Header[] extract(Any a) {
        // equivalent ignores alias layers, so an Any typed as the plain Header sequence is
        // accepted as well as one typed as HeaderList.
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream input = a.create_input_stream();
        return read(input);
    }

	private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _mem_type = null;
            _mem_type = HeaderHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _type_inner = _orb().create_sequence_tc(
                    0,
                    _mem_type);
            _type = _orb().create_alias_tc(id(), "HeaderList", _type_inner);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_WebIOP/HeaderList:1.0";
    }


    public static Header[] read(org.omg.CORBA.portable.InputStream input) {
        // The count prefix sizes the array; for a prefix of 2 the stream must then hold four
        // strings, the name and value of each Header in turn.
        int _l_result = input.read_ulong();
        Header[] _result = new Header[_l_result];

        try {
        type().content_type();
        for (int i = 0; i < _l_result; i++)
        {
            _result[i] =
                HeaderHelper.read(input);
        }
        } catch (BadKind ex) {  }  // can't happen
        return _result;

    }

    public static void write(org.omg.CORBA.portable.OutputStream output, Header[] val) {
        output.write_ulong(val.length);
        for (int i=0; i < val.length; i++)
        {
            HeaderHelper.write(output, val[i]);
        }

    }

}

/*
 * Marshals MessageData, an alias for a byte sequence, as a ulong length followed by the raw
 * octets, and moves it in and out of CORBA Any values. type() builds the alias TypeCode once and
 * caches it for insert and extract.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class MessageDataHelper
{
    private static TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, byte[] that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static byte[] extract(org.omg.CORBA.Any a) {
        // equivalent compares after resolving aliases, so an Any typed as a plain octet sequence
        // is accepted as well as one typed MessageData.
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        }
       return read(a.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
           TypeCode _t1 = _orb().get_primitive_tc(TCKind.tk_octet);
           // A bound of 0 makes the sequence unbounded.
           TypeCode _t2 = _orb().create_sequence_tc(0, _t1);
           _type = _orb().create_alias_tc(
                                id(),
                                "MessageData", _t2);
    	}
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/MessageData:1.0";
    }
    public static byte[] read(org.omg.CORBA.portable.InputStream _in) {
       // The length prefix decides the array size; for example, writing a 3-byte array emits 3 and
       // then three octets, and reading that yields a new 3-byte array.
       int _l = _in.read_ulong();
       byte[] s = new byte[_l];
       _in.read_octet_array(s, 0, _l);
       return s;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, byte[] that) {
       // A null array is not accepted: that.length throws NullPointerException.
       _out.write_ulong(that.length);
       _out.write_octet_array(that, 0, that.length);
    }
}

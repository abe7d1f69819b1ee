/*
 * Marshals DaysOfWeek, an alias of IDL unsigned short held in a Java short, with one read_ushort
 * or write_ushort call. insert and extract wrap it in an Any typed by the alias TypeCode cached in
 * _type.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class DaysOfWeekHelper {
    private static TypeCode _type;

    public static ORB _orb() {
        return ORB.init();
    }

    public static short extract(Any any) {
        // The equivalence check accepts both the alias and a bare unsigned short TypeCode.
        if (!any.type().equivalent(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }
    public static String id() {
        return "IDL:omg.org/DsLogAdmin/DaysOfWeek:1.0";
    }
    public static void insert(Any any, short value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }
    public static short read(InputStream _stream) {
        short value;
        // Values from 32768 to 65535 arrive as negative shorts with the same bits; for example,
        // 65535 reads as -1.
        value = _stream.read_ushort();
        return value;
    }
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _type = _orb().create_alias_tc(id(),"DaysOfWeek",_tc_td_0);
        }
        return _type;
    }
    public static void write(OutputStream _stream,short value) {
        _stream.write_ushort(value);
    }
}

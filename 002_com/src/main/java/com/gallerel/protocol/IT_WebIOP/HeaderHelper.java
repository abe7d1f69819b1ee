/*
 * Converts Header, a struct of two strings, between CORBA streams, Any values and a TypeCode.
 * type() assembles a struct TypeCode once and caches it. Its member order, name then value,
 * matches the order read and write use on the stream, and extract checks that TypeCode before
 * reading the struct out of the Any.
 */
package com.gallerel.protocol.IT_WebIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class HeaderHelper
{
    public static void insert(Any a, Header val) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, val);
    }

    public static Header extract(Any a) {
        if (!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        org.omg.CORBA.portable.InputStream input = a.create_input_stream();
        return read(input);
    }

	private static TypeCode _type;
    public static TypeCode type() {
        if (_type == null) {
            // Index 0 holds name and index 1 holds value; this is the order the struct TypeCode
            // reports, and it must stay in step with read and write.
            StructMember [] members = new StructMember[2];
        {
            TypeCode _mem_type = null;
            _mem_type = _orb().get_primitive_tc(TCKind.tk_string);
            members[0] =
                new StructMember(
                    "name",
                    _mem_type,
                    null);
        }
        {
            TypeCode _mem_type = null;
            _mem_type = _orb().get_primitive_tc(TCKind.tk_string);
            members[1] =
                new StructMember(
                    "value",
                    _mem_type,
                    null);
        }
        _type = _orb().create_struct_tc(HeaderHelper.id(), "Header", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:IT_WebIOP/Header:1.0";
    }


    public static Header read(org.omg.CORBA.portable.InputStream input) {
        Header value = new Header();
        // A fresh Header is filled from two consecutive strings; reading them in the other order
        // would swap name and value.
        value.name = input.read_string();
        value.value = input.read_string();
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream output, Header val) {
        output.write_string(val.name);
        output.write_string(val.value);
    }

}

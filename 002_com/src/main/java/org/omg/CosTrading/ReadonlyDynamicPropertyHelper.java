package org.omg.CosTrading;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

/**
 * Generated from Java helper class for user exception "ReadonlyDynamicProperty"
 */
public class ReadonlyDynamicPropertyHelper {
    /**
     * This method inserts i into the Any a
     */
    public static void insert(org.omg.CORBA.Any a, org.omg.CosTrading.ReadonlyDynamicProperty i) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
        write(_stream, i);
    }

    /**
     * This method extracts an instance of this exception from the Any a.
     * @exception org.omg.CORBA.BAD_TYPECODE if the extracted value does not match this exception typecode
     */
    public static org.omg.CosTrading.ReadonlyDynamicProperty extract(org.omg.CORBA.Any a) {
        // The typecode must be strictly equal to the typecode of this exception.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * This variable contains the typecode of this exception.
     */
    private static TypeCode _type;

    /**
     * Return the typecode
     */
    public static TypeCode type() {
        if (_type == null) {
            // Members are listed in the same order as read and write use: type first, then name.
            StructMember[] _s25 = new org.omg.CORBA.StructMember[2];

            TypeCode _tc_type26_0;
            _tc_type26_0 = org.omg.CosTrading.ServiceTypeNameHelper.type();
            _s25[0] = new org.omg.CORBA.StructMember("type", _tc_type26_0, null);
            TypeCode _tc_name27_0;
            _tc_name27_0 = org.omg.CosTrading.PropertyNameHelper.type();
            _s25[1] = new org.omg.CORBA.StructMember("name", _tc_name27_0, null);
            // Built as an exception typecode, so that the repository id is part of the encoding.
            _type = _orb().create_exception_tc("IDL:omg.org/CosTrading/ReadonlyDynamicProperty:1.0",
                    "ReadonlyDynamicProperty", _s25);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Get the IDL:omg.org/CosTrading/ReadonlyDynamicProperty:1.0 id string
     */
    public static String id() {
        return "IDL:omg.org/CosTrading/ReadonlyDynamicProperty:1.0";
    }

    /**
     * Read and return an instance of this exception from the stream
     */
    public static org.omg.CosTrading.ReadonlyDynamicProperty read(org.omg.CORBA.portable.InputStream _stream) {
        // skip the repository id
        _stream.read_string();
        // The repository id has already been consumed at this point, so only the two members come
        // next, in the same order that write uses.
        org.omg.CosTrading.ReadonlyDynamicProperty value = new org.omg.CosTrading.ReadonlyDynamicProperty();
        value.type = org.omg.CosTrading.ServiceTypeNameHelper.read(_stream);
        value.name = org.omg.CosTrading.PropertyNameHelper.read(_stream);
        return value;
    }

    /**
     * Write this exception to the stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.ReadonlyDynamicProperty value) {
        // The repository id is written first, matching the read_string skip in read.
        _stream.write_string(id());
        org.omg.CosTrading.ServiceTypeNameHelper.write(_stream, value.type);
        org.omg.CosTrading.PropertyNameHelper.write(_stream, value.name);
    }
}

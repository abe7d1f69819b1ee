package org.omg.CosTrading;

import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

/**
 * Generated from Java helper class for alias "PropertyValue"
 */
public class PropertyValueHelper {
    /**
     * This method inserts i into the Any a
     */
    public static void insert(org.omg.CORBA.Any a, org.omg.CORBA.Any i) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
        // Writes i as a nested any, after the outer Any's typecode has been set to this alias.
        write(_stream, i);
    }

    /**
     * This method extracts an instance of this aliased type from the Any a.
     * @exception org.omg.CORBA.BAD_TYPECODE if the extracted value does not match this aliases typecode
     */
    public static org.omg.CORBA.Any extract(org.omg.CORBA.Any a) {
        // Uses equivalent rather than equal, so an Any whose typecode carries another alias of
        // any, or no alias, still passes.
        if (!a.type().equivalent(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");

        // The contained value is read back as an Any nested inside the outer Any.
        return read(a.create_input_stream());
    }

    /**
     * This variable contains the typecode of this alias.
     */
    private static TypeCode _type;

    /**
     * Return the typecode
     */
    public static TypeCode type() {
        if (_type == null) {
            // PropertyValue is an alias of any, so the typecode wraps the primitive any typecode
            // under this repository id.
            TypeCode _tc_td_0 = _orb().get_primitive_tc(TCKind.tk_any);
            _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/PropertyValue:1.0", "PropertyValue", _tc_td_0);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        // ORB.init() with no arguments gives the singleton ORB, which is enough for building
        // typecodes.
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Return the Aliases repository id
     */
    public static String id() {
        return "IDL:omg.org/CosTrading/PropertyValue:1.0";
    }

    /**
     * Read a new value of this type from the input stream
     */
    public static org.omg.CORBA.Any read(org.omg.CORBA.portable.InputStream _stream) {
        org.omg.CORBA.Any value;
        value = _stream.read_any();
        return value;
    }

    /**
     * Write an existing value of this type into the output stream
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CORBA.Any value) {
        _stream.write_any(value);
    }
}

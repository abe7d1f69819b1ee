package org.omg.CosTrading;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Generated from Java helper class for interface "Register"
 */
public class RegisterHelper {
    /**
     * This method inserts i into the Any a
     */
    public static void insert(org.omg.CORBA.Any a, org.omg.CosTrading.Register i) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
        write(_stream, i);
    }

    /**
     * This method extracts an instance of this interface from the Any a.
     * @exception org.omg.CORBA.BAD_TYPECODE if the extracted value does not match this interfaces typecode
     */
    public static org.omg.CosTrading.Register extract(org.omg.CORBA.Any a) {
        // The typecode has to match the Register interface typecode exactly, or BAD_TYPECODE is
        // thrown.
        if (!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    /**
     * This variable contains the typecode of this interface.
     */
    private static TypeCode _type;

    /**
     * Return the typecode
     */
    public static TypeCode type() {
        if (_type == null) {
            // Built lazily from id(), so the typecode and the repository id always agree.
            _type = _orb().create_interface_tc(id(), "Register");
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Return the IDL repository id for this class
     */
    public static String id() {
        return "IDL:omg.org/CosTrading/Register:1.0";
    }

    /**
     * Read an instance of this interface from an input stream.
     */
    public static org.omg.CosTrading.Register read(org.omg.CORBA.portable.InputStream _stream) {
        // A null reference read from the stream gives null, and one of the wrong type throws
        // BAD_PARAM.
        return narrow(_stream.read_Object());
    }

    /**
     * Write a object reference of this interface to an output stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.Register value) {
        _stream.write_Object(value);
    }

    /**
     * Narrow a CORBA object to the target type.  Throws BAD_PARAM if
     * the types are not compatible.
     */
    public static org.omg.CosTrading.Register narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM {
        // A null reference narrows to null and does not throw.
        if (obj == null) {
            return null;
        } else if (obj instanceof org.omg.CosTrading.Register) {
            return (org.omg.CosTrading.Register) obj;
        } else if (obj._is_a(id())) {
            _RegisterStub stub = new _RegisterStub();
            // The stub shares the delegate of obj, so calls through the stub reach the same remote
            // object.
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        } else {
            throw new BAD_PARAM();
        }

    }
}

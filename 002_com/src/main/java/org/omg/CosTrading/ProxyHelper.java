package org.omg.CosTrading;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.ObjectImpl;

/**
 * Generated from Java helper class for interface "Proxy"
 */
public class ProxyHelper {
    /**
     * This method inserts i into the Any a
     */
    public static void insert(org.omg.CORBA.Any a, org.omg.CosTrading.Proxy i) {
        a.type(type());
        org.omg.CORBA.portable.OutputStream _stream = a.create_output_stream();
        write(_stream, i);
    }

    /**
     * This method extracts an instance of this interface from the Any a.
     * @exception org.omg.CORBA.BAD_TYPECODE if the extracted value does not match this interfaces typecode
     */
    public static org.omg.CosTrading.Proxy extract(org.omg.CORBA.Any a) {
        // Uses strict equal, so an Any holding a derived or aliased interface typecode is
        // rejected.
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
            // The typecode is built lazily without locking, so concurrent first calls may each
            // build one; they are equal, and the last one stored wins.
            _type = _orb().create_interface_tc(id(), "Proxy");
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
        return "IDL:omg.org/CosTrading/Proxy:1.0";
    }

    /**
     * Read an instance of this interface from an input stream.
     */
    public static org.omg.CosTrading.Proxy read(org.omg.CORBA.portable.InputStream _stream) {
        // A reference read off the wire is passed through narrow, so a null reference stays null
        // and an incompatible one throws BAD_PARAM.
        return narrow(_stream.read_Object());
    }

    /**
     * Write a object reference of this interface to an output stream.
     */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.Proxy value) {
        _stream.write_Object(value);
    }

    /**
     * Narrow a CORBA object to the target type.  Throws BAD_PARAM if
     * the types are not compatible.
     */
    public static org.omg.CosTrading.Proxy narrow(org.omg.CORBA.Object obj)
        throws BAD_PARAM {
        // A null reference narrows to null and never throws.
        if (obj == null) {
            return null;
        } else if (obj instanceof org.omg.CosTrading.Proxy) {
            return (org.omg.CosTrading.Proxy) obj;
        } else if (obj._is_a(id())) {
            _ProxyStub stub = new _ProxyStub();
            // The new stub shares the delegate of obj, so both talk to the same remote object.
            stub._set_delegate(((ObjectImpl) obj)._get_delegate());
            return stub;
        } else {
            throw new BAD_PARAM();
        }

    }
}

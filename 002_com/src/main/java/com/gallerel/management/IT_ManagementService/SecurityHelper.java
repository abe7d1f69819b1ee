package com.gallerel.management.IT_ManagementService;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/** 
 * Helper for the Security interface: Any insertion/extraction, type code,
 * marshalling and narrowing.
 */
public class SecurityHelper {
    /** 
     * The TypeCode corresponding to this class
     */
    private static TypeCode _type = null;

    /**
     * Inserts this class into an Any
     */
    public static void insert(Any any, Security value) {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    /**
     * Extracts this class from an Any
     */
    public static Security extract(Any any) {
        // Only an Any whose type code equals this interface's can be extracted; anything else is
        // rejected.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * Returns the TypeCode of this object 
     */
    public static TypeCode type() {
        // Built lazily on first use and cached; unsynchronised, so concurrent first calls may each
        // create an equal type code.
        if (_type == null) {
        _type = _orb().create_interface_tc(id(), "Security");
        }
        return _type;
    }

    public static ORB _orb() {
        // The no-argument init returns the singleton ORB, used here only as a factory for type
        // codes.
        return ORB.init();
    }

    /**
     * Returns the repository id for this class
     */
    public static String id() {
        return "IDL:IT_ManagementService/Security:1.0";
    }

    /**
     * Helper method to read this class from an InputStream
     */
    public static Security read(InputStream _stream) {
        return narrow(_stream.read_Object());
    }

    /**
     * Helper method to write this class to an OutputStream
     */
    public static void write(OutputStream _stream, Security value) {
        _stream.write_Object((org.omg.CORBA.Object)value);
    }

    /**
     * Helper method to narrow a CORBA Object
     */
    public static Security narrow(org.omg.CORBA.Object _obj)
        throws BAD_PARAM
    {
        if(_obj == null) {
            return null;
        }
        else if(_obj instanceof Security) {
            return (Security)_obj;
        }
        else if(_obj._is_a(id())) {
            // A remote reference that claims the interface gets a new stub sharing its delegate,
            // so both talk to the same target.
            _SecurityStub _stub = new _SecurityStub();
            _stub._set_delegate(((ObjectImpl)_obj)._get_delegate());
            return (Security)_stub;
        }
        else
            throw new BAD_PARAM();
    }

}

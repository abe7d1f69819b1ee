package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for the Process object reference interface: marshals it as an object reference and
 * narrows generic references to Process.
 */
public class ProcessHelper {
    private static TypeCode _type;

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Extract a {@link Process} instance from a CORBA Any.
     * 
     * @param any
     *            The CORBA Any from which to extract the Process instance.
     * @return The extracted {@link Process} instance.
     */
    public static Process extract(Any any) {
        // An exact TypeCode match is required, so an Any with an aliased interface type is
        // rejected.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * @return The RepositoryID for IDL type {@link Process}
     */
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/Process:1.0";
    }

    /**
     * Insert a {@link Process} instance into a CORBA Any object.
     * 
     * @param any
     *            The CORBA Any object in which to insert the Process instance.
     * @param value
     *            The {@link Process} instance to be inserted into the CORBA Any object.
     */
    public static void insert(Any any, Process value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    /**
     * Narrow a CORBA <code>Object</code> to a {@link Process} instance in a type
     * safe manner.
     * 
     * @param obj
     *            The Object to be narrowed.
     * @return The narrowed {@link Process} instance.
     * @exception BAD_PARAM
     *                If <code>obj</code> is not an instance of the type being
     *                narrowed to.
     */
    public static Process narrow(org.omg.CORBA.Object obj) throws BAD_PARAM {
        // A nil reference narrows to null, so read() returns null for a nil object on the wire.
        if (obj == null) {
            return null;
        }
        if (obj instanceof Process) {
            return (Process)obj;
        }
        // _is_a may make a remote call to check the type. On success a new stub is created that
        // shares the original object's delegate.
        if (obj._is_a(id())) {
            _ProcessStub stub = new _ProcessStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        } else {
            // The reference is neither a local Process nor remotely of this type.
            throw new BAD_PARAM();
        }
    }

    /**
     * Read a {@link Process} instance from a CORBA InputStream.
     * 
     * @param stream
     *            The CORBA InputStream from which to read the Process instance.
     * @return The Process instance read from the CORBA InputStream.
     */
    public static Process read(InputStream stream) {
        return narrow(stream.read_Object());
    }

    /**
     * Get the TypeCode for IDL type {@link Process}
     */
    public static TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(), "Process");
        }
        return _type;
    }

    /**
     * Write a {@link Process} instance into a CORBA OutputStream.
     * 
     * @param stream
     *            The CORBA OutputStream into which to write the Process instance.
     * @param value
     *            The {@link Process} instance to be written to the CORBA OutputStream.
     */
    public static void write(OutputStream stream, Process value) {
        // Written as a generic object reference; a null value is passed straight to write_Object.
        stream.write_Object(value);
    }
}

package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A local entry in a {@link ProcessRegistry}.
 */
public class ProcessEntryHelper {
    /**
     * Helper that marshals the ProcessEntry struct: a string name followed by a Process object
     * reference.
     */
    private static TypeCode _type;

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Extract a {@link ProcessEntry} instance from a CORBA Any.
     * 
     * @param any
     *            The CORBA Any from which to extract the ProcessEntry instance.
     * @return The extracted {@link ProcessEntry} instance.
     */
    public static ProcessEntry extract(Any any) {
        // equal() is stricter than equivalent(): an alias of this struct type is rejected here.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * @return The RepositoryID for IDL type {@link ProcessEntry}
     */
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ProcessEntry:1.0";
    }

    /**
     * Insert a {@link ProcessEntry} instance into a CORBA Any object.
     * 
     * @param any
     *            The CORBA Any object in which to insert the ProcessEntry instance.
     * @param value
     *            The {@link ProcessEntry} instance to be inserted into the CORBA Any
     *            object.
     */
    public static void insert(Any any, ProcessEntry value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    /**
     * Read a ProcessEntry instance from a CORBA InputStream.
     * 
     * @param stream
     *            The CORBA InputStream from which to read the ProcessEntry
     *            instance.
     * @return The ProcessEntry instance read from the CORBA InputStream.
     */
    public static ProcessEntry read(InputStream stream) {
        // read and write must keep the same field order as the TypeCode members: name first, then
        // ref.
        ProcessEntry value = new ProcessEntry();
        value.name = stream.read_string();
        value.ref = ProcessHelper.read(stream);
        return value;
    }

    /**
     * Get the TypeCode for IDL type {@link ProcessEntry}
     */
    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _members = new StructMember[2];
            // The same variable holds each member's TypeCode in turn before it is placed into the
            // members array.
            TypeCode _tcOf_members = _orb().get_primitive_tc(TCKind.tk_string);
            _members[0] = new StructMember("name", _tcOf_members, null);
            _tcOf_members = ProcessHelper.type();
            _members[1] = new StructMember("ref", _tcOf_members, null);
            _type = _orb().create_struct_tc(id(), "ProcessEntry", _members);
        }
        return _type;
    }

    /**
     * Write a ProcessEntry instance into a CORBA OutputStream.
     * 
     * @param stream
     *            The CORBA OutputStream into which to write the ProcessEntry
     *            instance.
     * @param value
     *            The {@link ProcessEntry} instance to be written to the CORBA
     *            OutputStream.
     */
    public static void write(OutputStream stream, ProcessEntry value) {
        // A null name or null entry is not checked here, so whatever the stream does with null
        // decides the outcome.
        stream.write_string(value.name);
        ProcessHelper.write(stream, value.ref);
    }
}

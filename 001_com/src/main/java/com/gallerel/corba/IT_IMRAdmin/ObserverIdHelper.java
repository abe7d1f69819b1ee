package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * A unique identifier asociated with each client observer.
 */
public class ObserverIdHelper {
    /**
     * The TypeCode is built lazily and cached. The unsynchronized check means concurrent first
     * calls may each build one.
     */
    private static TypeCode _type;

    /**
     * Returns the singleton ORB, which is used only to build TypeCodes.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Extract a {@link ObserverId} instance from a CORBA Any.
     * 
     * @param any
     *            The CORBA Any from which to extract the ObserverId instance.
     * @return The extracted {@link ObserverId} instance.
     */
    public static int extract(Any any) {
        // equivalent() ignores alias wrappers, so an Any typed as a plain unsigned long is also
        // accepted.
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * @return The RepositoryID for IDL type {@link ObserverId}
     */
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ObserverId:1.0";
    }

    /**
     * Insert a {@link ObserverId} instance into a CORBA Any object.
     * 
     * @param any
     *            The CORBA Any object in which to insert the ObserverId instance.
     * @param value
     *            The {@link ObserverId} instance to be inserted into the CORBA Any
     *            object.
     */
    public static void insert(Any any, int value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    /**
     * Read a ObserverId instance from a CORBA InputStream.
     * 
     * @param stream
     *            The CORBA InputStream from which to read the ObserverId
     *            instance.
     * @return The ObserverId instance read from the CORBA InputStream.
     */
    public static int read(InputStream stream) {
        int value;
        // An ObserverId is an IDL unsigned long held in a Java int; ids above 2^31-1 read back as
        // negative values.
        value = stream.read_ulong();
        return value;
    }

    /**
     * Get the TypeCode for IDL type {@link ObserverId}
     */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _aliasMember;
            _aliasMember = _orb().get_primitive_tc(TCKind.tk_ulong);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IMRAdmin/ObserverId:1.0", "ObserverId", _aliasMember);
        }
        return _type;
    }

    /**
     * Write a ObserverId instance into a CORBA OutputStream.
     * 
     * @param stream
     *            The CORBA OutputStream into which to write the ObserverId
     *            instance.
     * @param value
     *            The {@link ObserverId} instance to be written to the CORBA
     *            OutputStream.
     */
    public static void write(OutputStream stream, int value) {
        stream.write_ulong(value);
    }
}

package com.gallerel.corba.IT_IMRAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper for ProcessEntryList, an unbounded sequence of ProcessEntry aliased under its own
 * repository id.
 */
public class ProcessEntryListHelper {
    private static TypeCode _type;

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Extract a ProcessEntry[] instance from a CORBA Any.
     * 
     * @param any
     *            The CORBA Any from which to extract the ProcessEntry[] instance.
     * @return The extracted ProcessEntry[] instance.
     */
    public static ProcessEntry[] extract(Any any) {
        if (!any.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    /**
     * @return The RepositoryID for IDL type ProcessEntry[]
     */
    public static String id() {
        return "IDL:iona.com/IT_IMRAdmin/ProcessEntryList:1.0";
    }

    /**
     * Insert a ProcessEntry[] instance into a CORBA Any object.
     * 
     * @param any
     *            The CORBA Any object in which to insert the ProcessEntry[] instance.
     * @param value
     *            The ProcessEntry[] instance to be inserted into the CORBA Any object.
     */
    public static void insert(Any any, ProcessEntry[] value) {
        any.type(type());
        OutputStream stream = any.create_output_stream();
        write(stream, value);
    }

    /**
     * Read a ProcessEntry[] instance from a CORBA InputStream.
     * 
     * @param stream
     *            The CORBA InputStream from which to read the ProcessEntry[] instance.
     * @return The ProcessEntry[] instance read from the CORBA InputStream.
     */
    public static ProcessEntry[] read(InputStream stream) {
        // The length is an unsigned long; a value of 2^31 or more reads as a negative int and
        // makes the array allocation throw NegativeArraySizeException.
        int _len0 = stream.read_ulong();
        ProcessEntry[] value = new ProcessEntry[_len0];
        try {
            // content_type() works only on sequence-kind TypeCodes and is called just for its
            // BadKind check; on an alias kind it would throw BadKind, leaving the elements null
            // after the loop is skipped.
            type().content_type();
            for (int i1 = 0; i1 < value.length; i1++) {
                value[i1] = ProcessEntryHelper.read(stream);
            }
        } catch (BadKind ex) {
        }
        return value;
    }

    /**
     * Get the TypeCode for IDL type ProcessEntry[]
     */
    public static TypeCode type() {
        if (_type == null) {
            TypeCode _seqMember = ProcessEntryHelper.type();
            // A bound of 0 marks the sequence as unbounded.
            TypeCode _aliasMember = _orb().create_sequence_tc(0, _seqMember);
            _type = _orb().create_alias_tc("IDL:iona.com/IT_IMRAdmin/ProcessEntryList:1.0", "ProcessEntryList",
                                           _aliasMember);
        }
        return _type;
    }

    /**
     * Write a ProcessEntry[] instance into a CORBA OutputStream.
     * 
     * @param stream
     *            The CORBA OutputStream into which to write the ProcessEntry[]
     *            instance.
     * @param value
     *            The ProcessEntry[] instance to be written to the CORBA OutputStream.
     */
    public static void write(OutputStream stream, ProcessEntry[] value) {
        // The element count is written first so that read() can size the array; a null array
        // throws NullPointerException here.
        stream.write_ulong(value.length);
        for (int i3 = 0; i3 < value.length; i3++) {
            ProcessEntryHelper.write(stream, value[i3]);
        }
    }
}

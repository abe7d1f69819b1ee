/*
 * Marshals TypeStruct values for CORBA streams and Any containers and describes the struct with a
 * TypeCode. read and write handle the five fields in one fixed order: if_name, props, super_types,
 * masked, incarnation. Each field goes through its own helper except masked, which is a raw
 * boolean. type() lists the struct members in that same order and caches the result in a static
 * field after the first call.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Generated from IDL struct "TypeStruct".
 *
 */

public class TypeStructHelper
{

    // ORB utility
    public static ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB.
        return ORB.init();
    }

    public static TypeStruct extract(org.omg.CORBA.Any any)
    {
        // An Any whose TypeCode differs from type() is rejected before any bytes are read.
        if (! any.type().equal(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static String id () {
        return "IDL:omg.org/CosTradingRepos/ServiceTypeRepository/TypeStruct:1.0";
    }

    public static void insert (org.omg.CORBA.Any any, TypeStruct s) {
        any.type(type());
        OutputStream output = any.create_output_stream();
        write (output, s);
    }

    public static org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct read (InputStream input) {
        // The field order here must match write and type(); swapping two reads would misassign
        // every later field.
        TypeStruct result = new TypeStruct();
        result.if_name = IdentifierHelper.read(input);
        result.props = PropStructSeqHelper.read(input);
        result.super_types = ServiceTypeNameSeqHelper.read(input);
        result.masked = input.read_boolean();
        result.incarnation = IncarnationNumberHelper.read(input);
        return result;
    }

    /**
     * Cached struct TypeCode, built lazily by type() without locking.
     */
    private static org.omg.CORBA.TypeCode typeCode = null;

    public static org.omg.CORBA.TypeCode type () {
        if (typeCode == null) {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
            org.omg.CORBA.TypeCode _tcOf_members;
            _tcOf_members = IdentifierHelper.type();
            _members[0] = new org.omg.CORBA.StructMember ("if_name", _tcOf_members, null);

            _tcOf_members = PropStructSeqHelper.type();
            _members[1] = new org.omg.CORBA.StructMember ("props", _tcOf_members, null);

            _tcOf_members = ServiceTypeNameSeqHelper.type();
            _members[2] = new org.omg.CORBA.StructMember ("super_types", _tcOf_members, null);

            // masked has no helper of its own, so its TypeCode is the ORB's primitive boolean
            // code.
            _tcOf_members = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
            _members[3] = new org.omg.CORBA.StructMember ("masked", _tcOf_members, null);

            _tcOf_members = IncarnationNumberHelper.type();
            _members[4] = new org.omg.CORBA.StructMember ("incarnation", _tcOf_members, null);

            typeCode = _orb().create_struct_tc (id (), "TypeStruct", _members);
        }

        return typeCode;
    }

    public static void write (OutputStream output, TypeStruct value) {
        IdentifierHelper.write(output, value.if_name);
        PropStructSeqHelper.write(output, value.props);
        ServiceTypeNameSeqHelper.write(output, value.super_types);
        // A Java boolean maps directly to the CDR boolean written between super_types and
        // incarnation.
        output.write_boolean(value.masked);
        IncarnationNumberHelper.write(output, value.incarnation);
    }

    // end of helper class for TypeStruct
}

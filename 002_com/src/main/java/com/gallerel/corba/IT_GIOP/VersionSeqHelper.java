/*
 * Marshals an unbounded sequence of GIOP Version structs under the alias VersionSeq. On the wire
 * it is a ulong count followed by each element, read and written by VersionHelper. Any insertion
 * and extraction use the same stream methods.
 */
package com.gallerel.corba.IT_GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.GIOP.Version;

public class VersionSeqHelper
{
    private static TypeCode _type;

    public static void insert(Any a, Version[] that) { a.type(type()); write(a.create_output_stream(), that); }
    /**
     * Using equivalent rather than equal lets an Any typed with the bare sequence typecode,
     * without the alias, pass this check.
     */
    public static Version[] extract(Any a) { if (!a.type().equivalent(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode."); return read(a.create_input_stream()); }
    /**
     * Bound 0 makes the sequence unbounded, and the alias wraps it with this file's repository id;
     * the result is cached in _type.
     */
    public static TypeCode type() { if (_type == null) { TypeCode el_type = org.omg.GIOP.VersionHelper.type(); TypeCode seq_type = _orb().create_sequence_tc(0, el_type); _type = _orb().create_alias_tc(id(), "VersionSeq", seq_type); } return _type; }
    public static ORB _orb() { return ORB.init(); }
    public static String id() { return "IDL:iona.com/IT_GIOP/VersionSeq:1.0"; }
    /**
     * The count arrives as a Java int, so a ulong above 2147483647 reads as negative and is
     * rejected with MARSHAL. For example, a count of 2 reads two Version structs in stream order.
     */
    public static org.omg.GIOP.Version[] read(InputStream i) { int n_elems = i.read_ulong(); if (n_elems < 0) throw new MARSHAL(); java.util.List<org.omg.GIOP.Version> elems = new java.util.ArrayList<org.omg.GIOP.Version>(); try { type().content_type(); for (int j = 0; j < n_elems; j++) { elems.add(org.omg.GIOP.VersionHelper.read(i)); } } catch (BadKind ex) {} return elems.toArray(new org.omg.GIOP.Version[elems.size()]); }
    /**
     * val must be non-null. An empty array writes only a count of 0.
     */
    public static void write(OutputStream o, org.omg.GIOP.Version[] val) { o.write_ulong(val.length); for (int i0 = 0; i0 < val.length; i0++) org.omg.GIOP.VersionHelper.write(o, val[i0]); }
}

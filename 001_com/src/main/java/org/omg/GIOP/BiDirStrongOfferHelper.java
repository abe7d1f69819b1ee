/*
 * Marshals the BiDirStrongOffer struct to and from CORBA streams and Any values. The struct
 * typecode has three members, an unsigned long index, a BiDirId and a BiDirModulus, and is built
 * once and cached. read and write handle the fields in that same order, delegating the byte arrays
 * to the alias helpers, so the wire form is 4 + 20 + 128 bytes before any alignment padding.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class BiDirStrongOfferHelper
{
    private static TypeCode _type = null;

    public static void insert (Any a, BiDirStrongOffer that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static BiDirStrongOffer extract (Any a)
    {
        // equal rejects any typecode but this struct's own, including aliases of it.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // Member order here sets the field order on the wire and must match the order used in
            // read and write.
            _type = ORB.init ().create_struct_tc (id (), "BiDirStrongOffer", new StructMember[]{ new StructMember ("index", ORB.init ().get_primitive_tc (TCKind.tk_ulong), null), new StructMember ("id", org.omg.GIOP.BiDirIdHelper.type (), null), new StructMember ("modulus", org.omg.GIOP.BiDirModulusHelper.type (), null)});
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirStrongOffer:1.0";
    }

    public static BiDirStrongOffer read (org.omg.CORBA.portable.InputStream istream)
    {
        BiDirStrongOffer value = new BiDirStrongOffer ();
        // The index is read first, then the 20-byte id, then the 128-byte modulus; reordering
        // these lines would misread every later field.
        value.index = istream.read_ulong ();
        value.id = org.omg.GIOP.BiDirIdHelper.read (istream);
        value.modulus = org.omg.GIOP.BiDirModulusHelper.read (istream);
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            BiDirStrongOffer value)
    {
        // Writes the fields in the same order read consumes them.
        ostream.write_ulong (value.index);
        org.omg.GIOP.BiDirIdHelper.write (ostream, value.id);
        org.omg.GIOP.BiDirModulusHelper.write (ostream, value.modulus);
    }

}

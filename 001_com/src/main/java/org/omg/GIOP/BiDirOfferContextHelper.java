/*
 * Marshals the BiDirOfferContext union to and from CORBA streams and Any values. The wire form is
 * an unsigned short discriminator followed by the selected branch: a weak offer sequence for 0 or
 * a strong offer sequence for 1. type() assembles a union typecode from both branch typecodes once
 * and caches it. read and write switch on the same labels, so the two must change together with
 * the typecode's member labels.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;

public class BiDirOfferContextHelper
{
    private static TypeCode _type = null;

    public static void insert (Any a, BiDirOfferContext that)
    {
        a.type (type ());
        write (a.create_output_stream (), that);
    }

    public static BiDirOfferContext extract (Any a)
    {
        // equal requires the exact union typecode, so an alias or any other type is rejected.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // One member per branch; there is no default member, so other labels have no branch
            // type.
            UnionMember[] _members = new UnionMember [2];
            Any _anyweakSeq = ORB.init ().create_any ();
            // Labels are inserted as ushort to match the discriminator typecode below; a label Any
            // of another kind would not fit the union's discriminator type.
            _anyweakSeq.insert_ushort ((short)0);
            _members[0] =
                    new UnionMember ("weakSeq", _anyweakSeq,
                            org.omg.GIOP.BiDirWeakOfferSeqHelper.type (), null);
            Any _anystrongSeq = ORB.init ().create_any ();
            _anystrongSeq.insert_ushort ((short)1);
            _members[1] =
                    new UnionMember ("strongSeq", _anystrongSeq,
                            org.omg.GIOP.BiDirStrongOfferSeqHelper.type (), null);
            // The discriminator type is ushort, which is why read and write use read_ushort and
            // write_ushort while the Java union stores it in a short.
            _type =
                    ORB.init ().create_union_tc (BiDirOfferContextHelper.id (),
                            "BiDirOfferContext",
                            ORB.init ().get_primitive_tc (TCKind.tk_ushort),
                            _members);
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return "IDL:omg.org/GIOP/BiDirOfferContext:1.0";
    }

    public static BiDirOfferContext read (
            org.omg.CORBA.portable.InputStream istream)
    {
        BiDirOfferContext value = new BiDirOfferContext ();
        short __arr_disc;
        // A ushort above 32767 becomes negative in Java and so falls to the default case.
        __arr_disc = istream.read_ushort ();
        switch (__arr_disc)
        {
            case 0 :
                byte[][] _arr;
                _arr = org.omg.GIOP.BiDirWeakOfferSeqHelper.read (istream);
                // Passes the read label instead of calling the one-argument setter, so the label
                // is checked against the branch.
                value.weakSeq (_arr, __arr_disc);
                break;

            case 1 :
                org.omg.GIOP.BiDirStrongOffer[] _strongArr;
                _strongArr = org.omg.GIOP.BiDirStrongOfferSeqHelper.read (istream);
                value.strongSeq (_strongArr, __arr_disc);
                break;

            // An unknown label reads no branch; the result keeps the discriminator with no value.
            default :
                value.__default (__arr_disc);
                break;
        }
        return value;
    }

    public static void write (org.omg.CORBA.portable.OutputStream ostream,
            BiDirOfferContext value)
    {
        // The discriminator goes first so that a reader can pick the branch before decoding it.
        ostream.write_ushort (value.discriminator ());
        switch (value.discriminator ())
        {
            case 0 :
                org.omg.GIOP.BiDirWeakOfferSeqHelper.write (ostream, value.weakSeq ());
                break;

            case 1 :
                org.omg.GIOP.BiDirStrongOfferSeqHelper.write (ostream,
                        value.strongSeq ());
                break;

            // For any other label only the discriminator is sent, mirroring read, which consumes
            // nothing more for such labels.
            default :
                break;
        }
    }

}

/*
 * Reads and writes OIDList, a sequence of OID byte arrays, as a count followed by each element in
 * OIDHelper's length-prefixed form. Its TypeCode wraps OIDHelper.type() in a sequence and then an
 * alias, built once and cached.
 */
package org.omg.CSI;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class OIDListHelper {

    private static TypeCode _type = null;

    public static void insert(Any a, byte[][] that) {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static byte[][] extract(Any a) {
        if (!a.type().equivalent(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            TypeCode result = OIDHelper.type();
            result = _orb().create_sequence_tc(0, result);
            result = _orb().create_alias_tc("IDL:omg.org/CSI/OIDList:1.0", "OIDList", result);
            _type = result;
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CSI/OIDList:1.0";
    }

    public static byte[][] read(InputStream in) {
        int len = in.read_ulong();
        // A count of 2^31 or more reads as negative and is refused before any element is read.
        if (len < 0)
            throw new MARSHAL("Invalid sequence length: " + (len & 0xFFFFFFFFL), 0, CompletionStatus.COMPLETED_NO);
        // Elements are collected in a growing list rather than an array of len slots, so the
        // result holds only what was actually read.
        List<byte[]> items = new ArrayList<>();
        try {
            // OIDHelper.read declares no BadKind, so only this content_type() call can reach the
            // catch, and it runs before any element is read.
            type().content_type();
            for (int i = 0; i < len; i++)
                items.add(OIDHelper.read(in));
        } catch (BadKind ex) {
            /* ignored; the partially read result is returned */
        }
        return items.toArray(new byte[0][]);
    }

    public static void write(OutputStream out, byte[][] that) {
        out.write_ulong(that.length);
        for (int i = 0; i < that.length; i++)
            OIDHelper.write(out, that[i]);
    }

}

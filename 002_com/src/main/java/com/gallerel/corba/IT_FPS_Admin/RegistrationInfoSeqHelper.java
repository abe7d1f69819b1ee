/*
 * Marshals arrays of RegistrationInfo as the aliased, unbounded CORBA sequence
 * RegistrationInfoSeq. write sends the element count as an unsigned long and then each struct
 * through RegistrationInfoHelper; read mirrors this, sizing the array from the count before
 * filling it. type() builds the alias TypeCode once and caches it.
 */
package com.gallerel.corba.IT_FPS_Admin;

public class RegistrationInfoSeqHelper  {
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, RegistrationInfo[] s) {
        a.type(type());
        write(a.create_output_stream(), s);
    }

    public static RegistrationInfo[] extract(org.omg.CORBA.Any a) {
        // Unlike the struct helper, extract accepts any TypeCode equivalent to this one, so an
        // alias resolving to the same sequence type also matches.
        if (!a.type().equivalent (type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            // Bound 0 in create_sequence_tc marks the sequence as unbounded; the alias wraps it
            // under this helper's id.
            _type = _orb().create_alias_tc(id(), "RegistrationInfoSeq", _orb().create_sequence_tc(0,com.gallerel.corba.IT_FPS_Admin.RegistrationInfoHelper.type()));
        }
        return _type;
    }

    /**
     * Returns the singleton ORB used to create the type code.
     */
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:iona.com/IT_FPS_Admin/RegistrationInfoSeq:1.0";
    }

    public static RegistrationInfo[] read(org.omg.CORBA.portable.InputStream istream) {
        RegistrationInfo[] s;
        // An element count of zero yields a zero-length array, not null.
        int _len0 = istream.read_ulong();
        s = new RegistrationInfo[_len0];

        try {
            type().content_type();
            for (int i=0;i<s.length;i++) {
                s[i] = RegistrationInfoHelper.read(istream);
            }
        } catch (org.omg.CORBA.TypeCodePackage.BadKind bk) {
        }
        return s;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, RegistrationInfo[] s) {
        // s must be non-null, since its length is read directly; null elements are handed on to
        // RegistrationInfoHelper.write.
        ostream.write_ulong(s.length);
        for (int i=0; i<s.length; i++) {
            RegistrationInfoHelper.write(ostream, s[i]);
        }
    }
}

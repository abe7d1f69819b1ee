/*
 * Marshals an array of SecurityConstraint as the IDL sequence alias SecurityConstraints. write
 * puts the element count as a ulong, then each struct through SecurityConstraintHelper; read
 * reverses that, sizing the array from the count first. type() wraps an unbounded sequence
 * TypeCode of the struct in an alias that carries this helper's repository id.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SecurityConstraintsHelper
{

    private static TypeCode _type = null;

    public static void insert (Any a, SecurityConstraint[] that)
    {
        a.type (type ());
        OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static SecurityConstraint[] extract (Any a)
    {
        // Unlike the struct helper, this uses equivalent, which looks through alias wrappers, so
        // an Any typed as the bare sequence is also accepted.
        if (!a.type ().equivalent (type ()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            TypeCode _type_of_seq = SecurityConstraintHelper.type ();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _anon_seq = _orb ().create_sequence_tc (0, _type_of_seq);
            _type = _orb().create_alias_tc (SecurityConstraintsHelper.id(), "SecurityConstraints", _anon_seq);
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }
    private static final String _id = "IDL:IT_ServletPolicy/SecurityConstraints:1.0";

    public static SecurityConstraint[] read (InputStream istream)
    {
        SecurityConstraint[] value = null;
        int _len0 = istream.read_ulong ();
        value = new SecurityConstraint[_len0];
        try {
            type ().content_type ();
            for (int i = 0; i < _len0; i++) {
                value[i] = SecurityConstraintHelper.read (istream);
            }
        } catch (BadKind ex) {
            // cannot happen
        }
        return value;
    }

    public static void write (OutputStream out, SecurityConstraint[] that)
    {
        // Example: two constraints go out as ulong 2 followed by two struct encodings; an empty
        // array writes just 0, and read turns that back into an empty array.
        out.write_ulong (that.length);
        for (int i = 0; i < that.length; i++) {
            SecurityConstraintHelper.write (out, that[i]);
        }
    }
}

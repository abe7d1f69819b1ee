/*
 * Marshals FullyQualifiedName, an alias for an unbounded sequence of strings held in Java as
 * String[]. On the wire a value is an unsigned length followed by that many strings, and read and
 * write mirror each other exactly. insert and extract wrap the same encoding in an Any: insert
 * sets the alias TypeCode first, and extract checks it first.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class FullyQualifiedNameHelper {
            public FullyQualifiedNameHelper () {}

            private static org.omg.CORBA.TypeCode _type;

            public static void insert (org.omg.CORBA.Any any, String[] val)
            {
                        any.type (type ());
                        write (any.create_output_stream (), val);
            }

            public static String[] extract (org.omg.CORBA.Any any) {
                        // equivalent looks through aliases, so an Any typed as a plain sequence of
                        // strings is accepted as well as one carrying this alias.
                        if (!any.type ().equivalent
                            (type ()))
                                    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
                        return read (any.create_input_stream ());
            }

            public static org.omg.CORBA.TypeCode type () {
                        if (_type == null) {
                                    // Built from the inside out: the string TypeCode, then a
                                    // sequence over it with bound 0 (meaning unbounded), then the
                                    // named alias.
                                    org.omg.CORBA.TypeCode _stringTc = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
                                    org.omg.CORBA.TypeCode __typeCode = _orb().create_sequence_tc(0, _stringTc);
                                    _type = _orb().create_alias_tc(id(), "FullyQualifiedName", __typeCode);
                        }
                        return _type;
            }

            public static org.omg.CORBA.ORB _orb ()
            {
                        return org.omg.CORBA.ORB.init ();
            }

            public static String id ()
            {
                        return "IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedName:1.0";
            }

            public static String[] read (org.omg.CORBA.portable.InputStream istream)
            {
                        String[] value = null;
                        // read_ulong returns a Java int. A length above 2147483647 arrives
                        // negative, and the array allocation then throws
                        // NegativeArraySizeException.
                        int _len0 = istream.read_ulong ();
                        value = new String[_len0];
                        try {
                                    type ().content_type ();
                                    for (int _o1 = 0; _o1 < value.length; ++_o1) {
                                                // Example: a length of 3 followed by "a", "b", "c"
                                                // gives a three-element array. A length of 0 gives
                                                // an empty array, not null.
                                                value[_o1] = istream.read_string ();
                                    }
                        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
                        return value;
            }

            public static void write (org.omg.CORBA.portable.OutputStream _out, String[] value)
            {
                        // The length goes first so that read can size its array before reading the
                        // strings. A null array throws NullPointerException here.
                        _out.write_ulong (value.length);
                        for (int _i0 = 0; _i0 < value.length; ++_i0) {
                                    _out.write_string (value[_i0]);
                        }
            }

}

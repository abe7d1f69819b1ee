/*
 * Marshals FullyQualifiedNameList, an alias for an unbounded sequence of FullyQualifiedName held
 * as String[][]. The layout nests: an outer count comes first, then each name's own count and
 * strings. Each inner name is encoded by FullyQualifiedNameHelper, so any change to that helper's
 * layout changes this one too.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class FullyQualifiedNameListHelper {
            public FullyQualifiedNameListHelper () {}

            private static org.omg.CORBA.TypeCode _type;

            public static void insert (org.omg.CORBA.Any any, String[][] val)
            {
                        any.type (type ());
                        write (any.create_output_stream (), val);
            }

            public static String[][] extract (org.omg.CORBA.Any any) {
                        if (!any.type ().equivalent
                            (type ()))
                                    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
                        return read (any.create_input_stream ());
            }

            public static org.omg.CORBA.TypeCode type () {
                        if (_type == null) {
                                    // The element TypeCode is the inner alias, so elements keep
                                    // their FullyQualifiedName identity inside the list TypeCode.
                                    org.omg.CORBA.TypeCode _nameTc = FullyQualifiedNameHelper.type ();
                                    org.omg.CORBA.TypeCode __typeCode = _orb().create_sequence_tc(0, _nameTc);
                                    _type = _orb().create_alias_tc(id(), "FullyQualifiedNameList", __typeCode);
                        }
                        return _type;
            }

            public static org.omg.CORBA.ORB _orb ()
            {
                        return org.omg.CORBA.ORB.init ();
            }

            public static String id ()
            {
                        return "IDL:iona.com/IT_POAIMRAdmin/FullyQualifiedNameList:1.0";
            }

            /**
             * Example: {{"a","b"},{}} is written as 2, then 2,"a","b", then 0. Reading it back
             * gives an outer array of two whose second row is empty.
             */
            public static String[][] read (org.omg.CORBA.portable.InputStream istream)
            {
                        String[][] value = null;
                        int _len0 = istream.read_ulong ();
                        // Only the outer dimension is allocated here; each row is created by the
                        // inner read.
                        value = new String[_len0][];
                        try {
                                    type ().content_type ();
                                    for (int _o1 = 0; _o1 < value.length; ++_o1) {
                                                value[_o1] = com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.read (istream);
                                    }
                        } catch (org.omg.CORBA.TypeCodePackage.BadKind ex) {}
                        return value;
            }

            public static void write (org.omg.CORBA.portable.OutputStream _out, String[][] value)
            {
                        // Each row is written with its own count, so rows may differ in length; a
                        // null row makes the inner write throw NullPointerException.
                        _out.write_ulong (value.length);
                        for (int _i0 = 0; _i0 < value.length; ++_i0) {
                                    com.gallerel.corba.IT_POAIMRAdmin.FullyQualifiedNameHelper.write (_out, value[_i0]);
                        }
            }

}

/*
 * Helper for the Current interface. It builds and caches an interface TypeCode and narrows
 * references with a plain Java type check. read and write throw MARSHAL unconditionally, so a
 * Current can never be streamed: insert sets the Any's type and then throws from write, and
 * extract throws either BAD_TYPECODE or MARSHAL.
 */
package com.gallerel.corba.IT_PDK_CosTransactions;

public class CurrentHelper {
            public CurrentHelper () {}

            /**
             * Built on the first call to type() and reused afterwards.
             */
            private static org.omg.CORBA.TypeCode _type;

            public static void insert (org.omg.CORBA.Any any, Current val)
            {
                        any.type (type ());
                        write (any.create_output_stream (), val);
            }

            public static Current extract (org.omg.CORBA.Any any) {
                        if (!any.type ().equal (type ())) {
                                    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
                        }
                        return read (any.create_input_stream ());
            }

            public static org.omg.CORBA.TypeCode type () {
                        if (_type == null) {
                                    _type = _orb ().create_interface_tc (id (), "Current");
                        }
                        return _type;
            }

            public static org.omg.CORBA.ORB _orb ()
            {
                        // The no-argument ORB.init returns the singleton ORB, which here only
                        // serves as a TypeCode factory.
                        return org.omg.CORBA.ORB.init ();
            }

            public static String id ()
            {
                        return "IDL:iona.com/IT_PDK_CosTransactions/Current:1.0";
            }

            public static Current read (org.omg.CORBA.portable.InputStream istream)
            {
                        throw new org.omg.CORBA.MARSHAL ();
            }

            public static void write (org.omg.CORBA.portable.OutputStream _out, Current val)
            {
                        throw new org.omg.CORBA.MARSHAL ();
            }

            /**
             * Returns null for null and casts an object that already implements Current. There is
             * no stub fallback, so any other reference, remote ones included, gets BAD_PARAM.
             */
            public static Current narrow (org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
            {
                        if (obj == null)
                                    return null;

                        if (obj instanceof Current) {
                                    return (Current) obj;
                        }
                        throw new org.omg.CORBA.BAD_PARAM ();
            }
}

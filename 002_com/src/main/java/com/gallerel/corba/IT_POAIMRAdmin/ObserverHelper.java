/*
 * Helper for the Observer interface. It marshals references with write_Object and read_Object and
 * narrows generic references to Observer. narrow accepts three cases: null, a Java object that
 * already implements Observer, or a reference whose _is_a confirms this repository id. In the last
 * case the reference is wrapped in a new _ObserverStub that shares the original delegate.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverHelper {
            public ObserverHelper () {}

            private static org.omg.CORBA.TypeCode _type;

            public static void insert (org.omg.CORBA.Any any, Observer val)
            {
                        any.type (type ());
                        write (any.create_output_stream (), val);
            }

            public static Observer extract (org.omg.CORBA.Any any) {
                        if (!any.type ().equal (type ())) {
                                    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
                        }
                        return read (any.create_input_stream ());
            }

            /**
             * The interface TypeCode is built on first use and reused afterwards.
             */
            public static org.omg.CORBA.TypeCode type () {
                        if (_type == null) {
                                    _type = _orb ().create_interface_tc (id (), "Observer");
                        }
                        return _type;
            }

            public static org.omg.CORBA.ORB _orb ()
            {
                        return org.omg.CORBA.ORB.init ();
            }

            public static String id ()
            {
                        return "IDL:iona.com/IT_POAIMRAdmin/Observer:1.0";
            }

            public static Observer read (org.omg.CORBA.portable.InputStream istream)
            {
                        // Every reference read from a stream passes through narrow, so a reference
                        // of the wrong type raises BAD_PARAM here.
                        return narrow (istream.read_Object ());
            }

            public static void write (org.omg.CORBA.portable.OutputStream _out, Observer val)
            {
                        _out.write_Object (val);
            }

            public static Observer narrow (org.omg.CORBA.Object obj)
            throws org.omg.CORBA.BAD_PARAM
            {
                        if (obj == null)
                                    return null;

                        if (obj instanceof Observer) {
                                    return (Observer) obj;
                        }
                        // _is_a asks the object whether it supports this repository id, which for
                        // a remote reference can mean a call to the target.
                        if (obj._is_a (id ())) {
                                    _ObserverStub stub = new _ObserverStub ();
                                    // The new stub shares the delegate and so refers to the same
                                    // object through the same ORB binding.
                                    stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate ());
                                    return stub;
                        }
                        // Reached when the object does not report the Observer id.
                        throw new org.omg.CORBA.BAD_PARAM ();
            }
}

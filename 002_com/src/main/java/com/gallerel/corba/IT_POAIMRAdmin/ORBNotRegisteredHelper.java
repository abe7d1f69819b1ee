/*
 * Converts ORBNotRegistered to and from CORBA streams and Anys. On the wire the exception is its
 * repository id string followed by the name string. write emits both, and read consumes both,
 * discards the id and rebuilds the exception with the no-argument constructor. The TypeCode
 * describes an exception with one string member and is built once and then cached.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ORBNotRegisteredHelper {
            public ORBNotRegisteredHelper () {}

            private static org.omg.CORBA.TypeCode _type;

            public static void insert (org.omg.CORBA.Any any, ORBNotRegistered val)
            {
                        any.type (type ());
                        write (any.create_output_stream (), val);
            }

            public static ORBNotRegistered extract (org.omg.CORBA.Any any) {
                        // equal, not equivalent, so the Any's TypeCode must match this exception
                        // TypeCode exactly.
                        if (!any.type ().equal (type ())) {
                                    throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
                        }
                        return read (any.create_input_stream ());
            }

            public static org.omg.CORBA.TypeCode type () {
                        if (_type == null) {
                                    // A single member, name, of type string; the members are
                                    // streamed in the order listed here.
                                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
                                    _members[0] = new org.omg.CORBA.StructMember ();
                                    _members[0].name = "name";
                                    org.omg.CORBA.TypeCode _stringTc_0 = _orb ().get_primitive_tc (org.omg.CORBA.TCKind.tk_string);
                                    _members[0].type = _stringTc_0;
                                    _members[0].type_def = null;
                                    _type = _orb ().create_exception_tc (id (), "ORBNotRegistered", _members);
                        }
                        return _type;
            }

            public static org.omg.CORBA.ORB _orb ()
            {
                        return org.omg.CORBA.ORB.init ();
            }

            public static String id ()
            {
                        return "IDL:iona.com/IT_POAIMRAdmin/ORBNotRegistered:1.0";
            }

            public static ORBNotRegistered read (org.omg.CORBA.portable.InputStream istream)
            {
                        // skip the repository id written ahead of the members
                        istream.read_string ();
                        // Rebuilt with the no-argument constructor, so the message is the id alone
                        // and no sender reason is carried over.
                        ORBNotRegistered value = new ORBNotRegistered ();
                        value.name = istream.read_string ();
                        return value;
            }

            public static void write (org.omg.CORBA.portable.OutputStream _out, ORBNotRegistered value)
            {
                        // The id goes first because read skips one string before reading the name.
                        _out.write_string (id ());
                        _out.write_string (value.name);
            }

}

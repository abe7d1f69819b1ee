/*
 * Marshals the ObserverNotRegistered exception. write emits the repository id and then the id
 * member, and read consumes the same two items in the same order. insert and extract move a value
 * through an Any after setting or checking the type code. type() builds the exception type code on
 * its first call and caches it in _type for later calls. Both the member's type code and its wire
 * form come from ObserverIdHelper, so a change there also changes this exception's layout.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Helper class for exception ObserverNotRegistered
public class ObserverNotRegisteredHelper
{
        // type code
        private static org.omg.CORBA.TypeCode _type;

        // insert operator
        public static void insert(
                org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered value)
        {
                any.type(type());
                write(any.create_output_stream(), value);
        }

        // extract operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered extract(org.omg.CORBA.Any any)
        {
                // Type codes are compared with equal, so an Any holding any other type fails with
                // BAD_TYPECODE before any bytes are read.
                if (!any.type().equal(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
                return read(any.create_input_stream());
        }

        // type accessor
        public static org.omg.CORBA.TypeCode type()
        {
                if (_type == null)
                {
                        // The exception has a single member, named id, and its type code is taken
                        // from ObserverIdHelper rather than from a primitive kind.
                        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
                        org.omg.CORBA.TypeCode _tcOf_members0 = null;
                        _tcOf_members0 = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.type();
                        _members[0] = new org.omg.CORBA.StructMember("id", _tcOf_members0, null);
                        _type = _orb().create_exception_tc(
                                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegisteredHelper.id(),
                                "ObserverNotRegistered",
                                _members);
                }

                return _type;
        }

        // ORB accessor
        public static org.omg.CORBA.ORB _orb()
        {
                // ORB.init() with no arguments returns the process-wide singleton ORB, which is
                // enough for creating type codes.
                return org.omg.CORBA.ORB.init();
        }

        // id accessor
        public static String id()
        {
                return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry/ObserverNotRegistered:1.0";
        }

        // read operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered read(org.omg.CORBA.portable.InputStream $in)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered $result = null;
                $result = new com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered();
                // skip the repository id
                $in.read_string();
                // This read must come after the discarded repository id, matching the order in
                // write; that id is never compared with id().
                $result.id = com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.read($in);
                return $result;
        }

        // write operator
        public static void write(org.omg.CORBA.portable.OutputStream $out, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ObserverNotRegistered $value)
        {
                // The repository id goes first because read skips exactly one string before the
                // member.
                $out.write_string(id());
                com.gallerel.corba.IT_IMRAdmin.ObserverIdHelper.write($out, $value.id);
        }

}

/*
 * Marshals ProcessNotExist with the same layout as its sibling exceptions: a repository id string,
 * then the name string. read discards the first string and keeps the second. insert tags an Any
 * with type() before writing, and extract rejects an Any whose type code is not equal to it. The
 * type code is created on the first type() call and then reused from _type.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Helper class for exception ProcessNotExist
public class ProcessNotExistHelper
{
        // type code
        private static org.omg.CORBA.TypeCode _type;

        // insert operator
        public static void insert(
                org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist value)
        {
                any.type(type());
                write(any.create_output_stream(), value);
        }

        // extract operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist extract(org.omg.CORBA.Any any)
        {
                // Any other type code in the Any raises BAD_TYPECODE, and nothing is read.
                if (!any.type().equal(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
                return read(any.create_input_stream());
        }

        // type accessor
        public static org.omg.CORBA.TypeCode type()
        {
                if (_type == null)
                {
                        org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[1];
                        org.omg.CORBA.TypeCode _tcOf_members0 = null;
                        // The single member is a plain string, so its type code comes straight
                        // from the ORB's primitive type codes.
                        _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                        _members[0] = new org.omg.CORBA.StructMember("name", _tcOf_members0, null);
                        _type = _orb().create_exception_tc(
                                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExistHelper.id(),
                                "ProcessNotExist",
                                _members);
                }

                return _type;
        }

        // ORB accessor
        public static org.omg.CORBA.ORB _orb()
        {
                return org.omg.CORBA.ORB.init();
        }

        // id accessor
        public static String id()
        {
                return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry/ProcessNotExist:1.0";
        }

        // read operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist read(org.omg.CORBA.portable.InputStream $in)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist $result = null;
                $result = new com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist();
                // skip the repository id
                $in.read_string();
                // The name follows the repository id that was skipped just above, mirroring write.
                $result.name = $in.read_string();
                return $result;
        }

        // write operator
        public static void write(org.omg.CORBA.portable.OutputStream $out, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessNotExist $value)
        {
                // The id is written before the name so that read's one-string skip stays aligned.
                $out.write_string(id());
                $out.write_string($value.name);
        }

}

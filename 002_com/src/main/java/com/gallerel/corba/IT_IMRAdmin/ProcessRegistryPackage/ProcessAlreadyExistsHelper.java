/*
 * Marshals ProcessAlreadyExists. write sends the repository id followed by the name string, and
 * read consumes the same two strings in that order, discarding the first. insert sets the Any's
 * type code before writing. extract refuses any Any whose type code is not equal to this one.
 * type() builds, on first use, an exception type code with a single string member named name, and
 * caches it in _type.
 */
package com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage;

// Helper class for exception ProcessAlreadyExists
public class ProcessAlreadyExistsHelper
{
        // type code
        private static org.omg.CORBA.TypeCode _type;

        // insert operator
        public static void insert(
                org.omg.CORBA.Any any, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists value)
        {
                any.type(type());
                write(any.create_output_stream(), value);
        }

        // extract operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists extract(org.omg.CORBA.Any any)
        {
                // A mismatched type code throws BAD_TYPECODE before the input stream is touched.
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
                        // The name member is an unbounded string, so its type code is taken from
                        // the ORB's primitive type codes.
                        _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
                        _members[0] = new org.omg.CORBA.StructMember("name", _tcOf_members0, null);
                        _type = _orb().create_exception_tc(
                                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExistsHelper.id(),
                                "ProcessAlreadyExists",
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
                return "IDL:iona.com/IT_IMRAdmin/ProcessRegistry/ProcessAlreadyExists:1.0";
        }

        // read operator
        public static com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists read(org.omg.CORBA.portable.InputStream $in)
        {
                com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists $result = null;
                $result = new com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists();
                // skip the repository id
                $in.read_string();
                // Reads the name after the skipped repository id; the default constructor leaves
                // the field null until this point.
                $result.name = $in.read_string();
                return $result;
        }

        // write operator
        public static void write(org.omg.CORBA.portable.OutputStream $out, com.gallerel.corba.IT_IMRAdmin.ProcessRegistryPackage.ProcessAlreadyExists $value)
        {
                // Writing the id first keeps the layout that read expects: id, then name.
                $out.write_string(id());
                $out.write_string($value.name);
        }

}

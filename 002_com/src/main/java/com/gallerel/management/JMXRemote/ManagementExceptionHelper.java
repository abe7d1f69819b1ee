/*
 * Marshals ManagementException to and from CORBA streams and Any values, and supplies its TypeCode
 * and repository ID. write emits the repository ID, then id, then parameters, and read consumes
 * them in that same order, so the two must change together.
 */
package com.gallerel.management.JMXRemote;

public class ManagementExceptionHelper
{
    public static void insert(org.omg.CORBA.Any a, ManagementException that)
    {
        a.type(type());
        write(a.create_output_stream(),that);
    }

    public static ManagementException extract(org.omg.CORBA.Any a)
    {
        // Extraction goes ahead only when the Any's TypeCode equals this exception's TypeCode;
        // anything else is rejected with BAD_TYPECODE.
        if (!a.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type;
    public static org.omg.CORBA.TypeCode type()
    {
        // Built on the first call and cached in _type. The member order, id then parameters, must
        // match the order read and write use.
        if (_type == null)
        {
            // Create members array

            org.omg.CORBA.StructMember[] _members = null;
            _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = IstringHelper.type();
            _members[0] = new org.omg.CORBA.StructMember(
                "id", 
                _tcOf_members0,
                null);
            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = PropertySeqHelper.type();
            _members[1] = new org.omg.CORBA.StructMember(
                "parameters", 
                _tcOf_members1,
                null);
                
            _type = _orb().create_exception_tc(id(), "ManagementException", _members);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() without arguments returns the singleton ORB, which is enough for creating
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }
    public static String id()
    {
        return "IDL:com.sun.javax.management/JMXRemote/ManagementException:1.0";
    }

    public static ManagementException read(org.omg.CORBA.portable.InputStream istream)
    {
        // read and discard the repository ID
        istream.read_string();
        ManagementException value = new ManagementException();
        value.id = IstringHelper.read(istream);
        value.parameters = PropertySeqHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, ManagementException value)
    {
        ostream.write_string(id());
        IstringHelper.write(ostream,value.id);
        PropertySeqHelper.write(ostream,value.parameters);
    }

}

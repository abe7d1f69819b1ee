/*
 * Marshals the Failure exception, whose body is a single FailureData member. type, read and write
 * all delegate that member to FailureDataHelper. The encoding is the repository id string followed
 * by the struct, and insert and extract carry the same encoding inside an Any after checking its
 * TypeCode.
 */
package com.gallerel.corba.IT_ATLI2;

public class FailureHelper
{
    private static org.omg.CORBA.TypeCode _type = null;
    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_ATLI2.Failure that)
    {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        FailureHelper.write(out, that);
    }

    public static com.gallerel.corba.IT_ATLI2.Failure extract(org.omg.CORBA.Any any)
    {
                if (!any.type().equal(type()))
                        throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return FailureHelper.read(in);
                
    }
    public static org.omg.CORBA.TypeCode type()
    {
                if (_type == null)
                { org.omg.CORBA.StructMember []  _members0 = new org.omg.CORBA.StructMember[1];
                    org.omg.CORBA.TypeCode _tcOf_members0 = null;
                    // The exception TypeCode embeds the struct TypeCode, so building this one also
                    // builds and caches FailureDataHelper's.
                    _tcOf_members0 = com.gallerel.corba.IT_ATLI2.FailureDataHelper.type();
                    _members0[0] = new org.omg.CORBA.StructMember("data", _tcOf_members0, null);
                    _type = _orb().create_exception_tc(com.gallerel.corba.IT_ATLI2.FailureHelper.id(), "Failure", _members0);
                }
                return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
	return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ATLI2/Failure:1.0";
    }
    /**
     * read expects the stream to be positioned at the repository id. It discards that string
     * without comparing it to id(), so the caller must already have chosen this helper.
     */
    public static com.gallerel.corba.IT_ATLI2.Failure read(org.omg.CORBA.portable.InputStream istream)
    {
        // skip the repository id written ahead of the exception body
        istream.read_string();
        com.gallerel.corba.IT_ATLI2.Failure new_one = new com.gallerel.corba.IT_ATLI2.Failure();
        new_one.data = com.gallerel.corba.IT_ATLI2.FailureDataHelper.read(istream);
        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, com.gallerel.corba.IT_ATLI2.Failure value)
    {
        // The id goes first so that read, or any receiver, can identify the exception before
        // decoding its body.
        ostream.write_string(id());
        com.gallerel.corba.IT_ATLI2.FailureDataHelper.write(ostream, value.data);
    }

}

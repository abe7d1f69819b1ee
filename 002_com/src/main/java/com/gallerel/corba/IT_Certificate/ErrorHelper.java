/*
 * Marshals the Error struct, a short error code plus a message string, to and from CORBA streams
 * and Any values. type() builds the struct TypeCode once and caches it in _type. insert and
 * extract use that TypeCode to tag or check an Any, then hand off to write and read. write and
 * read must keep the same field order as the TypeCode members.
 */
package com.gallerel.corba.IT_Certificate;

public class ErrorHelper
{
    /**
     * Cache for the struct TypeCode; it is null until the first type() call builds it.
     */
    private static org.omg.CORBA.TypeCode _type =  null;

    public static void insert(org.omg.CORBA.Any any,
                               com.gallerel.corba.IT_Certificate.Error var)
    {
        // The Any's type is set before the value is streamed in, so a later extract finds a
        // matching TypeCode.
        any.type(type());
        write(any.create_output_stream(), var);
    }

    public static com.gallerel.corba.IT_Certificate.Error extract(org.omg.CORBA.Any any)
    {
        // equal compares the full TypeCode, including names and repository id. An Any carrying a
        // structurally identical struct under another id is therefore rejected with BAD_TYPECODE.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[2];
            org.omg.CORBA.TypeCode _field_type;

			// Member 0 reuses the Error_code alias TypeCode, so the field is described as an alias
			// of short rather than as a bare short.
			_field_type  = com.gallerel.corba.IT_Certificate.Error_codeHelper.type();
            _members[0] = new org.omg.CORBA.StructMember(
                                                           "err_code",
                                                           _field_type, null);
            _field_type  = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[1] = new org.omg.CORBA.StructMember(
                                                           "error_message",
                                                           _field_type, null);

            // The member order, err_code then error_message, must match the order in which read
            // and write put the fields on the stream.
            _type = _orb().create_struct_tc (com.gallerel.corba.IT_Certificate.ErrorHelper.id(), "Error", _members);
        }
        return _type;
   }

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init() returns the singleton ORB, which is used here only as a
        // TypeCode factory.
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/Error:1.0";
    }

    public static com.gallerel.corba.IT_Certificate.Error read(org.omg.CORBA.portable.InputStream is)
    {
	    com.gallerel.corba.IT_Certificate.Error var = new com.gallerel.corba.IT_Certificate.Error();

        // Fields are read in the order write emits them: the short code first, then the string.
        var.err_code = com.gallerel.corba.IT_Certificate.Error_codeHelper.read(is);
        var.error_message = is.read_string();
        return var;
    }

    public static void write(org.omg.CORBA.portable.OutputStream os, com.gallerel.corba.IT_Certificate.Error var)
    {
        com.gallerel.corba.IT_Certificate.Error_codeHelper.write(os, var.err_code);
        os.write_string(var.error_message);
    }
}

/*
 * Serializes AuthenticationService structs for CORBA streams and Any values, and supplies their
 * struct TypeCode. write emits two AssociationOptions shorts, two strings and an object reference.
 * read consumes them in the same order into a fresh struct; any change to that order on one side
 * only would misalign every later field. type() builds the TypeCode once, pulling in the
 * credential interface TypeCode from AuthenticateGSSUPCredentialsHelper, and caches it in _type.
 */
package com.gallerel.corba.IT_CSI;

public class AuthenticationServiceHelper
{
    /**
     * Null until the first type() call fills it.
     */
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert( org.omg.CORBA.Any any, AuthenticationService s )
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static AuthenticationService extract( org.omg.CORBA.Any any )
    {
        // equal demands the same kind, id and member layout, so an Any of any other type gets
        // BAD_TYPECODE before its stream is opened.
        if(!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            // Five members, ordered exactly as read and write visit the fields.
            org.omg.CORBA.StructMember _members[] = new org.omg.CORBA.StructMember[5];
            org.omg.CORBA.TypeCode _tc = null;
            _tc = org.omg.CSIIOP.AssociationOptionsHelper.type();
            _members[0] = new org.omg.CORBA.StructMember(
                                                         "support",
                                                         _tc,
                                                         null);
            _tc = org.omg.CSIIOP.AssociationOptionsHelper.type();
            _members[1] = new org.omg.CORBA.StructMember(
                                                         "requires",
                                                         _tc,
                                                         null);
            _tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[2] = new org.omg.CORBA.StructMember(
                                                         "client_authentication_mech",
                                                         _tc,
                                                         null);
            _tc = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            _members[3] = new org.omg.CORBA.StructMember(
                                                         "target_name",
                                                         _tc,
                                                         null);
            // The last member is an interface TypeCode, so the struct carries an object reference
            // rather than the object's state.
            _tc = com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper.type();
            _members[4] = new org.omg.CORBA.StructMember(
                                                         "as_object",
                                                         _tc,
                                                         null);
            // Same repository id as id(); keep both strings equal.
            _type = _orb().create_struct_tc(
                                            "IDL:iona.com/IT_CSI/AuthenticationService:1.0",
                                            "AuthenticationService",
                                            _members);
        }
        return _type;
    }

    /**
     * The no-argument ORB.init() yields the singleton ORB, used here only to build TypeCodes.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_CSI/AuthenticationService:1.0";
    }

    public static AuthenticationService read(org.omg.CORBA.portable.InputStream istream)
    {
        AuthenticationService new_one = new AuthenticationService();

        // Stream layout as read back here: two shorts, then two strings, then the reference.
        new_one.support = org.omg.CSIIOP.AssociationOptionsHelper.read(istream);
        new_one.requires = org.omg.CSIIOP.AssociationOptionsHelper.read(istream);
        new_one.client_authentication_mech = istream.read_string();
        new_one.target_name = istream.read_string();
        // The reference goes through narrow, which returns null for a null result and may build a
        // stub for a reference it can only identify through _is_a.
        new_one.as_object = com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper.read(istream);

        return new_one;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, AuthenticationService s)
    {
        // A null s raises NullPointerException on this first field access, before anything is
        // written.
        org.omg.CSIIOP.AssociationOptionsHelper.write(ostream, s.support);
        org.omg.CSIIOP.AssociationOptionsHelper.write(ostream, s.requires);
        ostream.write_string(s.client_authentication_mech);
        ostream.write_string(s.target_name);
        com.gallerel.corba.IT_CSI.AuthenticateGSSUPCredentialsHelper.write(ostream, s.as_object);
    }

}

/*
 * Marshals the SecurityConstraint struct for CORBA. type() builds and caches a struct TypeCode
 * with three members: the web resource list, the user data constraint and the auth constraint.
 * read and write move those same three fields through a CDR stream in that exact order, each
 * through its own helper, so the struct's wire form is just their encodings placed end to end.
 * insert sets an Any's type and writes the struct into it; extract checks the type and reads the
 * struct back.
 */
package com.gallerel.servlet.IT_ServletPolicy;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
* The security constraints for a servet endpoint
*/
public class SecurityConstraintHelper
{

    /**
     * Null until the first call to type(), which builds the TypeCode; every later call reuses it.
     */
    private static TypeCode _type = null;

    public static void insert (Any a, SecurityConstraint that)
    {
        a.type (type ());
        OutputStream out = a.create_output_stream ();
        write (out, that);
    }

    public static SecurityConstraint extract (Any a)
    {
        // equal demands an identical TypeCode, so an Any carrying an alias of this struct is
        // refused with BAD_TYPECODE.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
    }

    public static TypeCode type ()
    {
        if (_type == null)
        {
            // The member order here must match the order in read and write, because a struct's CDR
            // encoding carries no field names.
            StructMember[] _members = new StructMember[3];
            TypeCode _tcOf_members0 = null;
            _tcOf_members0 = com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintPackage.web_resourcesHelper.type ();
            _members[0] = new StructMember (
                "web_resources",
                _tcOf_members0,
                null);
            TypeCode _tcOf_members1 = null;
            _tcOf_members1 = UserDataConstraintHelper.type ();
            _members[1] = new StructMember (
                "connection_constraints",
                _tcOf_members1,
                null);
            TypeCode _tcOf_members2 = null;
            _tcOf_members2 = AuthConstraintHelper.type ();
            _members[2] = new StructMember (
                "user_constraints",
                _tcOf_members2,
                null);
            // ORB.init() with no arguments returns the singleton ORB, which is enough to build
            // TypeCodes; id() supplies the repository id that names the struct.
            _type = _orb ().create_struct_tc (SecurityConstraintHelper.id (), "SecurityConstraint", _members);
        }
        return _type;
    }

    public static ORB _orb ()
    {
        return ORB.init ();
    }

    public static String id ()
    {
        return _id;
    }

    private static final String _id = "IDL:IT_ServletPolicy/SecurityConstraint:1.0";

    public static SecurityConstraint read (InputStream istream)
    {
        SecurityConstraint s = new SecurityConstraint ();
        s.web_resources = com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintPackage.web_resourcesHelper.read (istream);
        s.connection_constraints = UserDataConstraintHelper.read (istream);
        s.user_constraints = AuthConstraintHelper.read (istream);
        return s;
    }

    public static void write (OutputStream ostream, SecurityConstraint s)
    {
        com.gallerel.servlet.IT_ServletPolicy.SecurityConstraintPackage.web_resourcesHelper.write (ostream, s.web_resources);
        UserDataConstraintHelper.write (ostream, s.connection_constraints);
        AuthConstraintHelper.write (ostream, s.user_constraints);
    }
}

/*
 * Marshals the UserDataConstraint struct, whose only field is connectionGaurantee, by delegating
 * that field to TransportGuaranteeHelper in both directions. type lazily builds a one-member
 * struct typecode from TransportGuaranteeHelper.type(). insert and extract set or check that
 * typecode, then wrap write and read.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the user data constraints for a security policy
public class UserDataConstraintHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, UserDataConstraint that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static UserDataConstraint extract(org.omg.CORBA.Any a)
    {
        // Exact equality applies, so an Any carrying a different struct typecode fails with
        // BAD_TYPECODE.
        if ( !a.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            org.omg.CORBA.StructMember[] ___members = new org.omg.CORBA.StructMember[1];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = com.gallerel.servlet.IT_ServletPolicy.TransportGuaranteeHelper.type();
            // The null third argument leaves the member's IDL type definition unset; only the name
            // and typecode describe it.
            ___members[0] = new org.omg.CORBA.StructMember("connectionGaurantee",_tcOf_members0,null);
            _type = _orb().create_struct_tc("IDL:IT_ServletPolicy/UserDataConstraint:1.0", "UserDataConstraint", ___members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ServletPolicy/UserDataConstraint:1.0";
    }

    public static UserDataConstraint read(org.omg.CORBA.portable.InputStream istream)
    {
        UserDataConstraint value = new UserDataConstraint();
        value.connectionGaurantee = TransportGuaranteeHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, UserDataConstraint that)
    {
        // A null that throws NullPointerException on this field access.
        TransportGuaranteeHelper.write(ostream, that.connectionGaurantee);
    }

}

/*
 * Streamable box for a UserDataConstraint struct. _read replaces value with a new instance decoded
 * by UserDataConstraintHelper, _write sends the current one, and _type returns the struct
 * typecode.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the user data constraints for a security policy
public final class UserDataConstraintHolder implements org.omg.CORBA.portable.Streamable
{
    public UserDataConstraint value;

    public UserDataConstraintHolder()
    {
    }

    public UserDataConstraintHolder(UserDataConstraint _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = UserDataConstraintHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        // A null value fails inside the helper when it reads the field.
        UserDataConstraintHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UserDataConstraintHelper.type();
    }
}

/*
 * Wraps one InterfaceTypeMismatch in a mutable value field for out and inout parameters,
 * delegating _read, _write and _type to InterfaceTypeMismatchHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class InterfaceTypeMismatchHolder implements org.omg.CORBA.portable.Streamable
{

    //Instance Variables
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch value;

    //Constructor
    public InterfaceTypeMismatchHolder()
    {
    }

    public InterfaceTypeMismatchHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch interfacetypemismatch)
    {
        value = interfacetypemismatch;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // Replaces value with a new exception built from the stream rather than updating the
        // previous one.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatchHelper.type();
    }

}

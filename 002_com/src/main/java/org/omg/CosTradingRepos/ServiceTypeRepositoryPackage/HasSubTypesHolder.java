/*
 * Wraps one HasSubTypes in a mutable value field for out and inout parameters, delegating _read,
 * _write and _type to HasSubTypesHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class HasSubTypesHolder implements org.omg.CORBA.portable.Streamable
{

    //Instance Variables
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes value;

    //Constructor
    public HasSubTypesHolder()
    {
    }

    public HasSubTypesHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes hassubtypes)
    {
        value = hassubtypes;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // Replaces value with a fresh exception built by the helper rather than updating the old
        // one.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypesHelper.type();
    }

}

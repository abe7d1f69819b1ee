/*
 * Wraps one AlreadyMasked in a mutable value field so it can travel as an out or inout parameter.
 * _read, _write and _type each hand the work to AlreadyMaskedHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class AlreadyMaskedHolder implements org.omg.CORBA.portable.Streamable
{

    //Instance Variables
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked value;

    //Constructor
    public AlreadyMaskedHolder()
    {
    }

    public AlreadyMaskedHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked alreadymasked)
    {
        value = alreadymasked;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // _read stores a newly built exception instead of filling the old one, so code holding the
        // previous value still sees its old contents.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMaskedHelper.type();
    }

}

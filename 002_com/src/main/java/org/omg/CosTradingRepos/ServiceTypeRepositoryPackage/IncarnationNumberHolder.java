/*
 * Wraps one IncarnationNumber in a mutable value field for out and inout parameters, delegating
 * _read, _write and _type to IncarnationNumberHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

public final class IncarnationNumberHolder implements org.omg.CORBA.portable.Streamable
{

    //Instance Variables
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber value;

    //Constructor
    public IncarnationNumberHolder()
    {
    }

    public IncarnationNumberHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnationnumber)
    {
        value = incarnationnumber;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // Reading replaces value with a newly built struct rather than filling the existing one.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumberHelper.type();
    }

}

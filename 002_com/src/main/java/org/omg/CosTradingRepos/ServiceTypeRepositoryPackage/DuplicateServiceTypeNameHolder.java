package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Holder used to return a DuplicateServiceTypeName through an out or inout parameter.
 */
public final class DuplicateServiceTypeNameHolder implements org.omg.CORBA.portable.Streamable
{

    //Instance Variables
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName value;

    //Constructor
    public DuplicateServiceTypeNameHolder()
    {
    }

    public DuplicateServiceTypeNameHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName duplicateservicetypename)
    {
        value = duplicateservicetypename;
    }

    public void _read(org.omg.CORBA.portable.InputStream inputstream)
    {
        // Assigns a new instance each time; any earlier value is dropped.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.read(inputstream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream outputstream)
    {
        // Writing with a null value fails when its fields are accessed.
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.write(outputstream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeNameHelper.type();
    }

}

/*
 * Wraps a SpecifiedServiceTypes in a public mutable field so it can be passed as an out or inout
 * argument. Reading, writing and the TypeCode all go through SpecifiedServiceTypesHelper.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL union "SpecifiedServiceTypes".
 *
 */

public final class SpecifiedServiceTypesHolder
    implements org.omg.CORBA.portable.Streamable
{

    // instance of SpecifiedServiceTypes
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes value;

    /**
     * value stays null, so it must be set or filled by _read before _write is called.
     */
    public SpecifiedServiceTypesHolder() { }

    public SpecifiedServiceTypesHolder(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes initial) {
        value = initial;
    }

    public void _read (org.omg.CORBA.portable.InputStream input) {
        // Replaces the held reference with a newly built instance rather than filling the existing
        // one.
        value = org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper.read(input);
    }

    public org.omg.CORBA.TypeCode _type () {
        return org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper.type();
    }

    public void _write (org.omg.CORBA.portable.OutputStream output) {
        org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypesHelper.write (output, value);
    }

}

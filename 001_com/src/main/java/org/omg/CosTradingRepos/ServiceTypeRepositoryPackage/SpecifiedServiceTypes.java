/*
 * Stores one value of the IDL union SpecifiedServiceTypes as a ListOption discriminator plus an
 * untyped value slot. The incarnation setters and getter keep the two consistent. The getter
 * returns the value only while the discriminator's ordinal is 1 (since), and the two-argument
 * setter rejects any other label. The __default methods record a discriminator with no incarnation
 * value, and the helper uses the one-argument form for labels other than since.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

/**
 * Generated from IDL union "SpecifiedServiceTypes".
 *
 */

public final class SpecifiedServiceTypes implements org.omg.CORBA.portable.IDLEntity
{

    // union discriminator
    private org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption discriminator;

    // union value, depending on the discriminator
    private Object value;

    public void __default()
    {
        // The value slot holds the discriminator object itself rather than an IncarnationNumber,
        // so incarnation() on this state throws BAD_OPERATION.
        discriminator = ListOption.IT_ENUM_MAX;
        value = discriminator;
    }

    public void __default(org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption d)
    {
        // Only the discriminator changes; whatever an earlier incarnation setter stored in value
        // stays in place.
        discriminator = d;
    }

    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption discriminator ()
    {
        return discriminator;
    }

    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber incarnation ()
    {
        // A fresh instance has a null discriminator, so this check fails with NullPointerException
        // until some setter or __default has run.
        if (! is_incarnation()) throw new org.omg.CORBA.BAD_OPERATION (12245, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        return (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber)value;
    }

    public void incarnation (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _val)
    {
        // The label is forced to since, so after this call is_incarnation() is true whatever the
        // discriminator was before.
        discriminator = ListOption.since;
        this.value = _val;
    }

    public void incarnation (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber _val, org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption d)
    {
        // For example, passing ListOption.since succeeds, while a label with any ordinal other
        // than 1 throws before either field changes.
        if (! is_incarnation(d)) throw new org.omg.CORBA.BAD_OPERATION (12227, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        this.discriminator = d;
        this.value = _val;
    }

    public boolean is_incarnation ()
    {
        return is_incarnation (discriminator);
    }

    private boolean is_incarnation (org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption d)
    {
        // Labels are compared by integer ordinal, not by object identity.
        switch (d.value ())
        {
            case 1: // since
                return true;
        
            default:
                return false;
        
        }
    }

    // end of SpecifiedServiceTypes
}

/*
 * Holds an IDL union keyed by a ListOption: discriminatorValue selects the branch, and unionValue
 * holds that branch's data. Only a discriminator whose value() is 1 selects the incarnation
 * branch; any other value leaves the default branch.
 */
package org.omg.CosTradingRepos.ServiceTypeRepositoryPackage;

final public class SpecifiedServiceTypes implements org.omg.CORBA.portable.IDLEntity
{
    private ListOption discriminatorValue;
    private Object unionValue;

    public ListOption discriminator()
    {
        return discriminatorValue;
    }

    private boolean is_incarnation(ListOption d)
    {
        switch(d.value())
        {
            case 1:
                return true;
            default:
                return false;
        }
    }

    public boolean is_incarnation()
    {
        return is_incarnation(discriminatorValue);
    }

    public IncarnationNumber incarnation() throws org.omg.CORBA.BAD_OPERATION
    {
        if(!is_incarnation())
        {
            // Reading the branch requires a discriminator of value 1; otherwise BAD_OPERATION is
            // thrown and no state changes.
            throw new org.omg.CORBA.BAD_OPERATION(12245, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        return (IncarnationNumber)unionValue;
    }

    public void incarnation(IncarnationNumber value)
    {
        discriminatorValue = ListOption.since;
        unionValue = value;
    }

    public void incarnation(IncarnationNumber value, ListOption discriminator)
    {
        if(!is_incarnation(discriminator))
        {
            // A discriminator not valued 1 is rejected before either field is written.
            throw new org.omg.CORBA.BAD_OPERATION(12227, org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        discriminatorValue = discriminator;
        unionValue = value;
    }

    public void __default()
    {
        discriminatorValue = ListOption.IT_ENUM_MAX;
        unionValue = discriminatorValue;
    }

    public void __default(ListOption discrim)
    {
        // Only the discriminator changes; unionValue keeps whatever the previous setter stored.
        discriminatorValue = discrim;
    }

}

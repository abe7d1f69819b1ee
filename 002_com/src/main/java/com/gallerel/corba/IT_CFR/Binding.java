package com.gallerel.corba.IT_CFR;

/**
 * A named value of a configuration scope.
 */
public final class Binding
    implements org.omg.CORBA.portable.IDLEntity
{
    public String name;
    /**
     * The Any carries its own type, so one binding can hold a value of any type.
     */
    public org.omg.CORBA.Any data;

    public Binding()
    {
    }

    public Binding(String _name, org.omg.CORBA.Any _data)
    {
        name = _name;
        data = _data;
    }

}

/*
 * Plain IDL struct of a name, an int id and an EventChannel reference, which
 * EventChannelInfoHelper marshals in that order.
 */
package com.gallerel.corba.IT_EventChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;

public final class EventChannelInfo
    implements IDLEntity
{
    //  instance variables
    public String name;
    public int id;
    public org.omg.CosEventChannelAdmin.EventChannel reference;

    //  constructors
    public EventChannelInfo()
    {
    }

    /**
     * Assigns the three arguments directly, with no null checks.
     */
    public EventChannelInfo(String name, int id,
                            org.omg.CosEventChannelAdmin.EventChannel reference)
    {
        this.name = name;
        this.id = id;
        this.reference = reference;
    }
}

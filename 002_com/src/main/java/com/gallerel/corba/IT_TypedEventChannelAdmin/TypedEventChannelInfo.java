/*
 * Plain data record for one typed event channel: its name, numeric id, interface id string and
 * channel reference.
 */
package com.gallerel.corba.IT_TypedEventChannelAdmin;

import org.omg.CORBA.portable.IDLEntity;
import org.omg.CosTypedEventChannelAdmin.TypedEventChannel;

// Type : TypedEventChannelInfo
public final class TypedEventChannelInfo implements IDLEntity
{
    public String name;
    public int id;
    public String interface_id;
    public TypedEventChannel reference;

    // constructor
    public TypedEventChannelInfo() {};
    /**
     * Stores the arguments as given; the no-argument constructor leaves strings and reference null
     * and id zero.
     */
    public TypedEventChannelInfo(String __name, int __id, String __interface_id, TypedEventChannel __reference)
    {
        name = __name;
        id = __id;
        interface_id = __interface_id;
        reference = __reference;
    }
}

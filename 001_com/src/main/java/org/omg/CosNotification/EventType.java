/*
 * Plain IDL struct value that names an event by a domain string and a type string, both public and
 * unchecked.
 */
package org.omg.CosNotification;

import org.omg.CORBA.portable.IDLEntity;

public final class EventType
    implements IDLEntity
{

    public String domain_name;
    public String type_name;

    public EventType()
    {
    }

    public EventType(String _domain_name, String _type_name)
    {
        domain_name = _domain_name;
        type_name = _type_name;
    }
}

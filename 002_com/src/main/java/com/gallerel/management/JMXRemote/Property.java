/*
 * A name/value pair: a string name and a CORBA Any value, marshalled field by field by
 * PropertyHelper.
 */
package com.gallerel.management.JMXRemote;

import org.omg.CORBA.Any;
import org.omg.CORBA.portable.IDLEntity;

public final class Property
	implements IDLEntity
{
    public String name;
    public Any value;

    public Property()
    {
    }

    public Property(String name, Any value)
    {
	this.name = name;
	this.value = value;
    }

}

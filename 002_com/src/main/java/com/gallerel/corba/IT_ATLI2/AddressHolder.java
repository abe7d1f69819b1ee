/*
 * Mutable Streamable carrier for one Address in its public value field, used where an Address is
 * passed by reference; _read, _write and _type delegate to AddressHelper, so reading and writing
 * throw MARSHAL there.
 */
package com.gallerel.corba.IT_ATLI2;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class AddressHolder
    implements Streamable
{

    public Address value;

    public AddressHolder()
    {
    }

    public AddressHolder(Address value)
    {
        this.value = value;
    }

    public void _read(InputStream in)
    {
        value = AddressHelper.read(in);
    }

    public void _write(OutputStream out)
    {
        AddressHelper.write(out, value);
    }

    public TypeCode _type()
    {
        return AddressHelper.type();
    }
}

/*
 * Holds a ConsumerAdmin reference for out or inout parameters, relying on ConsumerAdminHelper for
 * streaming and the TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

public final class ConsumerAdminHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ConsumerAdmin value;

    public ConsumerAdminHolder()
    {
    }

    public ConsumerAdminHolder(ConsumerAdmin initialValue)
    {
        value = initialValue;
    }

    public void _read(org.omg.CORBA.portable.InputStream _stream)
    {
        // The read goes through narrow, so the held value may be a stub, the object itself, or
        // null.
        value = ConsumerAdminHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return ConsumerAdminHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream)
    {
        ConsumerAdminHelper.write(_stream, value);
    }
}

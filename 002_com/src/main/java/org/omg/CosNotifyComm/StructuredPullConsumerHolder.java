/*
 * Streamable wrapper that carries a StructuredPullConsumer reference as an out or inout parameter.
 */
package org.omg.CosNotifyComm;

public final class StructuredPullConsumerHolder implements org.omg.CORBA.portable.Streamable
{
    public StructuredPullConsumer value = null;

    public StructuredPullConsumerHolder ()
    {
    }

    public StructuredPullConsumerHolder (StructuredPullConsumer initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Reads the reference through the helper, which narrows it to the typed interface.
        value = StructuredPullConsumerHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        StructuredPullConsumerHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return StructuredPullConsumerHelper.type ();
    }

}

/*
 * Streamable wrapper that lets a SequencePushSupplier reference be passed as an out or inout
 * parameter.
 */
package org.omg.CosNotifyComm;

public final class SequencePushSupplierHolder implements org.omg.CORBA.portable.Streamable
{
    public SequencePushSupplier value = null;

    public SequencePushSupplierHolder ()
    {
    }

    public SequencePushSupplierHolder (SequencePushSupplier initialValue)
    {
        value = initialValue;
    }

    public void _read (org.omg.CORBA.portable.InputStream i)
    {
        // Replaces value with the reference read through the helper.
        value = SequencePushSupplierHelper.read (i);
    }

    public void _write (org.omg.CORBA.portable.OutputStream o)
    {
        SequencePushSupplierHelper.write (o, value);
    }

    public org.omg.CORBA.TypeCode _type ()
    {
        return SequencePushSupplierHelper.type ();
    }

}

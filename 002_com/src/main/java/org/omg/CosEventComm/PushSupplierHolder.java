package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : PushSupplier
*/
final public class PushSupplierHolder
        implements Streamable
{
    /**
     * Internal PushSupplier value
     */
    public PushSupplier value;

    /**
     * Default constructor
     */      
    public PushSupplierHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public PushSupplierHolder(PushSupplier initial)
    {
        // No copy is made; the holder shares the caller's reference, and null is accepted.
        value = initial;
    }

    /**
     * Read PushSupplier from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // Replaces any earlier value; a nil object reference on the stream yields null here.
        value = PushSupplierHelper.read(istream);
    }

    /**
     * Write PushSupplier into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // A null value is passed through to the helper, which writes it as an object reference.
        PushSupplierHelper.write(ostream,value);
    }

    /**
     * Return the PushSupplier TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return PushSupplierHelper.type();
    }

}

package org.omg.CosEventComm;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
* Holder class for : PushConsumer
*/
final public class PushConsumerHolder
        implements Streamable
{
    /**
     * Internal PushConsumer value
     */
    public PushConsumer value;

    /**
     * Default constructor
     */      
    public PushConsumerHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public PushConsumerHolder(PushConsumer initial)
    {
        // No copy is made; the holder shares the caller's reference, and null is accepted.
        value = initial;
    }

    /**
     * Read PushConsumer from a marshalled stream
     * @param istream the input stream
     */
    public void _read(InputStream istream)
    {
        // Replaces any earlier value; a nil object reference on the stream yields null here.
        value = PushConsumerHelper.read(istream);
    }

    /**
     * Write PushConsumer into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(OutputStream ostream)
    {
        // A null value is passed through to the helper, which writes it as an object reference.
        PushConsumerHelper.write(ostream,value);
    }

    /**
     * Return the PushConsumer TypeCode
     * @return a TypeCode
     */
    public TypeCode _type()
    {
        return PushConsumerHelper.type();
    }

}

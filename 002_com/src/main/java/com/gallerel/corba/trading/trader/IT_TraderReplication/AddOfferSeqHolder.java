package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Holder class for : AddOfferSeq
 */
final public class AddOfferSeqHolder implements org.omg.CORBA.portable.Streamable
{
     /**
     * Internal AddOfferInfo[] value
     */
    public AddOfferInfo[] value;

    /**
     * Default constructor
     */
    public AddOfferSeqHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AddOfferSeqHolder(final AddOfferInfo[] initial)
    {
        // Stored without copying; the caller's array is shared.
        value = initial;
    }

    /**
     * Read AddOfferInfo[] from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The array is replaced by a freshly decoded one.
        value = AddOfferSeqHelper.read(istream);
    }

    /**
     * Write AddOfferInfo[] into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Fails if the value is null.
        AddOfferSeqHelper.write(ostream,value);
    }

    /**
     * Return the AddOfferInfo[] TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // This delegates to the helper's alias TypeCode.
        return AddOfferSeqHelper.type();
    }

}

package com.gallerel.corba.trading.trader.IT_TraderReplication;

/**
 * Holder class for : AddOfferInfo
 */
final public class AddOfferInfoHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Internal AddOfferInfo value
     */
    public AddOfferInfo value;

    /**
     * Default constructor
     */
    public AddOfferInfoHolder()
    { }

    /**
     * Constructor with value initialisation
     * @param initial the initial value
     */
    public AddOfferInfoHolder(final AddOfferInfo initial)
    {
        // The initial value is kept as passed, and it may be null.
        value = initial;
    }

    /**
     * Read AddOfferInfo from a marshalled stream
     * @param istream the input stream
     */
    public void _read(final org.omg.CORBA.portable.InputStream istream)
    {
        // The value is replaced with a newly decoded struct.
        value = AddOfferInfoHelper.read(istream);
    }

    /**
     * Write AddOfferInfo into a marshalled stream
     * @param ostream the output stream
     */
    public void _write(final org.omg.CORBA.portable.OutputStream ostream)
    {
        // Fails if the value is still null.
        AddOfferInfoHelper.write(ostream,value);
    }

    /**
     * Return the AddOfferInfo TypeCode
     * @return a TypeCode
     */
    public org.omg.CORBA.TypeCode _type()
    {
        // The same cached TypeCode that the helper returns.
        return AddOfferInfoHelper.type();
    }

}

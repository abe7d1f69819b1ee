/*
 * Mutable wrapper around one IllegalTraderName for out and inout parameters; _read, _write and
 * _type each delegate to IllegalTraderNameHelper, and _read replaces value with a freshly built
 * instance.
 */
package org.omg.CosTrading.RegisterPackage;

public final class IllegalTraderNameHolder implements org.omg.CORBA.portable.Streamable
{
    public IllegalTraderName value;

    public IllegalTraderNameHolder()
    {
    }

    public IllegalTraderNameHolder(IllegalTraderName value)
    {
        this.value = value;
    }

    public void _read(org.omg.CORBA.portable.InputStream input)
    {
        value = IllegalTraderNameHelper.read(input);
    }

    public void _write(org.omg.CORBA.portable.OutputStream output)
    {
        IllegalTraderNameHelper.write(output, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return IllegalTraderNameHelper.type();
    }

}

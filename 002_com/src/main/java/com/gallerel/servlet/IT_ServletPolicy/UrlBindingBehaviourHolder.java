/*
 * Streamable box for a UrlBindingBehaviour. _read overwrites value with the enum decoded by
 * UrlBindingBehaviourHelper, _write sends the ordinal of value, and _type returns the enum
 * typecode from the helper.
 */
package com.gallerel.servlet.IT_ServletPolicy;

// Specifies the behaviour to apply to the current set of URL bindings
public final class UrlBindingBehaviourHolder implements org.omg.CORBA.portable.Streamable
{
    public UrlBindingBehaviour value;

    public UrlBindingBehaviourHolder()
    {
    }

    public UrlBindingBehaviourHolder(UrlBindingBehaviour _value)
    {
        value = _value;
    }

    public void _read(org.omg.CORBA.portable.InputStream _istream)
    {
        value = UrlBindingBehaviourHelper.read(_istream);
    }

    public void _write(org.omg.CORBA.portable.OutputStream _ostream)
    {
        // A null value makes the helper's that.value() call throw NullPointerException.
        UrlBindingBehaviourHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type()
    {
        return UrlBindingBehaviourHelper.type();
    }
}

/*
 * Holds one Locator reference in a public field so it can travel as an out or inout argument;
 * reading, writing and the type code all go through LocatorHelper.
 */
package com.gallerel.corba.IT_Location;

public final class LocatorHolder implements org.omg.CORBA.portable.Streamable
{
     public Locator value;
    
     public LocatorHolder() { }
    
    public LocatorHolder(final Locator _value)
    {
        value = _value;
    }
    
    public void _read(final org.omg.CORBA.portable.InputStream _in)
    {
        value = LocatorHelper.read(_in);
    }
                
    public org.omg.CORBA.TypeCode _type()
    {
        return LocatorHelper.type();
    }
                
    public void _write( final org.omg.CORBA.portable.OutputStream _out )
    {
        LocatorHelper.write(_out, value);
    }
 
}

/*
 * Streamable holder for an EGMIOPComponentFactory reference, forwarding _read, _write and _type to
 * EGMIOPComponentFactoryHelper.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public final class EGMIOPComponentFactoryHolder implements org.omg.CORBA.portable.Streamable {

    
    /**
     * Wrapped factory reference; null until set by the constructor, by assignment or by _read.
     */
    public EGMIOPComponentFactory value;
    
    
    public EGMIOPComponentFactoryHolder() {
    }
    
    public EGMIOPComponentFactoryHolder(EGMIOPComponentFactory value) {
        this.value = value;
    }


    public void _read(org.omg.CORBA.portable.InputStream _istream) {
        value = EGMIOPComponentFactoryHelper.read(_istream);
    }

    
    public void _write(org.omg.CORBA.portable.OutputStream _ostream) {
        EGMIOPComponentFactoryHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EGMIOPComponentFactoryHelper.type();
    }
    
}

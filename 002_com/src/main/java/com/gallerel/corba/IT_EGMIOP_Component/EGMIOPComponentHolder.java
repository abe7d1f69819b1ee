/*
 * Streamable holder that carries an EGMIOPComponent reference and sends _read, _write and _type to
 * EGMIOPComponentHelper.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public final class EGMIOPComponentHolder implements org.omg.CORBA.portable.Streamable {

    
    /**
     * Null until provided to the constructor, assigned, or filled in by _read.
     */
    public EGMIOPComponent value;
    
    
    public EGMIOPComponentHolder() {
    }
    
    public EGMIOPComponentHolder(EGMIOPComponent value) {
        this.value = value;
    }


    public void _read(org.omg.CORBA.portable.InputStream _istream) {
        value = EGMIOPComponentHelper.read(_istream);
    }

    
    public void _write(org.omg.CORBA.portable.OutputStream _ostream) {
        EGMIOPComponentHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return EGMIOPComponentHelper.type();
    }
    
}

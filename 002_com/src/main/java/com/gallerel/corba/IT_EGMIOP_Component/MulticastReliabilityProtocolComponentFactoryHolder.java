/*
 * Streamable holder for a MulticastReliabilityProtocolComponentFactory reference, used where a
 * CORBA parameter needs a holder. _read replaces the held value with what the helper reads, _write
 * hands the current value to the helper, and _type reports the helper's cached type code.
 */
package com.gallerel.corba.IT_EGMIOP_Component;

public final class MulticastReliabilityProtocolComponentFactoryHolder implements org.omg.CORBA.portable.Streamable {

    
    /**
     * Held factory reference; null after the no-argument constructor until assigned or read.
     */
    public MulticastReliabilityProtocolComponentFactory value;
    
    
    public MulticastReliabilityProtocolComponentFactoryHolder() {
    }
    
    public MulticastReliabilityProtocolComponentFactoryHolder(MulticastReliabilityProtocolComponentFactory value) {
        this.value = value;
    }


    public void _read(org.omg.CORBA.portable.InputStream _istream) {
        value = MulticastReliabilityProtocolComponentFactoryHelper.read(_istream);
    }

    
    public void _write(org.omg.CORBA.portable.OutputStream _ostream) {
        MulticastReliabilityProtocolComponentFactoryHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return MulticastReliabilityProtocolComponentFactoryHelper.type();
    }
    
}

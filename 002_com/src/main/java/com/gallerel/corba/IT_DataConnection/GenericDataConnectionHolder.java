package com.gallerel.corba.IT_DataConnection;

/**
 * Streamable holder that carries a GenericDataConnection reference for holder-typed parameters,
 * delegating every stream and type operation to GenericDataConnectionHelper.
 */
public final class GenericDataConnectionHolder implements org.omg.CORBA.portable.Streamable {

    
    /**
     * Null after the no-argument constructor; _read overwrites whatever was held before.
     */
    public GenericDataConnection value;
    
    
    public GenericDataConnectionHolder() {
    }
    
    public GenericDataConnectionHolder(GenericDataConnection value) {
        this.value = value;
    }


    public void _read(org.omg.CORBA.portable.InputStream _istream) {
        value = GenericDataConnectionHelper.read(_istream);
    }


    
    public void _write(org.omg.CORBA.portable.OutputStream _ostream) {
        GenericDataConnectionHelper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return GenericDataConnectionHelper.type();
    }
    
}

package com.gallerel.corba.IT_DataConnection;

/**
 * Streamable holder for a GenericDataConnection2 reference that hands _read, _write and _type
 * straight to GenericDataConnection2Helper.
 */
public final class GenericDataConnection2Holder implements org.omg.CORBA.portable.Streamable {

    
    /**
     * Wrapped reference; stays null unless passed to the constructor, assigned directly or filled
     * by _read.
     */
    public GenericDataConnection2 value;
    
    
    public GenericDataConnection2Holder() {
    }
    
    public GenericDataConnection2Holder(GenericDataConnection2 value) {
        this.value = value;
    }


    public void _read(org.omg.CORBA.portable.InputStream _istream) {
        value = GenericDataConnection2Helper.read(_istream);
    }

    
    public void _write(org.omg.CORBA.portable.OutputStream _ostream) {
        GenericDataConnection2Helper.write(_ostream, value);
    }

    public org.omg.CORBA.TypeCode _type() {
        return GenericDataConnection2Helper.type();
    }
    
}

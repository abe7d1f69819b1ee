/*
 * Carries a SubordinateTransaction reference for CORBA out and inout parameters. It reads, writes
 * and types the reference through SubordinateTransactionHelper.
 */
package com.gallerel.corba.IT_CosTransactions;

public final  class SubordinateTransactionHolder implements  org.omg.CORBA.portable.Streamable{
    
    public SubordinateTransaction value;
    
    public SubordinateTransactionHolder() {
    }
    
    public SubordinateTransactionHolder(SubordinateTransaction _arg) {
        value = _arg;
    }
    
    public void _read(org.omg.CORBA.portable.InputStream i) {
        // Replaces the held value with the narrowed reference read from the stream.
        value = SubordinateTransactionHelper.read(i);
    }
    
    public void _write(org.omg.CORBA.portable.OutputStream o) {
        SubordinateTransactionHelper.write(o,value);
    }
    
    public org.omg.CORBA.TypeCode _type() {
        return SubordinateTransactionHelper.type();
    }
    
}

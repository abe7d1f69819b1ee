/*
 * Holder that lets a TwoPhaseTransaction reference travel as an out or inout parameter, using
 * TwoPhaseTransactionHelper for streaming and for its TypeCode.
 */
package com.gallerel.corba.IT_CosTransactions;

public final class TwoPhaseTransactionHolder
    implements org.omg.CORBA.portable.Streamable {

    public TwoPhaseTransaction value;

    public TwoPhaseTransactionHolder() {
    }
  
    public TwoPhaseTransactionHolder(TwoPhaseTransaction value) {
        this.value = value;
    }

    /**
     * Reading narrows the incoming reference, so a reference that does not support the interface
     * fails here with BAD_PARAM.
     */
    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = TwoPhaseTransactionHelper.read(_stream);
    }

    public org.omg.CORBA.TypeCode _type() {
        return TwoPhaseTransactionHelper.type();
    }

    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        TwoPhaseTransactionHelper.write(_stream,value);
    }
}

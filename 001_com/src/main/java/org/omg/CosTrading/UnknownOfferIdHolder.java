/*
 * Streamable wrapper holding one UnknownOfferId so it can be passed where CORBA needs an out or
 * inout holder; _type, _read and _write all delegate to UnknownOfferIdHelper.
 */
package org.omg.CosTrading;

////////////////////////////////////////////////////////
//  Holder class : org.omg.CosTrading.UnknownOfferIdHolder
//      IDL:omg.org/CosTrading/UnknownOfferId:1.0
////////////////////////////////////////////////////////
public final class UnknownOfferIdHolder implements org.omg.CORBA.portable.Streamable{
    public org.omg.CosTrading.UnknownOfferId value;
    public UnknownOfferIdHolder(){
    }
    public UnknownOfferIdHolder(final org.omg.CosTrading.UnknownOfferId initial){
        value=initial;
    }
    public org.omg.CORBA.TypeCode _type(){
        return org.omg.CosTrading.UnknownOfferIdHelper.type();
    }
    public void _read(final org.omg.CORBA.portable.InputStream in){
    // Replaces value with a new instance decoded from the stream, dropping any previous one.
    value=org.omg.CosTrading.UnknownOfferIdHelper.read(in);
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out){
    org.omg.CosTrading.UnknownOfferIdHelper.write(out,value);
    }
}

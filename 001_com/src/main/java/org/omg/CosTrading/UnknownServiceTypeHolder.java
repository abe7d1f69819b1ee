/*
 * Streamable wrapper holding one UnknownServiceType so it can be passed where CORBA needs an out
 * or inout holder; _type, _read and _write all delegate to UnknownServiceTypeHelper.
 */
package org.omg.CosTrading;

////////////////////////////////////////////////////////
//  Holder class : org.omg.CosTrading.UnknownServiceTypeHolder
//      IDL:omg.org/CosTrading/UnknownServiceType:1.0
////////////////////////////////////////////////////////
public final class UnknownServiceTypeHolder implements org.omg.CORBA.portable.Streamable{
    public org.omg.CosTrading.UnknownServiceType value;
    public UnknownServiceTypeHolder(){
    }
    public UnknownServiceTypeHolder(final org.omg.CosTrading.UnknownServiceType initial){
        value=initial;
    }
    public org.omg.CORBA.TypeCode _type(){
        return org.omg.CosTrading.UnknownServiceTypeHelper.type();
    }
    public void _read(final org.omg.CORBA.portable.InputStream in){
    // Replaces value with a new instance decoded from the stream, dropping any previous one.
    value=org.omg.CosTrading.UnknownServiceTypeHelper.read(in);
    }
    public void _write(final org.omg.CORBA.portable.OutputStream out){
    org.omg.CosTrading.UnknownServiceTypeHelper.write(out,value);
    }
}

/*
 * Mutable box for a SupportAttributes reference that implements Streamable, so the value fits
 * where a CORBA out or inout argument is expected; _read and _write delegate to
 * SupportAttributesHelper, and _type returns that helper's cached TypeCode.
 */
package org.omg.CosTrading;

/***********************************************************************************/
/******************************* Class SupportAttributesHolder ***********************/
/***********************************************************************************/



/** Holder class for "SupportAttributes".
 * 
 */
public final class SupportAttributesHolder
	implements org.omg.CORBA.portable.Streamable {

	/**
	 * Null until set by the constructor or by _read.
	 */
	public org.omg.CosTrading.SupportAttributes value;

	public SupportAttributesHolder(){
	}

	public SupportAttributesHolder(org.omg.CosTrading.SupportAttributes value){
		this.value = value;
	}

	/** Read from CDR InputStream */
	public void _read(org.omg.CORBA.portable.InputStream _stream){
		this.value = SupportAttributesHelper.read(_stream);
	}
	
	/** Write to CDR OutputStream */
	public void _write(org.omg.CORBA.portable.OutputStream _stream){
		SupportAttributesHelper.write(_stream, this.value);
	}
	
	/** TypeCode accessor */
	public org.omg.CORBA.TypeCode _type(){
		return SupportAttributesHelper.type();
	}
    	
}

/*
 * Holds a String array of offer ids for out and inout parameters, and delegates stream operations
 * and the TypeCode to OfferIdSeqHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class OfferIdSeqHolder implements org.omg.CORBA.portable.Streamable
{
	 public String[] value;

	 public OfferIdSeqHolder()
	 {
	 }

	 public OfferIdSeqHolder(String[] initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // The holder takes the new array that the helper builds.
	   value = OfferIdSeqHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return OfferIdSeqHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   OfferIdSeqHelper.write(o, value);
	 }
	 
	}

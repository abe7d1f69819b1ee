/*
 * Holds an Offer array for out and inout parameters, and delegates stream reads, writes and the
 * TypeCode to OfferSeqHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class OfferSeqHolder implements org.omg.CORBA.portable.Streamable
{
	 public Offer[] value;

	 public OfferSeqHolder()
	 {
	 }

	 public OfferSeqHolder(Offer[] initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Each read puts a newly built array in place of the old one.
	   value = OfferSeqHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return OfferSeqHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   OfferSeqHelper.write(o, value);
	 }
	 
	}

/*
 * Holds an Offer struct for out and inout parameters, and delegates stream reads, writes and the
 * TypeCode to OfferHelper.
 */
package org.omg.CosTrading;

import org.omg.CORBA.TypeCode;

public final class OfferHolder implements org.omg.CORBA.portable.Streamable
{
	 public Offer value;

	 public OfferHolder()
	 {
	 }

	 public OfferHolder(Offer initial)
	 {
	   value = initial;
	 }

	 public void _read(org.omg.CORBA.portable.InputStream i)
	 {
	   // Each read builds a new Offer.
	   value = OfferHelper.read(i);
	 }

	 public TypeCode _type()
	 {
	   return OfferHelper.type();
	 }

	 public void _write(org.omg.CORBA.portable.OutputStream o)
	 {
	   OfferHelper.write(o, value);
	 }
	 
	}

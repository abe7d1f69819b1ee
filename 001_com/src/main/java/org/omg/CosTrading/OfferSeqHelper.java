/*
 * Marshals OfferSeq, an unbounded sequence of Offer structs, as a ulong element count followed by
 * each Offer, written through OfferHelper as a reference plus its property sequence. type() caches
 * an alias TypeCode over a sequence TypeCode with bound 0. extract checks equivalence, so an Any
 * typed with the bare sequence TypeCode is also accepted.
 */
package org.omg.CosTrading;

import org.omg.CORBA.ORB;

public class OfferSeqHelper
{

	private static org.omg.CORBA.TypeCode _type;
	public OfferSeqHelper() { }
	public static org.omg.CORBA.ORB _orb() {	return ORB.init();}
	 
	
	public static Offer[] extract(org.omg.CORBA.Any any)
	{
	   if (!any.type().equivalent(type()))	   		
		   throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	   return read(any.create_input_stream());
	 }
	 
	
	public static String id()
	{
	   return "IDL:omg.org/CosTrading/OfferSeq:1.0";
	}
	 
	
	public static void insert(org.omg.CORBA.Any any, Offer[] value)
	{
	   any.type(type());
	   org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	   write(_stream, value);
	}
	 
	
	 
	public static Offer[] read(org.omg.CORBA.portable.InputStream _stream)
	{
	   int _l_seq0 = _stream.read_ulong();
	   // Elements are read in stream order into an array sized by the count; a count of 0 gives an
	   // empty array.
	   Offer value[] = new Offer[_l_seq0];
	   try 
	   {
		   type().content_type();
		   for (int _i_seq0 = 0; _i_seq0 < _l_seq0 ; _i_seq0++)
			   value[_i_seq0] = OfferHelper.read(_stream);
	   }
	   catch (org.omg.CORBA.TypeCodePackage.BadKind ex) { }
	   return value;
	}
	 
	
	public static org.omg.CORBA.TypeCode type()
	{
	   if (_type == null)
	   {

		   org.omg.CORBA.TypeCode _tc_td_seq_1 = OfferHelper.type();
		   org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
		   _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/OfferSeq:1.0", "OfferSeq", _tc_td_0);

	   }
	   return (org.omg.CORBA.TypeCode) _type;    
	}
	 
	
    
	public static void write(org.omg.CORBA.portable.OutputStream _stream, Offer[] value)
	{

	   _stream.write_ulong(value.length);    
	   // For example, three offers produce the count 3 and then three reference-and-properties
	   // pairs.
	   for (int _i_seq0 = 0; _i_seq0 < value.length ; _i_seq0++)
	   {
	     
	     OfferHelper.write(_stream, value[_i_seq0]);
	   }
	}
	
    
	
	 
}

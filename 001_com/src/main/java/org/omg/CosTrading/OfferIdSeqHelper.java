/*
 * Marshals OfferIdSeq, an unbounded sequence of OfferId strings, as a ulong count followed by that
 * many strings, each handled by OfferIdHelper. type() caches an alias TypeCode over a sequence
 * TypeCode whose bound is 0, meaning unbounded. extract accepts any Any whose TypeCode is
 * equivalent to it.
 */
package org.omg.CosTrading;

import org.omg.CORBA.ORB;

public class OfferIdSeqHelper
{

	private static org.omg.CORBA.TypeCode _type;
	public OfferIdSeqHelper() { }
	public static org.omg.CORBA.ORB _orb() {	return ORB.init();}
	 
	
	public static String[] extract(org.omg.CORBA.Any any)
	{
	   if (!any.type().equivalent(type()))	   		
		   throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	   return read(any.create_input_stream());
	}
	 
	
	public static String id()
	{
	   return "IDL:omg.org/CosTrading/OfferIdSeq:1.0";
	}
	 
	
	public static void insert(org.omg.CORBA.Any any, String[] value)
	{
	   any.type(type());
	   org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	   write(_stream, value);
	}
	 
	
	 
	public static String[] read(org.omg.CORBA.portable.InputStream _stream)
	{
	   // The count sizes the array up front; a count of 0 yields an empty array and no further
	   // reads.
	   int _l_seq0 = _stream.read_ulong();
	   String value[] = new String[_l_seq0];
	   try 
	   {
		   type().content_type();
		   for (int _i_seq0 = 0; _i_seq0 < _l_seq0 ; _i_seq0++)
			   value[_i_seq0] = 
			   OfferIdHelper.read(_stream);
	   }
	   catch (org.omg.CORBA.TypeCodePackage.BadKind ex) { }
	   return value;
	}
	 
	
	public static org.omg.CORBA.TypeCode type()
	{
	   if (_type == null)
	   {

		   org.omg.CORBA.TypeCode _tc_td_seq_1 = OfferIdHelper.type();
		   org.omg.CORBA.TypeCode _tc_td_0 = _orb().create_sequence_tc(0, _tc_td_seq_1);
		   _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/OfferIdSeq:1.0", "OfferIdSeq", _tc_td_0);

	   }
	   return (org.omg.CORBA.TypeCode) _type;    
	}
	 
	
    
	public static void write(org.omg.CORBA.portable.OutputStream _stream, String[] value)
	{

	   // For example, the two ids "a" and "b" go out as the count 2 followed by the two strings; a
	   // null array fails here on value.length.
	   _stream.write_ulong(value.length);    
	   for (int _i_seq0 = 0; _i_seq0 < value.length ; _i_seq0++)
	   {
	     
	     OfferIdHelper.write(_stream, value[_i_seq0]);
	   }
	}
	
    
	
	 
}

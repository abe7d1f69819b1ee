/*
 * Marshals OfferId, an alias of string, as a plain CDR string. type() caches an alias TypeCode
 * that wraps the primitive string TypeCode, and insert and extract move a String through an Any.
 */
package org.omg.CosTrading;

import org.omg.CORBA.ORB;

public class OfferIdHelper
{
	private static org.omg.CORBA.TypeCode _type;
	 public OfferIdHelper()
	 {
	 }
	 
	
	 public static org.omg.CORBA.ORB _orb() {
		 return ORB.init();
	 }
	 
	
	 public static String extract(org.omg.CORBA.Any any)
	 {
	   // equivalent ignores alias wrappers, so an Any typed as a bare string passes this check, as
	   // does one typed as OfferId.
	   if (!any.type().equivalent(type()))	   		
		   throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
	   return read(any.create_input_stream());
	 }
	 
	
	 public static String id()
	 {
	   return "IDL:omg.org/CosTrading/OfferId:1.0";
	 }
	 
	
	 public static void insert(org.omg.CORBA.Any any, String value)
	 {
	   any.type(type());
	   org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
	   write(_stream, value);
	 }
	 
	
	 
	 public static String read(org.omg.CORBA.portable.InputStream _stream)
	 {
	   // Nothing marks the alias on the wire, so this is an ordinary string read.
	   String value = _stream.read_string();
	   return value;	  
	 }
	 
	
	 public static org.omg.CORBA.TypeCode type()
	 {
	   if (_type == null)
	   {
	     org.omg.CORBA.TypeCode _tc_td_0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
	     _type = _orb().create_alias_tc("IDL:omg.org/CosTrading/OfferId:1.0", "OfferId", _tc_td_0);
	   }
	   return (org.omg.CORBA.TypeCode) _type;    
	 }
	 
	 	 
	 public static void write(org.omg.CORBA.portable.OutputStream _stream, String value)
	 {    
	   _stream.write_string(value);
	 }
}

/*
 * Marshals the IDL alias ServiceTypeName, which is carried as a Java String with the same wire
 * form as Istring. read and write delegate straight to IstringHelper. insert and extract wrap them
 * for CORBA.Any values tagged with the alias TypeCode, which type() builds on first use and
 * caches.
 */
package org.omg.CosTrading;

/***********************************************************************************/
/******************************* Class ServiceTypeNameHelper ***************************/
/***********************************************************************************/



/** "TypeCode" helper class for "ServiceTypeName".
 * 
 */
public class ServiceTypeNameHelper {
	private static org.omg.CORBA.TypeCode _type;
	
	/** Insert ServiceTypeName into CORBA.Any. */
	public static void insert(org.omg.CORBA.Any any, String value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/** Extract ServiceTypeName from CORBA.Any. */
	public static String extract(org.omg.CORBA.Any any){
		// equivalent() compares TypeCodes with aliases stripped, so an Any typed with the
		// underlying Istring TypeCode is accepted too.
		if (!any.type().equivalent(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	/** "TypeCode" helper.  (Type -> TypeCode) */
	public static org.omg.CORBA.TypeCode type(){
		if (_type == null) {
			org.omg.CORBA.TypeCode _tc_td_0 = IstringHelper.type();
			// An alias TypeCode whose content is the Istring TypeCode; ORB.init() with no
			// arguments returns the singleton ORB, used here only as a TypeCode factory.
			_type = _orb().create_alias_tc("IDL:omg.org/CosTrading/ServiceTypeName:1.0", "ServiceTypeName", _tc_td_0);
		}
		return _type;
	}
	
	/** CORBA.ORB helper method. */
	public static org.omg.CORBA.ORB _orb(){
		return org.omg.CORBA.ORB.init();
	}
	
	/** Repository id helper. */
	public static String id(){
		return "IDL:omg.org/CosTrading/ServiceTypeName:1.0";
	}
	
	/** "Read" helper.  (InputStream -> Type) */
	public static String read(org.omg.CORBA.portable.InputStream _stream){
		String value = IstringHelper.read(_stream);
		return value;
	}
	
	/** "Write" helper.  (Type -> OutputStream) */
	public static void write(org.omg.CORBA.portable.OutputStream _stream, String value){
		IstringHelper.write(_stream, value);
	}
	
}

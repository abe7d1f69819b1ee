/*
 * Marshals references to the SupportAttributes interface. write sends an object reference, and
 * read receives one and narrows it. insert and extract do the same through a CORBA.Any typed with
 * the interface TypeCode that type() caches after its first call.
 */
package org.omg.CosTrading;

/***********************************************************************************/
/******************************* Class SupportAttributesHelper ***************************/
/***********************************************************************************/



/** "TypeCode" helper class for "SupportAttributes".
 * 
 */
public class SupportAttributesHelper {
	private static org.omg.CORBA.TypeCode _type;
	
	/** Insert SupportAttributes into CORBA.Any. */
	public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.SupportAttributes value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}
	
	/** Extract SupportAttributes from CORBA.Any. */
	public static org.omg.CosTrading.SupportAttributes extract(org.omg.CORBA.Any any){
		// equal() is strict, unlike equivalent(), so an Any whose TypeCode differs even only by an
		// alias is rejected with BAD_TYPECODE.
		if (!any.type().equal(type()))
			throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}
	
	/** "TypeCode" helper.  (Type -> TypeCode) */
	public static org.omg.CORBA.TypeCode type(){
		if (_type == null) {
			_type = _orb().create_interface_tc(id(), "SupportAttributes");
		}
		return _type;
	}
	
	/** CORBA.ORB helper method. */
	public static org.omg.CORBA.ORB _orb(){
		return org.omg.CORBA.ORB.init();
	}
	
	/** Repository id helper. */
	public static String id(){
		return "IDL:omg.org/CosTrading/SupportAttributes:1.0";
	}
	
	/** "Read" helper.  (InputStream -> Type) */
	public static SupportAttributes read(org.omg.CORBA.portable.InputStream _stream){
		return narrow(_stream.read_Object());
	}
	
	/** "Write" helper.  (Type -> OutputStream) */
	public static void write(org.omg.CORBA.portable.OutputStream _stream, SupportAttributes value){
		_stream.write_Object(value);
	}
	
	/** Narrow Object to Type */
    public static org.omg.CosTrading.SupportAttributes narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
          // A null reference stays null rather than raising BAD_PARAM.
          if (_obj == null)
              return null;
          // An object that already implements the interface is returned as is, with no stub made.
          if (_obj instanceof org.omg.CosTrading.SupportAttributes)
              return (org.omg.CosTrading.SupportAttributes)_obj;
          
          // _is_a may ask the remote object; on success a new stub shares the source reference's
          // delegate, so both reach the same target, e.g. a generic reference read from a stream
          // becomes a typed _SupportAttributesStub.
          if (_obj._is_a(id())) {
			  _SupportAttributesStub _ref = new _SupportAttributesStub();
			  _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
			  return _ref;
		  }		

          // Reached by any reference that is non-null, not of the type, and fails the _is_a check.
          throw new org.omg.CORBA.BAD_PARAM();
    }
}

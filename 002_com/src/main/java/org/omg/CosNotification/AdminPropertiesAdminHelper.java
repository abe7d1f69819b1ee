/*
 * Static helpers for AdminPropertiesAdmin object references. insert and extract move a reference
 * into and out of an Any. read and write marshal it on CDR streams as a plain object reference,
 * and read narrows the result. type() builds the interface TypeCode once from the singleton ORB
 * and caches it.
 */
package org.omg.CosNotification;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
* Generated from IDL interface "AdminPropertiesAdmin"
*/
public class AdminPropertiesAdminHelper
{
  /**
   * Built on the first call to type() and reused afterwards.
   */
  private static TypeCode _type;

	public AdminPropertiesAdminHelper() { }

	public static void insert(Any any, AdminPropertiesAdmin value) {
		any.type(type());
		OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	 public static AdminPropertiesAdmin extract(Any any) {
		// Uses strict equal(), so an Any whose TypeCode is an alias of this interface is rejected.
		if(!any.type().equal(type()))
			throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if(_type == null) {
			_type = _orb().create_interface_tc( id(), "AdminPropertiesAdmin" );
		}
		return _type;
	}

  public static ORB _orb() { return ORB.init(); } 
  public static String id(){  return "IDL:omg.org/CosNotification/AdminPropertiesAdmin:1.0"; } 

  public static AdminPropertiesAdmin read(InputStream _stream) {
		return narrow(_stream.read_Object());
	}

	public static void write(OutputStream _stream, AdminPropertiesAdmin value) {
  	_stream.write_Object((org.omg.CORBA.Object)value);
	}

	/**
	 * Null maps to null. A local object that already implements the interface is returned as it
	 * is. Otherwise _is_a asks the object itself; if it agrees, a new stub sharing the same
	 * delegate is returned, and if not, BAD_PARAM is thrown.
	 */
	public static AdminPropertiesAdmin narrow(org.omg.CORBA.Object _obj) throws BAD_PARAM {
		if (_obj == null)
			return null;
		else if (_obj instanceof AdminPropertiesAdmin)
			return (AdminPropertiesAdmin)_obj;
		else if (_obj._is_a(id())) {
			_AdminPropertiesAdminStub _ref = new _AdminPropertiesAdminStub ();
			// Requires _obj to be an ObjectImpl; any other implementation makes this cast throw
			// ClassCastException.
			_ref._set_delegate(((ObjectImpl)_obj)._get_delegate());
			return _ref;
		} else
			throw new BAD_PARAM();
	}
}

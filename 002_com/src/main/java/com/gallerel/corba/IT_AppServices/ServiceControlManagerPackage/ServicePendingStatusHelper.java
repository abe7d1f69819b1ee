/*
 * Moves ServicePendingStatus values across CORBA. write sends the code as an unsigned long, and
 * read turns it back into a shared instance through from_int. insert and extract wrap those two
 * with the enum TypeCode from type(), so a value placed in an Any keeps its type tag.
 */
package com.gallerel.corba.IT_AppServices.ServiceControlManagerPackage;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;

public class ServicePendingStatusHelper {

	private static TypeCode _type = null;

	public static void insert(org.omg.CORBA.Any any, ServicePendingStatus value) {
		any.type(type());
		org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
		write(_stream, value);
	}

	public static ServicePendingStatus extract(org.omg.CORBA.Any any) {
		if (!any.type().equal(type())) {
				throw new org.omg.CORBA.BAD_TYPECODE (
					"Error inserting/extracting value from typecode.");  
		}
		return read(any.create_input_stream());
	}

	public static TypeCode type() {
		if (_type == null) {
			// Names are listed in code order, because an enum TypeCode ties each member name to
			// its position, 0 to 3.
			String[] _names = {
				"SERVICE_PENDING_RUN",
				"SERVICE_PENDING_PAUSE",
				"SERVICE_PENDING_RESUME",
				"SERVICE_PENDING_SHUTDOWN"
			};
			_type = _orb().create_enum_tc(id(), "ServicePendingStatus", _names);
		}
		return _type;
	}

	public static ORB _orb() {
		return ORB.init();
	}

	public static String id() {
		return "IDL:iona.com/IT_AppServices/ServiceControlManager/ServicePendingStatus:1.0";
	}

	public static ServicePendingStatus read(org.omg.CORBA.portable.InputStream _stream) {
		// A code outside 0 to 3 comes back as IT_ENUM_MAX, not as an error.
		return ServicePendingStatus.from_int(_stream.read_ulong());
	}

	public static void write(org.omg.CORBA.portable.OutputStream _stream, ServicePendingStatus value) {
		_stream.write_ulong(value.value());
	}
}

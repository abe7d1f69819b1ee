/*
 * Marshals the NotProxyOfferId exception, whose single id member is an offer id handled by
 * OfferIdHelper. write puts the repository id string before that member, and read takes both back
 * in the same order, keeping only the member. type() builds the exception TypeCode on first use
 * and caches it. insert and extract combine it with the stream methods on an Any.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.OfferIdHelper;

public class NotProxyOfferIdHelper {

	public static ORB _orb() 
 	{
		return ORB.init();
	}

	public static void insert(Any any, NotProxyOfferId that) {
		any.type(type());
		OutputStream _out = any.create_output_stream();
		write(_out,that);
	}

	public static NotProxyOfferId extract(Any any) {
		// Strict equal, not equivalent, so an aliased or otherwise different TypeCode fails with
		// BAD_TYPECODE.
		if (!any.type().equal(type())) 
		 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		InputStream _in = any.create_input_stream();
		return read(_in);
	}

	private static TypeCode _type;

	public static TypeCode type() {
		if( _type == null ) {
			StructMember[] _s = new StructMember[1];
			TypeCode _mbrType = null;

			_mbrType = OfferIdHelper.type();
			_s[0] = new StructMember("id",
				_mbrType,
			 	null);
			_type = _orb().create_exception_tc(id(),"NotProxyOfferId",_s);
		}
		return _type;
	}

	public static String id() {
		return "IDL:omg.org/CosTrading/Proxy/NotProxyOfferId:1.0";
	}

	public static void write(OutputStream _out, NotProxyOfferId that) {

		_out.write_string(id());

			OfferIdHelper.write(_out,that.id);
	}

		public static NotProxyOfferId read(InputStream _in) {

		// The id string only advances the stream past the header and is not checked against id().
		@SuppressWarnings("unused") String _id = _in.read_string();
		NotProxyOfferId that = new NotProxyOfferId();
 			that.id = OfferIdHelper.read(_in);
		return that;
	}
}

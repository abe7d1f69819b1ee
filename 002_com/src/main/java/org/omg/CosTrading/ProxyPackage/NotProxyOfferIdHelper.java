/*
 * Marshals NotProxyOfferId exceptions for streams and Any values. The exception TypeCode has one
 * member, id, typed by OfferIdHelper; it is created on the first type() call and kept in _type.
 * write puts the repository id before the offer id, and read discards that leading string before
 * reading the offer id, so both must keep this order.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class NotProxyOfferIdHelper {

    private static TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, NotProxyOfferId obj) {

        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, obj);
    }

    public static NotProxyOfferId extract(Any any) {

        if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static TypeCode type() {

	if (_type == null) {
            StructMember _members[] = new StructMember[1];
            TypeCode _temp = null;
            _temp=org.omg.CosTrading.OfferIdHelper.type();
            _members[0] = new StructMember ("id",_temp,null);
            _type = _orb().create_exception_tc(id(), "NotProxyOfferId", _members);
        }
	return _type;
    }

    public static org.omg.CORBA.ORB _orb() {

        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/Proxy/NotProxyOfferId:1.0";
    }

    public static NotProxyOfferId read(org.omg.CORBA.portable.InputStream in) {

        org.omg.CosTrading.ProxyPackage.NotProxyOfferId _obj = new org.omg.CosTrading.ProxyPackage.NotProxyOfferId();
        // Discards the repository id that write places first; without this step the offer id read
        // would receive the id string instead.
        in.read_string();
        _obj.id=org.omg.CosTrading.OfferIdHelper.read(in);
        return _obj;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, NotProxyOfferId _exc) {

        out.write_string(id());
        org.omg.CosTrading.OfferIdHelper.write(out, _exc.id);
    }
}

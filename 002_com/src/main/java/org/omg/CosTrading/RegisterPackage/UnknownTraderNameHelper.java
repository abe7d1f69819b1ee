/*
 * Converts UnknownTraderName to and from streams and Any values, and supplies its exception
 * TypeCode, whose single member, name, is typed by TraderNameHelper. write sends the repository id
 * and then the name. read skips the id and reads the name, in matching order. extract checks the
 * Any's TypeCode against type() before reading.
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.TraderNameHelper;

//
// IDL:omg.org/CosTrading/Register/UnknownTraderName:1.0
//
public class UnknownTraderNameHelper {

    /**
     * Cached exception TypeCode; it is null until the first call to type() sets it.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, UnknownTraderName value) {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out,value);
    }

    public static UnknownTraderName extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = any.create_input_stream();
        return read(in);
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s71 = new StructMember[1];
            TypeCode _tc_name72_0 = TraderNameHelper.type();
            _s71[0] = new StructMember( "name",  _tc_name72_0, null);
            // The member list given here must match the fields that write sends after the id.
            _type = _orb().create_exception_tc("IDL:omg.org/CosTrading/Register/UnknownTraderName:1.0","UnknownTraderName",_s71);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/Register/UnknownTraderName:1.0";
    }

    public static UnknownTraderName read(InputStream in) {
        // Reads and drops the repository id; it is not compared with id().
        in.read_string();
        UnknownTraderName _result = new UnknownTraderName();
        _result.name = TraderNameHelper.read(in);
        return _result;
    }

    public static void write(OutputStream out, UnknownTraderName value) {
        out.write_string(id());
        TraderNameHelper.write(out,value.name);
    }
}

/*
 * Converts RegisterNotSupported to and from streams and Any values, and supplies its exception
 * TypeCode, whose single member, name, is typed by TraderNameHelper. write sends the repository id
 * and then the name. read skips the id and reads the name, so both sides keep the same order.
 * extract checks the Any's TypeCode before reading.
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
// IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0
//
public class RegisterNotSupportedHelper {

    /**
     * Built lazily by type(); it stays null until the first call and is reused after that.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, RegisterNotSupported value) {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out,value);
    }

    public static RegisterNotSupported extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = any.create_input_stream();
        return read(in);
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s73 = new StructMember[1];
            TypeCode _tc_name74_0 = TraderNameHelper.type();
            _s73[0] = new StructMember( "name",  _tc_name74_0, null);
            // The member array given here must list the fields in the order that read and write
            // use.
            _type = _orb().create_exception_tc("IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0","RegisterNotSupported",_s73);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/Register/RegisterNotSupported:1.0";
    }

    public static RegisterNotSupported read(InputStream in) {
        // Takes the leading repository id off the stream without checking it against id().
        in.read_string();
        RegisterNotSupported _result = new RegisterNotSupported();
        _result.name = TraderNameHelper.read(in);
        return _result;
    }

    public static void write(OutputStream out, RegisterNotSupported value) {
        out.write_string(id());
        TraderNameHelper.write(out,value.name);
    }
}

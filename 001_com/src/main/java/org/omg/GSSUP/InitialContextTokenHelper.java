/*
 * Marshals the GSSUP InitialContextToken, a struct of username, password and target name, to and
 * from CORBA streams and Any values. type() caches a struct TypeCode whose member types come from
 * UTF8StringHelper and GSS_NT_ExportedNameHelper. read and write hand each field to those same
 * helpers. Struct fields carry no names or tags on the wire, so the member order in type(), read
 * and write must stay the same: username, password, target_name.
 */
package org.omg.GSSUP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CSI.GSS_NT_ExportedNameHelper;
import org.omg.CSI.UTF8StringHelper;

public class InitialContextTokenHelper {
    private static TypeCode _type;

    public static void insert(Any any, InitialContextToken value) {
        any.type(type());
        write(any.create_output_stream(), value);
    }

    public static InitialContextToken extract(Any any) {
        if (!any.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static TypeCode type() {
        if (_type == null) {
            // The three slots are filled in wire order, and the array length must match the number
            // of members set below.
            StructMember[] members = new StructMember[3];
            TypeCode usernameType = UTF8StringHelper.type();
            members[0] = new StructMember("username", usernameType, null);
            TypeCode passwordType = UTF8StringHelper.type();
            members[1] = new StructMember("password", passwordType, null);
            TypeCode targetNameType = GSS_NT_ExportedNameHelper.type();
            members[2] = new StructMember("target_name", targetNameType, null);
            _type = _orb().create_struct_tc(id(), "InitialContextToken", members);
        }
        return _type;
    }

    public static ORB _orb() {
        return ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/GSSUP/InitialContextToken:1.0";
    }

    public static InitialContextToken read(InputStream is) {
        InitialContextToken token = new InitialContextToken();
        // Fields are taken in declaration order, and swapping any two reads would hand one field's
        // bytes to another.
        token.username = UTF8StringHelper.read(is);
        token.password = UTF8StringHelper.read(is);
        token.target_name = GSS_NT_ExportedNameHelper.read(is);
        return token;
    }

    public static void write(OutputStream os, InitialContextToken token) {
        // Username and password use the same UTF8String encoding one after the other, so only
        // their order tells them apart on the wire.
        UTF8StringHelper.write(os, token.username);
        UTF8StringHelper.write(os, token.password);
        GSS_NT_ExportedNameHelper.write(os, token.target_name);
    }
}

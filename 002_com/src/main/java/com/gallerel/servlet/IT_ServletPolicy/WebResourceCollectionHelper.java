/*
 * Marshals the WebResourceCollection struct as three fields in fixed order: web_resource_name as a
 * string, method_names through http_methodsHelper, and protected_resources through
 * url_patternsHelper. type lazily builds a three-member struct typecode listing the same fields in
 * the same order. insert and extract wrap write and read for Any values.
 */
package com.gallerel.servlet.IT_ServletPolicy;

public class WebResourceCollectionHelper
{
    private static org.omg.CORBA.TypeCode _type = null;

    public static void insert(org.omg.CORBA.Any a, WebResourceCollection that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }

    public static WebResourceCollection extract(org.omg.CORBA.Any a)
    {
        // Exact typecode equality is required.
        if ( !a.type().equal(type()) ) {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(a.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
            // Member order here must match the field order used by read and write, because struct
            // values are encoded as their members in sequence with no names on the wire.
            org.omg.CORBA.StructMember[] ___members = new org.omg.CORBA.StructMember[3];
            org.omg.CORBA.TypeCode _tcOf_members0 = null;
            _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_string);
            ___members[0] = new org.omg.CORBA.StructMember("web_resource_name",_tcOf_members0,null);
            org.omg.CORBA.TypeCode _tcOf_members1 = null;
            _tcOf_members1 = http_methodsHelper.type();
            ___members[1] = new org.omg.CORBA.StructMember("method_names",_tcOf_members1,null);
            org.omg.CORBA.TypeCode _tcOf_members2 = null;
            _tcOf_members2 = url_patternsHelper.type();
            ___members[2] = new org.omg.CORBA.StructMember("protected_resources",_tcOf_members2,null);
            _type = _orb().create_struct_tc("IDL:IT_ServletPolicy/WebResourceCollection:1.0", "WebResourceCollection", ___members);
        }

        return _type;
    }

    public static org.omg.CORBA.ORB
    _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ServletPolicy/WebResourceCollection:1.0";
    }

    public static WebResourceCollection read(org.omg.CORBA.portable.InputStream istream)
    {
        // Fields are read back in the order that write emits them; swapping two of these lines
        // would misalign the stream.
        WebResourceCollection value = new WebResourceCollection();
        value.web_resource_name = istream.read_string();
        value.method_names = http_methodsHelper.read(istream);
        value.protected_resources = url_patternsHelper.read(istream);
        return value;
    }

    public static void write(org.omg.CORBA.portable.OutputStream ostream, WebResourceCollection that)
    {
        // A null that throws NullPointerException here.
        ostream.write_string(that.web_resource_name);
        http_methodsHelper.write(ostream, that.method_names);
        url_patternsHelper.write(ostream, that.protected_resources);
    }

}

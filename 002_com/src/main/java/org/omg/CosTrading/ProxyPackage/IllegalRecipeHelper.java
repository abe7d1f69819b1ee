/*
 * Converts IllegalRecipe exceptions to and from their stream and Any forms. write emits the
 * repository id and then the recipe string, and read consumes them in the same order. Both must
 * stay in step with each other and with the single-member exception TypeCode that type() builds.
 * insert and extract go through write and read, and the TypeCode is kept in _type after the first
 * call builds it.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class IllegalRecipeHelper {

    private static TypeCode _type;
    public static void insert(Any any, IllegalRecipe obj) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, obj);
    }

    public static IllegalRecipe extract (Any any) {

        // equal, unlike equivalent, does not resolve aliases, so the Any must carry exactly this
        // exception TypeCode.
        if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static TypeCode type() {

	if (_type == null) {
            StructMember[] _members = new StructMember[1];
            TypeCode _tmp = null;
	    _tmp=org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.type();
	    _members[0] = new StructMember("recipe",_tmp,null);
	    _type = _orb().create_exception_tc(id(), "IllegalRecipe", _members);
        }
	return _type;

    }

    public static org.omg.CORBA.ORB _orb () {

        return org.omg.CORBA.ORB.init();
    }
    public static String id() {

        return "IDL:omg.org/CosTrading/Proxy/IllegalRecipe:1.0";
    }

    public static IllegalRecipe read(org.omg.CORBA.portable.InputStream in) {

        org.omg.CosTrading.ProxyPackage.IllegalRecipe _obj = new org.omg.CosTrading.ProxyPackage.IllegalRecipe();
        // skip the repository id
        in.read_string();
        _obj.recipe = org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.read(in);
        return _obj;
    }
    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTrading.ProxyPackage.IllegalRecipe _exc) {

        out.write_string(id());
        org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.write(out, _exc.recipe);
    }
}

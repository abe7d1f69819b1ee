/*
 * Marshals the ConstraintRecipe type, an alias of Istring carried as a Java String. insert and
 * extract move a value through an Any, while read and write delegate to IstringHelper, so the wire
 * form is exactly that of an Istring. type() builds the alias TypeCode on the first call that
 * finds _type null and reuses it afterwards.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.TypeCode;

public class ConstraintRecipeHelper {

    private static TypeCode _type;
    public static void insert (Any any, String s) {

        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, s);
    }

    public static String extract(Any any) {

        // equivalent compares TypeCodes with aliases resolved, so an Any typed as the underlying
        // Istring also passes this check.
        if (!any.type().equivalent(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read(in);
    }

    public static TypeCode type() {

	if (_type == null) {
            TypeCode alias = org.omg.CosTrading.IstringHelper.type();
            _type = _orb().create_alias_tc(id(), "ConstraintRecipe", alias);
        }
	return _type;
    }

    public static org.omg.CORBA.ORB _orb() {

        return org.omg.CORBA.ORB.init();
    }

    public static String id() {

        return "IDL:omg.org/CosTrading/Proxy/ConstraintRecipe:1.0";
    }

    public static String read (org.omg.CORBA.portable.InputStream in) {

        String s = org.omg.CosTrading.IstringHelper.read(in);
	return s;

    }

    public static void write(org.omg.CORBA.portable.OutputStream out, String s) {

        org.omg.CosTrading.IstringHelper.write(out, s);
    }
}

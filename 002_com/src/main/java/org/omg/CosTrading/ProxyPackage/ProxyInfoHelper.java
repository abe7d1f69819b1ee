/*
 * Marshals the ProxyInfo struct, whose six fields are the service type, a target Lookup reference,
 * properties, the if_match_all flag, the constraint recipe and the policies to pass on. read and
 * write handle these fields in one fixed order that matches the member order of the struct
 * TypeCode built by type(). Each field is delegated to its own helper, except the boolean, which
 * uses the stream's primitive call. insert and extract wrap the same read and write around an Any.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;

public class ProxyInfoHelper {

    private static TypeCode _type;
    public static void insert(Any any, ProxyInfo obj) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
        write(out, obj);
    }

    public static ProxyInfo extract(Any any) {

        // Uses equal, so an Any whose TypeCode differs only by an alias is rejected.
        if (!any.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        org.omg.CORBA.portable.InputStream in = any.create_input_stream();
        return read (in);
    }

    public static TypeCode type() {

	// Built on the first call that finds _type null and reused afterwards; the boolean member
	// takes a primitive TypeCode obtained from the ORB.
	if (_type == null) {
            StructMember[] _members = new StructMember[6];
            TypeCode _tmp = null;
	    _tmp=org.omg.CosTrading.ServiceTypeNameHelper.type();
	    _members[0] = new StructMember("type", _tmp, null);
	    _tmp=org.omg.CosTrading.LookupHelper.type();
	    _members[1] = new StructMember("target",_tmp,null);
	    _tmp=org.omg.CosTrading.PropertySeqHelper.type();
	    _members[2] = new StructMember("properties",_tmp,null);
            _tmp=_orb().get_primitive_tc(TCKind.tk_boolean);
	    _members[3] = new StructMember("if_match_all",_tmp,null);
	    _tmp=org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.type();
	    _members[4] = new StructMember("recipe",_tmp,null);
	    _tmp=org.omg.CosTrading.PolicySeqHelper.type();
	    _members[5] = new StructMember("policies_to_pass_on",_tmp,null);
	    _type = _orb().create_struct_tc(id(), "ProxyInfo", _members);
        }

	return _type;
    }


    public static org.omg.CORBA.ORB _orb() {

        return org.omg.CORBA.ORB.init();
    }

    public static String id() {

        return "IDL:omg.org/CosTrading/Proxy/ProxyInfo:1.0";
    }

    public static ProxyInfo read(org.omg.CORBA.portable.InputStream in) {

        org.omg.CosTrading.ProxyPackage.ProxyInfo _obj = new org.omg.CosTrading.ProxyPackage.ProxyInfo();
        // Fields are read in the same sequence that write emits them; swapping any two would
        // misalign every later field on the wire.
        _obj.type = org.omg.CosTrading.ServiceTypeNameHelper.read(in);
        _obj.target = org.omg.CosTrading.LookupHelper.read(in);
        _obj.properties = org.omg.CosTrading.PropertySeqHelper.read(in);
        _obj.if_match_all = in.read_boolean();
        _obj.recipe = org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.read(in);
        _obj.policies_to_pass_on = org.omg.CosTrading.PolicySeqHelper.read(in);
        return _obj;
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, org.omg.CosTrading.ProxyPackage.ProxyInfo s) {

        org.omg.CosTrading.ServiceTypeNameHelper.write(out, s.type);
        org.omg.CosTrading.LookupHelper.write(out, s.target);
        org.omg.CosTrading.PropertySeqHelper.write(out, s.properties);
        out.write_boolean(s.if_match_all);
        org.omg.CosTrading.ProxyPackage.ConstraintRecipeHelper.write(out, s.recipe);
        org.omg.CosTrading.PolicySeqHelper.write(out, s.policies_to_pass_on);
    }
}

/*
 * Marshals the ProxyInfo struct as six members in one fixed order: service type name, Lookup
 * target, property sequence, if_match_all boolean, constraint recipe and policy sequence. write,
 * read and the member array in type() all follow that order, so changing one without the others
 * misaligns the stream against the TypeCode. Each member goes through its own helper except the
 * boolean, which uses the stream primitive. No repository id precedes the members, unlike in the
 * exception helpers.
 */
package org.omg.CosTrading.ProxyPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.LookupHelper;
import org.omg.CosTrading.PolicySeqHelper;
import org.omg.CosTrading.PropertySeqHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;

public class ProxyInfoHelper {

	public static ORB _orb() 
 	{
		return ORB.init();
	}

	public static void insert(Any any, ProxyInfo that) {
		any.type(type());
		OutputStream _out = any.create_output_stream();
		write(_out,that);
	}

	public static ProxyInfo extract(Any any) {
		if (!any.type().equal(type())) 
		 	throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
		InputStream _in = any.create_input_stream();
		return read(_in);
	}

	private static TypeCode _type;

	public static TypeCode type() {
		if( _type == null ) {
			// Six slots, one per struct member; slot i must describe the i-th value that write
			// emits.
			StructMember[] _s = new StructMember[6];
			TypeCode _mbrType = null;

			_mbrType = ServiceTypeNameHelper.type();
			_s[0] = new StructMember("type",
				_mbrType,
			 	null);
			_mbrType = LookupHelper.type();
			_s[1] = new StructMember("target",
				_mbrType,
			 	null);
			_mbrType = PropertySeqHelper.type();
			_s[2] = new StructMember("properties",
				_mbrType,
			 	null);
			// The boolean has no helper, so its TypeCode comes from the ORB's primitive table.
			_mbrType = _orb().get_primitive_tc(TCKind.tk_boolean);
			_s[3] = new StructMember("if_match_all",
				_mbrType,
			 	null);
			_mbrType = ConstraintRecipeHelper.type();
			_s[4] = new StructMember("recipe",
				_mbrType,
			 	null);
			_mbrType = PolicySeqHelper.type();
			_s[5] = new StructMember("policies_to_pass_on",
				_mbrType,
			 	null);
			_type = _orb().create_struct_tc(id(),"ProxyInfo",_s);
		}
		return _type;
	}

	public static String id() {
		return "IDL:omg.org/CosTrading/Proxy/ProxyInfo:1.0";
	}

	public static void write(OutputStream _out, ProxyInfo that) {

			ServiceTypeNameHelper.write(_out,that.type);
			LookupHelper.write(_out,that.target);
			PropertySeqHelper.write(_out,that.properties);
			_out.write_boolean(that.if_match_all);
			ConstraintRecipeHelper.write(_out,that.recipe);
			PolicySeqHelper.write(_out,that.policies_to_pass_on);
	}

		public static ProxyInfo read(InputStream _in) {

		// Fields are filled in the order write emits them; for example, if_match_all is the fourth
		// value read, after the property sequence.
		ProxyInfo that = new ProxyInfo();

 			that.type = ServiceTypeNameHelper.read(_in);
 			that.target = LookupHelper.read(_in);
 			that.properties = PropertySeqHelper.read(_in);
		that.if_match_all = _in.read_boolean();
 			that.recipe = ConstraintRecipeHelper.read(_in);
 			that.policies_to_pass_on = PolicySeqHelper.read(_in);
		return that;
	}
}

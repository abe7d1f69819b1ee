/*
 * Marshals the LinkInfo struct, which holds a Lookup value, a Register value and two FollowOption
 * rules, to and from CDR streams and Any values. Unlike the exception helpers, no repository id is
 * written: the four members go out back to back as target, target_reg, def_pass_on_follow_rule and
 * limiting_follow_rule, each through its own helper. type() builds a struct TypeCode with the same
 * members in the same order, caches it, and insert, extract and LinkInfoHolder all rely on it.
 */
package org.omg.CosTrading.LinkPackage;

public class LinkInfoHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public LinkInfoHelper()
    {
  }
  public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }
  public static org.omg.CosTrading.LinkPackage.LinkInfo extract(org.omg.CORBA.Any any)
    {
      // equal checks the Any's TypeCode against the cached struct TypeCode; a mismatch throws
      // BAD_TYPECODE without reading.
      if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
    }
  public static String id()
    {
      return "IDL:omg.org/CosTrading/Link/LinkInfo:1.0";
    }
  public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.LinkPackage.LinkInfo value)
    {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
      write(_stream, value);
    }
  public static org.omg.CosTrading.LinkPackage.LinkInfo read(org.omg.CORBA.portable.InputStream _stream)
    {
      // The fields are read in exactly the order write emits them; the two FollowOption members
      // share one encoding, so swapping those lines would give each field the other's value
      // without any error.
      org.omg.CosTrading.LinkPackage.LinkInfo value = new org.omg.CosTrading.LinkPackage.LinkInfo();
      value.target = org.omg.CosTrading.LookupHelper.read(_stream);
      value.target_reg = org.omg.CosTrading.RegisterHelper.read(_stream);
      value.def_pass_on_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      return value;
    }
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
       {
         org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[4];
         org.omg.CORBA.TypeCode _tc_target_0 = org.omg.CosTrading.LookupHelper.type();
         _s[0] = new org.omg.CORBA.StructMember("target", _tc_target_0, null);
         org.omg.CORBA.TypeCode _tc_target_reg_0 = org.omg.CosTrading.RegisterHelper.type();
         _s[1] = new org.omg.CORBA.StructMember("target_reg", _tc_target_reg_0, null);
         org.omg.CORBA.TypeCode _tc_def_pass_on_follow_rule_0 = org.omg.CosTrading.FollowOptionHelper.type();
         _s[2] = new org.omg.CORBA.StructMember("def_pass_on_follow_rule", _tc_def_pass_on_follow_rule_0, null);
         org.omg.CORBA.TypeCode _tc_limiting_follow_rule_0 = org.omg.CosTrading.FollowOptionHelper.type();
         _s[3] = new org.omg.CORBA.StructMember("limiting_follow_rule", _tc_limiting_follow_rule_0, null);
           // Built once on the first call; later calls reuse this cached struct TypeCode.
           _type = _orb().create_struct_tc(org.omg.CosTrading.LinkPackage.LinkInfoHelper.id(), "LinkInfo", _s);
       }
      return _type;
    }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.LinkPackage.LinkInfo value)
    {
      // The stream begins straight with the first member, because read does not skip an id here.
      org.omg.CosTrading.LookupHelper.write(_stream, value.target);
      org.omg.CosTrading.RegisterHelper.write(_stream, value.target_reg);
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.def_pass_on_follow_rule);
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.limiting_follow_rule);
    }
}

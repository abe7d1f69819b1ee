/*
 * Marshals LimitingFollowTooPermissive exceptions to and from CDR streams and Any values. The wire
 * form is the repository id string, then limiting_follow_rule, then max_link_follow_policy, both
 * rules encoded by FollowOptionHelper. type() builds the two-member exception TypeCode once,
 * caches it in _type and lists the members in that same order, which insert, extract and the
 * holder depend on.
 */
package org.omg.CosTrading.LinkPackage;

public class LimitingFollowTooPermissiveHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public LimitingFollowTooPermissiveHelper()
    {
  }
  /**
   * The no-argument init returns the singleton ORB, used here only to create TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }
  public static org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive extract(org.omg.CORBA.Any any)
    {
      // An Any whose TypeCode is not equal to the cached one is refused with BAD_TYPECODE, and no
      // bytes are read.
      if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
    }
  public static String id()
    {
      return "IDL:omg.org/CosTrading/Link/LimitingFollowTooPermissive:1.0";
    }
  public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value)
    {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
      write(_stream, value);
    }
  public static org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive read(org.omg.CORBA.portable.InputStream _stream)
    {
      // skip the repository id
      _stream.read_string();
      // The two FollowOption members share one encoding, so only the order of these reads decides
      // which field gets which value.
      org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value = new org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive();
      value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      value.max_link_follow_policy = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      return value;
    }
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
       {
         org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
         org.omg.CORBA.TypeCode _tc_limiting_follow_rule_0 = org.omg.CosTrading.FollowOptionHelper.type();
         // Member order must match read and write: limiting_follow_rule first, then
         // max_link_follow_policy.
         _s[0] = new org.omg.CORBA.StructMember("limiting_follow_rule", _tc_limiting_follow_rule_0, null);
         org.omg.CORBA.TypeCode _tc_max_link_follow_policy_0 = org.omg.CosTrading.FollowOptionHelper.type();
         _s[1] = new org.omg.CORBA.StructMember("max_link_follow_policy", _tc_max_link_follow_policy_0, null);
           _type = _orb().create_exception_tc(org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissiveHelper.id(), "LimitingFollowTooPermissive", _s);
       }
      return _type;
    }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive value)
    {
      // read discards one leading string, so the id must be written before the members.
      _stream.write_string(id());
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.limiting_follow_rule);
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.max_link_follow_policy);
    }
}

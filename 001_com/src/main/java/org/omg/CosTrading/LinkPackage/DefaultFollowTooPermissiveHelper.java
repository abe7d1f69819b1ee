/*
 * Marshals DefaultFollowTooPermissive exceptions to and from CDR streams and Any values. On the
 * wire the exception is its repository id string, then default_follow_rule, then
 * limiting_follow_rule, each member encoded by FollowOptionHelper. type() builds the exception
 * TypeCode once and caches it in _type, and insert, extract and the holder all use it, so the
 * member order there must match the order in read and write.
 */
package org.omg.CosTrading.LinkPackage;

public class DefaultFollowTooPermissiveHelper
{
  private static org.omg.CORBA.TypeCode _type;
  public DefaultFollowTooPermissiveHelper()
    {
  }
  /**
   * The no-argument init returns the singleton ORB, which serves here as a factory for TypeCodes.
   */
  public static org.omg.CORBA.ORB _orb()
    {
      return org.omg.CORBA.ORB.init();
    }
  public static org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive extract(org.omg.CORBA.Any any)
    {
      // equal requires a matching TypeCode, aliases included; on a mismatch BAD_TYPECODE is thrown
      // before any bytes are read.
      if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(any.create_input_stream());
    }
  public static String id()
    {
      return "IDL:omg.org/CosTrading/Link/DefaultFollowTooPermissive:1.0";
    }
  public static void insert(org.omg.CORBA.Any any, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value)
    {
      any.type(type());
      org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
      write(_stream, value);
    }
  public static org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive read(org.omg.CORBA.portable.InputStream _stream)
    {
      // skip the repository id
      _stream.read_string();
      // The no-argument constructor leaves the fields empty so they can be filled straight from
      // the stream, in the same order write emits them.
      org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value = new org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive();
      value.default_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      value.limiting_follow_rule = org.omg.CosTrading.FollowOptionHelper.read(_stream);
      return value;
    }
  public static org.omg.CORBA.TypeCode type()
    {
      if (_type == null)
       {
         org.omg.CORBA.StructMember[] _s = new org.omg.CORBA.StructMember[2];
         org.omg.CORBA.TypeCode _tc_default_follow_rule_0 = org.omg.CosTrading.FollowOptionHelper.type();
         // The member names and their order here describe the same layout that read and write
         // produce.
         _s[0] = new org.omg.CORBA.StructMember("default_follow_rule", _tc_default_follow_rule_0, null);
         org.omg.CORBA.TypeCode _tc_limiting_follow_rule_0 = org.omg.CosTrading.FollowOptionHelper.type();
         _s[1] = new org.omg.CORBA.StructMember("limiting_follow_rule", _tc_limiting_follow_rule_0, null);
           _type = _orb().create_exception_tc(org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissiveHelper.id(), "DefaultFollowTooPermissive", _s);
       }
      return _type;
    }
  public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive value)
    {
      // The id goes first because read discards one leading string before the members; without it
      // every member would shift.
      _stream.write_string(id());
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.default_follow_rule);
      org.omg.CosTrading.FollowOptionHelper.write(_stream, value.limiting_follow_rule);
    }
}

/*
 * Marshals the PolicyValue struct, which pairs a policy type with its value. type() caches a
 * struct TypeCode whose two members come from PolicyTypeHelper and pvalueHelper. write sends ptype
 * and then pvalue, and read builds a new PolicyValue and fills the fields in that same order.
 * insert and extract apply them to an Any.
 */
package org.omg.Messaging;


//  
// * This is a structure indicating a policy type and its value. <br> 
// 
public class PolicyValueHelper
{
  private static org.omg.CORBA.TypeCode _type = null;
  public static void insert (org.omg.CORBA.Any a, org.omg.Messaging.PolicyValue that)
  {
    a.type (type ());
    write (a.create_output_stream (), that);
  }

  public static org.omg.Messaging.PolicyValue extract (org.omg.CORBA.Any a)
  {
    // equal requires the exact struct TypeCode, so an Any typed with an alias of PolicyValue is
    // rejected with BAD_TYPECODE.
    if (a.type ().equal (type ()))
      return read (a.create_input_stream ());
    else
      throw new org.omg.CORBA.BAD_TYPECODE ("Error inserting/extracting value from typecode.");
  }

  public static org.omg.CORBA.TypeCode type ()
  {
    if (_type == null)
    {
      org.omg.CORBA.StructMember[] _members0 = new org.omg.CORBA.StructMember [2];
      org.omg.CORBA.TypeCode _tcOf_members0 = null;
      _tcOf_members0 = org.omg.CORBA.PolicyTypeHelper.type ();
      _members0[0] = new org.omg.CORBA.StructMember (
        "ptype",
        _tcOf_members0,
        null);
      _tcOf_members0 = org.omg.Messaging.PolicyValuePackage.pvalueHelper.type ();
      _members0[1] = new org.omg.CORBA.StructMember (
        "pvalue",
        _tcOf_members0,
        null);
      _type = _orb().create_struct_tc (org.omg.Messaging.PolicyValueHelper.id (), "PolicyValue", _members0);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }

  public static String id ()
  {
    return "IDL:omg.org/Messaging/PolicyValue:1.0";
  }

  public static org.omg.Messaging.PolicyValue read (org.omg.CORBA.portable.InputStream istream)
  {
    // Fields are read in struct member order; swapping these lines would misread every stream
    // produced by write.
    org.omg.Messaging.PolicyValue value = new org.omg.Messaging.PolicyValue ();
    value.ptype = org.omg.CORBA.PolicyTypeHelper.read (istream);
    value.pvalue = org.omg.Messaging.PolicyValuePackage.pvalueHelper.read (istream);
    return value;
  }

  /**
   * value must be non-null, since both of its fields are dereferenced.
   */
  public static void write (org.omg.CORBA.portable.OutputStream ostream, org.omg.Messaging.PolicyValue value)
  {
    org.omg.CORBA.PolicyTypeHelper.write (ostream, value.ptype);
    org.omg.Messaging.PolicyValuePackage.pvalueHelper.write (ostream, value.pvalue);
  }

}

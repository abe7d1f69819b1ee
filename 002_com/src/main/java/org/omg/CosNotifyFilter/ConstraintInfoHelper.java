/*
 * Marshals ConstraintInfo structs by handing each member to its own helper. It writes
 * constraint_expression and then constraint_id, and reads them back in the same order. insert and
 * extract route a struct through an Any, and type() lazily builds and caches a struct TypeCode
 * whose two members follow that same order.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintInfoHelper
{
  private static TypeCode _type;
  public static void insert(Any a, ConstraintInfo that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static ConstraintInfo extract(Any a) 
  {
    // Strict equal, unlike the sequence helpers, so the Any must carry exactly this struct
    // TypeCode, including its repository id and member names.
    if (!a.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  public static TypeCode type() 
  {
    if (_type == null) 
    {
      ORB orb = _orb();
      StructMember[] members = new StructMember[2];
      {
        TypeCode type = ConstraintExpHelper.type();
        members[0] = new StructMember("constraint_expression", type, null);
      }
      {
        TypeCode type = ConstraintIDHelper.type();
        members[1] = new StructMember("constraint_id", type, null);
      }
      _type = orb.create_struct_tc(id(),"ConstraintInfo",members);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }    public static String id() 
{
    return "IDL:omg.org/CosNotifyFilter/ConstraintInfo:1.0";
}
  public static ConstraintInfo read(final InputStream in) {
    ConstraintInfo that = new ConstraintInfo();
    // This order must match write and the TypeCode member list, because the stream carries no
    // field names.
    that.constraint_expression = ConstraintExpHelper.read(in);
    that.constraint_id = ConstraintIDHelper.read(in);
    return that;
  }
  public static void write(final OutputStream out, ConstraintInfo that) {
    ConstraintExpHelper.write(out, that.constraint_expression);
    ConstraintIDHelper.write(out, that.constraint_id);
  }
}

/*
 * Marshals the ConstraintNotFound exception. write sends the repository id string and then the id
 * member, and read consumes that string before rebuilding the exception from the id. type() lazily
 * builds and caches an exception TypeCode with one id member.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ConstraintNotFoundHelper
{
  private static TypeCode _type;
  public static void insert(Any a, ConstraintNotFound that) 
  {
    a.type(type());
    OutputStream out = a.create_output_stream();
    write(out, that);
  }
  public static ConstraintNotFound extract(Any a) 
  {
    // Strict equal: the Any must carry exactly this exception TypeCode.
    if (!a.type().equal(type()))
      throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }
  public static TypeCode type() 
  {
    if (_type == null) 
    {
      ORB orb = _orb();
      StructMember[] members = new StructMember[1];
      {
        TypeCode type = ConstraintIDHelper.type();
        members[0] = new StructMember("id", type, null);
      }
      _type = orb.create_exception_tc(id(),"ConstraintNotFound",members);
    }
    return _type;
  }
  public static org.omg.CORBA.ORB _orb()
  {
    return org.omg.CORBA.ORB.init();
  }    public static String id() 
{
    return "IDL:omg.org/CosNotifyFilter/ConstraintNotFound:1.0";
}
  public static ConstraintNotFound read(final InputStream in) {
    ConstraintNotFound that;
    // skip the repository id written ahead of the members
    in.read_string();

    // This rebuilds through the no-argument constructor, so the message is only the repository id.
    // Any reason text given when the exception was thrown is not written, so it cannot be
    // recovered here.
    that = new ConstraintNotFound();
    that.id = ConstraintIDHelper.read(in);
    return that;
  }
  public static void write(final OutputStream out, ConstraintNotFound that) {
    // This string must precede the members, because read discards exactly one string before
    // reading id.
    out.write_string(id());
    ConstraintIDHelper.write(out, that.id);
  }
}

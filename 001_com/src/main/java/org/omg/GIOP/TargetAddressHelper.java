/*
 * Converts TargetAddress unions to and from CORBA streams and Any values. The stream form is the
 * short discriminator followed by the selected branch, encoded by the branch's helper. type()
 * builds and caches a union TypeCode with a short discriminator and three labelled members. insert
 * and extract wrap read and write after the TypeCode is set or checked.
 */
package org.omg.GIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.GIOP.TargetAddressPackage.object_keyHelper;
import org.omg.IOP.TaggedProfileHelper;

public class TargetAddressHelper {
  public static void insert(Any a, TargetAddress that) {
    a.type(type());
    write(a.create_output_stream(), that);
  }

  public static TargetAddress extract(Any a) {
    if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    return read(a.create_input_stream());
  }

  private static TypeCode _type;

  public static TypeCode type() {
    if (_type == null) {
      UnionMember[] members = new UnionMember[3];
      TypeCode __typeCode;
      {
        Any label = _orb().create_any();
        label.insert_short((short)0);
        // Uses the object_keyHelper imported from TargetAddressPackage, not the one in
        // LocateRequestHeaderPackage.
        __typeCode = object_keyHelper.type();
        members[0] = new UnionMember(
         "object_key",
         label,
         __typeCode,
         null);
      }
      {
        Any label = _orb().create_any();
        label.insert_short((short)1);
        __typeCode = TaggedProfileHelper.type();
        members[1] = new UnionMember(
         "profile",
         label,
         __typeCode,
         null);
      }
      {
        Any label = _orb().create_any();
        label.insert_short((short)2);
        __typeCode = IORAddressingInfoHelper.type();
        members[2] = new UnionMember(
         "ior",
         label,
         __typeCode,
         null);
      }
      // Member labels 0, 1 and 2 must match the case values used in read and write and the labels
      // TargetAddress accepts.
      _type = _orb().create_union_tc(id(), "TargetAddress", _orb().get_primitive_tc(TCKind.tk_short), members);
    }
    return _type;
  }

  public static ORB _orb() {
    return ORB.init();
  }

  public static String id() {
    return "IDL:omg.org/GIOP/TargetAddress:1.0";
  }

  public static TargetAddress read(InputStream istream) {
    TargetAddress value = new TargetAddress();
    short _disc = 0;
    _disc = istream.read_short();
    // A label outside 0 to 2 matches no case. The returned union then keeps its default
    // discriminator 0 with a null value, and no branch data is consumed.
    switch (_disc) {
      case 0: {
        // The two-argument setter records the label actually read.
        value.object_key(
         object_keyHelper.read(istream), _disc);
        break;
      }
      case 1: {
        value.profile(
         TaggedProfileHelper.read(istream), _disc);
        break;
      }
      case 2: {
        value.ior(
         IORAddressingInfoHelper.read(istream), _disc);
        break;
      }
    }
    return value;
  }

  public static void write(OutputStream ostream, TargetAddress value) {
    ostream.write_short(value.discriminator());
    // A label outside 0 to 2, such as 32767 after __default(), matches no case, so only the short
    // is written.
    switch (value.discriminator()) {
      case 0: {
        // Each getter rechecks the discriminator before handing the value to the branch helper.
        object_keyHelper.write(ostream, value.object_key());
        break;
      }
      case 1: {
        TaggedProfileHelper.write(ostream, value.profile());
        break;
      }
      case 2: {
        IORAddressingInfoHelper.write(ostream, value.ior());
        break;
      }
    }
  }
}

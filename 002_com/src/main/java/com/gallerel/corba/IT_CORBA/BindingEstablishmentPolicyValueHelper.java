/*
 * Marshals BindingEstablishmentPolicyValue structs to and from CORBA streams and Any values, and
 * describes them with a struct TypeCode. write emits the six fields in a fixed order, read
 * consumes them in that same order, and type() lists its members in that order too, so all three
 * must change together. insert sets the TypeCode on the Any before writing, and extract checks it
 * before reading.
 */
package com.gallerel.corba.IT_CORBA;

public class BindingEstablishmentPolicyValueHelper {
   private static org.omg.CORBA.TypeCode _type;

   public static void insert(org.omg.CORBA.Any a, BindingEstablishmentPolicyValue that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static BindingEstablishmentPolicyValue extract(org.omg.CORBA.Any a) {
      if (!a.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(a.create_input_stream());
   }

   public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
         // The member order here is the order read and write use on the wire. Reordering only one
         // of them would decode values into the wrong fields.
         org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[6];
         // TimeT members take the TimeBase helper's TypeCode, and in Java each is held as a long.
         org.omg.CORBA.TypeCode _tcOf_members0 = org.omg.TimeBase.TimeTHelper.type();
         _members[0] = new org.omg.CORBA.StructMember("relative_expiry", _tcOf_members0, null);
         // Both ushort members live in Java shorts, so write sends the short's bit pattern: -1 in
         // the field goes out as 65535.
         org.omg.CORBA.TypeCode _tcOf_members1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
         _members[1] = new org.omg.CORBA.StructMember("max_binding_iterations", _tcOf_members1, null);
         org.omg.CORBA.TypeCode _tcOf_members2 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
         _members[2] = new org.omg.CORBA.StructMember("max_forwards", _tcOf_members2, null);
         org.omg.CORBA.TypeCode _tcOf_members3 = org.omg.TimeBase.TimeTHelper.type();
         _members[3] = new org.omg.CORBA.StructMember("initial_iteration_delay", _tcOf_members3, null);
         org.omg.CORBA.TypeCode _tcOf_members4 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
         _members[4] = new org.omg.CORBA.StructMember("backoff_ratio", _tcOf_members4, null);
         org.omg.CORBA.TypeCode _tcOf_members5 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean);
         _members[5] = new org.omg.CORBA.StructMember("close_on_forward", _tcOf_members5, null);
         // This runs only while _type is null; the struct TypeCode is then cached for later calls.
         _type = _orb().create_struct_tc(BindingEstablishmentPolicyValueHelper.id(), "BindingEstablishmentPolicyValue", _members);
      }
      return _type;
   }

   public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CORBA/BindingEstablishmentPolicyValue:1.0";
   }

   public static BindingEstablishmentPolicyValue read(org.omg.CORBA.portable.InputStream in) {
      BindingEstablishmentPolicyValue result = new BindingEstablishmentPolicyValue();
      result.relative_expiry = org.omg.TimeBase.TimeTHelper.read(in);
      result.max_binding_iterations = in.read_ushort();
      result.max_forwards = in.read_ushort();
      result.initial_iteration_delay = org.omg.TimeBase.TimeTHelper.read(in);
      result.backoff_ratio = in.read_float();
      result.close_on_forward = in.read_boolean();
      return result;
   }

   public static void write(org.omg.CORBA.portable.OutputStream out, BindingEstablishmentPolicyValue obj) {
      // A null obj raises NullPointerException at the first field access, before anything is
      // written.
      org.omg.TimeBase.TimeTHelper.write(out, obj.relative_expiry);
      out.write_ushort(obj.max_binding_iterations);
      out.write_ushort(obj.max_forwards);
      org.omg.TimeBase.TimeTHelper.write(out, obj.initial_iteration_delay);
      out.write_float(obj.backoff_ratio);
      out.write_boolean(obj.close_on_forward);
   }
}

/*
 * Marshals InvocationRetryPolicyValue structs to and from CORBA streams and Any values, and
 * describes them with a struct TypeCode. write emits five fields, three ushorts followed by a
 * TimeT and a float, and read consumes them in that order. type() lists its members the same way,
 * so all three must change in step.
 */
package com.gallerel.corba.IT_CORBA;

public class InvocationRetryPolicyValueHelper {
   private static org.omg.CORBA.TypeCode _type;

   public static void insert(org.omg.CORBA.Any a, InvocationRetryPolicyValue that) {
      a.type(type());
      write(a.create_output_stream(), that);
   }

   public static InvocationRetryPolicyValue extract(org.omg.CORBA.Any a) {
      if (!a.type().equal(type()))
         throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
      return read(a.create_input_stream());
   }

   public static org.omg.CORBA.TypeCode type() {
      if (_type == null) {
         // These five members fix the wire order that read and write must follow.
         org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[5];
         // read_ushort returns a Java short, so 65535 on the wire arrives as -1.
         org.omg.CORBA.TypeCode _tcOf_members0 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
         _members[0] = new org.omg.CORBA.StructMember("max_retries", _tcOf_members0, null);
         org.omg.CORBA.TypeCode _tcOf_members1 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
         _members[1] = new org.omg.CORBA.StructMember("max_rebinds", _tcOf_members1, null);
         org.omg.CORBA.TypeCode _tcOf_members2 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort);
         _members[2] = new org.omg.CORBA.StructMember("max_forwards", _tcOf_members2, null);
         // initial_retry_delay uses the TimeBase TimeT TypeCode rather than a primitive one.
         org.omg.CORBA.TypeCode _tcOf_members3 = org.omg.TimeBase.TimeTHelper.type();
         _members[3] = new org.omg.CORBA.StructMember("initial_retry_delay", _tcOf_members3, null);
         org.omg.CORBA.TypeCode _tcOf_members4 = _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
         _members[4] = new org.omg.CORBA.StructMember("backoff_ratio", _tcOf_members4, null);
         // This is built only while _type is null and is cached afterwards.
         _type = _orb().create_struct_tc(InvocationRetryPolicyValueHelper.id(), "InvocationRetryPolicyValue", _members);
      }
      return _type;
   }

   public static org.omg.CORBA.ORB _orb() {
      return org.omg.CORBA.ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_CORBA/InvocationRetryPolicyValue:1.0";
   }

   public static InvocationRetryPolicyValue read(org.omg.CORBA.portable.InputStream in) {
      // The object starts from its no-argument constructor, and each field is then overwritten
      // from the stream.
      InvocationRetryPolicyValue result = new InvocationRetryPolicyValue();
      result.max_retries = in.read_ushort();
      result.max_rebinds = in.read_ushort();
      result.max_forwards = in.read_ushort();
      result.initial_retry_delay = org.omg.TimeBase.TimeTHelper.read(in);
      result.backoff_ratio = in.read_float();
      return result;
   }

   public static void write(org.omg.CORBA.portable.OutputStream out, InvocationRetryPolicyValue obj) {
      // A null obj raises NullPointerException at the first field access, before anything is
      // written.
      out.write_ushort(obj.max_retries);
      out.write_ushort(obj.max_rebinds);
      out.write_ushort(obj.max_forwards);
      org.omg.TimeBase.TimeTHelper.write(out, obj.initial_retry_delay);
      out.write_float(obj.backoff_ratio);
   }
}

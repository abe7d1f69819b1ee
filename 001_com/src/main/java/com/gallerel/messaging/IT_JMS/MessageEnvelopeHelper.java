/*
 * Marshals MessageEnvelope, an alias for a sequence of EnvelopMember values, as a ulong count
 * followed by each element in order, leaving every element's encoding to EnvelopMemberHelper.
 * type() builds the alias TypeCode on first use from the element TypeCode and caches it; insert
 * and extract use it, with extract also accepting any equivalent sequence type.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;

public class MessageEnvelopeHelper
{
    private static TypeCode _type;
    public static void insert(org.omg.CORBA.Any a, EnvelopMember[] that) {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    public static EnvelopMember[] extract(org.omg.CORBA.Any a) {
        if (!a.type().equivalent(type())) {
            throw new org.omg.CORBA.BAD_TYPECODE(
                "Error inserting/extracting value from typecode."
            );
        }
       return read(a.create_input_stream());
    }
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null) {
           // The element TypeCode comes from EnvelopMemberHelper, so a change to the member layout
           // carries into this alias.
           TypeCode _t1 = EnvelopMemberHelper.type();
           // A bound of 0 makes the sequence unbounded.
           TypeCode _t2 = _orb().create_sequence_tc(0, _t1);
           _type = _orb().create_alias_tc(
                                id(),
                                "MessageEnvelope", _t2);
    	}
        return _type;
    }
    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }
    public static String id() {
        return "IDL:iona.com/IT_JMS/MessageEnvelope:1.0";
    }
    public static EnvelopMember[] read(org.omg.CORBA.portable.InputStream _in) {
       int _l = _in.read_ulong();
       // The array is sized from the count before any element is read; a count of 0 gives an empty
       // array and no element reads.
       EnvelopMember[] s = new EnvelopMember[_l];
       try{
          type().content_type();
          // Elements are read in the same order write sent them, each consuming exactly its own
          // bytes from the stream.
          for (int i=0; i<_l; i++) {
             s[i] = EnvelopMemberHelper.read(_in);
          }
       } catch (BadKind ex) {
         // should never happen
       }
       return s;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _out, EnvelopMember[] that) {
       // The count must come first because read sizes its array from it.
       _out.write_ulong(that.length);
       for (int i=0; i<that.length; i++) {
          EnvelopMemberHelper.write(_out, that[i]);
       }
    }
}

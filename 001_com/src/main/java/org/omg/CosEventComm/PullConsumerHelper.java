/*
 * Marshals PullConsumer object references and converts generic CORBA objects to PullConsumer.
 * insert and extract go through an Any's streams using write and read. read relies on narrow to
 * turn the decoded reference into a typed one.
 */
package org.omg.CosEventComm;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

//
// Helper
//

public class PullConsumerHelper
{
   /**
    * Interface type code created lazily and reused after the first type() call.
    */
   private static TypeCode _type;

   public static void insert (Any a, PullConsumer that)
   {
        a.type (type ());
        write (a.create_output_stream (), that);
   }

   public static PullConsumer extract (Any a)
   {
        // Extraction requires an exact type-code match, so any other Any content is rejected
        // before reading.
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
   }

   public static TypeCode type ()
   {
        if (_type == null)
        {
            _type = _orb().create_interface_tc (PullConsumerHelper.id(), "PullConsumer");
        }
        return _type;
   }

   public static ORB _orb()
   {
        return ORB.init();
   }

   public static String id ()
   {
        return "IDL:omg.org/CosEventComm/PullConsumer:1.0";
   }

   public static PullConsumer read(InputStream istream)
   {
        return narrow (istream.read_Object ());
   }

   public static void write(OutputStream ostream, PullConsumer value)
   {
        ostream.write_Object (value);
   }

   public static PullConsumer narrow (org.omg.CORBA.Object obj)
       throws BAD_PARAM
   {
        if (obj == null)
            return null;
        if (obj instanceof PullConsumer)
            return (PullConsumer)obj;
        // A remote reference that reports this repository id gets a new stub sharing its delegate,
        // so calls on the stub go to the same target.
        if (obj._is_a (PullConsumerHelper.id()))
        {
            _PullConsumerStub stub = new _PullConsumerStub ();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        throw new BAD_PARAM ();
   }

}

/*
 * Marshals PushConsumer object references and narrows plain CORBA objects to PushConsumer. An Any
 * is filled by setting its type code and writing the reference. It is emptied by checking that
 * type code and reading the reference back, which read then narrows.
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

public class PushConsumerHelper
{
   /**
    * Interface type code for PushConsumer, built lazily and shared by insert, extract and any
    * caller of type().
    */
   private static TypeCode _type;

   public static void insert (Any a, PushConsumer that)
   {
        a.type (type ());
        write (a.create_output_stream (), that);
   }

   public static PushConsumer extract (Any a)
   {
        if (!a.type ().equal (type ()))
            throw new BAD_TYPECODE ("Error inserting/extracting value from typecode.");
        return read (a.create_input_stream ());
   }

   public static TypeCode type ()
   {
        if (_type == null)
        {
            _type = _orb().create_interface_tc (PushConsumerHelper.id(), "PushConsumer");
        }
        return _type;
   }

   public static ORB _orb()
   {
        // ORB.init() with no arguments gives the singleton ORB, which is enough to create type
        // codes.
        return ORB.init();
   }

   public static String id ()
   {
        return "IDL:omg.org/CosEventComm/PushConsumer:1.0";
   }

   public static PushConsumer read(InputStream istream)
   {
        return narrow (istream.read_Object ());
   }

   public static void write(OutputStream ostream, PushConsumer value)
   {
        ostream.write_Object (value);
   }

   public static PushConsumer narrow (org.omg.CORBA.Object obj)
       throws BAD_PARAM
   {
        if (obj == null)
            return null;
        if (obj instanceof PushConsumer)
            return (PushConsumer)obj;
        if (obj._is_a (PushConsumerHelper.id()))
        {
            _PushConsumerStub stub = new _PushConsumerStub ();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        // A non-null object that is neither a local PushConsumer nor reports this id is rejected.
        throw new BAD_PARAM ();
   }

}

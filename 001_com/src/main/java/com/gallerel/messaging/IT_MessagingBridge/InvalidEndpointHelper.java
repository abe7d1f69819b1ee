/*
 * Marshals the InvalidEndpoint exception as its repository id string followed by the code short.
 * It also builds an exception TypeCode with one member, code, typed by InvalidEndpointCodeHelper.
 * EndpointPOA's connect dispatch calls write() to build exception replies.
 */
package com.gallerel.messaging.IT_MessagingBridge;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvalidEndpointHelper  {
   private static TypeCode _type;

   public static void insert(Any any, InvalidEndpoint s) {
      any.type(type());
      write(any.create_output_stream(), s);
   }

   public static InvalidEndpoint extract(Any any) {
      // Unlike the alias helpers, this uses equal(), which compares TypeCodes strictly instead of
      // resolving aliases.
      if( !any.type().equal(type())) {
         throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
      }
      return read(any.create_input_stream());
   }

   public static TypeCode type() {
      if (_type == null) {
         StructMember[] _members = new StructMember[1];
         TypeCode      temp;
         temp = InvalidEndpointCodeHelper.type();
         _members[0] = new StructMember("code", temp, null);
         _type =  _orb().create_exception_tc(id(), "InvalidEndpoint", _members);
      }
      return _type;
   }

   public static ORB _orb() {
      return ORB.init();
   }

   public static String id() {
      return "IDL:iona.com/IT_MessagingBridge/InvalidEndpoint:1.0";
   }

   public static InvalidEndpoint read(InputStream in) {
      // skip the repository id
      in.read_string();
      InvalidEndpoint result = new InvalidEndpoint();
      result.code = InvalidEndpointCodeHelper.read(in);
      return result;
   }

   public static void write(OutputStream out, InvalidEndpoint s) {
      out.write_string(id());
      InvalidEndpointCodeHelper.write(out, s.code);
   }

  public InvalidEndpointHelper() {
  }
}

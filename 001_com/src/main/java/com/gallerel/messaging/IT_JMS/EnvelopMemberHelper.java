/*
 * Marshals EnvelopMember structs for CORBA. write sends consumerNum via JavaLongHelper and then
 * msgs via MessagesHelper, and read restores them in the same order. type() builds a matching
 * struct typecode once and caches it. insert and extract wrap the same write and read around an
 * Any, and extract refuses an Any whose typecode is not equal to this one.
 */
package com.gallerel.messaging.IT_JMS;

import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;

public class EnvelopMemberHelper
{
    private static org.omg.CORBA.TypeCode _type;
    
    public static void insert( org.omg.CORBA.Any any, EnvelopMember value )
    {
        any.type( type() );
        write( any.create_output_stream(), value );
    }  
    
    public static EnvelopMember extract( org.omg.CORBA.Any any )
    {
        // equal compares the typecodes strictly, so an Any with any other struct id or layout is
        // rejected with BAD_TYPECODE.
        if ( !any.type().equal( type() ) )
        throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return read( any.create_input_stream() );
    }  
    
    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
			StructMember __system_exception_members[] = new StructMember[2];

			TypeCode __consumerNum_tc = JavaLongHelper.type();
			__system_exception_members[0] = new StructMember("consumerNum",__consumerNum_tc,null);
			TypeCode __msgs_tc = MessagesHelper.type();
			__system_exception_members[1] = new StructMember("msgs",__msgs_tc,null);
			// The member order here must match read and write; the typecode is built on the first
			// call and reused afterwards.
			_type = _orb().create_struct_tc( id(), "EnvelopMember", __system_exception_members );

        }
        return _type;
    }  
    
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }  
	
    public static String id()
    {
        return "IDL:iona.com/IT_JMS/EnvelopMember:1.0";
    }  
    
    public static EnvelopMember read( org.omg.CORBA.portable.InputStream _in )
    {
        EnvelopMember __result = new EnvelopMember();
		__result.consumerNum = JavaLongHelper.read(_in);
		__result.msgs = MessagesHelper.read(_in);
        return __result;
    }  
    
    public static void write( org.omg.CORBA.portable.OutputStream out, EnvelopMember value )
    {
		JavaLongHelper.write(out, value.consumerNum);
		MessagesHelper.write(out, value.msgs);
    }  
    
}  // class EnvelopMemberHelper

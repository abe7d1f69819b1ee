/*
 * Declares two authentication operations taking a user name, password and target name; each
 * returns a boolean and also fills an IntHolder and a StringHolder passed in by the caller.
 */
package com.gallerel.corba.IT_TLS_API_INT_JAVA;

public interface GSPCSIV2Authentication extends org.omg.CORBA.Object
{
    boolean authenticate (String user_name, 
		String password, 
		String target_name, 
		org.omg.CORBA.IntHolder status, 
		com.gallerel.corba.IT_Binding.ThreadContext thread_context, 
		boolean isInbound2, 
		org.omg.CORBA.StringHolder encapsulated_token);
    boolean authenticate_for_token (String user_name, 
		String password, 
		String target_name, 
		org.omg.CORBA.IntHolder status, 
		org.omg.CORBA.StringHolder token);
}

/*
 * Declares one CORBA operation that takes a prompt string and returns a string.
 */
package com.gallerel.corba.IT_TLS_API_INT;

public interface PasswordRetrieval extends org.omg.CORBA.Object
{
	String get_from_console(String prompt);
}

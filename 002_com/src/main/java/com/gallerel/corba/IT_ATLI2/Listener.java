/*
 * Operations on an accepting endpoint: read its local address, read or switch whether it accepts,
 * and close it.
 */
package com.gallerel.corba.IT_ATLI2;

public interface Listener extends org.omg.CORBA.Object
{
	Address local_address();
	boolean accepting_enabled();
	void accepting_enabled(boolean enable_accepting);
	void close();
}

/*
 * Base settings object whose single operation returns another Settings object produced by copy.
 */
package com.gallerel.corba.IT_ATLI2;

public interface Settings extends org.omg.CORBA.Object
{
	Settings copy();
}

/*
 * CORBA object type reporting a plug-in's short type and name.
 */
package com.gallerel.corba.IT_PlugIn;

/**
 * Interface PlugIn
 *
 */
public interface PlugIn extends org.omg.CORBA.Object {

	public short type();

	public String name();

}

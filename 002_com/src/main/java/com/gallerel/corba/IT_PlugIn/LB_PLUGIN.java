/*
 * Holds one short constant, 5, exposed as LB_PLUGIN.value.
 */
package com.gallerel.corba.IT_PlugIn;

/**
 * Interface LB_PLUGIN
 *
 */
public interface LB_PLUGIN {
	public static final short value = (short)5;
}

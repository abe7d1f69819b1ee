/*
 * Holds one short constant, 4, exposed as OA_PLUGIN.value.
 */
package com.gallerel.corba.IT_PlugIn;

/**
 * Interface OA_PLUGIN
 *
 */
public interface OA_PLUGIN {
	public static final short value = (short)4;
}

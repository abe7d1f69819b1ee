package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.net.NetAttributes;

/**
 * A set of attribute names for communication between the SSP and
 * lower level communication protocol network objects.
 */
public interface SspAttributes	extends NetAttributes {
}

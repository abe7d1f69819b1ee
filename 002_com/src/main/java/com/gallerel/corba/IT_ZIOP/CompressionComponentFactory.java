/*
 * Extends ComponentFactory with a method returning a CompressionComponent for a given int
 * compressor id.
 */
package com.gallerel.corba.IT_ZIOP;

import com.gallerel.corba.IT_IOR.ComponentFactory;

public abstract interface CompressionComponentFactory extends ComponentFactory
{
    public abstract CompressionComponent get_compression_component(int compressorId);
}

/*
 * Remote interface for managing CompressorFactory objects: register, unregister, look up and list
 * them, and obtain a Compressor by id and level.
 */
package com.gallerel.corba.IT_ZIOP;

public abstract interface CompressionManager extends org.omg.CORBA.Object
{
    public abstract void register_factory(CompressorFactory factory)
        throws FactoryAlreadyRegistered;

    public abstract void unregister_factory(int compressorId)
        throws UnknownCompressorId;

    /**
     * The id-taking methods all declare UnknownCompressorId.
     */
    public abstract CompressorFactory get_factory(int compressorId)
        throws UnknownCompressorId;

    public abstract Compressor get_compressor(int compressorId, int level)
        throws UnknownCompressorId;

    public abstract CompressorFactory[] get_factories();
}

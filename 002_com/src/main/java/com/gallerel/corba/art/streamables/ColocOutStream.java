package com.gallerel.corba.art.streamables;

import com.gallerel.corba.IT_StreamBinding.ClientStreamRequest;
import com.gallerel.corba.art.cdr.OutStreamImpl;

import java.io.Serializable;
import java.util.HashMap;

import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * A data transfer OutputStream for the colocated stream request.
 *
 * Values are copied by marshalling them through CDR; copies are cached
 * so that repeated occurrences of the same value map to the same copy.
 */

public class ColocOutStream extends ColocPassByReferenceOutStream 
{
    ///////////////////////////////
    //
    // Construction
    //
    ///////////////////////////////
    
    /**
     * Construct for the given client stream request.
     *
     * @param request The client stream request.
     * @param orb The ORB.
     */
    public ColocOutStream(ClientStreamRequest request, ORB orb)
    {
        super(request, orb);
    }

    /**
     * Construct as a wrapping OutputStream, writing the
     * given arguments.
     *
     * @param args The argument list.
     * @param gs The streamable to write to.
     */
    public ColocOutStream(NVList args, GenericStreamable gs) 
    {
        super(args, gs);
    }
    
    ///////////////////////////////
    //
    // GenericOutputStream quasi-overrides
    //
    ///////////////////////////////

    /**
     * Called to write a value of a serializable object type to stream.
     *
     * @param obj The value to write.
     */
    public void write_value(Serializable obj) {
        // A null obj leaves key null; HashMap allows a null key, so every null shares a single
        // cache entry.
        IndirectionCacheKey key = null;
        if (obj != null)
            key = new IndirectionCacheKey(obj);

        // reuse an earlier copy so that repeated references stay identical
        Serializable value = (Serializable) indirection_cache().get(key);
        // On a miss the value is copied by a CDR round trip, so the receiver never shares mutable
        // state with the sender.
        if (value == null)  {
            cdr_writer().write_value(obj);
            // The reader must be created after the write, because it reads what cdr_writer() has
            // just written.
            value = cdr_reader().read_value();
            // Each entry pairs the original's key with its copy, so a value seen again maps to the
            // same copy.
            indirection_cache().put(key, value);
        }
        super.write_value(value);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param clazz The value class.
     */
    public void write_value(Serializable obj, Class clazz) {
        IndirectionCacheKey key = null;
        if (obj != null)
            key = new IndirectionCacheKey(obj);
        
        Serializable value = (Serializable) indirection_cache().get(key);
        if (value == null)  {
            cdr_writer().write_value(obj, clazz);
            value = cdr_reader().read_value(clazz);
            indirection_cache().put(key, value);
        }
        super.write_value(value, clazz);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param repository_id The value's classname/repository id.
     */
    public void write_value(Serializable obj, String repository_id) {
        IndirectionCacheKey key = null;
        if (obj != null)
            key = new IndirectionCacheKey(obj);
        
        Serializable value = (Serializable) indirection_cache().get(key);
        if (value == null)  {
            cdr_writer().write_value(obj, repository_id);
            value = cdr_reader().read_value(repository_id);
            indirection_cache().put(key, value);
        }
        super.write_value(value, repository_id);
    }

    /**
     * Called to write a value of a possibly serializable object type to stream.
     *
     * @param obj The value to write.
     * @param factory The value's factory.
     */
    public void write_value(Serializable obj, BoxedValueHelper factory) 
    {
        IndirectionCacheKey key = null;
        if (obj != null)
            key = new IndirectionCacheKey(obj);
        
        Serializable value = (Serializable) indirection_cache().get(key);
        if (value == null)  {
            cdr_writer().write_value(obj, factory);
            value = cdr_reader().read_value(factory);
            indirection_cache().put(key, value);
        }
        super.write_value(value, factory);
    }
    
    ///////////////////////////////
    //
    // implementation
    //
    ///////////////////////////////

    // CDR stream used to copy values
    //
    private OutputStream cdr_writer() 
    {
        // A single CDR writer is reused for every copy; reset clears it, so every write_value copy
        // starts from an empty buffer.
        if (m_writer == null) {
            m_writer = new OutStreamImpl(get_streamable().orb());
        }
        m_writer.reset(false);
        return m_writer;
    }
    private InputStream cdr_reader() 
    {
        // Valid only after cdr_writer() has run, since m_writer is null until then.
        return m_writer.create_input_stream_nc();
    }
    private OutStreamImpl m_writer;

    // maximum graph indirect cache
    //
    private final HashMap indirection_cache()
    {
        if (m_indirection_cache == null) {
            m_indirection_cache = new HashMap();
        }
        return m_indirection_cache;
    }
    private HashMap m_indirection_cache;

    /**
     * The key hashes by identity but compares with equals, so two distinct but equal objects only
     * share a copy when their identity hashes collide.
     */
    class IndirectionCacheKey
    {
        IndirectionCacheKey(Serializable value)
        {
            this.value = value;
            hashCode = System.identityHashCode(this.value);
        }

        Serializable value;
        public int hashCode()
        {
            return hashCode;
        }
        int hashCode;

        public boolean equals(Object other)
        {
            if (this == other)
                return true;
            if (!(other instanceof IndirectionCacheKey))
                return false;
            Serializable p = ((IndirectionCacheKey)other).value;
            if (this.value == p)
                return true;
            // Objects of different classes never match, even when equals would say they do.
            if (this.value.getClass() != p.getClass())
                return false;
            return this.value.equals(p);
        }

    }

}

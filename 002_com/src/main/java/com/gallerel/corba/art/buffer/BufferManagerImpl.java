/*
 * Builds Buffer objects in three ways: over storage the caller already holds (one piece or
 * segmented), over a caller's byte array, or over fixed-size units drawn from its own storage
 * factory. Each entry point checks its arguments first and throws BAD_PARAM with COMPLETED_NO, so
 * a rejected call creates nothing. get_heap_buffer works out how many units a length needs and
 * then delegates to get_buffer or get_segmented_buffer, so their checks apply to it too. A single
 * lazily built instance with the default unit size is shared through singleton.
 */
package com.gallerel.corba.art.buffer;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.Storage;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;

public class BufferManagerImpl extends LocalObject implements BufferManager
{
    /**
     * Supplies the pooled storage units for get_heap_buffer; its storage_size decides how a heap
     * buffer is split into units.
     */
    private ByteArrayStorageFactory m_storage_factory;

    /**
     * Set on the first call to singleton; that method is static synchronized, so the class lock
     * guards this field.
     */
    static private BufferManager sm_singleton;


    public static final String BUFFER_MANAGER_NAME = "IT_BufferManager";

    /**
     * Default size in bytes of each storage object created by the
     * storage factory.
     */
    private static final int DEFAULT_STORAGE_SIZE = 16384;


    public BufferManagerImpl () {
        this (DEFAULT_STORAGE_SIZE);
    }


    /**
     * The size is passed to the factory unchecked, and building the factory fills its storage
     * cache at once.
     */
    public BufferManagerImpl (int storage_size) {
        m_storage_factory = new ByteArrayStorageFactory (storage_size);
    }


    public String toString () {
        return "BufferManagerImpl";
    }


    public final ByteArrayStorageFactory storage_factory () {
        return m_storage_factory;
    }


    /**
     * Lazily creates the shared instance with the default unit size; the constructors stay public,
     * so instances with other sizes can exist alongside it.
     */
    synchronized public static BufferManager singleton() {
        if (sm_singleton == null) {
            sm_singleton = new BufferManagerImpl (DEFAULT_STORAGE_SIZE);
        }

        return sm_singleton;
    }



    public Buffer get_buffer (
        Storage storage,
        int     offset,
        int     length
    )
    {
        Buffer return_value = null;

        if (storage == null)
            throw new BAD_PARAM (CoreExceptionMessages.UNEXPECTED_NULL_MSG,
                                 1230242048,
                                 CompletionStatus.COMPLETED_NO);

        // Zero length is accepted here, unlike get_octets_buffer, which needs at least one byte.
        if ((offset < 0) || (length < 0))
            throw new BAD_PARAM (CoreExceptionMessages.INVALID_LENGTH_MSG,
                                 1230242087,
                                 CompletionStatus.COMPLETED_NO);


        return_value = new BufferImpl (storage, offset, length);

        return return_value;
    }



    public Buffer get_segmented_buffer (
        Storage[] storage,
        int[]     offset,
        int[]     length
    )
    {
        Buffer return_value = null;

        if ((storage == null) || (offset == null) || (length == null))
            throw new BAD_PARAM (CoreExceptionMessages.UNEXPECTED_NULL_MSG,
                                 1230242048,
                                 CompletionStatus.COMPLETED_NO);

        // An empty array, or arrays of unequal length, is rejected; this method does not check the
        // individual entries.
        if ((storage.length == 0) || (storage.length != offset.length) || (storage.length != length.length))
            throw new BAD_PARAM (CoreExceptionMessages.INVALID_LENGTH_MSG,
                                 1230242087,
                                 CompletionStatus.COMPLETED_NO);


        return_value = new BufferImpl (storage, offset, length);

        return return_value;
    }


    /**
     * Creates a buffer based on storage from the underlying
     * storage factory.
     */
    public Buffer get_heap_buffer (int length)
    {
        Buffer return_value = null;

        if (length < 0)
            throw new BAD_PARAM (CoreExceptionMessages.INVALID_LENGTH_MSG,
                                 1230242087,
                                 CompletionStatus.COMPLETED_NO);


        // Determine the number of storage units required (a zero length
        // buffer will still reference one storage unit.
        int units_required = ((length == 0) ? 1 : (
            (length / m_storage_factory.storage_size()) + (
                (length % m_storage_factory.storage_size()) == 0 ? 0 : 1
            )
        ));

        
        // The unit count is a ceiling division of length by the unit size: with 16384-byte units,
        // 20000 gives 20000/16384 = 1 plus 1 for the 3616-byte remainder, so 2 units; exactly
        // 16384 gives 1; zero is forced to 1.
        if (units_required == 1) {
            // Use the simple constructor to create the buffer
            return_value = get_buffer (
                m_storage_factory.get_storage(),
                0,
                m_storage_factory.storage_size()
            );
        } else {
            // First collect the segmented buffer arguments
            Storage[] storage = new Storage[units_required];
            int[] offset      = new int [units_required];
            int[] lengths     = new int [units_required];

            // Every unit is taken whole from offset 0, so the last one may hold more than was
            // asked for until the trim below.
            for (int i = 0; i < units_required; i++) {
                storage[i] = m_storage_factory.get_storage();
                offset [i] = 0;
                lengths[i] = m_storage_factory.storage_size();
            }

            // Now create the segmented buffer
            return_value = get_segmented_buffer (storage, offset, lengths);
        }


        // Now trim the buffer (potentially).
        if (length != 0) {
            // The buffer was built over whole units, so it is trimmed to the requested length; a
            // zero-length request skips this and keeps the full unit.
            return_value.trim (0, length);
        }


        return return_value;
    }



    public Buffer get_octets_buffer (
        byte[] octets,
        int    offset,
        int    length
    )
    {
        Buffer return_value = null;

        if (octets == null)
            throw new BAD_PARAM (CoreExceptionMessages.UNEXPECTED_NULL_MSG,
                                 1230242048,
                                 CompletionStatus.COMPLETED_NO);

        // length must be at least 1 and offset + length must fit inside the array.
        if ((offset < 0) || (length <= 0) || (octets.length < (offset + length)))
            throw new BAD_PARAM (CoreExceptionMessages.INVALID_LENGTH_MSG,
                                 1230242087,
                                 CompletionStatus.COMPLETED_NO);


        // The caller's array is wrapped, not copied, so later changes on either side are shared.
        ByteArrayRawDataImpl raw_data = new ByteArrayRawDataImpl (octets);

        // Mark the storage object as non-recyclable.
        ByteArrayStorageImpl storage = new ByteArrayStorageImpl (raw_data, m_storage_factory, false);

        // The storage was made non-recyclable, so when its reference count reaches zero the
        // caller's array is not handed to the factory cache.
        return_value = new BufferImpl (storage, offset, length);

        return return_value;
    }

}

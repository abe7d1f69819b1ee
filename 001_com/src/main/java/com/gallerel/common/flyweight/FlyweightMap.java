package com.gallerel.common.flyweight;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Implementation where the keys, though not the values
 * are weakly referenced.  As a Flyweight Factory, instead of calling
 * put(key, value), get(key) is used to get the cached value; when
 * no cached value exists the factory is asked to create one, which
 * is then stored.
 *
 **/
public class FlyweightMap
{
    
    ////////////////////////////////////////////////////////////
    // Public constructors:
    ////////////////////////////////////////////////////////////

    /** ctor **/
    public FlyweightMap(FlyweightFactory factory)
    {
        // These defaults give an initial threshold of (int)(101 * 0.75) = 75 entries.
        this(factory, 
             101, 
             (float)0.75 );
    }

    /**
     * Constructs a FlyweightMap.  When the number of items in the table
     * reaches capacity * loadfactor the table is grown to twice its
     * size plus one to hold more data.
     * 
     * @returns a FlyweightMap
     * @exception IllegalArgumentException when capacity is negative
     *            or loadfactor not greater than 0
     **/
    public FlyweightMap(FlyweightFactory factory,
                        int capacity,
                        float loadfactor)
    {
        if(capacity<0)
        {
            throw new IllegalArgumentException("Illegal Initial Capacity: "+
                                               capacity);
        }
        
        if(loadfactor <=0)
        {
            throw new IllegalArgumentException("Illegal Load factor: "+
                                               loadfactor);
        }

        // A capacity of 0 is raised to 1 so that the modulo in index calculation never divides by
        // zero.
        if(capacity==0)
        {
            capacity=1;
        }
        
        // Store the factory to create a new instance
        m_factory = factory;

        // Load the starting size
        m_load_factor = loadfactor;
        m_table = new Entry[capacity];

        // Read the size at which we need to rehash
        m_threshold = (int)(capacity * loadfactor);
    }

    public int size()
    {
        return m_count;
    }

    public boolean isEmpty()
    {
        return (m_count==0);
    }

    /**
     * Values are what the map stores, so this just delegates to containsKey.
     */
    public boolean containsValue(Object value)
    {
        return containsKey(value);
    }

    public boolean containsKey(Object key)
    {
        Entry [] _fw_table = m_table;

        if(key!=null)
        {
            int    fw_hashcode  = key.hashCode();
            // Masking the sign bit keeps the index non-negative even for a negative hashCode.
            int    fw_index     = (fw_hashcode & 0x7FFFFFFF) % _fw_table.length;

            for(Entry fw_entry = _fw_table[fw_index];
                fw_entry != null;
                fw_entry = fw_entry.next)
            {
                // This compares the key against the referent of the stored entry key, which
                // putValue always sets to a WeakKey.
                if((fw_entry.hash == fw_hashcode) && (fw_entry.key != null) &&
                   (key.equals(((WeakKey)fw_entry.key).get())))
                {
                    
                    return true;
                }
            }
            
        }
        else
        {
            // Null keys are kept in bucket 0
            for(Entry  fw_entry = _fw_table[0];
                fw_entry != null;
                fw_entry = fw_entry.next)
            {
                if(fw_entry.key==null)
                {
                    return true;
                }
            }
 
        }// end-else
        
        return false;

    }

    /**
     * Throws NullPointerException on a null key. Returns the cached instance equal to key, or
     * creates and caches a new one through the factory.
     */
    public final Object get(Object key)
    {        
        Entry [] _fw_table = m_table;
        int hashcode = key.hashCode();      
        int fw_index = (hashcode & 0x7FFFFFFF) % _fw_table.length; 

        // check each item in the list
        for( Entry fw_entry = _fw_table[fw_index]; 
             fw_entry != null; 
             fw_entry = fw_entry.next)
        {
            // Entries whose key was nulled by remove are skipped here.
            if((fw_entry.hash == hashcode) && (fw_entry.key!=null))
            {
		Object fw_temp_key = ((WeakKey)fw_entry.key).get();
                // A referent that has already been collected reads as null and cannot match, so
                // the factory creates a fresh instance.
                if(fw_temp_key!= null && (key.equals(fw_temp_key)))
                {
                    return fw_temp_key;
                }
            	
            }
           
        } // end-for item in list

        /**
         * We have failed to find the object - pass the key to the
         * factory to ask it to construct the item which corresponds
         * to this key. 
         **/
        Object new_flyweight = m_factory.create(key); 
 
        // not found - insert so the next time we look this obj we'll find it
        putValue(new_flyweight, hashcode);
        
        return new_flyweight;
    }

    /**
     * Increase the size of the hashtable and rehashes all of it's entries.
     **/
    private void rehash()
    {
        // capacity before rehash
        int old_capacity = m_table.length; 
        Entry[] fw_old_table = m_table;

        // Get a new array to put the entries in.  Entries are placed
        // by their stored hash.
        int   fw_new_capacity = (old_capacity*2 + 1);
        Entry [] fw_new_table = new Entry[fw_new_capacity];
        m_threshold = (int)(fw_new_capacity * m_load_factor);
        m_table = fw_new_table;

        int  fw_old_capacity       = old_capacity;
        // Entries are moved using their stored hash, not by recomputing it, because a referent may
        // already be cleared.
        for(int fw_index = fw_old_capacity; fw_index-->0;)
        {
            for(Entry fw_old_entry = fw_old_table[fw_index];
                fw_old_entry != null; )
            {
                Entry currentWeakKeyValue = fw_old_entry;
                fw_old_entry = fw_old_entry.next;
                
                int fw_place_to_insert = 
                    (currentWeakKeyValue.hash & 0x7FFFFFFF) % fw_new_capacity;
                
                // place this entry at the head of its new bucket,
                // pointing to the rest of that bucket's list
                currentWeakKeyValue.next = fw_new_table[fw_place_to_insert];
                fw_new_table[fw_place_to_insert] = currentWeakKeyValue;  
                
            }// end-for each fw_entry
            
        }// end-for
    }
    
    // Stores the value in the map, weakly referenced.
    // valueObject the value of this mapping
    // hashCode: the hash code to associate with the value
    private void putValue(Object valueObject, int hashCode)
    {
        // Stale entries are purged first, so m_count reflects only entries still alive before the
        // threshold check.
        processQueue();

	WeakKey weakKey = WeakKey.create(valueObject, m_queue, hashCode);
        int     index = 0;
	
        Entry[] _fw_table = m_table;
        if(weakKey!=null)
        {
            index = (hashCode & 0x7FFFFFFF) % _fw_table.length;
            for( Entry fw_entry = _fw_table[index];
                 fw_entry != null;
                 fw_entry = fw_entry.next )
            {
                // A live equal value already present has its WeakKey replaced, so no duplicate
                // entry is added.
                if((fw_entry.hash == hashCode) && 
                   (weakKey.equals(fw_entry.key)))
                {
                    // already in the map
                    fw_entry.key = (Object) weakKey;
                    return; // with key renewed
                }  
            }

        }
        else
        {
            for(Entry fw_entry = _fw_table[0];
                fw_entry != null;
                fw_entry = fw_entry.next)
            {
                if(fw_entry.key==null)
                {
                    fw_entry.key = (Object) weakKey;
                    return; // value renewed
                }
            }

        }
  
        // Not yet in the map - add a new entry.
        // Check if we have to rehash to avoid long lists
        // -- rehash() replaces the table, 
        // so the local table and index must be refreshed
        if(m_count >= m_threshold)
        {

            rehash();
            _fw_table = m_table;
            index = (hashCode & 0x7FFFFFFF) % _fw_table.length;

        }
               
        // index == 0 for null as key, otherwise calculated index
        _fw_table[index] = new Entry(hashCode, (Object)weakKey, _fw_table[index]);
        m_count++;
                
     }
   
    
    /**
     * If the key exists removes the corresponding value.  This method
     * returns the removed value, or null if nothing was removed.
     **/

    public Object remove(Object key)
    {
        Entry[] _fw_table = m_table;
        // The comparison depends on whether the key is a WeakKey or not.
        boolean isWeakKey = (key instanceof WeakKey);
        if(key!=null)
        {	
            int hash = key.hashCode();
            int index = (hash & 0x7FFFFFFF) % _fw_table.length;
                
            for(Entry fw_entry = _fw_table[index], prev = null;
                fw_entry != null;
                prev = fw_entry, fw_entry = fw_entry.next)
            {            
            
                if(fw_entry.hash == hash)
                {
                    /**
                     * A WeakKey is compared with the stored WeakKey,
                     * any other key with the stored referent
                     **/
                    boolean processRemove = false;
                    if(isWeakKey && key.equals(fw_entry.key))
                    {
                        processRemove = true;
                    }
                
                    // A plain key is compared with the live referent, so an entry whose referent
                    // has been collected is never matched this way.
                    if(!isWeakKey && 
                       fw_entry.key != null &&
                       key.equals(((WeakKey)fw_entry.key).get()))
                    {
                        processRemove = true;
                    }
                
                    if(processRemove)
                    {
                        // Entry found
                        if(prev != null)
                        {
                            // not at top of array, skip
                            prev.next = fw_entry.next;
                        }
                        else
                        {
                        
                            // at top of the array, update
                            _fw_table[index] = fw_entry.next;
                        }
                    
                        m_count--;
                        // This returns null when the referent has already been collected.
                        Object retValue = ((WeakKey)fw_entry.key).get();
                        // Nulling the key marks the entry as dead for any Enumerator still holding
                        // it.
                        fw_entry.key = null;
                        return retValue;
                        
                    }// end-if   
                }// end-if
            
            }// end-for
            
        }
        else
        {   
            // Null keys are kept in bucket 0
            for(Entry fw_entry=_fw_table[0], prev=null;
                fw_entry != null;
                prev = fw_entry, fw_entry = fw_entry.next)
            {
                if(fw_entry.key == null)
                {
                    if(prev !=null)
                    {
                        prev.next = fw_entry.next;
                    }
                    else
                    {
                        _fw_table[0] = fw_entry.next;
                    }
                
                    m_count--;
                    Object value = (fw_entry.key == null) ? null : ((WeakKey)fw_entry.key).get();
                    fw_entry.key = null;
                    return value;
                }// end-if
                
            } // end-for insertion of null
            
        }
        
        return null;
        
    }
    
    /**
     * The table keeps its current capacity, and the threshold is left as it is.
     */
    public void clear()
    {
        Entry [] _fw_table = m_table;
        for(int fw_index = _fw_table.length;--fw_index >= 0;)
        {
            _fw_table[fw_index] = null;
        }
        m_count=0;
    }
    
    public Enumeration elements()
    {
        return new Enumerator();
    }
    
    public Enumeration keys()
    {
        return new Enumerator();
    }

    /**
     * Removes from the map all entries whose weakly referenced values
     * have been garbage collected.
     **/
    private void processQueue()
    {
        WeakKey ref;
        // poll does not block. It drains only the references the collector has already enqueued.
        while ((ref = (WeakKey)m_queue.poll()) != null)
        {
            // The cleared reference is in ref, so simply remove its
            // entry from the map.  The WeakKey itself is used for the
            // lookup, because a cleared referent can no longer be
            // compared
            remove(ref);
        }
    }
    
    /**
     * Contains the linked list needed to store all values following to different keys in on
     * index point.  For each value its hash is stored, so its not needed to calculate after
     * an equal object is found.
     **/
    private static class Entry
    {
        int    hash;
        Object key;
        Entry  next;

        Entry(int fw_hash, Object fw_value, Entry fw_next)
        {
            hash  = fw_hash;
            key   = fw_value;
            next  = fw_next;
        }

        public int hashCode()
        {
            return hash ^ (key==null ? 0 : key.hashCode());
        }

        public String toString()
        { 
            return
                new StringBuffer() 
                .append("FWEntry[hash=")
                .append(hash)
                .append(", value=")
                .append(key.toString())
                .append("]")
                .toString()
                ;
        }
        
    }

    /**
      * Enumerates the entries of the table; keys() and elements() use it alike.
     **/
    private class Enumerator implements Enumeration
    {

        int      index;
        /**
         * The enumerator snapshots the table at creation, so after a rehash it walks the old
         * array.
         */
        Entry[]  the_table = m_table;
        Entry    entry   = null;

        Enumerator()
        {
            index = the_table.length;
        }

        public boolean hasMoreElements()
        {
            if (entry != null)
            {
                return true;
            }

            // Buckets are scanned from the highest index down to 0.
            while(index-- > 0)
            {
                if ((entry = the_table[index]) != null)
                {
                    return true;
                }
            }
            
            return false;
        }

        public Object nextElement()
            throws NoSuchElementException
        {
            if(entry==null)
            {
                while(index-- >0 && // Note iteration from TOP down to 0
                      (entry = the_table[index]) == null);
            }

            // we have another entry to extract
            if (entry != null)
            {
                Entry e = entry;
                entry   = e.next;

                // keys() and elements() both return the referent of the stored WeakKey.
                return (e.key == null ? null : ((WeakKey)e.key).get());
            }

            throw new NoSuchElementException("HashMapImpl Enumerator");
        }

    }// end-Enumerator
        

    /**
      * Weak reference to a value held in the FlyweightMap, carrying the
      * hash code the value was stored with.
      * The actual object created by the factory is carried as the referent
      * to this weak reference.  This can be retrieved by a call to get
      **/
    private static class WeakKey
        extends WeakReference
    {
        // The hashcode as is used at creation time.
        private int    hash;
        
        private WeakKey(Object key)
        {
            super(key);
            
            // The hash is fixed at construction, so it stays usable after the referent is cleared.
            hash = key.hashCode();
        }
        
        /*
           Note that the create method is used instead of the constructor.
           The reason for doing this is that if the argument is null, 
           a null object is returned (not a WeakKey object).
        */
        
        private static WeakKey create(Object key)
        {
            if (key == null)
            {
                return null;
            }
            
            return new WeakKey(key);
            
        } // end-create(Object)

        
        private WeakKey(Object key, ReferenceQueue queue)
        {
            super(key, queue);
            
            hash = key.hashCode();
        }
        
        /*
           Note that the create method is used instead of the constructor.
           The reason for doing this is that if the argument is null, 
           a null object is returned (not a WeakKey object).
        */

        private static WeakKey create(Object key, ReferenceQueue queue)
        {
            if (key == null)
            {
                return null;
            }
            
            return new WeakKey(key, queue);
            
        } // end-create(Object, ReferenceQueue)
        
        private WeakKey(Object key, ReferenceQueue queue, int hashcode)
        {
            super(key, queue);
            
            // The caller supplies the hash, so it can differ from the referent's own hashCode;
            // FlyweightMap passes the lookup key's hash.
            hash = hashcode;
        }
        
        /*
           Note that the create method is used instead of the constructor.
           The reason for doing this is that if the argument is null, 
           a null object is returned (not a WeakKey object).
        */

        private static WeakKey create(Object key, ReferenceQueue queue, int hashcode)
        {
            if (key == null)
            {
                return null;
            }
            
            return new WeakKey(key, queue, hashcode);
            
        } // end-create(Object, ReferenceQueue, int)
        
        
        /**
         * Two WeakKeys are equal when they are the same object or
         * their referents are both still present and equal.
         **/
        
        public boolean equals(Object obj)
        {
            if (this == obj)
            {
                return true;	
            }
                
            if (!(obj instanceof WeakKey))
            {
                return false;
            }
                
            Object key = this.get();
            Object objKey = ((WeakKey)obj).get();
                
            // This means a cleared WeakKey equals only itself, via the identity check above.
            if (key == null || objKey == null)
            {
                // a cleared reference never equals another key
                return false;
            }
            
            // identical referents are equal
            if (key == objKey)
            {
                return true;
            }
            
            return key.equals(objKey);
            
	} // end-equals(Object)

        /**
         * Returns the hash code the value was stored with.
         **/
        
        public int hashCode()
        {
            return hash;
        }
        
	public String toString()
	{
            Object refObj = this.get();
            return new StringBuffer()
                .append("WeakKey[ref=")
                .append(refObj)
                .append("]")
                .toString();
	    
	} // end-toString

    } // end-class WeakKey

    ///////////////
    // PRIVATE Variables
    ///////////////
    private ReferenceQueue m_queue = new ReferenceQueue();
    private transient Entry[] m_table   = null;
    private transient int m_count       = 0;
    private int m_threshold             = 0;
    private float m_load_factor         = 0;
    private FlyweightFactory m_factory  = null;


    /**
     * The no-argument constructor is private, so instances can only be built with a factory.
     */
    private FlyweightMap()
    {
    }


    

}// end-class FlyweightMap

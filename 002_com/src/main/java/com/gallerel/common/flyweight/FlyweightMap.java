package com.gallerel.common.flyweight;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.NoSuchElementException;

/**
 * Hash table of weakly referenced flyweights. Values missing from the
 * table are created by the <code>FlyweightFactory</code> on lookup.
 */
public class FlyweightMap 
{
  private transient Entry[] m_table;
  private transient int m_count;
  private int m_threshold;
  private float m_load_factor;
  
  private ReferenceQueue m_queue = new ReferenceQueue();
  private FlyweightFactory m_factory;
  
  /**
   * Expunge stale entries from the table.
   */
  private void processQueue() 
  {
    WeakKey k;
    // Each polled reference is a WeakKey whose referent was collected; remove(WeakKey) matches it
    // by identity, because equals on two cleared keys is false.
    while( (k= (WeakKey) m_queue.poll()) != null ) 
    { 
      remove(k);
    }
  }
  
  private FlyweightMap() {;}
  
  /**
   * Constructor.
   **/
  public FlyweightMap(FlyweightFactory factory, int initialCapacity, 
    float load_factor)
  {
    if (initialCapacity < 0)
    {
      throw new IllegalArgumentException("Illegal Initial Capacity: "+
        initialCapacity);
    }
    if (load_factor <= 0)
    {
      throw new IllegalArgumentException("Illegal Load factor: "+
        load_factor);
    }
    // A zero-length table would make the index modulo divide by zero, so capacity is raised to 1.
    if (initialCapacity == 0)
    {
      initialCapacity = 1;
    }
    m_factory = factory;
    m_load_factor = load_factor;
    m_table = new Entry[initialCapacity];
    // Example: capacity 101 and load factor 0.75 give a threshold of 75 entries before the first
    // rehash.
    m_threshold = (int) (initialCapacity * load_factor);
  }
  
  public FlyweightMap(FlyweightFactory factory)
  {
    this(factory, 101, 0.75f);
  }
  
  /**
   * Returns the number of keys in this hashtable.
   */
  public int size() 
  {
    return m_count;
  }

  /**
   * Returns <code>true</code> if this FlyweightMap maps no values to keys.
   *
   * @return  <code>true</code> if there is no key-value mapping;
   *          <code>false</code> otherwise.
   */
  public boolean isEmpty() 
  {
    return m_count == 0;
  }

  /**
   * Same as <code>containsKey</code>, since keys and values are the same.
   */
  public boolean containsValue(Object value) 
  {
    return containsKey(value);
  }

  /**
   * Returns true if the specified object is a key in this hashtable.
   */
  public boolean containsKey(Object key) 
  {
    Entry[] tab = m_table;
    if (key != null) 
    {
      int hash = key.hashCode();
      // Masking the sign bit keeps the index non-negative for negative hash codes.
      int index = (hash & 0x7FFFFFFF) % tab.length;
      for (Entry e = tab[index] ; e != null ; e = e.next) 
      {
        // Stored keys are WeakKey objects, so a plain key is compared with the referent.
        if ((e.hash == hash) && (e.key != null) && key.equals(((WeakKey) e.key).get())) 
        {
          return true;
        }
      }
    } 
    else 
    {
      for (Entry e = tab[0] ; e != null ; e = e.next) 
      {
        if (e.key == null) 
        {
          return true;
        }
      }
    }
    return false;
  }
  
  /**
   * Returns the stored flyweight equal to the specified key. If there is
   * none, a new one is created by the factory and stored.
   *
   * @param   key   a key in the hashtable.
   * @return  the flyweight equal to the key.
   */
  final public Object get(Object key) 
  {
    Entry[] tab = m_table;
    // A null key throws here; the null-key bucket handled by containsKey and remove is not reached
    // from get.
    int hash = key.hashCode();
    int index = (hash & 0x7FFFFFFF) % tab.length;
    for (Entry e = tab[index] ; e != null ; e = e.next) 
    {
      // Entries whose referent has been collected are skipped, so a collected flyweight is rebuilt
      // by the factory below.
      if ((e.hash == hash) && e.key!=null)
      {
       Object referent = ((WeakKey) e.key).get();
       if (referent!=null && key.equals(referent))
       { 
         return referent;
       }
      }
    }
    // The factory's result is stored under the lookup key's hash, so it is found again only if its
    // own equals matches the key.
    Object o = m_factory.create(key);
    putValue(o, hash);    
    return o;
  }

  /**
   * Increases the capacity of and internally reorganizes this 
   * hashtable, in order to accommodate and access its entries more 
   * efficiently.  This method is called automatically when the 
   * number of keys in the hashtable exceeds this hashtable's capacity 
   * and load factor.
   */
  private void rehash()
  {
    int oldCapacity = m_table.length;
    Entry[] oldTable = m_table;

    // Example: 101 grows to 203; the odd size keeps the modulo spreading hashes.
    int newCapacity = oldCapacity * 2 + 1;
    Entry[] newTable = new Entry[newCapacity];

    m_threshold = (int)(newCapacity * m_load_factor);
    m_table = newTable;

    // Entries are relinked in place, so chains come out in reverse order within each new bucket.
    for (int i = oldCapacity ; i-- > 0 ;) 
    {
      for (Entry old = oldTable[i] ; old != null ;) 
      {
        Entry e = old;
        old = old.next;

        int index = (e.hash & 0x7FFFFFFF) % newCapacity;
        e.next = newTable[index];
        newTable[index] = e;
      }
    }
  }

  /**
   * Stores a weak reference to the specified <code>value</code> under
   * the given hash. An equal existing entry gets the new reference.
   *
   * @param      value   the value.
   * @param      hash    the hash to store the value under.
   */
  private void putValue(Object value, int hash) 
  {
    // Stale entries are dropped before counting, so collected flyweights do not push the table
    // into a rehash.
    processQueue();
    Entry[] tab = m_table;
    Entry entry = null;
    int index = 0;
    WeakKey wk = WeakKey.create(value, m_queue, hash);
    
    if (wk != null)
    {
      index = (hash & 0x7FFFFFFF) % tab.length;
      for (entry = tab[index] ; entry != null ; entry = entry.next) 
      {
        // An equal live entry is reused and its reference replaced, so duplicates never add to the
        // count.
        if ((entry.hash == hash) && wk.equals(entry.key)) 
        {
          entry.key = wk;
          return;
        }
      }
    }
    else
    {
      for (entry = tab[0] ; entry != null ; entry = entry.next) 
      {
        if (entry.key == null) 
        {
          entry.key = wk;
          return;
        }
      }
    }
    // Grow the table once the threshold is reached.
    if (m_count >= m_threshold) 
    {
      rehash();
      tab = m_table;
      index = (hash & 0x7FFFFFFF) % tab.length;
    }
    // Creates the new entry.
    tab[index] = new Entry(hash, wk, tab[index]);
    m_count++;
  }

  /**
   * Removes the key (and its corresponding value) from this 
   * hashtable. This method does nothing if the key is not in the hashtable.
   *
   * @param   key   the key that needs to be removed.
   * @return  the value to which the key had been mapped in this hashtable,
   *          or null if the key did not have a mapping.
   */
  public Object remove(Object key)
  {
    Entry[] tab = m_table;
    // WeakKey instances from the queue are matched by identity or live equality; any other key is
    // compared with each entry's referent.
    boolean isWeak = key instanceof WeakKey;
    if (key != null) 
    {
      int hash = key.hashCode();
      int index = (hash & 0x7FFFFFFF) % tab.length;
      Entry e = tab[index];
      for (Entry prev = null ; e != null ; prev = e, e = e.next) 
      {
        if (e.hash == hash)
        {
          boolean found = false;
          // A cleared queued key still matches its own entry through the identity check in
          // WeakKey.equals.
          if (isWeak && key.equals(e.key))
          {
            found = true;
          }
          if (!isWeak && e.key != null 
            && key.equals(((WeakKey) e.key).get()))
          {
            found = true;
          }
          if (found)
          {
            if (prev != null) 
            {
              prev.next = e.next;
            } 
            else 
            {
              tab[index] = e.next;
            }
            m_count--;
            // For a collected entry this returns null, since the referent is already gone.
            Object oldValue = ((WeakKey) e.key).get();
            e.key = null;
            return oldValue;
          }
        }
      }
    } 
    else 
    {
      Entry e = tab[0];
      Entry prev = null;
      while (e != null) 
      {
        if (e.key == null) 
        {
          if (prev != null) 
          {
            prev.next = e.next;
          } 
          else 
          {
            tab[0] = e.next;
          }
          m_count--;
          // the entry has no key, so there is no value to return
          Object oldValue = null;
          e.key = null;
          return oldValue;
        }
        prev = e;
        e = e.next;
      }
    }
    return null;  // nothing found 
  }

  /**
   * Clears this hashtable so that it contains no keys.
   */
  public void clear() 
  {
    Entry tab[] = m_table;
    for (int index = tab.length; --index >= 0; ) 
    {
      // Emptied chains are left to the garbage collector; stale queue entries later find nothing
      // to remove.
      tab[index] = null;
    }
    m_count = 0;
  }

  /**
   * Returns an enumeration of the values in this hashtable.
   * 
   * @return  an enumeration of the values in this hashtable.
   * @see     java.util.Enumeration
   */
  public Enumeration elements() 
  {
    return new Enumerator();
  }
  
  /**
   * Returns an enumeration of the keys in this hashtable.  
   *
   * @return  an enumeration of the keys in this hashtable.
   * @see     Enumeration
   */
  public Enumeration keys() 
  {
    return new Enumerator();
  }

  /**
   * Entry defines an entry in the map.
   */
  private static class Entry 
  { 
    int hash;
    Object key;
    Entry next;
      
    Entry(int hash_arg, Object key_arg, Entry next_arg) 
    {
      hash = hash_arg;
      key = key_arg;
      next = next_arg;
    }
            
    public int hashCode() 
    {
        return (hash ^ (key==null ? 0 : key.hashCode()));
    }
            
    public String toString() 
    {
      return ("FWEntry[hash=" + hash + ", value=" + key.toString() + "]");
    }
  }

  private class Enumerator implements Enumeration
  {
    /**
     * The enumeration keeps the table captured at creation; a rehash afterwards is not seen by it.
     */
    Entry[] the_table = m_table;
    int index = the_table.length;
    Entry entry = null;
    
    public boolean hasMoreElements() 
    {
      if (entry != null)
      {
        return true;
      }
      while (index-- > 0)
      {
        if ((entry = the_table[index]) != null)
        {
          return true;
        }
      }
      return false;
    }
      
    public Object nextElement() throws NoSuchElementException 
    {
      if (entry == null) 
      {
        while ((index-- > 0) && ((entry = the_table[index]) == null))
        {
          ;
        }
      }
      if (entry != null) 
      {
        Entry e = entry;
        entry = e.next;
        // Both branches return the WeakKey's referent, for keys and for elements alike.
        return (e.key == null ? null : ((WeakKey) e.key).get());
      }
      throw new NoSuchElementException("HashMapImpl Enumerator");
    }
  }
  
  private static class WeakKey extends WeakReference
  {
    private int hash;

    private WeakKey(Object referent)
    {
      super(referent);
      // The hash is cached at construction so it stays usable after the referent is collected.
      hash = referent.hashCode();
    }
    
    private static WeakKey create(Object referent)
    {
      if (referent == null)
      {
        return null;
      }
      else
      {
        return new WeakKey(referent);
      }
    }
    
    private WeakKey(Object referent, ReferenceQueue queue)
    {
      super(referent, queue);
      hash = referent.hashCode();
    }
    
    private static WeakKey create(Object referent, ReferenceQueue queue)
    {
      if (referent == null)
      {
        return null;
      }
      else
      {
        return new WeakKey(referent, queue);
      }
    }
    
    
    /**
     * Takes the hash explicitly so the entry is filed under the lookup key's hash rather than the
     * value's.
     */
    private WeakKey(Object referent, ReferenceQueue queue, int hash)
    {
      super(referent, queue);
      this.hash = hash;
    }
    
    private static WeakKey create(Object referent, ReferenceQueue queue, int hash)
    {
      if (referent == null)
      {
        return null;
      }
      else
      {
        return new WeakKey(referent, queue, hash);
      }
    }
    
    public boolean equals(Object o)
    {
      if (this == o)
      {
        return true;
      }
      if (!(o instanceof WeakKey))
      {   
        return false;
      }
      Object ref1 = get();
      Object ref2 = ((WeakKey) o).get();
      // A cleared reference equals only itself, through the identity check above.
      if (ref1 == null || ref2 == null)
      {
        return false;
      }
      if (ref1 == ref2)
      {
        return true;
      }
      return ref1.equals(ref2);
    }
    
    public int hashCode()
    {
      return this.hash;
    }
    
    public String toString()
    {
      Object ref = get();
      return("WeakKey[ref=" + ref + "]");
    }
    
  }
}

package com.gallerel.document.schemautil;

/**
 * Keeps at most maxSize entries in recency order; once full, new entries reuse the tail node
 * instead of allocating a new one.
 */
public class LRUList
{
   /** 
     * The head and tail of the linked list represent the most and least
     * recently used items in the cache.
    */
   protected LRUEntry head = null;
   protected LRUEntry tail = null;

   /**
     * Setup this way to make it easier to adjust the max size on a
     * per-cache basis.
    */
   protected int maxSize; 
   protected int curSize; 

   /**
    * Construct a list with the default maximum size.
   */
   public LRUList()
   {
      // The size can be set through a system property; it defaults to 256.
      maxSize = Integer.getInteger("com.gallerel.document.internal.defaultLRUSize",
                                   256).intValue();
      curSize = 0;
   }

   /**
    * Construct a cache of a certain size
    */
   public LRUList(int maxCapacity)
   {
      maxSize = maxCapacity;
      curSize = 0;
   }

   /**
    * Add a new entry, either creating it from scratch,
    * or reusing the entry at the tail of the LRUCache.
    */
   public LRUEntry add(Object key, Object value)
   {
      LRUEntry entry;

      // Grows only until maxSize is reached; curSize is never decreased, so the list stays full
      // from then on.
      if (curSize < maxSize)
      {
         // Create a new entry
         entry = new LRUEntry(key, value);
         entry.linkAtHead(head);
         head = entry;

         // Only if this is the first entry to add...
         if (tail==null)
            tail = entry;

         curSize++;
      }
      else
      {
        // Recycle the last entry in the cache
        entry = tail;

        if (entry != head)
        {
          // The new tail is read before linkAtHead unlinks the old tail, because unlinking changes
          // its neighbours' pointers.
          tail = tail.getPrev();

          // Move the entry to the front of the list
          entry.linkAtHead(head);
          head = entry;
        }

        // The caller must drop the old key from its map before this call, because the old key is
        // overwritten here.
        entry.setKeyAndValue(key, value);
      }
      return entry;
   }

   public void moveToHead(LRUEntry entry)
   {
      if (head != entry)
      {
         // Is it the tail entry??
         if (tail==entry)
            tail=tail.getPrev();

         // Move the entry to the front of the list
         entry.linkAtHead(head);
         head = entry;
      }
   }

   public LRUEntry getHead()
   {
      return head;
   }

   public LRUEntry getTail()
   {
      return tail;
   }

   /**
    * Returns the entry that the next add will recycle, or null while there is still room.
    */
   public LRUEntry getTailIfFull()
   {
      return (curSize < maxSize) ? null : tail; 
   }
}

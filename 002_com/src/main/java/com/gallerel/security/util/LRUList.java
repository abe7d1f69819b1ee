package com.gallerel.security.util;

/**
 * Doubly linked recency list of at most maxSize entries: the most recently used entry is at head
 * and the eviction candidate at tail. It is not synchronized.
 */
public class LRUList 
{
    protected LRUEntry   head = null;
    protected LRUEntry   tail = null;
    
    protected int        maxSize = 256;
    protected int        curSize = 0;   // The number of entries in the LRU list.
    
    
    public LRUList() 
    {
        super();
    }
    
    public LRUList(int maxSize)
    {
        // A maxSize of 0 or less makes the first add dereference a null tail.
        this.maxSize = maxSize;
    }
    
    public LRUEntry add(Object key, Object value )
    {
        LRUEntry entry = null;
        
        if (curSize < maxSize) 
        {    
            // Still room, so we add this entry in as the first entry.
            // This is like an insert_at_head.
            entry = new LRUEntry(key, value);
            entry.linkAtHead(head);
            head = entry;
                        
            if (tail == null) 
                tail = entry;
                
            curSize ++;
        }
        else   // tail overflow
        {      
                // There's not room.  The tail entry is reused as the new head.
            entry = tail;
            moveToHead(entry);
            entry.setKeyAndValue(key, value);
        }	
        
        return entry;
    }
    
    public void moveToHead(LRUEntry entry)
    {   
        // The head check must come first, so that a single-entry list, where head equals tail,
        // keeps its tail.
        if (head == entry)     // The entry is at the head.
            return;
        else if (tail == entry)  // The node is the tail in the list.  Adjust tail.
            tail = tail.getPrev();

        entry.linkAtHead(head);
        head = entry;
    }
    
    /*
     * GetHead
     * Returns the head entry without removing it.
     */
    public LRUEntry getHead()
    {
        return head;
    }
    
    /*
     * GetTail
     * Returns the tail entry without removing it.
     */
    public LRUEntry getTail()
    {
        return tail;
    }
    
    /*
     * GetTailIfFull
     * This returns the tail, as long as the
     * size is full. Else it returns null. It does not remove the entry.
     */
    public LRUEntry getTailIfFull()
    {
       // A non-null result means the next add will evict and reuse this entry.
       if (curSize < maxSize)
          return null;
       else 
          return tail;
    }

    
    public void remove(LRUEntry entry)
    {
        if (entry == null) 
            return;
            
        if (head != entry)
        {
            if (tail == entry)
                tail = tail.getPrev();
               
            entry.remove();
        }
        else if (head == tail)
        {
            tail = null;
            head = tail;
        }
        else
        {
            head = head.getNext();
            entry.remove();
        }
        
        // Removing an entry that is not in this list still decrements the count.
        curSize --;
    }
    
    
    public int size()
    {
        return curSize;
    }
}

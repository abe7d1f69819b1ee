package com.gallerel.document.schemautil;

/**
 * One node of the doubly linked list that LRUList keeps in recency order.
 */
public class LRUEntry
{
   protected LRUEntry prev, next;

   /**
    * The key into the cache; remembered here so we can do an efficient
    * remove() on the map.
    */
   protected Object key;
   /**
    * The cached object stored in this Entry
    */
   protected Object value;

   public LRUEntry(Object newKey,Object newValue)
   {
      prev=null;
      next=null;
      key = newKey;
      value = newValue;
   }

   /**
    * Equality and hash follow the cached value, not the key, and throw if the value is null.
    */
   public boolean equals(Object obj)
   {
      return value.equals(obj);
   }

   public int hashCode()
   {
     return value.hashCode();
   }

   public Object getKey()
   {
     return key;
   }

   public Object getValue()
   {
     return value;
   }

   public void setKeyAndValue(Object newKey,Object newValue)
   {
      key=newKey;
      value=newValue;
   }

   public LRUEntry getPrev()
   {
      return prev;
   }

   public LRUEntry getNext()
   {
      return next;
   }

   /**
    * Unlinks first so that moving an entry that is already in the list leaves its old neighbours
    * joined to each other.
    */
   public void linkAtHead(LRUEntry oldHead)
   {
      // Ensure that if this entry was previously in the list, it has been
      // fully detached
      internalUnlink();

      // Adjust the pointers in this one
      prev = null;
      next = oldHead;
  
      // Adjust the pointer in the old head
      if (oldHead != null)
         oldHead.prev = this;
   }

   /**
    * Joins the neighbours to each other but leaves this entry's own prev and next unchanged;
    * linkAtHead resets them afterwards.
    */
   protected void internalUnlink()
   {
      if (prev != null)
         prev.next = next;
      if (next != null)
         next.prev = prev;
   }
}

package com.gallerel.security.util;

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
      internalUnlink();

      prev = null;
      next = oldHead;

      if (oldHead != null)
         oldHead.prev = this;
   }

   /**
    * Takes this entry out of the list: its neighbours are joined to each
    * other and its own links are cleared.
    */
   public void remove()
   {
      internalUnlink();
      prev = null;
      next = null;
   }

   protected void internalUnlink()
   {
      if (prev != null)
         prev.next = next;
      if (next != null)
         next.prev = prev;
   }
}

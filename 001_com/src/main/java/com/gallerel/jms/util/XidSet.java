package com.gallerel.jms.util;

import java.util.Comparator;
import java.util.TreeSet;

/**
 * Sorted set of Xids.  At present this is only a pass-through to a
 * TreeSet. <p>
 *
 * <b><i>This implementation is NOT synchronized!</i></b>
 */
public class XidSet
   implements Comparator
{

   /**
    * The set orders by this class's compare, so duplicates are those that XidImpl.compare finds
    * equal, not those equal by identity.
    */
   private final TreeSet set = new TreeSet(this);

   /** type variable, used to directly call keys.toArray */
   private static final XidImpl type[] = new XidImpl[0];

   public void add(XidImpl x) {
      set.add(x);
   }

   public boolean contains(XidImpl x) {
      return set.contains(x);
   }

   public void remove(XidImpl x) {
      set.remove(x);
   }

   public int size() {
      return set.size();
   }

   /** Comparator implementation.  calls XidImpl's compare. */
   public int compare(Object o1, Object o2) {
      // Non-XidImpl elements make the cast throw ClassCastException.
      return ((XidImpl)o1).compare((XidImpl)o2);
   }

   public XidImpl[] keys() {
      // Passing a zero-length array makes toArray allocate a correctly sized XidImpl array.
      return (XidImpl[])set.toArray(type);
   }

}

package com.gallerel.jms.util;

import java.util.Comparator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Map of XID's and arbitrary objects, sorted with
 * <code>XidImpl.compare</code>.  Caution must be used to ensure
 * the XID objects are not altered once entered into the map.  <p>
 *
 * It does not implement the <code>java.util.Map</code> interface.
 * <code>put()</code> will simply overwrite the given key's value when
 * used.  <b>This implementation is NOT synchronized!</b>
 */
public class XidMap
   implements Comparator
{

   /** underlying object that guarantees sort order in the map */
   private final TreeMap _map   = new TreeMap(this);

   /**
    * Unused by any method of this class.
    */
   private static final XidImpl type[] = { (XidImpl) null };

   public boolean containsKey(XidImpl key)
   {
      return _map.containsKey(key);
   }

   public Object get(XidImpl key)
   {
      return _map.get(key);
   }

   public void put(XidImpl key, Object value)
   {
      // An existing key that compares as equal keeps its entry and gets the new value.
      _map.put(key, value);
   }

   public void remove(XidImpl key)
   {
      _map.remove(key);
   }

   public int size()
   {
      return _map.size();
   }

   public int compare(Object o1, Object o2)
   {
      // Keys must be XidImpl; any other object makes the cast throw ClassCastException.
      return ((XidImpl)o1).compare((XidImpl)o2);
   }

   public Set keySet()
   {
      return _map.keySet();
   }

   public String toString()
   {
      return _map.toString();
   }

}

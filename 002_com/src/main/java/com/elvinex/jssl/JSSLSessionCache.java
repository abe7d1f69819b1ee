package com.elvinex.jssl;

/**
  * Cache for session IDs.
  */
public class JSSLSessionCache
{


   ////////////////////////////////////////////////////////////////////////////
   // constructors                                                           //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Creates a new session cache object with
    * a timeout of 24 hours and unlimited cache capacity.
    */
   public JSSLSessionCache ()
   {
      super();
      // Expiry is measured from each session's creation time, not its last use.
      this.purged = System.currentTimeMillis();
   }


   ////////////////////////////////////////////////////////////////////////////
   // public methods                                                         //
   ////////////////////////////////////////////////////////////////////////////

  /**
    * Set timeout. 
    *
    * @param millis Maximum life-time of a session in the cache
    *   measured in milliseconds.
    * 
    * @exception IllegalArgumentException
    */    
   public void setTimeout (long millis)
   {
      // -1 means unlimited. 0 is accepted: purge(0) empties the cache and put then stores nothing.
      if (millis < -1) 
         throw (new IllegalArgumentException("Invalid timeout: " + millis));
      this.timeout = millis;
      if (millis >= 0)
         purge(millis);
   }

  /**
    * Get timeout. -1 means unlimited.
    *
    * @return Maximum life-time of a session in the cache
    *   measured in milliseconds.
    */    
   public long getTimeout ()
   {
      return timeout;
   }

  /**
    * Purges cache of all entries older than the given age. 
    * 
    * @param age The maximum accepted age in milliseconds
    */
   void purge (long age)
   {
      JSSLSession sess;
      Object      id;
      long        time = System.currentTimeMillis();
      for (java.util.Enumeration e = this.cache.keys(); e.hasMoreElements(); ) {
         id = e.nextElement();
         sess = (JSSLSession) this.cache.get(id);
         if (sess == null)
            continue;
         // Compared with >=, so an age of 0 removes every entry.
         if (time - sess.getCreationTime() >= age)
            this.cache.remove(id);
      }
      this.purged = System.currentTimeMillis();
   }
  
  /**
    * Set capacity. 
    *
    * @param count Maximum capacity of the cache in entries.
    *
    * @exception IllegalArgumentException
    */    
   public void setCapacity (int count)
   {
      if (count < -1) 
         throw (new IllegalArgumentException ("Invalid capacity: " + count));
      this.capacity = count;
      if (count >= 0)
         prune(count);
   }

  /**
    * Get capacity. -1 means unlimited.
    *
    * @return Maximum capacity of the cache in entries.
    */    
   public int getCapacity ()
   {
      return capacity;
   }

  /**
    * Returns an enumeration of the values in the session cache.
    * Elements of type JSSLSession.
    *
    * @return Values of the cache enumerated.
    */    
   public java.util.Enumeration getSessions ()
   {
      return this.cache.elements();
   }

  /**
    * Prunes cache down to the given count by repeatedly purging the
    * entries older than half the age of the oldest entry. A count of
    * zero or less clears the cache.
    * 
    * @param count The effective capacity of the cache.
    */
   void prune (int count)
   {
      JSSLSession sess;
      if (count > 0) {
         long now, i, newest;
         // Example: the oldest entry is 10 minutes old, so everything 5 minutes or older goes.
         // Each round removes at least the oldest entry and may remove more than needed.
         while (cache.size() > count) {
            newest = now = System.currentTimeMillis();
            for (java.util.Enumeration e = cache.elements(); e.hasMoreElements(); ) {
               i = 
                  ((JSSLSession) e.nextElement()).getCreationTime();
               if (i < newest)
                  newest = i;
            }
            this.purge((now - newest)/2);
         }
      } else 
         this.cache.clear();
   }

  /**
    * Adds a session to the cache. If the cache does not have capacity 
    * to add a new element (count limit reached), it is pruned first.
    * 
    * @param id The session ID
    * @param session The session 
    * 
    * @exception JSSLException
    */
   public void put (Object id, JSSLSession session)
         throws JSSLException
   {
      if (id == null)
         return;
      long now = System.currentTimeMillis();
      // Besides lazy expiry in get, a full purge happens only here, at most once per timeout
      // period.
      if (timeout > 0 && now - purged >= timeout)
         purge(timeout);
      // Pruned to capacity-1 to leave room for the new entry; a capacity of 1 gives prune(0),
      // which clears the cache.
      if (capacity > 0 && cache.size() >= capacity)
         prune(capacity-1);
      // A zero timeout or capacity disables caching, but the purge and prune above have already
      // run.
      if (timeout == 0 || capacity == 0)
         return;
      this.cache.put(id, session);
   }

  /**
    * Removes a session from the cache.
    * 
    * @param id The session ID
    * 
    * @exception JSSLException
    */
   public void remove (Object id)
         throws JSSLException
   {
      if (id == null)
         return;
      this.cache.remove(id);
   }

  /**
    * Retrieves a session from the cache.
    * 
    * @param id The object that identifies the session.
    * 
    * @return The JSSLSession object, if present.
    * 
    * @exception JSSLException
    */
   public JSSLSession get (Object id)
         throws JSSLException
   {
      if (id == null)
         return null;
      JSSLSession sess = (JSSLSession) this.cache.get(id);
      // Expired entries are dropped lazily here and counted as misses. With timeout -1, no age
      // check is made.
      if (sess != null && timeout >= 0) {
         if (System.currentTimeMillis() - sess.getCreationTime() >= timeout) {
            this.cache.remove(id);
            sess = null;
         }
      }
      if (sess != null) 
         hits++;
      else
         misses++;
      return sess;
   }


   public String toString ()
   {
      StringBuffer b = new StringBuffer("JSSLSessionCache[timeout=");
      b.append(timeout).append(", capacity=").append(capacity);
      b.append(", size=").append(cache.size());
      b.append(", hits=").append(hits).append(", misses=").append(misses);
      b.append("]");
      return b.toString();
   }


   ////////////////////////////////////////////////////////////////////////////
   // member variables                                                       //
   ////////////////////////////////////////////////////////////////////////////

   java.util.Hashtable cache = new java.util.Hashtable();
   /**
    * 24 hours is 86,400,000 ms.
    */
   long timeout = 86400000; 
   long purged;
   int  capacity = -1;
   int  hits = 0, misses = 0;

}  // class JSSLSessionCache

package com.gallerel.common.map;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * The ManagedMap class has a variable upper bound on the number of objects it can store.
 * It is built using the MapDecorator class around a backing map.</p>
 * 
 * Subclasses of ManagedMap may override the ManagedMap.signalRemove(Object) 
 * method if the default policy of "always removable" is not desired.
 * </p>
 * The ManagedMap class maintains the upper bound by removing the 'least recently used' keyed entries,
 * either periodically from a background resizer thread or on a reduction of the map size limit
 * via <code>ManagedMap.setLimit(int)</code>.
 * </p>
 * This class allows for dynamic changes of the limit.  However, some extra
 * processing needs to occur in order to reorganize the usage list when the limit is reduced.</br>
 */
public class ManagedMap extends MapDecorator {
    
    /**
     * Return codes of signalRemove. SR_CAN_REMOVE lets removeLeastUsed evict the entry.
     * SR_RELEASED counts as a freed slot even though the entry is kept. SR_DO_NOT_REMOVE skips to
     * the next candidate.
     */
    public final static int SR_DO_NOT_REMOVE = 0;
    public final static int SR_CAN_REMOVE    = 1;
    public final static int SR_RELEASED      = 2;
    
    /**
     * Last-use time in milliseconds per slot; -1 marks a freed slot. It runs in parallel with
     * usageListKeys, and ValueHolder.idx points into both.
     */
    protected long [] usageList = null;
    protected Object [] usageListKeys = null;
    /**
     * Highest slot index in use, or -1 when the map is empty. Scans only cover indexes 0 through
     * this value.
     */
    protected int curEndUsageIndex = -1;
    protected int limit = -1;
    
    /**
     * Decorator to a backing map instance of provided size.</br>
     * 
     * @param a_backing         A Map instance to serve as a map for this ManagedMap
     * @param a_limit           The number of elements that the ManagedMap shall offer
     */
    public ManagedMap(Map a_backing, int a_limit) {
        super(a_backing);
        this.limit = a_limit;
        this.usageList = new long[limit];
        this.usageListKeys = new Object[limit];
        // Registers the map with the background Resizer only through a weak reference, so the map
        // can still be garbage collected.
        Resizer.addManagedMap(this);
    }
    
    /**
     * Synchronized with put, eviction and resizing, which all use the usage arrays.
     */
    synchronized public void clear() {
        usageList = new long[limit];
        usageListKeys = new Object[limit];
        curEndUsageIndex = -1;
        super.clear();
    }
    
    /**
     * Drain all of the elements out of the map. The map is cleared afterwards in any case.</br>
     * 
     * @return              True if all elements could be removed; false if a removal left the
     *                      size of the map unchanged.
     */
    synchronized public boolean drain() {
        
        try {
            // Each pass must shrink the map. If a pass does not, for example when signalRemove
            // refuses or answers SR_RELEASED, the loop stops and returns false. clear() runs in
            // every case.
            for (int i =size(); i>0; i--) {
                int curs = size();
                removeLeastUsed();
                if (size() == curs) {
                    return false; // can't reduce anymore
                }
            }
            return true;
        } finally {
            clear();
        }
    }
       
    /**
     * Return the object for the specified key, or null if no mapping exists. 
     */
    public Object get(Object key) {
        ValueHolder holder = (ValueHolder)map.get(key);
        if (holder == null) {
            return null;
        }
        // Reading an entry refreshes its time stamp. This happens without the lock, so it can race
        // with a shrink that replaces usageList.
        administerUsage(holder.idx);
        return holder.value;
    }
    
    /**
     * Get the current upper bound of the ManagedMap.</br>
     * 
     * @return              The number of elements that the ManagedMap shall offer at any time.
     */
    public int getLimit() {
        return this.limit;
    }
    
    /**
     * Map a specified object to a specified key.</br>
     * 
     * @param key           Key for which the value object can be bound to
     * @param o             Value object to be bound to specified key
     */
    synchronized public Object put(Object key, Object o) {
        int specifiedIdx = -1;
        // An existing key keeps its slot; the replaced value is released.
        Object prior = map.get(key);
        if (prior instanceof ValueHolder) {
            specifiedIdx = ((ValueHolder)prior).idx;
            if (((ValueHolder)prior).value != o) release(key,((ValueHolder)prior).value);
        }
        // Freed slots are looked for only once the end index has reached the limit. Below that,
        // new entries are appended.
        if (specifiedIdx == -1 && (curEndUsageIndex + 1 ) >= limit) {
            // we'll assume that putting involves adding vice replacing; 
            // so we search for a -1
            for (int i=0; i<limit; i++) {
                if (usageList[i] == -1) {
                    specifiedIdx = i;
                    break;
                }
            }
        } 
        
        if (specifiedIdx == -1) {
            // we didn't find one or we weren't looking to replace one, so we'll loop up
            // on the end
            curEndUsageIndex++;
            specifiedIdx = curEndUsageIndex;
        }
        
        // The arrays grow by 10 beyond the needed index. The map can therefore temporarily hold
        // more entries than limit until Resizer evicts them.
        if (usageList.length <= specifiedIdx) {
            growUsageLists(specifiedIdx+10);
        }
        
        // Putting an existing key reuses its slot and refreshes its time stamp.
        ValueHolder holder = new ValueHolder(o,specifiedIdx);
        usageListKeys[specifiedIdx] = key;
        administerUsage(specifiedIdx);
        Object retVal = map.put(key,holder);
        if (retVal == null) return null;
        else if (retVal instanceof ValueHolder) return ((ValueHolder)retVal).value;
        else return retVal;  // should not happen unless this is a primed map
    }

    /**
     * Rejected because every value must be wrapped in a ValueHolder with its own slot.
     */
    public void putAll(Map arg0) {
        throw new UnsupportedOperationException("putAll()");
    }

    /** 
     * Set the map size to the specified number.  If the size is less than the current number of 
     * objects, the 'least recently used' objects shall be removed.</br>
     * 
     * @param a_size        The number of elements that the ManagedMap shall offer
     */
    synchronized public void setLimit(int a_size) {
        
        // there are four main situations: (1) size is < 0; (2) size is == to current size; (3)
        // size is > then current size; (4) size is < current size
        
        if (a_size < 0) return;
        
        // A negative size was already ignored above.
        if (a_size == limit) {
            return;
        } else if (a_size > limit) {
            if (a_size > usageList.length) growUsageLists(a_size);
            limit = a_size;
        } else {
            // we need to let the objects that we're going to release know what's going on
            for (int i=map.size(); i > a_size; i--) {
                removeLeastUsed();
            }
            shrinkUsageLists(Math.max(a_size, map.size()));
            limit = a_size;
        }
    }
    
    /**
     * Add size to the internal usage lists for holding use times and object reference in the 
     * same order as the get/set of the backing map.
     * 
     */
    private void growUsageLists(int a_size) {
        long [] usageListNew = new long[a_size];
        Object [] usageListKeysNew = new Object[a_size];
        System.arraycopy(usageList,0,usageListNew,0,usageList.length);
        System.arraycopy(usageListKeys,0,usageListKeysNew,0,usageListKeys.length);
        usageList = usageListNew;
        usageListKeys = usageListKeysNew;
    }
    
    /**
     * Reduce size to the internal usage lists for holding use times and object reference in the 
     * same order as the get/set of the backing map.  The remaining entries are re-indexed.
     * 
     */
    private void shrinkUsageLists(int a_size) {
        long [] usageListNew = new long[a_size];
        Object [] usageListKeysNew = new Object[a_size];
        
        int tCur = -1;
        // Compacts live slots to the front in their old index order. Each holder is replaced so
        // that its idx matches its new position. Time stamps are kept.
        for (int i=0; i<=curEndUsageIndex; i++) {
            if (usageListKeys[i] == null) continue;
            ValueHolder nextHolder = (ValueHolder)map.remove(usageListKeys[i]);
            if (nextHolder == null) continue;
            ValueHolder tHolder = new ValueHolder(nextHolder.value,++tCur);
            map.put(usageListKeys[i],tHolder);
            usageListKeysNew[tCur] = usageListKeys[i];
            usageListNew[tCur] = usageList[i];
        }
        usageList = usageListNew;
        usageListKeys = usageListKeysNew;
        curEndUsageIndex = tCur;
    }
    
    /**
     * Remove the mapping of a specified key.</br> 
     * 
     * @param key           Key for which the value object is bound to
     * @return          Object bound to key
     */
    synchronized public Object remove(Object key) {
        // The lookup and removal run under the lock together with put and eviction.
        ValueHolder holder = (ValueHolder)map.get(key);
        if (holder == null) return null;
        
        usageList[holder.idx] = -1;
        usageListKeys[holder.idx] = null;
        
        release(key,holder.value);
        map.remove(key);
        return holder.value;
    }
    
    /**
     * Notification of value release by the ManagedMap.  The release can be due to removal 
     * of a specified key-value bind or a capacity event.  Overriding
     * this method allows a subclass the opportunity to clean up value objects.</br>
     * 
     * @param key           Key for which the value object is bound to
     * @param o             Value object to be dissociated to specified key
     */    
    protected void release(Object key, Object o) {
        // no release
    }
    
    /**
     * Mark the current system time against the specified position in the usage tracking list.</br>
     * 
     * @param idx           Index in the usage lists for the value associated with key to be removed
     */
    protected void administerUsage(int idx) {
        // Time stamps in milliseconds. Entries touched in the same millisecond tie, and
        // getNextLeastUsedIndex skips later ties because it compares strictly.
        usageList[idx] = System.currentTimeMillis();
    }
    
    /** 
     * Get the next least used index to remove.  Every invocation of this method returns a 
     * different least used index from the previous call for a set of unused indexes.  The 
     * ids of the last-used indexes may change as a result of get, put, or remove operations 
     * occurring on the map.</br>
     * 
     * @param idx           The index of an element in the usage tracking lists; if idx is -1, the
     *                      the least used element index is returned.
     */
    synchronized protected int getNextLeastUsedIndex(int idx) {
    
        // With -1, any positive time stamp is a candidate. Freed slots (-1) and never-used slots
        // (0) are never chosen.
        long lastUseMillis  = 0;
        if (idx == -1) {
            lastUseMillis = 0;
        } else {
            lastUseMillis = usageList[idx];
        }
        
        long maxUse = 0;
        long minUse = Long.MAX_VALUE;
        int minIdx = -1;
        long curUse = 0;
        for (int i=0; i<=curEndUsageIndex; i++) {
            curUse = usageList[i];
            // Finds the smallest time stamp strictly newer than the previous candidate, which
            // walks the slots from oldest to newest. Returns -1 once nothing newer exists.
            if ((curUse < minUse) && (curUse > lastUseMillis)) {
                minIdx = i;
                minUse = curUse;
            }
            if (curUse > maxUse) {
                maxUse = curUse;
            }
        }
        if (maxUse <= lastUseMillis) {
            return -1;
        } else {
            return minIdx;
        }
    }
    
    /**
     * Get the least recently utilized object from the map and remove it if allowed.</br>
     * 
     * @return              The index for which the slot of the specified key has become available.
     *
     */
    public synchronized int removeLeastUsed() {
        
        // Tries candidates from oldest upward and stops at the first one that is evicted or
        // reported released. Returns -1 when every entry refuses.
        for (int nextIdx = getNextLeastUsedIndex(-1); nextIdx != -1; nextIdx = getNextLeastUsedIndex(nextIdx)) {
            ValueHolder holder = (ValueHolder)map.get(usageListKeys[nextIdx]);
            if (holder == null) continue;
            int signal = signalRemove(holder.value);
            if (SR_CAN_REMOVE == signal) {
                Object objToRemove = usageListKeys[nextIdx];
                usageList[nextIdx] = -1;
                usageListKeys[nextIdx]=null;
                this.removeKey(objToRemove);
                return(nextIdx);
            } else if (SR_RELEASED == signal) {
                return(nextIdx);        
            }
        }
        return -1;
    }
    
    /**
     * Remove the specified object from the map after releasing it. Access to this call is 
     * protected to require that the remove process go through the methods of size reduction above.</br>
     * 
     * @param key           Key for which the value object is bound to
     */
    protected Object removeKey(Object key) {
        // Assumes the key is mapped, because callers pass a key that was just read. Usage slots
        // must already be cleared.
        ValueHolder holder = (ValueHolder)map.get(key);
        this.release(key,holder.value);
        return super.remove(key);
    }
    
    /**
     * Can remove the specified object?  Override this method in subclasses if the default policy 
     * of "always removable" is not desired.</br>
     *
     * @param a_removable   The Object candidate to be removed
     * @return              ManagedMap.SR_DO_NOT_REMOVE, ManagedMap.SR_CAN_REMOVE or ManagedMap.SR_RELEASED
     */
    public int signalRemove(Object a_removable) {
        return ManagedMap.SR_CAN_REMOVE;
    }
    
    /**
     * Holds a value (Object) and index into a container for object usage 
     */
    public static class ValueHolder {
        public Object value = null;
        public int idx = -1;

        public ValueHolder(Object a_value, int a_idx) {
            value = a_value;
            idx = a_idx;
        }
        
        public int hashCode()   {
            return value.hashCode();
        }
        
        public boolean equals(Object a_obj) {
            return value.equals(a_obj);
        }

    }
    
    /**
     * Daemon thread that wakes every interval and trims each registered map down to its limit.
     * Maps that were garbage collected are dropped from the list.
     */
    public static class Resizer implements Runnable {

        private static List maps = Collections.synchronizedList(new LinkedList()); 
        private static long interval = (1000 * 60 * 10); // resize every 10 minutes by default
        private static Thread resizerThread = null;
        
        public static void setInterval(long a_interval) {
            interval = a_interval;
            // Interrupting the thread ends the current sleep early, so the new interval applies
            // from then on.
            if (resizerThread != null) resizerThread.interrupt();
        }
        private static synchronized void initThread() {
            if (resizerThread == null) {
                resizerThread = new Thread(new Resizer(), "ManagedMap Resizer Thread");
                resizerThread.setDaemon(true); 
                resizerThread.start();
            }
        }
        
        static void addManagedMap(ManagedMap a_map) {
            initThread();
            maps.add(new WeakReference(a_map));
        }
        
        public void run() {

            while (true) {
                ManagedMap mm = null;
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    // interrupted (probably due to a change in the interval)
                }
                // Copies the list into an array so that maps can be removed from it during the
                // loop without a concurrent-modification error.
                Object [] tmaps = maps.toArray(new WeakReference[0]);
                for (int i=0; i<tmaps.length; i++) {
                    mm = (ManagedMap)(((WeakReference)tmaps[i]).get());
                    if (mm == null) {
                        maps.remove(tmaps[i]);
                        continue;
                    }
                    synchronized (mm) {
                        while ((mm.size() > mm.getLimit()) && (mm.removeLeastUsed() != -1));
                    }
                }
            }        
            
        }
    }
}

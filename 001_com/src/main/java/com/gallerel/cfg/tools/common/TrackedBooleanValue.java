package com.gallerel.cfg.tools.common;

import java.util.LinkedList;

import org.apache.log4j.Logger;

/**
 * Keeps track of a boolean value that several labelled parties may set. Each
 * label holds its own entry in a chain; the most recently added entry decides
 * the current value.
 * 
 * Methods are <code>synchronized</code> since this is intended to be used
 * with many different threads running.
 */
public class TrackedBooleanValue {
    
    /**
     * The chain of labelled values; the first entry holds the current value.
     */
    private LinkedList value_chain = new LinkedList();
    
    /**
     * This holds the values that are added to the chain.
     */
    private class ListEntry {
        
        String label;
        boolean value;
        
        public ListEntry(String label, boolean value) {
            this.label = label;
            this.value = value;
        }
    }
    
    /**
     * The label used for the initial item in the chain.
     */
    private final static String default_label = "default";
    
    // Logging related items.
    private final static Logger logger =
    Logger.getLogger(TrackedBooleanValue.class.getName());

    /**
     * Constructor
     * @param initial this will be used as the value for the item in the chain
     * who's label is {@link #default_label}.
     * @see #clear(boolean)
     */
    public TrackedBooleanValue(boolean initial) {
        clear(initial);
    }
    
    /**
     * This will return the current value for the chain.
     * 
     * @return the value of the first (most recently added) item in the chain.
     */
    public synchronized boolean get() {
        // The chain is never empty here: the constructor adds the default entry and reset only
        // removes the entry it finds, so index 0 always exists unless every label, default
        // included, is reset.
        ListEntry entry = (ListEntry)value_chain.get(0);
        logger.debug("get: = '" + entry.value + "'");
        return entry.value;
    }
    
    /**
     * Sets the value associated with <code>label</code>. A label not yet in
     * the chain is added at the front; an existing entry is updated in place,
     * after which the chain is optimized.
     * 
     * @param value the value true or false
     * @param label the label to associate the value with.
     */
    public synchronized void set(boolean value, String label) {
        // Labels are unique in the chain, so an existing label is updated in place and keeps its
        // position instead of moving to the front.
        ListEntry entry = get_entry_from_value_chain(label);
        if (entry == null) {
            ListEntry new_entry = new ListEntry(label, value);
            value_chain.addFirst(new_entry);
            
            if (logger.isDebugEnabled()) {
                logger.debug("new entry: '" + label + "=" + value + "'");
                logger.debug(toString());
            }
            
        } else if (value != entry.value) {
            // value is different
            entry.value = value;
            if (logger.isDebugEnabled()) {
                logger.debug("change: '" + label + "=" + value + "'");
                logger.debug(toString());
            }
            // Only a changed value can make the two remaining entries agree, which is when the
            // chain can shrink.
            optimize_chain();
        }
    }
    
    /**
     * Removes the value item for the given label from the chain. As opposed to
     * clear() it will *not* clear the chain out and reset it (including setting
     * the default label item).
     * @param label the label of the chain item to remove.
     */
    public synchronized void reset(String label) {
        ListEntry entry = get_entry_from_value_chain(label);
        if(entry != null) {
            // Removing the front entry hands the current value to the next entry down.
            value_chain.remove(entry);
            if (logger.isDebugEnabled()) {
                logger.debug("reset: '" + label + "'");
                logger.debug(toString());
            }
            optimize_chain();
        }
    }
    
    public synchronized String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("{");
        // Entries are printed front first, so the leading entry is the one get returns.
        for (int i = 0; i < value_chain.size(); i++) {
            ListEntry entry = (ListEntry) value_chain.get(i);
            sb.append(" ").append(entry.label).append("=").append(entry.value)
                .append(" ");
            
            if (i < value_chain.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Clears out the list of entries, adding a new entry for {@link #default_label}
     * and using <code>initial</code> as its value.
     */
    protected synchronized void clear(boolean initial) {
        // Any labelled entries are discarded; afterwards the chain holds only the default entry.
        value_chain.clear();
        value_chain.add(new ListEntry(default_label, initial));
        if (logger.isDebugEnabled()){
            logger.debug("clear to : '" + initial + "'");
            logger.debug(toString());
        }
    }
    
    /**
     * Optimizes a two-entry chain by removing the first entry when both
     * entries hold the same value.
     */
    private void optimize_chain() {
        // Only a chain of exactly two is trimmed; with "default=false" first and "x=false" after
        // it, the first entry is dropped and one entry remains, so the value read by get is
        // unchanged.
        if (value_chain.size() == 2) {
            ListEntry listener_low = (ListEntry) value_chain.getLast();
            ListEntry listener_high = (ListEntry) value_chain.getFirst();
            
            if (listener_high.value == listener_low.value) {
                // The dropped entry's label is forgotten, so a later set with it adds a fresh
                // entry at the front.
                value_chain.remove(listener_high);
                if (logger.isDebugEnabled()) {
                    logger.debug("optimizing chain to: '" + toString() + "'");
                }
            }
        }
    }
    
    /**
     * Internal method to check if there is a item in the chain with the given
     * label.
     * @param label the label of the "chained value".
     * @return the ListEntry or <code>null</code> if no entry is found.
     */
    private ListEntry get_entry_from_value_chain(String label) {
        for (int i = 0; i < value_chain.size(); i++) {
            ListEntry entry = (ListEntry) value_chain.get(i);
            // A null label throws here unless a match is found first, since entries are compared
            // by calling equals on the stored label.
            if (entry.label.equals(label))
                return entry;
        }
        return null;
    }


}

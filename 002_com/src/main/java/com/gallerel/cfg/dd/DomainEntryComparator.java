/*
 * Declares pairwise comparison of domain entries, a name-membership test, and a String array
 * setter.
 */
package com.gallerel.cfg.dd;

public interface DomainEntryComparator {

    public void setEntries(String entries[]);
    
    public int compareDomainEntries(DomainEntry entry1, DomainEntry entry2);
    
    public boolean isKnownDomainEntry(String entry);
    
}

package com.gallerel.cfg.dd;

import java.util.Hashtable;
import java.util.Map;

import org.apache.log4j.Logger;

/**
DomainEntryComparator implementation that defines the following ordering for 
DomainEntries:

<div align="center">
    <table border="0" cellpadding="3" cellspacing="1" width="80%">
         <tr align="center">
              <td bgcolor="#b2b2b2" width="58%"><b>DomainEntry Properties</b></td>
              <td bgcolor="#b2b2b2" width="56%"><b>Ordering</b></td>
         </tr>
         <tr align="center">
              <td bgcolor="#d6d6d6" width="58%"><b>Same Container</b></td>
              <td bgcolor="#d6d6d6" width="56%"><b>compare by name</b></td>
         </tr>
         <tr align="center">
              <td bgcolor="#d6d6d6" width="58%"><b>Different Container</b></td>
              <td bgcolor="#d6d6d6" width="56%"><b>compare containers by 
              name</b></td>
         </tr>
         <tr align="center">
              <td bgcolor="#d6d6d6" width="58%"><b>Equal by name</b></td>
              <td bgcolor="#d6d6d6" width="56%"><b>compare by node 
              name</b></td>
         </tr>
         <tr align="center">
              <td bgcolor="#d6d6d6" width="58%"><b>Same Node, both services</b></td>
              <td bgcolor="#d6d6d6" width="56%"><b>master before replica, 
              otherwise compare by instance name</b></td>
         </tr>
    </table>

    <br/>
</div>

If the known entries are set, the domain entry names'
relative ordering is based on that list instead of being alphabetical.

*/
public class DefaultDomainEntryComparator implements DomainEntryComparator {
    
    /**
    Constructs comparator using the default ordering of domain entries
    described above.
    */
    public DefaultDomainEntryComparator () {
        // NOP
    }
    
    /**
    Constructs comparator with known domain entries list so that
    'order by name' sorts these entries based on list positions
    instead of alphabetically.
    */
    public DefaultDomainEntryComparator (String[] knownEntries) {
        // The array is read immediately; a null argument throws here, and later changes to the
        // caller's array are not seen.
        setEntries(knownEntries);
    }

    /**
        Defines the domain entries that will be known to the
        DefaultDomainEntryComparator('order by name' based on the supplied list)
    */
    public void setEntries(String[] knownEntries) {
        // Clearing first means each call replaces the whole list rather than merging with the
        // previous one.
        this.knownEntries.clear();
        int i;
        for (i = 0; i < knownEntries.length; i++) {
            this.knownEntries.put(knownEntries[i], new Integer(i));
        }
        // Unknown names get index equal to the list length, so they sort after every listed name;
        // with three entries, unknown is 3.
        this.unknown = i;
        if (logger.isDebugEnabled()) {
          for (int j = 0; j < knownEntries.length; j++) {
            logger.debug("index of " + knownEntries[j] + ": " + this.getIndex(knownEntries[j]));
          }
          logger.debug("index of unknown: " + this.getIndex("unknown") + ", unknown = " + unknown);
        }

    }

    /**
    Compares two DomainEntry objects for ordering according to the
    algorithm described above.
    
    @param   c1 domain entry to compare.
    @param   c2 domain entry to compare.
    
    @return a negative integer, zero or a positive integer as c1 is less 
    than, equal to, or greater than c2.
    */
    public int compareDomainEntries(DomainEntry c1, DomainEntry c2) {
        // If were are comparing the same object, equal is returned.
        if (c1 == c2) return 0;

        // Ties fall through in order: container name, then node name, then master/replica and
        // instance name.
        int delta = 0;
        
        // check if services are contained in the same container
        delta = compareContainedServices(c1, c2);
        
        // If containers are the same, compare by node name
        if (delta == 0)
            delta = c1.getHost().getName().compareTo(c2.getHost().getName());
        
        // If nodes are the same, master comes first, otherwise compare services by instance name
        if (delta == 0 && c1.isService() && c2.isService()) {            
            // Master versus replica only decides when both are services on the same node; two
            // masters or two replicas fall to instance name.
            if (c1.isMaster() && c2.isReplica())
                delta = -1;
            else if (c1.isReplica() && c2.isMaster())
                delta = 1;
            else
                delta = c1.getInstanceName().compareTo(c2.getInstanceName());
        }
        
        return delta;
    }
    
    /**
    Checked if the named DomainEntry is in the 'knownEntries' list.
    
    @param   entryName the name of the domain entry to check
    
    @return true if the named domain entry is in the 'knownEntries' list 
    indicating that it will be explicitly sorted in at that location
    otherwise false indicating that it will be in the 'unknown' grouping
    of domain entries not in the list and will be treated as alphabetical
    mixed in with the domain entries that are not in the list.
    */
    public boolean isKnownDomainEntry(String entryName) {
        // Listed names have indices below unknown; a name that is not listed gets unknown itself,
        // which fails this test.
        return this.getIndex(entryName) < unknown;
    }

    /**
    Helper method to compare domain entries by name.
    */
    int compareByName(DomainEntry c1, DomainEntry c2) {
        int delta = 0;
        // The map is created at field initialisation and never set to null in the shown code, so
        // this branch is not reached here.
        if (knownEntries == null)  { // no sort list, sort alphabetically
          delta = c1.getName().compareTo(c2.getName());
        } else {                    // sort based on position in sort list
          // Subtracting indices cannot overflow, because every index lies between 0 and the list
          // length.
          delta = getIndex(c1.getName()) - getIndex(c2.getName());
          // Two unlisted names share the unknown index, so they are ordered alphabetically among
          // themselves.
          if (delta == 0) {         // alphabetical in 'unknown' grouping
            delta = c1.getName().compareTo(c2.getName());
          }
        }
        return delta;
    }
    
    /**
    Helper method to compare two contained services by containers
    */
    private int compareContainedServices(DomainEntry c1, DomainEntry c2) {
        int delta = 0;
        
        // check if services are contained in the same container
        if (c1.isContained() && c2.isContained() 
                && c1.getContainer() == c2.getContainer()) {
            
            if (logger.isDebugEnabled())
                logger.debug("'" + c1.getName() + "' and '"
                    + c2.getName() + "' are in the same container...");
            
            // Entries in one container are ordered by their own names, not the container's.
            delta = compareByName(c1, c2);
        } else {
        
            if (logger.isDebugEnabled())
                logger.debug("comparing containers of '" + c1.getName() + "' and '"
                 + c2.getName() + "'");
        
            // if c1 is a contained instance, get its container
            if (c1.isContained())
                c1 = c1.getContainer();
            
            // if c2 is a contained instance, get its container
            if (c2.isContained())
                c2 = c2.getContainer();
            
            // compare domain entries or their parent containers
            delta = compareByName(c1, c2);
        }
        
        return delta;
    }
    
    private int getIndex(String name) {
        // Any name absent from the map falls back to the unknown index.
        int index = unknown;
        if (knownEntries != null) 
          {
            Integer retO = (Integer) knownEntries.get(name);
            if (retO != null)
              index = retO.intValue();
          }
        return index;
    }
    
    private static Logger logger =
        Logger.getLogger(DefaultDomainEntryComparator.class.getName());
    
    
    /** known domain entry names mapped to their positions */
    private Map knownEntries = new Hashtable();
    /** index of unknown domain entries */
    private int unknown;
    
}

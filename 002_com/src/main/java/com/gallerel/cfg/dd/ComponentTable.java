/*
 * Keeps a registry of domain entries grouped by host. The two newComponent methods wrap their
 * input in a DomainEntryImpl and file it under that entry's getHost() value. The lookup and
 * listing methods scan those per-host lists, either for one node or across all of them. The custom
 * variants keep only entries whose names Components does not recognise. The table is
 * package-private, so only code in this package changes it.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
    Maintains table of components in the domain.
*/
public class ComponentTable {
    /**
     * Creates an entry from an existing one, bound to the given node and descriptor, registers it
     * under its host and returns it.
     */
    DomainEntry newComponent(DomainEntry component,
			    DeployNode node,
			    DeploymentDescriptor dd) {
	DomainEntry entry = new DomainEntryImpl(component, node, dd);
	addToComponents(entry);
	return entry;
    }

    /**
     * Creates an entry by component name and registers it in the same way as the overload above.
     */
    DomainEntry newComponent(String component, DeployNode node, DeploymentDescriptor dd) {
        DomainEntry entry = new DomainEntryImpl(component, node, dd, 1);
        addToComponents(entry);
        return entry;
    }

    /**
     * Lazily creates the per-host list on first use. Because the map is a Hashtable, a null host
     * would throw on get or put.
     */
    private void addToComponents(DomainEntry entry) {
        List components = (List)componentsByNode.get(entry.getHost());
        if (components == null) {
            components = new ArrayList(); 
            components.add(entry);
            componentsByNode.put(entry.getHost(), components);
        } else {
            components.add(entry);
        }
    }
    /**
     * Removes one matching entry from its host's list. The list stays in the map even when it
     * becomes empty.
     */
    void removeComponent(DomainEntry entry) {
        Collection components = (Collection)componentsByNode.get(entry.getHost());
        components.remove(entry);
    }
    
    /**
     * An unknown node yields the shared immutable empty list; otherwise a fresh copy is returned,
     * so callers may change it without touching the table.
     */
    Collection getAllComponents(DeployNode node) {
        Object components = componentsByNode.get(node);
        Collection result = new ArrayList();
        if (components == null) {
            return Collections.EMPTY_LIST;
        } else {
            result.addAll((Collection)components);
            return result;
        }
    }

    /**
     * Keeps only entries not listed in Components' known keys. If Components has no keys loaded,
     * every entry counts as custom.
     */
    Collection getAllCustomComponents(DeployNode node) {
        Collection nodeComponents = 
            (Collection)componentsByNode.get(node);
        Collection result = new ArrayList();
        if (nodeComponents == null) {
            return Collections.EMPTY_LIST;
        } else {
            for (Iterator iter = nodeComponents.iterator(); 
                 iter.hasNext();) {
                DomainEntry entry = (DomainEntry)iter.next();
                if (!Components.isKnownComponent(entry.getName())) {
                    result.add(entry);
                } 
            }
            return result;
        }
    }

    /**
     * Flattens every host's list into one new collection. Order across hosts follows Hashtable
     * iteration and is not defined.
     */
    Collection getAllComponents() {
        Collection result = new ArrayList();
        for (Iterator iter = 
                 componentsByNode.values().iterator(); 
             iter.hasNext();) {
            // This cast holds because addToComponents only ever stores ArrayLists.
            ArrayList nodeList = (ArrayList)iter.next();
            result.addAll(nodeList);
        }
        return result;

    }

    Collection getAllCustomComponents() {
        Collection components = getAllComponents();
        Collection result = new ArrayList();
        for (Iterator iter = components.iterator(); 
             iter.hasNext();) {
            DomainEntry entry = (DomainEntry)iter.next();
            if (!Components.isKnownComponent(entry.getName())) {
                result.add(entry);
            }
        }                    
        return result;
    }
    
    /**
     * Returns the first entry with an exactly equal name, or null. If several hosts share a name,
     * which one is found depends on map iteration order.
     */
    DomainEntry lookupComponent(String component) {
        DomainEntry componentEntry = null; 
        Collection allComponents = getAllComponents();
        for (Iterator iter = allComponents.iterator(); 
             iter.hasNext() && (componentEntry == null);) {
            DomainEntry entry = (DomainEntry)iter.next();
            if (entry.getName().equals(component)) {
                componentEntry = entry;
            }
        }
        return componentEntry;
    }

    /**
     * Same search limited to one node, in insertion order, returning null when the node or name is
     * absent.
     */
    DomainEntry lookupComponent(String component, DeployNode node) {
        DomainEntry componentEntry = null; 
        Collection allComponents = getAllComponents(node);
        for (Iterator iter = allComponents.iterator(); 
             iter.hasNext() && (componentEntry == null);) {
            DomainEntry entry = (DomainEntry)iter.next();
            if (entry.getName().equals(component)) {
                componentEntry = entry;
            }
        }
        return componentEntry;
    }
    
    private Map componentsByNode = new Hashtable();
}

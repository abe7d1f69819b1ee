/*
 * Registry of service entries grouped by their host deploy node, with entries created through
 * DomainEntryFactory. Top-level services and replicas are stored under the host they report;
 * contained services are created but not stored. Queries either flatten every node's list or scan
 * one node's list, matching names exactly, and the two lookups skip replicas and stop at the first
 * match.
 */
package com.gallerel.cfg.dd;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

class Services {
    /**
     * Maps each host DeployNode to the ArrayList of its service entries; a key appears only once a
     * service has been added for that host.
     */
    private Hashtable services_by_node = new Hashtable();
    /**
     * Shared by every instance and returned for nodes without services, so anything added to it
     * would show up for all such nodes.
     */
    private static final java.util.ArrayList empty_collection =
        new java.util.ArrayList();

    ServiceEntry new_service (String name, DeployNode node,
                              DeploymentDescriptor the_dd) {
        ServiceEntry service_entry =
            DomainEntryFactory.createServiceEntry(name, node, the_dd);
        add_to_services(service_entry);
        return service_entry;
    }

    ServiceEntry new_service_replica (String name, ServiceEntry master,
                                      DeployNode node,
                                      DeploymentDescriptor the_dd) {
        ServiceEntry replica =
            DomainEntryFactory.createServiceEntry(name, node, master, the_dd);
        add_to_services(replica);
        return replica;
    }

    /**
     * The contained entry is not put in services_by_node, so neither get_all_services nor
     * lookup_service will find it.
     */
    ServiceEntry new_contained_service (String name,
                                        ServiceEntry container,
                                        DeploymentDescriptor the_dd) {
        return DomainEntryFactory.createServiceEntry(name, container, the_dd);
    }

    private void add_to_services(ServiceEntry service_entry) {
        // The entry is filed under the host it reports at this moment; the first service of a node
        // creates that node's list.
        DeployNode host = service_entry.getHost();
        List services = (List)services_by_node.get(host);
        if (null == services) {
            services = new ArrayList();
            services.add(service_entry);
            services_by_node.put(service_entry.getHost(), services);
        }
        else
            services.add(service_entry);
    }

    /**
     * The host must already have a list, because the looked-up value is used without a null check.
     * Emptying a list leaves its key in the map.
     */
    void remove_service(ServiceEntry service_entry) {
        ((Collection)services_by_node.get(service_entry.getHost())).remove(service_entry);
    }

    /**
     * Concatenates every node's list into a new list; the order follows Hashtable iteration rather
     * than insertion.
     */
    Collection get_all_services() {
        java.util.ArrayList result = new java.util.ArrayList();
        java.util.Iterator it = services_by_node.values().iterator();
        while (it.hasNext()) {
            java.util.ArrayList new_elem = (java.util.ArrayList)it.next();
            result.addAll(new_elem);
        }
        return result;
    }
    /**
     * Matches names exactly across all nodes, with replicas included, unlike lookup_service.
     */
    Collection get_all_services(String name) {
        java.util.ArrayList result = new java.util.ArrayList();
        java.util.Iterator nodes_iterator =
            services_by_node.values().iterator();
        while (nodes_iterator.hasNext()) {
            java.util.ArrayList services =
                (java.util.ArrayList)nodes_iterator.next();
            Iterator it = services.iterator();
            while (it.hasNext()) {
                DDEntry thisElem = (ServiceEntry) it.next();
                if (thisElem.getName().equals(name))
                    result.add(thisElem);
            }
        }
        return result;
    }

    /**
     * Returns the stored list itself, so changes made through it change the registry.
     */
    Collection get_all_services(DeployNode node) {
        Object node_members = services_by_node.get(node);
        if (node_members == null)
            return empty_collection;
        return (java.util.Collection) node_members;
    }

    /**
     * Same exact-name filter as above, limited to one node's list.
     */
    Collection get_all_services(String name, DeployNode node) {
        ArrayList result = new ArrayList();
        java.util.Iterator services_it =
            get_all_services(node).iterator();
        while (services_it.hasNext()) {
            DDEntry thisElem = (ServiceEntry)services_it.next();
            if (thisElem.getName().equals(name))
                result.add(thisElem);
        }
        return result;
    }


    /**
     * returns a non-replica service entry for which
     * the name matches the parameter. If no such service entry
     * exists, then it will return null instead of creating a
     * new one here.
     **/
    ServiceEntry lookup_service(String name) {
        ServiceEntry result = null;
        java.util.Iterator services_iterator = get_all_services().iterator();
        // The loop stops at the first non-replica whose name matches, so with duplicates the entry
        // reached first in Hashtable order wins.
        while ((services_iterator.hasNext()) &&
               (null == result)) {
            ServiceEntry entry = (ServiceEntry)services_iterator.next();
            if ((entry.getName().equals(name))&&
                (!entry.isReplica()))
                result = entry;
        }
        return result;
    }

    /**
     * returns a non-replica service entry on the given node for which
     * the name matches the parameter. If no such service entry
     * exists, then it will return null instead of creating a
     * new one here.
     **/
    ServiceEntry lookup_service(String name, DeployNode node) {
        ServiceEntry result = null;
        java.util.Iterator services_iterator =
            get_all_services(node).iterator();
        // Same rule as above, but only the given node's list is scanned, in insertion order.
        while ((services_iterator.hasNext()) && (null == result)) {
            ServiceEntry entry = (ServiceEntry)services_iterator.next();
            if ((entry.getName().equals(name))&&
                (!entry.isReplica()))
                result = entry;
        }
        return result;
    }
    
    /**
     * returns a list of all services entries grouped by
     * profiles (profiles being identified by the node references
     * on which they are)
     **/
    Collection get_all_profiles() {
        // Live view of the map: each element is one node's list of entries, and a node whose
        // services were all removed still contributes an empty list.
        return services_by_node.values();
    }

    /**
     * Live view of the host nodes that have ever had a service added.
     */
    Collection get_all_profile_ids() {
        return services_by_node.keySet();
    }
}

/*
 * Represents a notification filter factory as a node in the console's object tree and tracks which
 * filter nodes refer to which global filters. The factory reference is narrowed to an internal
 * interface that can list all forwarding and mapping filter IDs. refresh() uses those lists to
 * rebuild the node's children, and it detaches or restores the node as the remote factory becomes
 * unreachable or reachable again. hash_ holds one SubscriptionObject per global filter, keyed by
 * getKey(), and subscribe() and unsubscribe() attach filter nodes to the entry for the global
 * filter they name.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactoryHelper;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;

public final class FilterFactoryObject extends AbstractObject {
    /**
     * Keys are strings such as F7 or MF7 built by getKey(); values are SubscriptionObject entries.
     */
    private Hashtable hash_;
    private FilterFactory factory_;
    /**
     * True after shutdown() has removed this node from the tree; refresh() uses it to re-add the
     * node once and to react only to the first communication failure.
     */
    boolean shutdown_;
    /**
     * Class objects for the child node types, looked up on first use in refresh() and reused
     * afterwards.
     */
    static Class globalFilterObjectClass;
    static Class globalMappingFilterObjectClass;
    public FilterFactoryObject(
        org.omg.CosNotifyFilter.FilterFactory factory,
        ObjectTree tree
    ) {
        super("Filter Factory", "factory.png", tree);
       
        factory_ = FilterFactoryHelper.narrow(factory);
        hash_ = new Hashtable();
       
        tree_.addFactory(this);
        shutdown_ = false;
       
    }
    public void addGlobalFilter(
        GlobalFilterObject globalFilterObj
    ) {
        int globalFilterID  = globalFilterObj.getMyID();
       
        SubscriptionObject subscriptionObj = new SubscriptionObject(globalFilterID);
        // Creates a fresh entry and replaces any existing one with the same key.
        hash_.put(getKey(globalFilterObj), subscriptionObj);
    }
    public void addGlobalMappingFilter(
        GlobalMappingFilterObject globalFilterObj
    ) {
        int globalFilterID  = globalFilterObj.getMyID();
        SubscriptionObject subscriptionObj = new SubscriptionObject(globalFilterID);
       
        hash_.put(getKey(globalFilterObj), subscriptionObj);
       
    }
    static Class classForName(
        String className
    ) {
        try {
            return Class.forName(className);
          
        }
        catch (ClassNotFoundException e) {
            // A missing class is rethrown as an Error, so the catch clauses in refresh() do not
            // handle it.
            throw new NoClassDefFoundError(e.getMessage());
          
        }
    }
    public void clearSubscriptionList() {
        hash_.clear();
    }
    public void createChild(
        WizardResults results
    ) throws ObjectNotExist {
       
        // Action codes come from FilterFactoryWizard.finish(): 4 creates a forwarding filter, 5 a
        // mapping filter with the wizard's default value, and any other code does nothing.
        if (results == null) {
            return;
          
        }
        int action = results.getAction();
       
        if (action == 4) {
            // The new node is not kept here; constructing it with the tree is the whole step.
            new GlobalFilterObject(tree_.getFilterFactory(), tree_);
          
        }
        else if (action == 5) {
            new GlobalMappingFilterObject(tree_.getFilterFactory(), results.getDefaultValue(), tree_);
          
        }
    }
    public void destroy() throws ObjectNotExist {
        return;
    }
    public Object getKey(
        AbstractFilterObject filterObj
    ) {
        // Per-object filters use the ID of the global filter they refer to and global filters use
        // their own ID, so both produce the same key: a GlobalFilterObject with ID 7 and a
        // FilterObject whose global ID is 7 both give F7. The F and MF prefixes keep forwarding
        // and mapping filters with equal IDs apart.
        String key;
       
        if (filterObj instanceof FilterObject) {
            key = new StringBuffer("F").append(filterObj.getMyGlobalID()).toString();
          
        }
        else if (filterObj instanceof MappingFilterObject) {
            key = new StringBuffer("MF").append(filterObj.getMyGlobalID()).toString();
          
        }
        else if (filterObj instanceof GlobalFilterObject) {
            key = new StringBuffer("F").append(filterObj.getMyID()).toString();
          
        }
        else {
            // Any other filter type is keyed as a global mapping filter.
            key = new StringBuffer("MF").append(filterObj.getMyID()).toString();
          
        }
       
        return key;
    }
    public int getMyChannelID() {
        return -999;
    }
    public Object getMyObject() {
        return factory_;
    }
    public AbstractObject[] getSubscriptionList(
        AbstractFilterObject filterObj
    ) {
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
       
        if (subscriptionObj == null) {
            // An unknown key gives an empty array, never null.
            return new AbstractObject[0];
          
        }
       
        return subscriptionObj.subscribers();
    }
    public boolean hasSubscribers(
        AbstractFilterObject filterObj
    ) {
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
       
        if (subscriptionObj != null) {
            return subscriptionObj.hasMappings();
          
        }
       
        return false;
    }
    public void refresh() throws ObjectNotExist {
        int[] fids;
        int[] mfids;
        
        try {
            // The children are rebuilt from the factory's current filter IDs, first the forwarding
            // filters and then the mapping filters.
            fids = factory_.get_all_filters();
            refreshChildren(fids, (globalFilterObjectClass != null ? globalFilterObjectClass : (globalFilterObjectClass = classForName("com.gallerel.corba.notify.console.GlobalFilterObject"))), tree_);
          
            refreshChildren(
                mfids = factory_.get_all_mapping_filters(),
               
                (globalMappingFilterObjectClass != null ? globalMappingFilterObjectClass : (globalMappingFilterObjectClass = classForName("com.gallerel.corba.notify.console.GlobalMappingFilterObject"))),
                tree_
            );
            // A successful call after a communication failure means the factory is reachable
            // again, so the node is put back into the tree.
            if (shutdown_) {
                tree_.add(this, true);
                shutdown_ = false;
            }
        }
        catch (ObjectNotExist ex) {
            // Logged and not rethrown, so the rest of this refresh is skipped and the caller is
            // not told.
            System.err.println(new StringBuffer("Unexpected ObjectNotExist Exception Source: ").append(ex.getObject()).toString());
          
        }
        catch (COMM_FAILURE failure) {
            // Only the first failure detaches the node and redraws the tree; later failures while
            // shut down are ignored until a refresh succeeds.
            if (!shutdown_) {
                shutdown();
                tree_.refresh();
                // refresh tree view to reflect the shutting down node
            }
        }
        catch (TRANSIENT transientEx) {
            if (!shutdown_) {
                shutdown();
                tree_.refresh();
                // refresh tree view to reflect the shutting down node
            }
        }
    }
    public void refreshGlobalFilter(
        int globalFilterID
    ) throws ObjectNotExist {
       
        // Linear search of the children. Checking the type as well as the ID keeps a forwarding
        // and a mapping filter with the same ID apart, and only the first match is refreshed.
        for (Enumeration children = children(); children.hasMoreElements();) {
            AbstractObject filter = (AbstractObject)children.nextElement();
           
            if (filter instanceof GlobalFilterObject && filter.getMyID() == globalFilterID) {
                filter.refresh();
              
                break;
            }
        }
    }
    public void refreshGlobalMappingFilter(
        int globalFilterID
    ) throws ObjectNotExist {
       
        for (Enumeration children = children(); children.hasMoreElements();) {
            AbstractObject filter = (AbstractObject)children.nextElement();
           
            if (filter instanceof GlobalMappingFilterObject && filter.getMyID() == globalFilterID) {
                filter.refresh();
              
                break;
            }
        }
    }
    public void refreshSubscriptionList(
        Enumeration objects
    ) {
        // Entries are emptied but kept, and then every filter node in objects is subscribed again;
        // non-filter objects and filters with no matching entry are skipped.
        for (Enumeration subs = hash_.elements(); subs.hasMoreElements();) {
            ((SubscriptionObject)subs.nextElement()).clear();
        }
       
        AbstractObject object = null;
       
        while (objects.hasMoreElements()) {
            object = (AbstractObject)objects.nextElement();
           
            if (object instanceof AbstractFilterObject) {
                subscribe((AbstractFilterObject)object);
            }
        }
    }
    public void removeGlobalFilter(
        GlobalFilterObject globalFilterObj
    ) {
        hash_.remove(getKey(globalFilterObj));
    }
    public void removeGlobalMappingFilter(
        GlobalMappingFilterObject globalFilterObj
    ) {
        hash_.remove(getKey(globalFilterObj));
    }
    public void showWizard(
        Wizard wizard
    ) {
        wizard.showFilterFactoryWizard();
    }
    /**
     * Drops the child nodes and removes this node from the tree; the entries in hash_ are kept.
     */
    public void shutdown() {
        removeAllChildren();
        tree_.remove(this);
        shutdown_ = true;
    }
    public void subscribe(
        AbstractFilterObject filterObj
    ) {
        // No entry means the global filter is not known here, and the call does nothing.
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
       
        if (subscriptionObj != null) {
            subscriptionObj.map(filterObj);
        }
    }
    public String toString() {
        return name_;
    }
    public void unsubscribe(
        AbstractFilterObject filterObj
    ) {
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
       
        if (subscriptionObj != null) {
            subscriptionObj.unmap(filterObj);
        }
    }
}

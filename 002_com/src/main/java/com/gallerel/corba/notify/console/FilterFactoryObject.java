package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactoryHelper;

import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.COMM_FAILURE;
import org.omg.CORBA.TRANSIENT;

/**
 * Class that represents filter factory for a channel factory 
 * in the remote tree of objects.  
 */
public final class FilterFactoryObject
    extends AbstractObject{

    /**
     * Subscription list keyed by getKey strings, such as "F7" or "MF7", each mapped to a
     * SubscriptionObject.
     */
    private Hashtable          hash_;
    private FilterFactory      factory_;
    boolean                    shutdown_;

    /**
     * Constructor calls super-class constuctor and sets name and image
     * file.
     */        
    public FilterFactoryObject(org.omg.CosNotifyFilter.FilterFactory filterFactory,
                               ObjectTree tree){
        super("Filter Factory", "factory.png", tree);

        factory_ = FilterFactoryHelper.narrow(filterFactory);
        hash_ = new Hashtable();

        tree_.addFactory(this);
        shutdown_ = false;
    }


    /**
     * Shutdowns filter factory.
     */
    public void shutdown(){
        removeAllChildren();
        tree_.remove(this);
        shutdown_ = true;
    }

    /**
     * Return object string info.
     */
    public String toString(){
        return name_;
    }

    /**
     * Destroy remote object.  Override method.
     */
    public void destroy()
        throws ObjectNotExist{

        //cannot destroy factory
    }    
    
    /**
     * Override method to refresh the children of this object
     * (ie. global filters).
     */
    public void refresh() 
        throws ObjectNotExist{
    
        try{
            int[] fids = factory_.get_all_filters();
            // Each call to the factory returns a fresh ID list; refreshChildren reconciles the
            // child nodes against it, and the child class is looked up once and cached in a static
            // field.
            refreshChildren(fids, globalFilterObjectClass != null ? globalFilterObjectClass : (globalFilterObjectClass = classForName("com.gallerel.corba.notify.console.GlobalFilterObject")), tree_);

            int[] mfids = factory_.get_all_mapping_filters();
            refreshChildren(mfids, globalMappingFilterObjectClass != null ? globalMappingFilterObjectClass : (globalMappingFilterObjectClass = classForName("com.gallerel.corba.notify.console.GlobalMappingFilterObject")), tree_);

            // A successful remote call after a communication failure means the factory is
            // reachable again, so the node removed by shutdown is put back into the tree.
            if (shutdown_){
                //re-add the factory node
                tree_.add(this, true);
                shutdown_ = false;
            }

        } catch (ObjectNotExist ex){
            System.err.println("Unexpected ObjectNotExist Exception Source: " + ex.getObject());
        } catch (COMM_FAILURE ex){
            // The shutdown_ check keeps repeated COMM_FAILURE or TRANSIENT errors from removing
            // the node and refreshing the whole tree more than once.
            if (!shutdown_){
                shutdown();
                tree_.refresh();
            }
        } catch (TRANSIENT ex){
            if (!shutdown_){
                shutdown();
                tree_.refresh();
            }
        }
    }
    
    /**
     * Returns my channel ID.  Override method.
     */
    public int getMyChannelID(){
        // The factory belongs to no channel, so it returns a fixed negative ID.
        return -999;
    }    

    /**
     * Returns my channel object.  Override method.
     */
    public Object getMyObject(){
        return factory_;
    }    

    /**
     * Show wizard to add an object to this one.
     */
    public void showWizard(Wizard wizard){
        wizard.showFilterFactoryWizard();
    }

    /**
     * Create a child object given the results.
     */ 
    public void createChild(WizardResults results)
        throws ObjectNotExist{

        if (results == null){
            return;
        }

        // Action codes 4 and 5 match the values set by FilterFactoryWizard.finish for a new
        // forwarding filter and a new mapping filter; any other code creates nothing.
        int action = results.getAction();
        if (action == 4){
            //create global filter
            new GlobalFilterObject(tree_.getFilterFactory(), tree_);
        }
        else if (action == 5){
            //create global mapping filter
            new GlobalMappingFilterObject(tree_.getFilterFactory(), results.getDefaultValue(), tree_);
        }
    }

    /**
     * Refresh a filter with the specified global ID to get
     * any new subscribed objects
     */
    public void refreshGlobalFilter(int globalFilterID)
        throws ObjectNotExist{

        AbstractObject filter;

        // Stops at the first matching child, so only one global filter is refreshed per ID.
        Enumeration children = children();
        while (children.hasMoreElements()){
            filter = (AbstractObject)children.nextElement();
            if (filter instanceof GlobalFilterObject){
                if (filter.getMyID() == globalFilterID){
                    filter.refresh();
                    break;
                }
            }
        }
    }

    /**
     * Refresh a mapping filter with the specified global ID to get
     * any new or removed mappings
     */
    public void refreshGlobalMappingFilter(int globalFilterID)
        throws ObjectNotExist{

        AbstractObject filter;

        Enumeration children = children();
        while (children.hasMoreElements()){
            filter = (AbstractObject)children.nextElement();
            if (filter instanceof GlobalMappingFilterObject){
                if (filter.getMyID() == globalFilterID){
                    filter.refresh();
                    break;
                }
            }
        }
    }

    /**
     * Clears subscription list.  This should be refreshed every time
     * the filter factory object is refreshed.  
     */
    public void clearSubscriptionList(){
        hash_.clear();
    }

    /**
     * Refresh the subscription list with the given abstract object 
     * enumeration.  Only AbstractFilterObjects will be subscribed.
     * This is called when the filter factory object is refreshed.
     */
    public void refreshSubscriptionList(Enumeration objects){
        // The mappings are rebuilt from scratch, so filters that were subscribed before and are
        // absent from the enumeration lose them; the global filter entries stay.
        for (Enumeration subs = hash_.elements(); subs.hasMoreElements();) {
            ((SubscriptionObject)subs.nextElement()).clear();
        }
        
        AbstractObject object=null;
        while (objects.hasMoreElements()){
            object = (AbstractObject)objects.nextElement();
            if (object instanceof AbstractFilterObject){
                // The mapping is recorded only when a global entry already exists under the same
                // key; subscribe ignores filters with no entry.
                subscribe((AbstractFilterObject)object);
            }
        }
    }

    /**
     * Return a key for AbstractFilterObject to be used in the subscription list
     */
    public Object getKey(AbstractFilterObject filterObj){
        String key;

        // Forwarding filters and global filters share the "F" prefix, and mapping filters share
        // "MF", so a proxy filter maps to the entry of its global filter. For example, a
        // FilterObject with global ID 7 and a GlobalFilterObject with ID 7 both give "F7", while a
        // mapping filter with ID 7 gives "MF7".
        if (filterObj instanceof com.gallerel.corba.notify.console.FilterObject){
            key = "F" + ((com.gallerel.corba.notify.console.FilterObject)filterObj).getMyGlobalID();
        }
        else if (filterObj instanceof com.gallerel.corba.notify.console.MappingFilterObject){
            key = "MF" + ((com.gallerel.corba.notify.console.MappingFilterObject)filterObj).getMyGlobalID();
        }
        else if (filterObj instanceof com.gallerel.corba.notify.console.GlobalFilterObject){
            key = "F" + ((com.gallerel.corba.notify.console.GlobalFilterObject)filterObj).getMyID();
        }
        else{
            // Any other AbstractFilterObject is keyed as a global mapping filter by its own ID.
            key = "MF" + filterObj.getMyID();
        }

        return (Object)key;
    }


    /**
     * Add global filter to subscription list.
     */
    public void addGlobalFilter(GlobalFilterObject globalFilterObj){
        int globalFilterID = globalFilterObj.getMyID();
        SubscriptionObject subscriptionObj = new SubscriptionObject(globalFilterID);
        // Adding an entry under an existing key replaces it, which drops any subscribers already
        // mapped there.
        hash_.put(getKey(globalFilterObj), subscriptionObj);
    }

    /**
     * Add global mapping filter to subscription list.
     */
    public void addGlobalMappingFilter(GlobalMappingFilterObject globalFilterObj){
        int globalFilterID = globalFilterObj.getMyID();
        SubscriptionObject subscriptionObj = new SubscriptionObject(globalFilterID);
        hash_.put(getKey(globalFilterObj), subscriptionObj);
    }
    
    /**
     * Remove global filter from subscription list.
     */
    public void removeGlobalFilter(GlobalFilterObject globalFilterObj){
        hash_.remove(getKey(globalFilterObj));
    }

    /**
     * Remove global mapping filter from subscription list.
     */
    public void removeGlobalMappingFilter(GlobalMappingFilterObject globalFilterObj){
        hash_.remove(getKey(globalFilterObj));
    }


    /**
     * Subscribe to subscription list.
     */
    public void subscribe(AbstractFilterObject filterObj){
        // Filters with no entry, including those with a negative global ID, are silently ignored.
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
        if (subscriptionObj != null){
            subscriptionObj.map(filterObj);
        }
    }

    /**
     * Unsubscribe from subscription list.
     */
    public void unsubscribe(AbstractFilterObject filterObj){
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
        if (subscriptionObj != null){
            subscriptionObj.unmap(filterObj);
        }
    }
    
    public boolean hasSubscribers(AbstractFilterObject filterObj){
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
        if (subscriptionObj != null){
            return subscriptionObj.hasMappings();
        }
        
        return false;
    }

    /**
     * Gets a list of all subscribed objects.
     */
    public AbstractObject[] getSubscriptionList(AbstractFilterObject filterObj){
        SubscriptionObject subscriptionObj = (SubscriptionObject)hash_.get(getKey(filterObj));
        if (subscriptionObj == null){
            // Returns an empty array rather than null when there is no entry, so callers can loop
            // without a null check.
            return new AbstractObject[0];
        }
        return subscriptionObj.subscribers();
    }

    //
    // cached class lookups for the child object types
    //
    static Class globalFilterObjectClass;
    static Class globalMappingFilterObjectClass;

    /**
     * A missing class is rethrown as an Error, so callers need not handle a checked exception.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }        
}

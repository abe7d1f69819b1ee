package com.gallerel.corba.logging.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper;
import com.gallerel.corba.notify.console.AbstractFilterObject;
import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.FilterFactoryObject;
import com.gallerel.corba.notify.console.ObjectNotExist;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

/**
 * <code>RecordFilterObject</code> represents a scoped CORBA
 * <code>Filter</code> for <code>Log</code> objects. This interface
 * is defined in <i>CosNotifyFilter</i> module of the CORBA Notification 
 * Service specification. This class also correctly handles any filter 
 * associated to a global forwarding filter.
 *
 * <p>Multiple filers can exist. A filter is associated to one notifiable
 * object.
 */
public final class RecordFilterObject extends AbstractFilterObject {

    /**
     * Negative sentinels for globalFilterID_; every check of "is this a real global filter" is
     * written as ">= 0", so real IDs must never be negative.
     */
    public static int NON_EXISTENT_FILTER = -1;

    public static int UNKNOWN_FILTER = -2;

    public static int UNREACHABLE_FILTER = -3;


    /**
     * Defines a reference to the Filter Factory.
     */
    private FilterFactoryObject fFactoryObj_;

    /**
     * Global forwarding id.
     */
    private int globalFilterID_;

    boolean subscribed_;

    /**
     * Cached ConstraintInfoObject class, loaded on first use.
     */
    static Class constraintInfoClass_;

    /**
     * Constructs an instance that encapsulates the CORBA object
     * reference.
     *
     * @param parent    The parent of this filter.
     * @param name      The name of the filter.
     * @param filter    The CORBA object reference.
     * @param display   Whether the filter is displayed in the tree.
     * @throws com.gallerel.corba.notify.console.ObjectNotExist
     */
    public RecordFilterObject(AbstractObject parent, 
                              String name, 
                              Filter filter,
                              Boolean display) 
        throws ObjectNotExist {

        super(name, "filter.png", parent.getMyTree());

        fFactoryObj_ = tree_.getFilterFactory();
        // Starts as UNKNOWN_FILTER so the first refresh(Filter) does not unsubscribe from a
        // subscription that was never made.
        globalFilterID_ = UNKNOWN_FILTER;

        // The filter is added to the tree before refresh, so refreshChildren can attach constraint
        // nodes under it.
        tree_.add(parent, this, display.booleanValue());

        refresh(filter);
    }

    
    /**
     * Returns a textual representation of this object.
     *
     * @return A literal representation of this object.
     */
    public String toString() {
        return name_;
    }

    /**
     * Refreshes the data for this filter.
     *
     * @param filter The filter
     */
    public void refresh(Filter filter) 
        throws ObjectNotExist {

        // Subscription follows the old ID; it is dropped before the ID is recomputed, otherwise a
        // changed ID would leave a stale subscription.
        if(globalFilterID_ >= 0) {
            // Unsubscribe from a previous global forwarding filter.
            fFactoryObj_.unsubscribe(this);
        }

        filter_ = filter;
        try {
            try {
                com.gallerel.corba.IT_NotifyFilterInternal.Filter obFilter 
                    = FilterHelper.narrow(filter_);
                // Narrowing throws BAD_PARAM when the reference is not of the internal Filter
                // type, which is caught below as UNKNOWN_FILTER.
                globalFilterID_ = obFilter.MyID();
            }
            // This filter is not a global forwarding filter, thus 
            // its global ID is unknown.
            catch(BAD_PARAM ex) {
                globalFilterID_ = UNKNOWN_FILTER;
            }

            // Even if this filter may be global, it is possible
            // that it has been removed on the server side, so 
            // always check it against the global list.
            FilterFactory factory = 
                (FilterFactory)fFactoryObj_.getMyObject();
            // Even after BAD_PARAM the lookup runs with the sentinel ID; a FilterNotFound then
            // keeps the state UNKNOWN_FILTER.
            Filter fFilter = factory.get_filter(globalFilterID_);
            // A different filter registered under the same ID does not count as a match, so the ID
            // is downgraded to UNKNOWN_FILTER.
            if(!fFilter._is_equivalent(filter_)) {
                globalFilterID_ = UNKNOWN_FILTER;
            }
        }
        catch(FilterNotFound ex) {
            globalFilterID_ = UNKNOWN_FILTER;
        }
        catch(OBJECT_NOT_EXIST ex) {
            globalFilterID_ = NON_EXISTENT_FILTER;
        }
        catch(SystemException ex) {
            globalFilterID_ = UNREACHABLE_FILTER;
        }

        // Subscribing only for non-negative IDs keeps subscribe and unsubscribe balanced with the
        // checks in refresh, refresh() and removed().
        if(globalFilterID_ >= 0) {
            // Subscribe for get notification filters information
            // associated to this filter.
            fFactoryObj_.subscribe(this);
        }

        refresh();
    }

    /**
     * Refreshes the data for this filter.
     */
    public void refresh() throws ObjectNotExist {

        int[] constraintIDs;

        try {
            ConstraintInfo[] constraints = filter_.get_all_constraints();
            constraintIDs = new int[constraints.length];
            for(int i = 0; i < constraints.length; i++) {
                constraintIDs[i] = constraints[i].constraint_id;
            }
        }
        // The filter doesn't exist anymore, so proccess the global
        // forwarding filter case and set a NON_EXISTENT_FILTER ID.
        catch(OBJECT_NOT_EXIST ex) {
            // Associated filters must be refreshed while globalFilterID_ still holds the real ID,
            // since that method returns early on negative IDs.
            refreshAssociatedFilters();
            if(globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }
            globalFilterID_ = NON_EXISTENT_FILTER;
            constraintIDs = new int[0];
        }
        // The filer is not reachable, so proccess the global forwarding 
        // filter case and set a UNREACHABLE_FILTER ID.
        catch(SystemException ex) {
            refreshAssociatedFilters();
            if(globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }
            globalFilterID_ = UNREACHABLE_FILTER;
            constraintIDs = new int[0];
        }

        try {
            // The constraint class is loaded once and cached in the static field; later calls
            // reuse it.
            refreshChildren(constraintIDs, 
                            (constraintInfoClass_ != null) ? constraintInfoClass_:
                            (constraintInfoClass_ = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")),
                            tree_);
        }
        catch(ObjectNotExist ex) {
            // If a child refresh fails because an object is gone, all constraint children are
            // rebuilt from an empty list.
            refreshChildren(new int[0], 
                            (constraintInfoClass_ != null) ? constraintInfoClass_:
                            (constraintInfoClass_ = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")),
                            tree_);
        }
    }

    public void removed() {
        // Called when the node leaves the tree, to release the factory subscription held for a
        // real global ID.
        if(globalFilterID_ >= 0) {
            // Unsubscribe from a previous global forwarding filter.
            fFactoryObj_.unsubscribe(this);
        }
    }

    /**
     * Destroys this Filter.
     */
    public void destroy() throws ObjectNotExist {

        // We may not remove the filter here yet, we should wait
        // until we know if it has been successfully destroyed.
        // Anyway, if the method destroy fails, it throws an
        // exception by means of which we can update the tree
        // display.
        NotifyLogObject filterable = (NotifyLogObject)getParent();
        // The parent must be a NotifyLogObject; the node is removed from the tree only after
        // unsetFilter returns, so an exception there keeps it displayed.
        filterable.unsetFilter(this);

        tree_.remove(this);
    }

    public int getMyGlobalID() {
        return globalFilterID_;
    }

    /**
     * Returns the object reference encapsulated in the object.
     */
    public Object getMyObject() {
        return filter_;
    }

    // Refresh all filters associated to the same global forwarding
    // filter of this one. Nothing is done unless the global ID is a
    // valid one (>= 0).
    public void refreshAssociatedFilters() {
        if(globalFilterID_ < 0) {
            return;
        }

        // This only prevents to execute this code in the case
        // we are refreshing associated filters. Doesn't matter
        // if in that case we had refreshed twice the same filter.
        if(refreshingFilters_) {
            return;
        }
        refreshingFilters_ = true;

        boolean refreshFactory = false;

        // Refresh the global forwarding filter.
        try {
            fFactoryObj_.refreshGlobalFilter(globalFilterID_);
        }
        catch(ObjectNotExist ex) {
            // The global filter is gone, so the factory is refreshed at the end to resync its list
            // of global filters.
            refreshFactory = true;
            if(globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }
            globalFilterID_ = NON_EXISTENT_FILTER;
        }

        try {
            // Subscribers are fetched with this filter, which is still subscribed unless the
            // global filter was found missing above.
            AbstractObject[] filters = fFactoryObj_.getSubscriptionList(this);

            // Refresh all the forwarding filter mapped to this same
            // global forwarding filter. Notice there could be an
            // exception when refreshing a particular filter, but in 
            // this case the error code is handled inside that same
            // filter, so there no need to throw an intercept it
            // here.
            if(filters != null) {
                for(int i = 0; i < filters.length; i++) {
                    // Skips this filter itself, identified by the same parent and the same ID.
                    if(filters[i].getParent() != getParent()
                       || filters[i].getMyID() != ID_) {
                        filters[i].refresh();
                    }
                }
            }
        }
        catch(ObjectNotExist ex) {
            // This exception should never happen
            System.err.println("refreshAssociatedFilters: "+ex.getObject()+" object not exist");
        }

        // This is to avoid a subtle thing. If a server where the
        // filter resides is down, the global Ids are not refreshed.
        // That is because this code is only executed the first 
        // time we access to the refresh Filters, once they are 
        // marked as refreshed. Servers may not have call to get
        // the list of filter and we may discover a server is down
        // directly when renaming a filter, setting its type, etc,
        // and the try to disable a given server filter.
        // 
        // Avoid this by refreshing the factory. Note that if this
        // refresh throws an exception, this exception correspond
        // to a server that is NOT reachable, so we do not want to 
        // decrease the number of retries.
        if(refreshFactory) {
            try {
                fFactoryObj_.refresh();
            }
            catch(ObjectNotExist ex) {}
        }

        // Not reached if an unchecked exception escapes above, which would leave later calls
        // returning early.
        refreshingFilters_ = false;
    }

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e) {
            // A missing class is turned into an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}

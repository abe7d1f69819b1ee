package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.Filter;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper;

import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.FilterNotFound;

/**
 * Class that represents forwarding filter for a proxy or admin
 * in the remote tree of objects.  
 */
public final class FilterObject
    extends AbstractFilterObject{

    /**
     * The negative codes are kept apart from valid global IDs, which are zero or more; code
     * throughout tests >= 0 to mean "belongs to a reachable global filter".
     */
    public static int NON_EXISTENT_FILTER = -1;
    public static int UNKNOWN_FILTER = -2;
    public static int UNREACHABLE_FILTER = -3;

    private FilterFactoryObject fFactoryObj_;
    private Filterable filterable_;
    private int globalFilterID_;
    boolean subscribed_;

    /**
     * Constructor calls super-class constuctor and sets name and image
     * file.
     */        
    public FilterObject(AbstractObject object, Integer ID, Boolean display)
	throws ObjectNotExist{

	super("Forwarding Filter", "filter.png", object.getMyTree());
	
	filterable_ = (Filterable)object;
	ID_ = ID;
	fFactoryObj_ = tree_.getFilterFactory();

	try{
	    //set remote object
	    filter_ = filterable_.getFilter(ID_);
	    //add to tree
	    tree_.add(object, this, display.booleanValue());
	}
	catch (FilterNotFound ex){
	    throw new ObjectNotExist(null);
	}
	catch (org.omg.CORBA.OBJECT_NOT_EXIST ex){
	    throw new ObjectNotExist((AbstractObject)filterable_);
	}

	//if object is not be able to be narrowed to type Filter, 
	//then the filter ID must be -2 (ie. not belong to this implementation)
	try{
	    try{
		Filter obFilter = FilterHelper.narrow(filter_);
		
		// MyID can only be read after a successful narrow; a BAD_PARAM means the object is of a
		// foreign type.
		globalFilterID_ = obFilter.MyID();
	    }
	    catch (org.omg.CORBA.BAD_PARAM ex){
		globalFilterID_ = UNKNOWN_FILTER;
	    }
	    
	    //if object can be narrowed to Filter type (ie. this implementation)
	    //then the associated global filter object may not exist.  check if
	    //this object is equivalent to an associated global filter over the 
	    //ORB.  (Note: after a global filter has been destroyed, all associated
	    //filter objects to it still thinks it belongs to this implementation.)
	    FilterFactory factory = (FilterFactory)fFactoryObj_.getMyObject();
	    // An ID of -2 has no matching filter, so get_filter is expected to throw FilterNotFound,
	    // which keeps the value UNKNOWN_FILTER.
	    org.omg.CosNotifyFilter.Filter fFilter = factory.get_filter(globalFilterID_);
	    
	    // The ID is kept only when the factory's filter with that ID is the same remote object as
	    // this one.
	    if (!fFilter._is_equivalent(filter_)){
		globalFilterID_ = UNKNOWN_FILTER;
	    }
        }
        catch (org.omg.CosNotifyFilter.FilterNotFound ex){
            globalFilterID_ = UNKNOWN_FILTER;
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST ex){
            globalFilterID_ = NON_EXISTENT_FILTER;
        }
        catch (org.omg.CORBA.SystemException ex){
            //could not connect over ORB
            globalFilterID_ = UNREACHABLE_FILTER;
        }
        
        //subscribe if this filter belongs to this implementation
	//subscribe if associated global filter is reachable over the ORB
	if (globalFilterID_ >= 0){
	    // Subscription has to happen before refresh, since refreshAssociatedFilters reads the
	    // subscription list.
	    fFactoryObj_.subscribe(this);
	}

	//refresh this filter
	refresh();
    }

    /**
     * Override method to refresh the children of this object.
     */
    public void refresh() 
	throws ObjectNotExist{

	int indexes[];

        try{
            ConstraintInfo infos[] = filter_.get_all_constraints();
            indexes = new int[infos.length];
            for (int i=0; i<infos.length; i++){
                indexes[i] = infos[i].constraint_id;
            }
        }
        catch (org.omg.CORBA.OBJECT_NOT_EXIST ex){
            //the filter servant has been destroyed and disconnected
            //remove subscribed list of associated filters and remove subscription
            //from filter factory

            //refresh objects associated with this global filter to get any new
            //subscribed objects
            refreshAssociatedFilters();

	    // Unsubscribing uses the key for the old ID, so it must run before globalFilterID_ is
	    // overwritten with a negative code.
	    if (globalFilterID_ >= 0){
		fFactoryObj_.unsubscribe(this);
	    }
	    
            globalFilterID_ = NON_EXISTENT_FILTER;

            indexes = new int[0];
        }
        catch (org.omg.CORBA.SystemException ex){
            //could not connect over ORB
            
            //refresh objects associated with this global filter to get any new
            //subscribed objects
            refreshAssociatedFilters();
	    
	    if (globalFilterID_ >= 0){
		fFactoryObj_.unsubscribe(this);
	    }
	    
            globalFilterID_ = UNREACHABLE_FILTER;

            indexes = new int[0];
        }

	try {
	    refreshChildren(indexes, constraintInfoObjectClass != null ? constraintInfoObjectClass : (constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")), tree_);
	} 
	catch (ObjectNotExist ex) {
	    // If rebuilding from the remote IDs fails, all constraint children are cleared.
	    refreshChildren(new int[0], constraintInfoObjectClass != null ? constraintInfoObjectClass : (constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")), tree_);
	}
    }

    /**
     * Perform other operations when this object has been removed from the tree.
     */
    public void removed(){
	if (globalFilterID_ >= 0){
	    fFactoryObj_.unsubscribe(this);
	}
    }
    
    /**
     * Destroy remote object.  Override method.
     */
    public void destroy()
        throws ObjectNotExist{
        
        Filterable filterable = (Filterable)getParent();
	try{
	    filterable.unhookFilter(ID_);

	    //remove from tree
	    tree_.remove(this);
	}
	catch (FilterNotFound ex){
	    throw new ObjectNotExist((AbstractObject)this);
	}
    }

    /**
     * Returns my global ID or less than 0 if unreachable, non existent or unknown filter.
     */
    public int getMyGlobalID(){
	return globalFilterID_;
    }    

    /**
     * Returns my filter object.  Override method.
     */
    public Object getMyObject(){
	return filter_;
    }    

    /**
     * Refreshes all filters associated with global filter.
     */
    public void refreshAssociatedFilters(){

	// Filters that are not linked to a global filter have no associated filters to refresh.
	if (globalFilterID_ < 0){
	    return;
	}

        //check for recursive refresh call
        if (refreshingFilters_ == true){
            //break recursive refresh call
            return;
        }
        
        // Refreshing sibling filters can call back into this method, so the flag stops endless
        // recursion. It is reset at the end, and it stays set if an unchecked exception escapes.
        refreshingFilters_ = true;
        boolean refreshFactory = false;
        
        //refresh global filter by ID
        try{
            fFactoryObj_.refreshGlobalFilter(globalFilterID_);
        }
        catch(ObjectNotExist ex){
            refreshFactory = true;
            
            //no global filter to refresh -- remove from subscription list
	    if (globalFilterID_ >= 0){
		fFactoryObj_.unsubscribe(this);
	    }
	    
	    globalFilterID_ = NON_EXISTENT_FILTER;
        }

        //refresh subscribed filter objects that are not this one
        try{
            AbstractObject[] filters = fFactoryObj_.getSubscriptionList(this);
            if (filters != null){
    	        for (int i=0; i<filters.length; i++){
    	            // Skips this same filter, identified by parent and ID, since it is already
    	            // being refreshed.
    	            if(filters[i].getParent() != getParent() || filters[i].getMyID() != ID_){
                        filters[i].refresh();
                    }
    		}
            }
        }
        catch (ObjectNotExist ex){
            System.err.println("refreshAssociatedFilters: " + ex.getObject() + " object not exist");
        }
        
        // When the global filter has disappeared, the factory node is refreshed so its children
        // are rebuilt.
        if (refreshFactory){
            try{
                fFactoryObj_.refresh();
            }
            catch (ObjectNotExist ex){
            }
        }
	
	refreshingFilters_ = false;
    }

    //
    // cached class lookup for the constraint child type
    //
    static Class constraintInfoObjectClass;

    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }        
}

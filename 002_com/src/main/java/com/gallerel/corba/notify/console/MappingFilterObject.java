package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterHelper;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.SystemException;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingConstraintInfo;
import org.omg.CosNotifyFilter.MappingFilter;

/**
 * This class represents a CosNotifyFilter::MappingFilter
 * CORBA object reference.  Use the destroy() method to 
 * destroy this object.
 */
public final class MappingFilterObject extends AbstractMappingFilterObject
{
    /**
     * Negative values are status codes; any value >= 0 is a real global filter id and means this
     * object is subscribed to the factory.
     */
    public static int NON_EXISTENT_FILTER = -1;
    public static int UNKNOWN_FILTER = -2;
    public static int UNREACHABLE_FILTER = -3;

    /**
     * Field initializers run after the superclass constructor, so tree_ is already set when this
     * runs.
     */
    private FilterFactoryObject fFactoryObj_ = 
	tree_.getFilterFactory();

    private int globalFilterID_ = UNKNOWN_FILTER; 

    /**
     * Not read or written anywhere in this class.
     */
    boolean subscribed_;

    /**
     * Creates the new MappingFilterObject, associates it with the
     * parent object, and insert it in the tree.
     *
     * @param obj AbstractObject representing the parent of the new filter
     * @param name the name of the new object
     * @param filter reference to the new CORBA mapping filter 
     * @param display whether the tree should be refreshed
     * @exception ObjectNotExist if the parent of the new object does not exist
     */
    public MappingFilterObject(AbstractObject obj, String name, MappingFilter filter, 
			       Boolean display) throws ObjectNotExist
    {
	super(name,"filter.png",obj.getMyTree());

	// Added to the tree before refresh(filter) so that refreshChildren can attach constraint nodes
	// under it.
	tree_.add(obj,this,display);

	refresh(filter);
    }

    public String toString()
    {
	return name_;
    }

    /**
     * Fetch the new info for this object and update.  
     *
     * @exception ObjectNotExist invalid objref
     */
    public void refresh(MappingFilter filter) throws ObjectNotExist
    {
	// Unsubscribe from old global filter, if exists 
	if (globalFilterID_ >= 0)
	    fFactoryObj_.unsubscribe(this);

	// Unsubscribing above uses the old id, so it must happen before globalFilterID_ is overwritten
	// below.
	filter_ = filter;

	try
	{   
	    type_ = filter_.value_type();
	    defaultValue_ = filter.default_value();
	
	    try
	    {
		// Use some helper beans from the IT_NotifyFilterInternal package
		com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter obFilter = 
		    MappingFilterHelper.narrow(filter_);
		
		// Only filters of the internal type carry a global id; narrow raises BAD_PARAM for any
		// other reference.
		globalFilterID_ = obFilter.MyID(); 
	    }
	    catch (BAD_PARAM bp)
	    {
		// This object is a local filter
		globalFilterID_ = UNKNOWN_FILTER; 
	    }

	    // Refresh Global Filter List
	    if (globalFilterID_ >= 0)
	    {
		FilterFactory factory = (FilterFactory)fFactoryObj_.getMyObject();
		// Only a real global id is looked up; a local filter keeps its type and default value.
		MappingFilter fFilter = factory.get_mapping_filter(globalFilterID_);

		// Verify that the filter exists
		if (!fFilter._is_equivalent(filter_))
		    globalFilterID_ = UNKNOWN_FILTER;
	    }
	}
	catch (FilterNotFound fnf)
	{
	    // The order of the catch clauses matters: OBJECT_NOT_EXIST is a SystemException and must
	    // be caught before the general case.
	    globalFilterID_ = UNKNOWN_FILTER; 
	    type_ = null;
	    defaultValue_ = null;
	}
	catch (OBJECT_NOT_EXIST dne)
	{
	    globalFilterID_ =  NON_EXISTENT_FILTER;
	    type_ = null;
	    defaultValue_ = null;
	}
	catch( SystemException se ) 
	{
	    // A system exception has occurred
	    globalFilterID_ = UNREACHABLE_FILTER;
	    type_ = null;
	    defaultValue_ = null;
	}

	// Subscribe if associated with Global Filter

	if (globalFilterID_ >= 0)
	    fFactoryObj_.subscribe(this);

	// Constraint children are always rebuilt, even when the filter could not be reached.
	refresh();
    }

    /**
     * Fetch the new info for this object and update.  
     *
     * @exception ObjectNotExist invalid objref
     */
    public void refresh() throws ObjectNotExist
    {
	int [] newIDs;
	MappingConstraintInfo info[];

	try
	{   
	    // Collects the ids the server currently holds; refreshChildren uses them to add new nodes
	    // and drop stale ones.
	    info = filter_.get_all_mapping_constraints();
	    
	    newIDs = new int[info.length];        
	    for (int i = 0; i < info.length; i++)
		newIDs[i] = info[i].constraint_id;
	}
	catch (OBJECT_NOT_EXIST dne)
	{
	    // The objectReference doesn't exist anymore.
	    refreshAssociatedFilters();

	    // Unsubscribing must precede the id overwrite, because after it the >= 0 test can no
	    // longer see the old subscription.
	    if (globalFilterID_ >= 0)
		fFactoryObj_.unsubscribe(this);

	    globalFilterID_ =  NON_EXISTENT_FILTER;
	    type_ = null;
	    defaultValue_ = null;
	    // An empty id list makes refreshChildren remove every constraint node under a dead filter.
	    newIDs = new int[0];
	}
	catch( SystemException se ) 
	{
	    // A system exception has occurred
	    refreshAssociatedFilters();

	    if (globalFilterID_ >= 0)
		fFactoryObj_.unsubscribe(this);

	    globalFilterID_ = UNREACHABLE_FILTER;
	    type_ = null;
	    defaultValue_ = null;
	    newIDs = new int[0];
	}

	try
	{
	    refreshChildren(newIDs,MappingConstraintInfoObject.class,tree_);
        }
        catch( ObjectNotExist ne ) 
	{	
	    // A second pass with no ids clears all children if the first rebuild hit a vanished
	    // object.
	    refreshChildren(new int[0],MappingConstraintInfoObject.class,tree_);
	}
    }

     /** 
     * This function is invoked when this object is removed from the
     * tree.  
     */
    public void removed()
    {
	// Unsubscribe from the global filter if necessary 
	if (globalFilterID_ >= 0)
	    fFactoryObj_.unsubscribe(this);
    }

    /**
     * Destroy this object.  The method removes the object's CORBA 
     * reference as well as all references from it to other objects.
     *
     * @exception ObjectNotExist if this object does not exist
     */
    public void destroy() throws ObjectNotExist
    {
	// The parent is assumed to implement MappingFilterable; any other parent raises
	// ClassCastException.
	MappingFilterable filterable = (MappingFilterable)getParent();
	filterable.unsetMappingFilter(this);

	tree_.remove(this);
    }

    /**
     * Get the global identifier for this filter. If this object
     * is associated with a global filter, which already exists at
     * the notification service, the identifier will be stored in 
     * globalFilterID_ and be returned. NON_EXISTENT_FILTER is returned
     * if this object does not exist at the notification service,
     * UNKNOWN_FILTER if it is not a global filter and
     * UNREACHABLE_FILTER if the service could not be reached.
     *
     * @return the global identifier 
     */
    public int getMyGlobalID()
    {
	return globalFilterID_;
    }    

    /**
     * Get the MappingFilter reference that contains the data
     * that this object represents.
     *
     * @return MappingFilter reference
     */
    public Object getMyObject()
    {
	return filter_;
    }

    /**
     * Refresh all associated filters, including filters
     * associated via a GlobalFilterObject. 
     */
    public void refreshAssociatedFilters()
    {
	// Local or broken filters have no shared global filter, so there is nothing to propagate.
	if (globalFilterID_ < 0)
	    return;

	// Make sure this method is not recursively called
	// while removing objects that have not been refreshed yet.
	if (refreshingFilters_)
	    return;

	// The flag is cleared at the end; an unchecked exception from a refresh below would leave it
	// set and block later calls.
	refreshingFilters_ = true;

	boolean refreshFactory = false;

	// Refresh global filter list
        try 
	{
	    fFactoryObj_.refreshGlobalMappingFilter(globalFilterID_);
	}
	catch (ObjectNotExist ne)
	{		
	    // The factory is refreshed last, after subscribers are updated, so its list reflects the
	    // filter being gone.
	    refreshFactory = true;
	    
	    // Unsubscribe from old global filter, if exists     
	    if (globalFilterID_ >= 0)
		fFactoryObj_.unsubscribe(this);
	    
	    globalFilterID_ = NON_EXISTENT_FILTER;
	    type_ = null;
	    defaultValue_ = null;
	}

	// Refresh other filters using the same global filter

	// Here we must prevent that associated filters from refreshing
	// each other going into an infinte loop. We do this by not
	// refreshing any filters with the same id_'s and parents!

	try
	{
	    // Read after a possible unsubscribe above, so a dead filter no longer appears in its own
	    // list.
	    AbstractObject[] filters = fFactoryObj_.getSubscriptionList(this);

	    if (filters != null)
		for (int i = 0; i < filters.length; i++)
		    if (filters[i].getParent() != getParent() || filters[i].getMyID() != ID_)
			filters[i].refresh();
	}
        catch( ObjectNotExist ne ) 
	{	
	    // One failing subscriber ends the loop, so the filters after it are not refreshed.
	    System.err.println("refreshAssociatedFilters: " + 
			       ne.getObject() + " object not exist");
	}
	    
	// Refresh the filter factory if necessary
	if (refreshFactory)
	{
	    try
	    {
		fFactoryObj_.refresh();
	    }
	    catch (ObjectNotExist ne)
	    {		
	    }
	}

	refreshingFilters_ = false;
    }
 }

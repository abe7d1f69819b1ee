package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;

/**
 * Represents a global Forwarding Filter object created by the
 * filter factory. It contains Constraints and may be attached
 * to other objects.
 */
public final class GlobalFilterObject extends AbstractFilterObject {
	
	private FilterFactoryObject				fFactoryObj_;
	private com.gallerel.corba.IT_NotifyFilterInternal.Filter	obFilter_;

	static Class constraintInfoObjectClass;	// cached class of the constraint children

	/**
	 * Create a new Global Filter object.
	 * @param filterFactoryObj is the object that contains this Filter object.
	 * @param filterID is the identification contained by object for this Filter.
	 */
	public GlobalFilterObject(AbstractObject filterFactoryObj, Integer filterID, Boolean display) throws ObjectNotExist {
	    super("Global Forwarding Filter", "filter.png", filterFactoryObj.getMyTree());

		fFactoryObj_ = (FilterFactoryObject) filterFactoryObj;
	    ID_ = filterID;
	    
		try {
			FilterFactory fFactory = (FilterFactory)fFactoryObj_.getMyObject();
			// Fetches an existing filter by ID; an unknown ID becomes ObjectNotExist without an
			// object.
			filter_ = fFactory.get_filter(ID_.intValue());
			obFilter_ = com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper.narrow(filter_);
		} catch (org.omg.CosNotifyFilter.FilterNotFound afnf) {
			throw new ObjectNotExist((AbstractObject) null);
		}

		// Registered with the factory before being added to the tree.
		fFactoryObj_.addGlobalFilter(this);

		tree_.add(fFactoryObj_, this, display.booleanValue());
	}

	/**
	 * Create a new empty Global Filter object.
	 * @param filterFactoryObj the owning factory
	 */
	public GlobalFilterObject(FilterFactoryObject filterFactoryObj, ObjectTree tree) throws ObjectNotExist {
	    super("Global Forwarding Filter", "filter.png", tree);

		fFactoryObj_ = filterFactoryObj;
		FilterFactory fFactory = (FilterFactory)fFactoryObj_.getMyObject();
		try {
			// New filters use the EXTENDED_TCL grammar; the ID comes from the server after
			// creation.
			filter_ = fFactory.create_filter("EXTENDED_TCL");
			obFilter_ = com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper.narrow(filter_);
			ID_ = obFilter_.MyID();
		} catch (org.omg.CosNotifyFilter.InvalidGrammar ig) {
			throw new ObjectNotExist((AbstractObject) null);
		}

		fFactoryObj_.addGlobalFilter(this);

		tree_.add(filterFactoryObj, this, true);
	}
	/**
	 * Loads the named class.
	 * @return java.lang.Class
	 * @param objectName java.lang.String
	 */
	static Class classForName(String objectName) {
		try {
			return Class.forName(objectName);
		} catch (ClassNotFoundException cnfe) {
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}

	/**
	 * Destroy ourselves.
	 */
	public void destroy() throws ObjectNotExist {
		try {
			obFilter_.destroy();
			// Removed from the tree only if the remote destroy succeeded.
			tree_.remove(this);
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST onex) {
			throw new ObjectNotExist(this);
		}
	}
	public Object getMyObject() {
		return obFilter_;
	}
	/**
	 * Recurse through children and find non-existent objects and remove
	 * them.
	 */
	public void refresh() throws ObjectNotExist {
		org.omg.CosNotifyFilter.ConstraintInfo[] constraintInfoList;
		int[] constraintIDList;
		try {
			constraintInfoList = filter_.get_all_constraints();
			constraintIDList = new int[constraintInfoList.length];
			for (int i = 0; i < constraintInfoList.length; i++) {
				constraintIDList[i] = constraintInfoList[i].constraint_id;
			}
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST onex) {
			// Unlike FilterObject, a vanished global filter throws instead of clearing its
			// children.
			throw new ObjectNotExist(this);
		}
		
		refreshChildren(constraintIDList, constraintInfoObjectClass!=null?constraintInfoObjectClass:(constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")), tree_);
	}
	/** 
	 * Refresh any dependant filters.
	 */	
	public void refreshAssociatedFilters() {
    	if (refreshingFilters_ == true) {
        	return;
    	}
    	refreshingFilters_ = true;
    	
    	AbstractObject afo [];
    	
    	try {
    		afo = fFactoryObj_.getSubscriptionList(this);
    		if (afo != null) {
    			for (int i=0; i<afo.length; i++) {
    				afo[i].refresh();
    			}
    		}
    	} catch (ObjectNotExist onex) {
    		System.err.println("refreshAssociatedFilters: "+onex.getObject()+" object not exist");
    	}
    	refreshingFilters_ = false;
	}

	public void removed() {
		// Dependants are refreshed first, while this filter is still registered with the factory,
		// then it is unregistered.
		refreshAssociatedFilters();
		fFactoryObj_.removeGlobalFilter(this);
	}
}

package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;

import org.omg.CORBA.Any;
import org.omg.CORBA.TypeCode;

/**
 * Represents a global Mapping Filter object created by the
 * filter factory. It contains mapping Constraints and may be
 * attached to other objects.
 */
public final class GlobalMappingFilterObject extends AbstractMappingFilterObject {
	
	private FilterFactoryObject	fFactoryObj_;
	private com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter	obFilter_;

	static Class mappingConstraintInfoObjectClass;	// cached class of the mapping constraint children

	/**
	 * Create a new Global Mapping Filter object.
	 * @param filterFactoryObj is the object that contains this Filter object.
	 * @param filterID is the identification contained by object for this Filter.
	 */
	public GlobalMappingFilterObject(AbstractObject filterFactoryObj, Integer filterID, Boolean display) throws ObjectNotExist {
		super("Global Mapping Filter", "filter.png", filterFactoryObj.getMyTree());

		fFactoryObj_ = (FilterFactoryObject) filterFactoryObj;
	    ID_ = filterID;
	    
		try {
			FilterFactory fFactory = (FilterFactory)fFactoryObj_.getMyObject();
			filter_ = fFactory.get_mapping_filter(ID_.intValue());
			obFilter_ = com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterHelper.narrow(filter_);
			
			// The value type and default value are cached at creation; hasType compares against
			// this cached type.
			type_ = filter_.value_type();
			defaultValue_ = filter_.default_value();
		} catch (org.omg.CosNotifyFilter.FilterNotFound afnf) {
			throw new ObjectNotExist((AbstractObject) null);
		}

		fFactoryObj_.addGlobalMappingFilter(this);

		tree_.add(fFactoryObj_, this, display.booleanValue());
	}

	/**
	 * Create a new empty Global Mapping Filter object.
	 * @param filterFactoryObj the owning factory
	 */
	public GlobalMappingFilterObject(FilterFactoryObject filterFactoryObj, Any defaultValue, ObjectTree tree) throws ObjectNotExist {
		super("Global Mapping Filter", "filter.png", tree);

		fFactoryObj_ = filterFactoryObj;
		FilterFactory fFactory = (FilterFactory)fFactoryObj_.getMyObject();
		try {
			// The cast selects the standard create_mapping_filter signature, which takes the
			// grammar and the default value.
			filter_ = ((org.omg.CosNotifyFilter.FilterFactory) fFactory).create_mapping_filter("EXTENDED_TCL", defaultValue);
			obFilter_ = com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterHelper.narrow(filter_);
			type_ = filter_.value_type();
			defaultValue_ = filter_.default_value();
			
			ID_ = obFilter_.MyID();
		} catch (org.omg.CosNotifyFilter.InvalidGrammar ig) {
			throw new ObjectNotExist((AbstractObject) null);
		}

		fFactoryObj_.addGlobalMappingFilter(this);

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
			tree_.remove(this);
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST onex) {
			throw new ObjectNotExist(this);
		}
	}
	public Object getMyObject() {
		return obFilter_;
	}

	/**
	 * Checks whether the given TypeCode is equivalent to the value
	 * type used by this Filter.
	 */
	public boolean hasType(TypeCode tc) {
		// Uses TypeCode.equivalent, which ignores alias and name differences, rather than strict
		// equality.
		return tc.equivalent(type_);
	}

	/**
	 * Recurse through children and find non-existent objects and remove
	 * them.
	 */
	public void refresh() throws ObjectNotExist {
		org.omg.CosNotifyFilter.MappingConstraintInfo[] constraintInfoList;
		int[] constraintIDList;
		try {
			constraintInfoList = filter_.get_all_mapping_constraints();
			constraintIDList = new int[constraintInfoList.length];
			for (int i = 0; i < constraintInfoList.length; i++) {
				constraintIDList[i] = constraintInfoList[i].constraint_id;
			}
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST onex) {
			throw new ObjectNotExist(this);
		}
		
		// The child class is loaded on first use and cached in the static field.
		refreshChildren(constraintIDList, mappingConstraintInfoObjectClass!=null?mappingConstraintInfoObjectClass:(mappingConstraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.MappingConstraintInfoObject")), tree_);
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
		// Dependants are refreshed before this filter is dropped from the factory's mapping-filter
		// list.
		refreshAssociatedFilters();
		fFactoryObj_.removeGlobalMappingFilter(this);
	}
}

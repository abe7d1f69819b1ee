package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper;

/**
 * Represents a Filter object contained by a Notify object. Filters
 * added to a Notify channel represent IDs to an attached global Forwarding
 * Filter. Since this Filter may have been added as a global Filter, we must
 * determine if it to be a shared Filter.
 */
public final class FilterObject extends AbstractFilterObject {

	/**
	 * Negative sentinels for globalFilterID_; any value of zero or more is a real global ID, and
	 * the code tests ">= 0" to decide whether a subscription is held.
	 */
	public static int NON_EXISTENT_FILTER = -1;
	public static int UNKNOWN_FILTER = -2;
	public static int UNREACHABLE_FILTER = -3;

	private FilterFactoryObject	fFactoryObj_;	// parent of Filter, needed to determine global ID.
	private Filterable filterable_;				// object containing this FilterObject.

	private int globalFilterID_;			// global ID of attached Filter, or one of the constants defined above.
	boolean subscribed_;			// is this Filter subscribed to it's parent Factory?

	static Class constraintInfoObjectClass;	// cached class of the constraint children

	/**
	 * Create a new Forwarding Filter object.
	 * @param obj the object that contains this Filter object.
	 * @param objectID the identification contained by object for this Filter.
	 */
	public FilterObject(
		AbstractObject obj,
		Integer objectID,
		Boolean display)
		throws ObjectNotExist {
		super("Forwarding Filter", "filter.png", obj.getMyTree());
		filterable_ = (Filterable) obj;
		ID_ = objectID;

		fFactoryObj_ = tree_.getFilterFactory();

		try {
			// Both failures become ObjectNotExist: a missing filter ID carries no object, while a
			// dead container carries the container.
			filter_ = filterable_.getFilter(ID_.intValue());
			tree_.add(obj, this, display.booleanValue());
		} catch (org.omg.CosNotifyFilter.FilterNotFound afnf) {
			throw new ObjectNotExist((AbstractObject) null);
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST onex) {
			throw new ObjectNotExist((AbstractObject) filterable_);
		}

		// use the global ID if the filter is an IONA filter, then check
		// that the factory's filter with that ID is the same filter.

		try {
			FilterFactory fFactory;
			org.omg.CosNotifyFilter.Filter fFilter;

			try {
				// Narrowing throws BAD_PARAM when the filter is not the internal type, so only
				// such filters can report a global ID.
				com.gallerel.corba.IT_NotifyFilterInternal.Filter obFilter =
					FilterHelper.narrow(filter_);
				globalFilterID_ = obFilter.MyID();
			} catch (org.omg.CORBA.BAD_PARAM bp) {
				globalFilterID_ = UNKNOWN_FILTER;
			}

			fFactory = (FilterFactory) fFactoryObj_.getMyObject();
			// With an UNKNOWN_FILTER (-2) ID this lookup is still made and normally throws
			// FilterNotFound, which keeps the ID unknown.
			fFilter = fFactory.get_filter(globalFilterID_);

			// An ID alone is not enough; the factory's filter under that ID must be the same
			// object, or the link is treated as unknown.
			if (fFilter._is_equivalent(filter_) == false) {
				// doesn't match, must be unknown
				globalFilterID_ = UNKNOWN_FILTER;
			}
		} catch (org.omg.CosNotifyFilter.FilterNotFound afnf) {
			globalFilterID_ = UNKNOWN_FILTER;	// it's unknown
		} catch (org.omg.CORBA.OBJECT_NOT_EXIST OBNE) {
			globalFilterID_ = NON_EXISTENT_FILTER;
		} catch( org.omg.CORBA.SystemException se ) {
			globalFilterID_ = UNREACHABLE_FILTER;		
		}
		
		// Only a verified global link subscribes; removed() and refresh() unsubscribe on the same
		// ">= 0" test, so the pair stays balanced.
		if (globalFilterID_ >= 0)
				{
				// subscribe to get change notification.
				fFactoryObj_.subscribe(this);
				}

		// now load the constraint children
		refresh();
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
			// A missing child class is a packaging error, so it becomes an unchecked Error instead
			// of a checked exception.
			throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
		}
	}
	/** 
	 * 	remove this Forwarding Filter.
	 * Since we don't know what interface we implement to destroy us,
	 * we have to call the universal unhook method on the parent.
	 */
	public void destroy() throws ObjectNotExist {
		Filterable filterable = (Filterable) getParent();
		try {
			filterable.unhookFilter(ID_.intValue());
			tree_.remove(this);
		} catch (org.omg.CosNotifyFilter.FilterNotFound nf) {
			throw new ObjectNotExist(this);
		}
	}
	/**
	 * Returns the global ID of the attached Filter, or one of the
	 * negative constants defined above.
	 */
	public int getMyGlobalID() {
		return globalFilterID_;
	}
	public Object getMyObject() {
		return filter_;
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
			// Dependants are refreshed while the global ID is still valid, because
			// refreshAssociatedFilters returns early once it is negative.
			refreshAssociatedFilters();
			if (globalFilterID_ >= 0) {
				fFactoryObj_.unsubscribe(this);
			}
			globalFilterID_ = NON_EXISTENT_FILTER;
			constraintIDList = new int[0];
		}catch( org.omg.CORBA.SystemException se ) {
			refreshAssociatedFilters();
			if (globalFilterID_ >= 0) {
				fFactoryObj_.unsubscribe(this);
			}
			globalFilterID_ = UNREACHABLE_FILTER;
			constraintIDList = new int[0];
			
		}

		try {
			// The child class is looked up on first use and cached in the static field for later
			// refreshes.
			refreshChildren(
				constraintIDList,
				constraintInfoObjectClass!=null?constraintInfoObjectClass:(constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")),
				tree_);
		} catch (ObjectNotExist onex) {
			// clear the children
			refreshChildren(
			    new int[0],
				constraintInfoObjectClass!=null?constraintInfoObjectClass:(constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject")),
				tree_);			
		}
	}
	/** 
	 * Refresh any dependant filters.
	 */
	public void refreshAssociatedFilters() {
		if (globalFilterID_ < 0) {
			return;
		}

		// Guards against re-entry: refreshing dependants can call back into this method through
		// the subscription list.
		if (refreshingFilters_ == true) {
			return;
		}

		refreshingFilters_ = true;

		boolean forceFilterTreeUpdate = false;

		// now update this filter in global filters.
		try {
			fFactoryObj_.refreshGlobalFilter(globalFilterID_);
		} catch (ObjectNotExist onex) {
			// it's been removed, notify filter factory so that it won't have
			// any trouble comparing next time.
			forceFilterTreeUpdate = true;

			// Always true here given the early return above; the ID becomes negative only after
			// unsubscribing.
			if (globalFilterID_ >= 0) {
				fFactoryObj_.unsubscribe(this);
			}

			globalFilterID_ = NON_EXISTENT_FILTER;
		}

		AbstractObject afo[];

		try {
			afo = fFactoryObj_.getSubscriptionList(this);
			if (afo != null) {
				for (int i = 0; i < afo.length; i++) {
					// Skips this same attachment (same parent and same ID) so it does not refresh
					// itself.
					if ((afo[i].getParent() != getParent())
						|| (afo[i].getMyID() != ID_.intValue())) {
						afo[i].refresh();
					}
				}
			}
		} catch (ObjectNotExist onex) {
			System.err.println(
				"refreshAssociatedFilters: "
					+ onex.getObject()
					+ " object not exist");
		}

		// if we knew we were removing a filter that no longer exists,
		// we'll want to update the filter factory children to know.
		if (forceFilterTreeUpdate) {
			try {
				// A failure here is ignored; the factory tree is only refreshed on a best-effort
				// basis.
				fFactoryObj_.refresh();
			} catch (ObjectNotExist onex) {
			}
		}

		// Not reset if an unchecked exception escapes above, which would leave later calls as
		// no-ops.
		refreshingFilters_ = false;
	}
	/**
	 * This method is called when we are removed from the tree.
	 */
	public void removed() {
		if (globalFilterID_ >= 0) {
			// UnSubscribe since we are no longer a part of the tree.
			fFactoryObj_.unsubscribe(this);
		}
	}
}

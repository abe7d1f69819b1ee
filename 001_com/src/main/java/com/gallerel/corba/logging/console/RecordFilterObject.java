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
 * The class <CODE>RecordFilterObject</CODE> represents the concept of
 * a ConstraintInfo sequence rather the concept of record filters.

 */
public final class
RecordFilterObject
    extends AbstractFilterObject
{
    /** Error code for nonexistent global filters. */
    public static int NON_EXISTENT_FILTER = -1;
    /** Error code for unknown global filters. */
    public static int UNKNOWN_FILTER      = -2;
    /** Error code for unreachable global filters. */
    public static int UNREACHABLE_FILTER  = -3;

    private FilterFactoryObject fFactoryObj_;
    /**
     * Holds the ID of the global filter in the factory, or one of the negative error codes; only
     * values >= 0 mean this object is subscribed to the factory.
     */
    private int                 globalFilterID_; // the associated global filter

    boolean                     subscribed_;

    static Class                constraintInfoObjectClass;


    /**
     * Constructor of the class.
     */
    public RecordFilterObject(AbstractObject object,
                              String         name,
                              Filter         filter,
                              Boolean        display)
        throws ObjectNotExist
    {
        super(name, "filter.png", object.getMyTree());

        fFactoryObj_ = tree_.getFilterFactory();
        // Starts negative so that refresh(filter) does not try to unsubscribe before any
        // subscription exists.
        globalFilterID_ = UNKNOWN_FILTER;

        tree_.add(object, this, display.booleanValue());
        // Binds the filter, resolves its global ID and builds the constraint children.
        refresh(filter); 
    }


    /**
     * Loads the class with the given name.
     */
    static 
    Class loadClass(String className)
    {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException cnfe) {
            // A missing class is turned into an Error, so callers need no checked-exception
            // handling.
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }


    /** {@inheritDoc} */
    public void
    destroy()
        throws ObjectNotExist
    {
        NotifyLogObject filterable = (NotifyLogObject)getParent();
        // The parent is assumed to be a NotifyLogObject; any other parent makes this cast fail.
        filterable.unsetFilter(this);
        tree_.remove(this);
    }


    /** {@inheritDoc} */
    public int
    getMyGlobalID()
    {
        return globalFilterID_;
    }


    /** {@inheritDoc} */
    public Object
    getMyObject()
    {
        return filter_;
    }


    /**
     * Refreshes the corresponding <CODE>Filter</CODE>.
     */
    public void
    refresh()
        throws ObjectNotExist
    {
        // 
        // Get the associated record constraints.
        //
        ConstraintInfo[] constraints;
        int[] constraintIDs;

        try {
            constraints = filter_.get_all_constraints();

            constraintIDs = new int[constraints.length];

            for (int i = 0; i < constraints.length; i++) {
                constraintIDs[i] = constraints[i].constraint_id;
            }
 
        } catch(OBJECT_NOT_EXIST exist) {
            refreshAssociatedFilters(); 
            if (globalFilterID_ >= 0) {
                // Unsubscribe is done before the ID turns negative, because afterwards the >= 0
                // checks would skip it.
                fFactoryObj_.unsubscribe(this);
            }

            globalFilterID_ = NON_EXISTENT_FILTER;
            // With no readable constraints, all constraint children are dropped.
            constraintIDs    = new int[0];
        } catch(SystemException e) {
            refreshAssociatedFilters(); 
            if (globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }

            globalFilterID_ = UNREACHABLE_FILTER;
            constraintIDs   = new int[0];
        }

        // The class is loaded lazily on first use and cached in the static field for later calls.
        try {
            refreshChildren(constraintIDs,
                            (constraintInfoObjectClass != null) 
                            ? constraintInfoObjectClass 
                            : (constraintInfoObjectClass       = 
                               loadClass("com.gallerel.corba.notify." +
                                         "console.ConstraintInfoObject")),
                            tree_);
        } catch(ObjectNotExist exist) {
            // If building children fails because an object is gone, the tree is emptied rather
            // than left half-updated.
            refreshChildren(new int[0],
                            (constraintInfoObjectClass != null) 
                            ? constraintInfoObjectClass 
                            : (constraintInfoObjectClass       = 
                               loadClass("com.gallerel.corba.notify." +
                                         "console.ConstraintInfoObject")),
                            tree_);
        }
    }


    /** {@inheritDoc} */
    public void
    refresh(Filter filter)
        throws ObjectNotExist
    {
        //
        // Unsubscribe from previously associated global filter.
        //
        if (globalFilterID_ >= 0) {
            // Must happen before filter_ and the ID are replaced, or the old subscription would be
            // left behind.
            fFactoryObj_.unsubscribe(this);
        }
        filter_ = filter;

        try {
            try {

                com.gallerel.corba.IT_NotifyFilterInternal.Filter obFilter =
                    FilterHelper.narrow(filter_);

                // Only filters that narrow to the internal type carry a global ID; others end up
                // UNKNOWN_FILTER.
                globalFilterID_ = obFilter.MyID();
            } catch(BAD_PARAM param) {
                globalFilterID_ = UNKNOWN_FILTER; 
            }

            FilterFactory factory = (FilterFactory)fFactoryObj_.getMyObject();
            // With UNKNOWN_FILTER, -2, as the ID, this lookup usually raises FilterNotFound, which
            // also yields UNKNOWN_FILTER.
            Filter fFilter        = factory.get_filter(globalFilterID_);

            // The ID alone is not trusted: the factory's filter with that ID must be the same
            // object as filter_.
            if (!fFilter._is_equivalent(filter_)) {
                globalFilterID_ = UNKNOWN_FILTER;
            }
        } catch(FilterNotFound found) { 
            globalFilterID_ = UNKNOWN_FILTER; 
        } catch(OBJECT_NOT_EXIST exist) {
            globalFilterID_ = NON_EXISTENT_FILTER;
        } catch(SystemException e) {
            globalFilterID_ = UNREACHABLE_FILTER;
        }

        //
        // Check if the associated global filter is correct, and subscribes
        // this filter to it. 
        //
        if (globalFilterID_ >= 0) {
            // Subscribe only after the ID is confirmed, pairing with the unsubscribe above.
            fFactoryObj_.subscribe(this);
        }

        refresh();
    }


    /** {@inheritDoc} */
    public void
    refreshAssociatedFilters()
    {
        // Unlinked filters have no global filter whose siblings could be refreshed.
        if (globalFilterID_ < 0) {
            return;
        }

        // To avoid an infite loop during filters refresh
        if (refreshingFilters_) {
            return;
        }
        // Guards against recursion: refreshing sibling filters can call back into this method. The
        // flag is not reset if an unchecked exception escapes.
        refreshingFilters_ = true;

        //
        // Checks if associated global parent filter factory has a
        // global filter whose ID is the same as the associated one.
        //
        boolean refreshFactory = false;

        try {
            fFactoryObj_.refreshGlobalFilter(globalFilterID_);
        } catch(ObjectNotExist exist) {

            // The global filter no longer exists: the factory will be
            // refreshed and the associated filter is marked as nonexistent.
            //
            refreshFactory = true;
            if (globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }

            globalFilterID_ = NON_EXISTENT_FILTER;
        }

        //
        // Refreshes associated filters except for this one under refresh.
        //
        try {
            AbstractObject[] filters = fFactoryObj_.getSubscriptionList(this);
            if (filters != null) {

                for (int i = 0; i < filters.length; i++) {
                    // Skips this object itself, identified by the same parent and ID; everything
                    // else subscribed to the global filter is refreshed.
                    if ((filters[i].getParent() != getParent()) ||
                        (filters[i].getMyID()   != ID_)) {
                        filters[i].refresh();

                    }
                }
            }

        } catch(ObjectNotExist ex) {
            System.err.println("refreshAssociatedFilters: " +
                               ex.getObject() +
                               " object not exist");
        }

        //
        // Refresh also filter factory's child filters.
        //
        if (refreshFactory) {
            try {
                // Done after the siblings, so the factory's own children drop the global filter
                // that no longer exists.
                fFactoryObj_.refresh();
            } catch(ObjectNotExist exist) {
                // Do nothing as factory no longer exists.
            }
        }

        refreshingFilters_ = false;
    }


    /** {@inheritDoc} */
    public void
    removed()
    {
        // Releases the factory subscription when this node leaves the tree.
        if (globalFilterID_ >= 0) {
            fFactoryObj_.unsubscribe(this);
        }
    }


    /** {@inheritDoc} */
    public String
    toString()
    {
        return name_;
    }
}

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
 * this versions Mapping Filter Object is for the LifeTime and Prio Filter
 */
public final class MappingFilterObject extends AbstractMappingFilterObject {

    private FilterFactoryObject fFactoryObj_;

    /**
     * Negative global IDs are states, not filter IDs: gone, not registered with the factory, or
     * unreachable. Only IDs >= 0 are subscribed at the filter factory.
     */
    public static int NON_EXISTENT_FILTER = -1;
    public static int UNKNOWN_FILTER = -2;
    public static int UNREACHABLE_FILTER = -3;

    // ID in EventChannel
    private int globalFilterID_ = UNKNOWN_FILTER;

    boolean subscribed_;


    /**
     * Wraps an existing MappingFilter with a name and image
     * associated to a container (parent ) AbstractObject
     *
     * @param parentObj the parent (AbstractObject)
     * @param mappingFilterName the Filter's name
     * @param mF a MappingFilter to be wrapped
     * @param dispNode true for displayNode in the tree
     * @throws ObjectNotExist if the Filter not exist
     */
    public MappingFilterObject(
                                AbstractObject parentObj,
                                String mappingFilterName,
                                MappingFilter mF,
                                Boolean dispNode) throws ObjectNotExist {
        super(mappingFilterName, "filter.png", parentObj.getMyTree());
        fFactoryObj_ = tree_.getFilterFactory();
        tree_.add(parentObj, this, dispNode.booleanValue());
        refresh(mF);
    }


    /**
     * Refreshes the children to the constraints returned by the interface.
     * If the filter is gone or unreachable, the associated filters are
     * refreshed and all constraint children are removed.
     */
    public void refresh() throws ObjectNotExist {
        // constraintIDs to find the non existent ones
        int[] constraintIDs ;
        try {
            // Collects the IDs still on the filter so refreshChildren can drop children whose
            // constraints vanished.
            MappingFilter mF = (MappingFilter)filter_;
            MappingConstraintInfo[] mCs = mF.get_all_mapping_constraints();
            constraintIDs = new int[mCs.length];
            for (int i = 0; i < mCs.length; i++) {
                constraintIDs[i] = mCs[i].constraint_id;
            }
        }
        catch (OBJECT_NOT_EXIST e){
            // A vanished filter drops its factory subscription before the ID is marked
            // non-existent, because unsubscribe is only valid while the ID is >= 0.
            refreshAssociatedFilters();
            if (globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }
            globalFilterID_ = NON_EXISTENT_FILTER;
            type_ = null;
            defaultValue_ = null;
            constraintIDs = new int[0];
        }
        catch (SystemException s){
            refreshAssociatedFilters();
            if (globalFilterID_ >= 0) {
                fFactoryObj_.unsubscribe(this);
            }
            globalFilterID_ = UNREACHABLE_FILTER;
            type_ = null;
            defaultValue_ = null;
            constraintIDs = new int[0];
        }
    try{
        // Refresh the children
        refreshChildren(
            constraintIDs,
            (mappingConstraintInfoObjectClass != null ?
                mappingConstraintInfoObjectClass :
                (mappingConstraintInfoObjectClass = classLiteral("com.gallerel.corba.notify.console.MappingConstraintInfoObject"))),
            tree_);
    }
    catch (ObjectNotExist e){
        // If rebuilding the children fails because the filter disappeared, all constraint children
        // are cleared instead.
        refreshChildren(
            new int[0],
            (mappingConstraintInfoObjectClass != null ?
                mappingConstraintInfoObjectClass :
                (mappingConstraintInfoObjectClass = classLiteral("com.gallerel.corba.notify.console.MappingConstraintInfoObject"))),
            tree_);
    }
    }

    /**
     * Wraps the given MappingFilter, updates the subscription at the
     * filter factory and refreshes the GUI.
     * @param mF MappingFilter
     */
    public void refresh(MappingFilter mF) throws ObjectNotExist {
        // Any old subscription is dropped first so the object is never subscribed under a stale
        // ID.
        if (globalFilterID_ >= 0) {
            fFactoryObj_.unsubscribe(this);
        }
        filter_ = mF;
        try {
            type_ = filter_.value_type();
            defaultValue_ = mF.default_value();
            try{
                com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter mfD =
                        MappingFilterHelper.narrow(filter_);
                // Filters from this implementation report their ID in the factory; other filters
                // fail the narrow with BAD_PARAM.
                globalFilterID_ = mfD.MyID();
            }
            catch(BAD_PARAM b){
                // this is a third party filter.
                globalFilterID_ = UNKNOWN_FILTER;
            }
            // test if this filter is in the filter list and equivalent to the interface
            if (globalFilterID_ >= 0) {
                FilterFactory fF = (FilterFactory)fFactoryObj_.getMyObject();
                // The ID is kept only if the factory returns the same object for it; otherwise the
                // filter is treated as unknown.
                MappingFilter mF2 = fF.get_mapping_filter(globalFilterID_);
                if (!mF2._is_equivalent(filter_)) {
                    globalFilterID_ = UNKNOWN_FILTER;
                }
            }
        }
        catch (FilterNotFound fn){
            globalFilterID_ = UNKNOWN_FILTER;
            type_ = null;
            defaultValue_ = null;
        }
        catch (OBJECT_NOT_EXIST e){
            globalFilterID_ = NON_EXISTENT_FILTER;
            type_ = null;
            defaultValue_ = null;
        }
        catch (SystemException s){
            globalFilterID_ = UNREACHABLE_FILTER;
            type_ = null;
            defaultValue_ = null;
        }
        // Subscribes only after the ID has been checked, so only verified factory filters receive
        // associated refreshes.
        if (globalFilterID_ >= 0) {
            fFactoryObj_.subscribe(this);
        }
        refresh();
    }

    /**
     * Called when a filter was added/removed/changed to refresh
     * the tree and also the Channel View and the FilterFactory
     */
    public void refreshAssociatedFilters() {
    // The shared static flag stops the recursion that occurs when refreshed filters call back into
    // this method.
    if (globalFilterID_ < 0) {
        return; }
    if (AbstractFilterObject.refreshingFilters_) {
        return; }
    AbstractFilterObject.refreshingFilters_ = true;
         boolean doRefreshFilterFactory = false;
    // try to find the object again
    try{
        // A failed lookup means the global filter was removed, so this object drops its
        // subscription and the factory view is rebuilt below.
        fFactoryObj_.refreshGlobalMappingFilter(globalFilterID_);
    }
    catch (ObjectNotExist e){
        doRefreshFilterFactory = true;
        if (globalFilterID_ >= 0) {
            fFactoryObj_.unsubscribe(this);
        }
        globalFilterID_ = NON_EXISTENT_FILTER;
        type_ = null;
        defaultValue_ = null;
    }
    try {
        // call the refresh of the connected filters
        AbstractObject [] ti = fFactoryObj_.getSubscriptionList(this);
        if (ti != null){
           for (int i = 0; i < ti.length; i++) {
                // if not yourself.
                if ((ti[i].getParent() != getParent()) || (ti[i].getMyID() != ID_))
                    ti[i].refresh();
           }
        }
    }
    catch (ObjectNotExist e){
        System.err.println(
            "refreshAssociatedFilters: " + e.getObject() + " object not exist");
    }

    if (doRefreshFilterFactory) {
        try {
            fFactoryObj_.refresh();
        }
        catch (ObjectNotExist e){}
    }
    // The flag is reset only here; an unchecked exception escaping above would leave it set and
    // block later refreshes.
    AbstractFilterObject.refreshingFilters_ = false;
    }

    public void destroy() throws ObjectNotExist {
        // The parent must implement MappingFilterable; the filter is unset on the channel before
        // the node leaves the tree.
        MappingFilterable pChannelObj = (MappingFilterable)getParent();
        pChannelObj.unsetMappingFilter(this);
        tree_.remove(this);
    }

    public Object getMyObject(){
        return filter_;
    }

    public int getMyGlobalID(){
        return globalFilterID_;
    }

    /**
     * is called by the parent (fFactory) after actual object has been removed
     */
    public void removed() {
        if (globalFilterID_ >= 0) {
            fFactoryObj_.unsubscribe(this);
        }
    }

    public String toString(){
        return name_;
    }

    /**
     * Converts a missing class into NoClassDefFoundError; the result is cached in
     * mappingConstraintInfoObjectClass.
     */
    static Class classLiteral(String className) {
        try                                {return    Class.forName(className);}
        catch(ClassNotFoundException ee)   {throw(new NoClassDefFoundError(ee.getMessage()));}
    };

    static Class mappingConstraintInfoObjectClass = null;
};

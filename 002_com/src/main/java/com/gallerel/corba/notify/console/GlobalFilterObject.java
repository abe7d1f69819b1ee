/*
 * Tree node for a global forwarding filter that belongs to a filter factory node. It is built
 * either by looking up an existing filter by ID or by creating a new one with the EXTENDED_TCL
 * grammar, and in both cases it registers with the factory node and is then added to the tree
 * under it. refresh rebuilds the constraint children from the remote filter's constraint IDs, and
 * removed refreshes the filters the factory node lists as subscribers before deregistering this
 * node.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.Filter;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.FilterHelper;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotifyFilter.ConstraintInfo;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.InvalidGrammar;

/**
 * This class represents a GlobalFilter reference. This reference must
 * be narrowed to an IT_NotifyFilterInternal::Filter
 */
public final class GlobalFilterObject extends AbstractFilterObject
{
    /** Constructor*/
    public GlobalFilterObject( AbstractObject object, 
                  Integer ID, Boolean display) 
        throws ObjectNotExist
    {
        super("Global Forwarding Filter","filter.png",object.getMyTree());

        fFactoryObj_ = (FilterFactoryObject) object;
        ID_ = ID;

        try
        {
            FilterFactory fFactory = (FilterFactory) fFactoryObj_.getMyObject();
            // A missing ID raises FilterNotFound, which becomes ObjectNotExist with no object
            // because this node is not yet registered or in the tree.
            filter_ = fFactory.get_filter(ID_);
            obFilter_ = FilterHelper.narrow(filter_);
        }
        catch(FilterNotFound e)
        {
            throw new ObjectNotExist(null);
        }

        // Registration comes only after the remote filter was obtained, so a failed lookup leaves
        // neither the factory node nor the tree holding this node.
        fFactoryObj_.addGlobalFilter(this);
        tree_.add(fFactoryObj_,this,display.booleanValue());
    }

    /** 
     * Constructor
     * We can throw an ObjectNotExist if the global 
     * objects have been removed
     * This Constructor is used when we create a new global
     * forwarding filter on the fly.
     */
    public GlobalFilterObject(FilterFactoryObject fFactoryObj, 
                              ObjectTree tree)
        throws ObjectNotExist
    {
        super("Global Forwarding Filter", "filter.png" , tree);
        fFactoryObj_ = fFactoryObj;

        FilterFactory fFactory = (FilterFactory) fFactoryObj_.getMyObject();
        try
        {
            filter_ = fFactory.create_filter("EXTENDED_TCL");
            obFilter_ = FilterHelper.narrow(filter_);
            // Unlike the lookup constructor, the ID is not passed in but read back from the new
            // filter through the narrowed reference.
            ID_ = new Integer(obFilter_.MyID());
        }
        catch(InvalidGrammar ex)
        {
            throw new ObjectNotExist(null);
        }

        fFactoryObj_.addGlobalFilter(this);
        tree_.add(fFactoryObj,this,true);
    }


    /** refresh() throws ObjectNotExist if the filter no longer exists*/
    public void refresh()
        throws ObjectNotExist
    {
        int[] constraintIDs; 

        try
        {
            ConstraintInfo[] constraints = 
                           filter_.get_all_constraints();

            constraintIDs = new int[constraints.length]; 
            
            // Example: constraints with IDs 4 and 9 give the array {4, 9}; a filter with no
            // constraints gives an empty array, which is passed on unchanged.
            for(int i=0; i<constraints.length; i++)
                constraintIDs[i] = constraints[i].constraint_id;
        }
        catch(OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }


        // The child class is resolved by name on the first refresh and cached in the static field,
        // and refreshChildren receives the IDs, that class and the tree.
        refreshChildren(constraintIDs, 
                  constraintInfoObjectClass == null
                  ? (constraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.ConstraintInfoObject"))
                  : constraintInfoObjectClass, tree_);

    }

    /**
     * This method is called when the object has been removed from the tree.
     */    
    public void removed()
    {
        // Subscribers are refreshed while this node is still registered with the factory node,
        // before it leaves the factory's list.
        refreshAssociatedFilters();

        fFactoryObj_.removeGlobalFilter(this);
    }

    /** destroy() can throw ObjectNotExist if object has been removed*/
    public void destroy()
        throws ObjectNotExist
    {
        try
        {
            // If the remote destroy fails with OBJECT_NOT_EXIST, the tree removal is skipped and
            // the caller gets ObjectNotExist for this node.
            obFilter_.destroy();
            tree_.remove(this);
        }
        catch(OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }
    }

    /** Return the GlobalFilter Reference*/
    public Object getMyObject()
    {
        return obFilter_;
    }

    /**
     * Refresh the associated Filters (Forwarding/Mapping)
     */
    public void refreshAssociatedFilters()
    {
        // The flag stops re-entry: if refreshing a subscriber leads back here on the same object,
        // the nested call returns at once instead of recursing.
        if ( refreshingFilters_ )
            return;

        refreshingFilters_ = true;
        try
        {
            AbstractObject filters[] = fFactoryObj_.getSubscriptionList(this);   
            if ( filters != null ) 
            {
                for(int i=0; i<filters.length; i++)
                {
                    filters[i].refresh();
                }
            }
        }
        catch(ObjectNotExist ex)
        {
            // A vanished subscriber is only logged; subscribers after it in the list are not
            // refreshed on this pass.
            System.err.println("refreshAssociatedFilters: "+ex.getObject()+" object not exist");
        }

        refreshingFilters_ = false;
    }


    static Class constraintInfoObjectClass;
    /**
     * A missing class is rethrown as NoClassDefFoundError, which is unchecked, so refresh declares
     * no extra exception for it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private FilterFactoryObject fFactoryObj_;
    private Filter obFilter_;
}

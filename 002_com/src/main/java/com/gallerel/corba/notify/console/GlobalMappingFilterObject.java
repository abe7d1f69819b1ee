/*
 * Tree node for a global mapping filter that belongs to a filter factory node and, besides its
 * constraint children, caches the filter's value type and default value. It is built by looking up
 * an existing mapping filter by ID or by creating one with the EXTENDED_TCL grammar and a
 * caller-given default value; in both cases it registers with the factory node before being added
 * to the tree beneath it. refresh rebuilds the mapping-constraint children from the remote filter,
 * hasType compares a type code with the cached value type, and removed refreshes the subscribing
 * filters before deregistering.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyFilterInternal.FilterFactory;
import com.gallerel.corba.IT_NotifyFilterInternal.MappingFilter;
import com.gallerel.corba.IT_NotifyFilterInternal.MappingFilterHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.TypeCode;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.InvalidGrammar;
import org.omg.CosNotifyFilter.MappingConstraintInfo;

/**
 * This class represents a GlobalMappingFilter reference. This reference must
 * be narrowed to an IT_NotifyFilterInternal::MappingFilter
 */
public final class GlobalMappingFilterObject extends AbstractMappingFilterObject
{
    /** Constructor*/
    public GlobalMappingFilterObject( AbstractObject object, 
                  Integer ID, Boolean display) 
        throws ObjectNotExist
    {
        super("Global Mapping Filter","filter.png",object.getMyTree());

        fFactoryObj_ = (FilterFactoryObject) object;
        ID_ = ID;

        try
        {
            FilterFactory fFactory = (FilterFactory) fFactoryObj_.getMyObject();
            filter_ = fFactory.get_mapping_filter(ID_);
            obFilter_ = MappingFilterHelper.narrow(filter_);
            // Type and default value are read once here and cached; refresh only reloads
            // constraint IDs, so these fields keep their construction-time values.
            type_ = filter_.value_type();
            defaultValue_ = filter_.default_value();
        }
        catch(FilterNotFound e)
        {
            // Null is passed because this node has not yet been registered with the factory node
            // or added to the tree.
            throw new ObjectNotExist(null);
        }

        fFactoryObj_.addGlobalMappingFilter(this);
        tree_.add(fFactoryObj_,this,display.booleanValue());
    }

    /** 
     * Constructor
     * We can throw an ObjectNotExist if the global 
     * objects have been removed
     * This Constructor is used when we create a new global
     * mapping filter on the fly.
     */
    public GlobalMappingFilterObject(FilterFactoryObject fFactoryObj, 
                                     Any defaultValue , 
                                     ObjectTree tree)
        throws ObjectNotExist
    {
        super("Global Mapping Filter", "filter.png" , tree);
        fFactoryObj_ = fFactoryObj;

        FilterFactory fFactory = (FilterFactory) fFactoryObj_.getMyObject();
        try
        {
            filter_ = fFactory.create_mapping_filter("EXTENDED_TCL",defaultValue);
            obFilter_ = MappingFilterHelper.narrow(filter_);
            type_ = filter_.value_type();
            // The default is read back from the filter rather than kept from the argument, so the
            // cached value is the one the filter actually holds.
            defaultValue_ = filter_.default_value();
            // The ID is not passed in here but obtained from the new filter through the narrowed
            // reference.
            ID_ = new Integer(obFilter_.MyID());
        }
        catch(InvalidGrammar ex)
        {
            throw new ObjectNotExist(null);
        }

        fFactoryObj_.addGlobalMappingFilter(this);
        tree_.add(fFactoryObj,this,true);
    }


    /** refresh() throws ObjectNotExist if the filter no longer exists*/
    public void refresh()
        throws ObjectNotExist
    {
        int[] constraintIDs; 

        try
        {
            MappingConstraintInfo[] constraints = 
                          filter_.get_all_mapping_constraints();

            constraintIDs = new int[constraints.length]; 
            
            // Example: mapping constraints with IDs 2, 5 and 7 give {2, 5, 7}; with none the array
            // is empty and refreshChildren receives it as is.
            for(int i=0; i<constraints.length; i++)
                constraintIDs[i] = constraints[i].constraint_id;
        }
        catch(OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }


        // The child class is resolved by name on the first refresh only and then reused from the
        // static field.
        refreshChildren(constraintIDs, 
                  mappingConstraintInfoObjectClass == null
                  ? (mappingConstraintInfoObjectClass = classForName("com.gallerel.corba.notify.console.MappingConstraintInfoObject"))
                  : mappingConstraintInfoObjectClass, tree_);

    }

    /**
     * This method is called when the object has been removed from the tree.
     */    
    public void removed()
    {
        refreshAssociatedFilters();

        // Subscribers are refreshed first, while this node is still in the factory node's list of
        // global mapping filters.
        fFactoryObj_.removeGlobalMappingFilter(this);
    }

    /** destroy() can throw ObjectNotExist if object has been removed*/
    public void destroy()
        throws ObjectNotExist
    {
        try
        {
            // On OBJECT_NOT_EXIST the node stays in the tree and the caller receives
            // ObjectNotExist naming this node.
            obFilter_.destroy();
            tree_.remove(this);
        }
        catch(OBJECT_NOT_EXIST ex)
        {
            throw new ObjectNotExist(this);
        }
    }

    /** Return the GlobalMappingFilter Reference*/
    public Object getMyObject()
    {
        return obFilter_;
    }

    /** 
     * Return true if the type is valid.
     */
    public boolean hasType(TypeCode type)
    {
        // TypeCode.equivalent is used rather than equal, so an alias counts as the type it stands
        // for; a type code for a long matches a filter whose value type is an alias of long.
        return type.equivalent(type_);
    }

    /**
     * Refresh the associated Filters (Forwarding/Mapping)
     */
    public void refreshAssociatedFilters()
    {
        // Guards against recursion when refreshing a subscriber calls back into this method on the
        // same object.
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
            // The loop stops at the first vanished subscriber; the error is only printed, not
            // passed to the caller.
            System.err.println("refreshAssociatedFilters: "+ex.getObject()+" object not exist");
        }

        refreshingFilters_ = false;
    }


    static Class mappingConstraintInfoObjectClass;
    /**
     * A missing class becomes an unchecked NoClassDefFoundError, so refresh needs no throws entry
     * for it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    private FilterFactoryObject fFactoryObj_;
    private MappingFilter obFilter_;
}

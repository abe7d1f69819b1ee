/*
 * Base for tree nodes standing for proxy suppliers that support filters, lifetime and priority
 * mapping filters, and subscription changes. Filter and mapping-filter calls go through
 * proxySupplier_, and subscription calls narrow the inherited proxy_. The two mapping filters are
 * mirrored by the MappingFilterObject fields lifetimeFilterObj_ and priorityFilterObj_. refresh
 * reconciles FilterObject children from the server's filter IDs, then brings each mapping filter
 * node in line with what the server reports. The set methods change the server first and then
 * replace the node, and a remote OBJECT_NOT_EXIST is rethrown as ObjectNotExist for this node.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplier;
import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxySupplierHelper;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ProxySupplier;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifySubscribe;
import org.omg.CosNotifyComm.NotifySubscribeHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;
import org.omg.CosNotifyFilter.MappingFilter;

public abstract class AbstractNotifyProxySupplierObject
    extends AbstractProxySupplierObject
    implements Filterable, MappingFilterable, Subscriber
{
    protected ProxySupplier proxySupplier_;
    /**
     * Tree node mirroring the server's lifetime mapping filter, or null when none is tracked;
     * refresh and the set and unset methods keep it in step.
     */
    protected MappingFilterObject lifetimeFilterObj_;
    protected MappingFilterObject priorityFilterObj_;

    public AbstractNotifyProxySupplierObject( String name, String icon, ObjectTree tree ) {
        super( name, icon, tree );
    }

    public void refresh() throws ObjectNotExist {
        int filterIDs[] = null;
        try {
            filterIDs = proxySupplier_.get_all_filters();
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }

        // refreshChildren only touches children whose class is exactly FilterObject, so the
        // mapping filter nodes survive it and are reconciled separately below.
        refreshChildren(filterIDs, (filterObjectClass == null) ? (filterObjectClass = loadClass("com.gallerel.corba.notify.console.FilterObject")) : filterObjectClass, tree_);

        try {
            MappingFilter filter = proxySupplier_.lifetime_filter();
            // Three cases: a newly present filter gets a node; a filter that is gone has its node
            // removed and the field cleared; a filter still present refreshes its node with the
            // current reference. If the filter is absent on both sides, nothing happens.
            if ( filter != null && lifetimeFilterObj_ == null ) {
                lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", filter, new Boolean( false ) );
            } else if ( filter == null && lifetimeFilterObj_ != null ) {
                tree_.remove( lifetimeFilterObj_ );
                lifetimeFilterObj_ = null;
            } else if ( filter != null && lifetimeFilterObj_ != null ) {
                lifetimeFilterObj_.refresh( filter );
            }

            // The priority filter follows the same three cases, reusing the filter variable.
            filter = proxySupplier_.priority_filter();
            if ( filter != null && priorityFilterObj_ == null ) {
                priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", filter, new Boolean( false ) );
            } else if ( filter == null && priorityFilterObj_ != null ) {
                tree_.remove( priorityFilterObj_ );
                priorityFilterObj_ = null;
            } else if ( filter != null && priorityFilterObj_ != null ) {
                priorityFilterObj_.refresh( filter );
            }
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    // ---------------------------------------------------------------------
    // AbstractObject Overrides
    // ---------------------------------------------------------------------

    public void showWizard( Wizard wizard ) {
        wizard.showProxyWizard();
    }

    public void createChild( WizardResults results )
        throws ObjectNotExist
    {
        if ( results == null )
            return;

        // Same wizard handling as the consumer side. Code 4 builds a new global filter from the
        // tree's filter factory and hooks it up unless its ID is negative, code 8 hooks up the
        // wizard's chosen global filter, and other codes do nothing.
        switch ( results.getAction() ) {
            case 4 :
                GlobalFilterObject globalFilterObj = new GlobalFilterObject( tree_.getFilterFactory(), tree_ );
                if ( globalFilterObj.getMyID() < 0 )
                    return;
                hookupFilter( globalFilterObj );
                break;

            case 8 :
                hookupFilter( results.getGlobalFilter() );
                break;
        }
    }

    // ---------------------------------------------------------------------
    // Subscriber Interface
    // ---------------------------------------------------------------------

    public void subscriptionChange( EventType[] removeEventTypes, EventType[] addEventTypes )
        throws ObjectNotExist, InvalidEventType
    {
        try {
            NotifySubscribe inv = NotifySubscribeHelper.narrow( proxy_ );
            // The standard subscription_change takes the added types first, so the arguments are
            // reversed from this method's (remove, add) order.
            inv.subscription_change( addEventTypes, removeEventTypes );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public EventType[] getSubscriptionTypes()
        throws ObjectNotExist
    {
        try {
            NotifyProxySupplier inv = NotifyProxySupplierHelper.narrow( proxy_ );
            return inv.obtain_subscription_types_for_proxy();
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    // ---------------------------------------------------------------------
    // MappingFilterable Interface
    // ---------------------------------------------------------------------

    public void unsetMappingFilter( MappingFilterObject filterObj )
        throws ObjectNotExist
    {
        try {
            // Matches by reference identity. A null argument while no lifetime node is tracked
            // equals lifetimeFilterObj_, so it clears the server's lifetime filter. Only the field
            // is cleared here; tree_.remove is not called.
            if ( filterObj == lifetimeFilterObj_ ) {
                proxySupplier_.lifetime_filter( null );
                lifetimeFilterObj_ = null;
            } else if ( filterObj == priorityFilterObj_ ) {
                proxySupplier_.priority_filter( null );
                priorityFilterObj_ = null;
            } else {
                // An object that is neither tracked node only prints a message, and the server is
                // not called.
                System.err.println( "Unknown Mapping Filter" );
            }
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public void setLifetimeMappingFilter( GlobalMappingFilterObject filterObj )
        throws ObjectNotExist
    {
        try {
            // The server is updated first, so if it throws OBJECT_NOT_EXIST the old node and field
            // stay as they were.
            if ( filterObj == null )
                proxySupplier_.lifetime_filter( null );
            else
                proxySupplier_.lifetime_filter( (MappingFilter) filterObj.getMyObject() );

            // Any old node is dropped from the tree, even when the same filter is set again, and a
            // new node is then built around the filter reference.
            if ( lifetimeFilterObj_ != null )
                tree_.remove( lifetimeFilterObj_ );

            if ( filterObj == null )
                lifetimeFilterObj_ = null;
            else
                lifetimeFilterObj_ = new MappingFilterObject(this, "Lifetime Mapping Filter", (MappingFilter)filterObj.getMyObject(), new Boolean( false ) );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public MappingFilterObject getLifetimeMappingFilter() {
        return lifetimeFilterObj_;
    }

    public void setPriorityMappingFilter( GlobalMappingFilterObject filterObj )
        throws ObjectNotExist
    {
        try {
            // Same order as the lifetime setter: server first, then drop any old node, then wrap
            // the new filter or clear the field on null.
            if ( filterObj == null )
                proxySupplier_.priority_filter( null );
            else
                proxySupplier_.priority_filter( (MappingFilter) filterObj.getMyObject() );

            if ( priorityFilterObj_ != null )
                tree_.remove( priorityFilterObj_ );

            if ( filterObj == null )
                priorityFilterObj_ = null;
            else
                priorityFilterObj_ = new MappingFilterObject(this, "Priority Mapping Filter", (MappingFilter)filterObj.getMyObject(), new Boolean( false ) );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public MappingFilterObject getPriorityMappingFilter() {
        return priorityFilterObj_;
    }

    // ---------------------------------------------------------------------
    // Filterable Interface
    // ---------------------------------------------------------------------

    public int hookupFilter( AbstractFilterObject filterObj )
        throws ObjectNotExist
    {
        try {
            Filter filter = (Filter)filterObj.getMyObject();
            // Adds a filter on the supplier; the server's ID is returned and also handed to the
            // new FilterObject.
            int id = proxySupplier_.add_filter( filter );
            new FilterObject( this, new Integer( id ), new Boolean( true ) );
            return id;
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public void unhookFilter( int filterID )
        throws ObjectNotExist, FilterNotFound
    {
        try {
            proxySupplier_.remove_filter( filterID );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public Filter getFilter( int filterID )
        throws ObjectNotExist, FilterNotFound
    {
        try {
            return proxySupplier_.get_filter( filterID );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    /**
     * Same lazy-loading helper as the consumer base; filterObjectClass here is this class's own
     * static cache.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static Class filterObjectClass;
}

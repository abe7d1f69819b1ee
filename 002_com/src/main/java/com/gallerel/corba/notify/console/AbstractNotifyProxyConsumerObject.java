/*
 * Base for tree nodes standing for proxy consumers that support filters and event-type offers.
 * Filter operations go through the ProxyConsumer reference proxyConsumer_. Offer operations narrow
 * the inherited proxy_ reference, so both references need to be set before use. refresh reloads
 * the server's filter IDs and reconciles FilterObject children through the inherited
 * refreshChildren. createChild either builds a new global filter or takes one chosen in the
 * wizard, and hooks it up; each remote OBJECT_NOT_EXIST becomes ObjectNotExist for this node.
 */
package com.gallerel.corba.notify.console;

import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumer;
import com.gallerel.corba.IT_NotifyChannelAdmin.NotifyProxyConsumerHelper;

import org.omg.CosNotification.EventType;
import org.omg.CosNotifyChannelAdmin.ProxyConsumer;
import org.omg.CosNotifyComm.InvalidEventType;
import org.omg.CosNotifyComm.NotifyPublish;
import org.omg.CosNotifyComm.NotifyPublishHelper;
import org.omg.CosNotifyFilter.Filter;
import org.omg.CosNotifyFilter.FilterNotFound;

public abstract class AbstractNotifyProxyConsumerObject
    extends AbstractProxyConsumerObject
    implements Filterable, Publisher
{
    protected ProxyConsumer proxyConsumer_;

    public AbstractNotifyProxyConsumerObject( String name, String icon, ObjectTree tree ) {
        super( name, icon, tree );
    }

    public void refresh() throws ObjectNotExist {
        int filterIDs[] = null;
        try {
            filterIDs = proxyConsumer_.get_all_filters();
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }

        // The FilterObject class is looked up once and cached in the static field. refreshChildren
        // then merges these IDs with existing FilterObject children, expecting the IDs in
        // ascending order.
        refreshChildren(filterIDs, (filterObjectClass == null) ? (filterObjectClass = loadClass("com.gallerel.corba.notify.console.FilterObject")) : filterObjectClass, tree_);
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

        // Only action codes 4 and 8 do anything; any other value leaves the node unchanged.
        switch ( results.getAction() ) {
            case 4 :
                GlobalFilterObject globalFilterObj = new GlobalFilterObject( tree_.getFilterFactory(), tree_ );
                // A negative ID on the new global filter is taken as failure, so nothing is hooked
                // up.
                if ( globalFilterObj.getMyID() < 0 )
                    return;
                hookupFilter( globalFilterObj );
                break;

            case 8 :
                // Hooks up the existing global filter returned by the wizard.
                hookupFilter( results.getGlobalFilter() );
                break;
        }
    }

    // ---------------------------------------------------------------------
    // Publisher Interface
    // ---------------------------------------------------------------------

    public void offerChange( EventType[] removeEventTypes, EventType[] addEventTypes )
        throws ObjectNotExist, InvalidEventType
    {
        try {
            // Helper narrow is a checked remote cast; a proxy that is not a NotifyPublish makes it
            // throw BAD_PARAM, which is not converted here.
            NotifyPublish inv = NotifyPublishHelper.narrow( proxy_ );
            // The standard offer_change takes the added types first, so the arguments are swapped
            // relative to this method's (remove, add) order.
            inv.offer_change( addEventTypes, removeEventTypes );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public EventType[] getOfferedTypes()
        throws ObjectNotExist
    {
        try {
            NotifyProxyConsumer inv = NotifyProxyConsumerHelper.narrow( proxy_ );
            return inv.obtain_offered_types_for_proxy();
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    // ---------------------------------------------------------------------
    // Filterable Interface
    // ---------------------------------------------------------------------

    public int hookupFilter( AbstractFilterObject filterObj )
        throws ObjectNotExist
    {
        try {
            Filter filter = (Filter)filterObj.getMyObject();
            // The server assigns the filter ID; it is both returned and handed to the new
            // FilterObject child.
            int id = proxyConsumer_.add_filter( filter );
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
            proxyConsumer_.remove_filter( filterID );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    public Filter getFilter( int filterID )
        throws ObjectNotExist, FilterNotFound
    {
        try {
            return proxyConsumer_.get_filter( filterID );
        } catch ( org.omg.CORBA.OBJECT_NOT_EXIST ex ) {
            throw new ObjectNotExist( this );
        }
    }

    /**
     * Resolves a class by name, turning ClassNotFoundException into NoClassDefFoundError so
     * callers need no checked handling.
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

/*
 * Wraps one DsNotifyLogAdmin NotifyLog as a console tree node that can hold supplier and consumer
 * admin children, exposes QoS and admin properties, reports subscribed and offered event types and
 * manages one record filter node. One constructor wraps an existing log by ID; the other creates a
 * log through the parent factory and adds it to the tree. refresh brings the admin children and
 * the filter node in line with the remote log. Remote OBJECT_NOT_EXIST errors are rethrown as the
 * console's ObjectNotExist.
 */
package com.gallerel.corba.logging.console;

import com.gallerel.corba.notify.console.AbstractObject;
import com.gallerel.corba.notify.console.ConsumerAdminObject;
import com.gallerel.corba.notify.console.GlobalFilterObject;
import com.gallerel.corba.notify.console.ObjectTree;
import com.gallerel.corba.notify.console.Publisher;
import com.gallerel.corba.notify.console.QoSable;
import com.gallerel.corba.notify.console.Subscriber;
import com.gallerel.corba.notify.console.SupplierAdminObject;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CosNotification.Property;
import org.omg.CosNotification.UnsupportedAdmin;
import org.omg.CosNotification.UnsupportedQoS;
import org.omg.CosNotifyFilter.Filter;
import org.omg.DsNotifyLogAdmin.NotifyLog;
import org.omg.DsNotifyLogAdmin.NotifyLogFactory;
import org.omg.DsNotifyLogAdmin.NotifyLogHelper;

final public
class NotifyLogObject extends LogObject
    implements QoSable, Subscriber, Publisher
{
    // Server create
    public
    NotifyLogObject( AbstractObject  parent, Integer ID, Boolean del )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        // log_, held by LogObject, is narrowed to NotifyLog; there is no filter node until refresh
        // finds a filter.
        super( parent, "Notify Log", ID, del );
        notifyLog_ = NotifyLogHelper.narrow( log_ );
        filterObj_ = null;
    }


    // Client create
    public
    NotifyLogObject( NotifyLogFactoryObject  cFactoryObj,
                     LogAttributes           attrs,
                     Property                qos[],
                     ObjectTree              tree )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        super( cFactoryObj, "Notify Log", tree );
        try {
            NotifyLogFactory factory = (NotifyLogFactory)cFactoryObj.getMyObject();
            // With no factory the constructor returns early, leaving notifyLog_ unset and the node
            // out of the tree.
            if( factory == null ) {
                System.err.println("channel error: cannot find log factory");
                return;
            }
            IntHolder id = new IntHolder();

            // Only the QoS comes from the wizard. The log is created with fixed full action and
            // size arguments and empty threshold and admin lists, and the other attributes are
            // applied later by setAttributes. The new log's ID comes back through the IntHolder.
            notifyLog_ = factory.create
                (
                    (short) 1,
                    0L,
                    new short[0],
                    qos,
                    new Property[0],
                    id
                );

            // log_ is the field inherited from LogObject, so inherited methods work on the same
            // remote log.
            log_ = notifyLog_;
            ID_ = id.value;

            // Registering the node under the factory before refresh means any children refresh
            // finds are attached to a node already in the tree.
            tree_.add( cFactoryObj, this, true );

            // client-create steps:
            //   1. create by factory
            //   2. refresh() to populate children/related objects
            //   3. setAttributes() for current attrs values

            refresh();
            filterObj_ = null;
            setAttributes( attrs );
        }
        catch(  org.omg.DsLogAdmin.InvalidLogFullAction ex ) {
            // Creation errors are only printed: the constructor returns normally, and the node
            // never joins the tree.
            System.err.println("can't create log: invalid log full action");
        }
        catch(  org.omg.DsLogAdmin.InvalidThreshold ex ) {
            System.err.println("can't create log: invalid threshold list");
        }
        catch( UnsupportedQoS ex ) {
            System.err.println("can't set log qos: unsupported QoS");
        }
        catch( UnsupportedAdmin ex ) {
            System.err.println("can't set log qos: unsupported Admin");
        }
        catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( null );
        }
    }


    public void
    destroy()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // The remote log is destroyed first, and the node leaves the tree only if that
            // succeeds; a log that is already gone raises ObjectNotExist with the node still in
            // place.
            notifyLog_.destroy();
            tree_.remove( this );
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public void
    refresh()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        // populate from log
        int  supplierIDs[], consumerIDs[];

        // Both ID lists are fetched before any tree change, so a log that has vanished leaves the
        // children untouched.
        try {
            supplierIDs = notifyLog_.get_all_supplieradmins();
            consumerIDs = notifyLog_.get_all_consumeradmins();
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }

        // Child classes are loaded by name on first use and cached in static fields shared by all
        // instances.
        refreshChildren( supplierIDs,
                         supplierAdminObjectClass == null ?
                         ( supplierAdminObjectClass = classForName( "com.gallerel.corba.notify.console.SupplierAdminObject" ) ) :
                         supplierAdminObjectClass,
                         tree_ );
        refreshChildren( consumerIDs,
                         consumerAdminObjectClass == null ?
                         ( consumerAdminObjectClass = classForName( "com.gallerel.corba.notify.console.ConsumerAdminObject" ) ) :
                         consumerAdminObjectClass,
                         tree_ );


        try {
            // Keeps at most one filter node in step with the log: a new remote filter gets a node,
            // a removed one loses its node, an existing pair is refreshed, and when both are null
            // nothing happens. Example: after another client sets a filter, the next refresh sees
            // filter non-null and filterObj_ null, so it creates the node.
            final Filter  filter = notifyLog_.get_filter();

            if( filter != null && filterObj_ == null ) {
                filterObj_ = new RecordFilterObject( this, "Log Record Filter", filter, new Boolean( false ) );
            }
            else if( filter == null && filterObj_ != null ) {
                tree_.remove( filterObj_ );
                filterObj_ = null;
            }
            else if( filter != null && filterObj_ != null ) {
                filterObj_.refresh();
            }
        }
        catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public int
    getMyChannelID()
    {
        // For a log made by the client constructor this is the ID the factory returned.
        return ID_;
    }

    public Object
    getMyObject()
    {
        return notifyLog_;
    }


    public void
    showWizard( com.gallerel.corba.notify.console.Wizard wizard )
    {
        wizard.showChannelWizard();
    }


    public void
    createChild( com.gallerel.corba.notify.console.WizardResults results )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        if( results == null ) {
            return;
        }
        // Action 2 adds a consumer admin and 3 a supplier admin under this log; any other action
        // is ignored.
        switch( results.getAction() ) {

            case 2:
                new ConsumerAdminObject( this,
                                         results.getQoS(),
                                         results.getOperator(),
                                         tree_ );
                break;

            case 3:
                new SupplierAdminObject( this,
                                         results.getQoS(),
                                         results.getOperator(),
                                         tree_ );
                break;
        }
    }


    public Property[]
    getAdminProps()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            return notifyLog_.get_admin();
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }

    public boolean
    setAdminProps( Property props[] )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // UnsupportedAdmin is printed to stderr and reported as false, while a vanished log is
            // rethrown.
            notifyLog_.set_admin( props );
            return true;
        } catch( UnsupportedAdmin ex ) {
            System.err.println("can't set channel admin props: unsupported");
            return false;
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public Property[]
    getQoS()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            return notifyLog_.get_qos();
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }

    public boolean
    setQoS( Property props[] )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // Unlike setAdminProps, an unsupported QoS returns false without printing anything.
            notifyLog_.set_qos( props );
            return true;
        } catch ( UnsupportedQoS ex ) {
            return false;
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public org.omg.CosNotification.EventType[]
    getSubscriptionTypes()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // The log is narrowed to the extended NotifyLog interface on each call; if the log
            // lacks that interface, narrow raises BAD_PARAM, which is not caught here.
            com.gallerel.corba.IT_NotifyLogAdmin.NotifyLog oblog =
                com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogHelper.narrow(notifyLog_);
            return oblog.obtain_subscribed_types();
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public org.omg.CosNotification.EventType[]
    getOfferedTypes()
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            com.gallerel.corba.IT_NotifyLogAdmin.NotifyLog oblog =
                com.gallerel.corba.IT_NotifyLogAdmin.NotifyLogHelper.narrow(notifyLog_);
            return oblog.obtain_offered_types();
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public void
    unsetFilter( RecordFilterObject filterObj )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // Compared by identity: only the current filter node clears the remote filter, and the
            // node is not removed from the tree here; any other node is reported and nothing
            // changes.
            if( filterObj == filterObj_ ) {
                notifyLog_.set_filter( null );
                filterObj_ = null;
            }
            else {
                System.err.println("Unknown  Filter");
            }
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public void
    setFilter( GlobalFilterObject filterObj )
        throws com.gallerel.corba.notify.console.ObjectNotExist
    {
        try {
            // The remote filter is set before the tree changes, so if the log is gone the old node
            // stays. After that, the old node is removed and replaced only for a non-null filter,
            // which leaves at most one filter node.
            if( filterObj == null ) {
                notifyLog_.set_filter( null );
            } else {
                notifyLog_.set_filter( (Filter)filterObj.getMyObject() );
            }

            if( filterObj_ != null ) {
                tree_.remove( filterObj_ );
            }
            if( filterObj == null ) {
                filterObj_ = null;
            } else {
                filterObj_ = new RecordFilterObject( this, "Log Record Filter",
                                                     (Filter)filterObj.getMyObject(), new Boolean(false) );
            }
        } catch( OBJECT_NOT_EXIST ex ) {
            throw new com.gallerel.corba.notify.console.ObjectNotExist( this );
        }
    }


    public RecordFilterObject
    getFilter()
    {
        return filterObj_;
    }


    private NotifyLog notifyLog_;
    private RecordFilterObject filterObj_;

    static Class supplierAdminObjectClass;
    static Class consumerAdminObjectClass;

    /**
     * Same conversion as NotifyLogFactoryObject.classForName: a missing class becomes
     * NoClassDefFoundError.
     */
    static Class
    classForName( String className )
    {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}

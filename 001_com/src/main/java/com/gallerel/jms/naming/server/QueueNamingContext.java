/*
 * Resolves CORBA naming lookups for JMS queues. Names bound in the base context are tried first.
 * If that fails, a single-component name with an empty kind is checked against the destination
 * cache and, if the queue exists there, returned through ITQueue.getQueue. Failures reading the
 * cache come back as a CORBA PERSIST_STORE exception.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.jms.api.ITQueue;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.MessageStore;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

public class QueueNamingContext extends NamingContextBase 
{
    private final MessageStore      _store;
    private final DestinationCache  _destCache;

    public QueueNamingContext( ORBFacade orbFacade,
                               MessageStore      store,
                               DestinationCache  destCache )
    {
        super( orbFacade );
        _store = store;
        _destCache = destCache;
    }

    public Object resolve( NameComponent[] nameSeq ) 
        throws NotFound, CannotProceed, InvalidName 
    {
        try 
        {
            // Base class resolution.
            try
            {
                // A null result or any exception from base resolution falls through to the dynamic
                // lookup below, so an existing queue resolves even when nothing is bound under its
                // name.
                Object obj = super.resolve( nameSeq );

                if ( obj != null ) 
                {
                    return obj;
                }
            }
            catch ( Exception ex ) 
            {
            }

            // Dynamic destination behaviour - only handles
            // simple names.
            if ( nameSeq.length <= 1 && nameSeq[0].kind.equals("") ) 
            {
                // For example, a component with id "orders" and kind "" is checked as the queue
                // named "orders".
                String queueName = nameSeq[0].id;
                if ( queueExists( queueName ) ) 
                {
                    return ITQueue.getQueue( queueName );
                }
                else 
                {
                    // The queue is neither bound nor present in the cache, so this is reported as
                    // a missing node for the whole name.
                    throw new NotFound( NotFoundReason.missing_node, nameSeq );
                }
            }
            else 
            {
                // Reached when the name has a non-empty kind.
                throw _invalidName;
            }
        }
        catch ( JMSException ex ) 
        {
            ex.printStackTrace();
            // A JMSException from the cache lookup is printed and then rethrown as a CORBA system
            // exception, because resolve may only throw the naming exceptions.
            throw new PERSIST_STORE( ex.getMessage() );
        }
    }
    
    /**
     * Returns true when the cache holds a queue descriptor. Only InvalidDestinationException means
     * "absent"; any other JMSException propagates to resolve.
     */
    private boolean queueExists( String queueName ) throws JMSException 
    {
        try {
            // destination type 0: queue
            _destCache.getDestinationDesc(queueName, 0);
            return true;
        } catch ( InvalidDestinationException e ) {
            return false;
        }
    }

    /**
     * One shared instance is thrown for every rejected name.
     */
    private static final InvalidName        _invalidName = new InvalidName();
}

/*
 * Resolves CORBA naming lookups for JMS topics in the same two stages as the queue context.
 * Explicit bindings from the base context come first. Otherwise a one-component name with an empty
 * kind is treated as a topic name: it is checked in the destination cache and, if present,
 * returned through ITTopic.getTopic. A missing topic gives NotFound, and any other shape of name
 * gives InvalidName. JMS errors from the cache are rethrown as PERSIST_STORE without printing the
 * stack trace.
 */
package com.gallerel.jms.naming.server;

import com.gallerel.jms.api.ITTopic;
import com.gallerel.jms.orb.ORBFacade;
import com.gallerel.jms.store.DestinationCache;
import com.gallerel.jms.store.MessageStore;

import java.util.ArrayList;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;
import javax.naming.Binding;

import org.omg.CORBA.PERSIST_STORE;
import org.omg.CosNaming.NameComponent;
import org.omg.CosNaming.NamingContextPackage.CannotProceed;
import org.omg.CosNaming.NamingContextPackage.InvalidName;
import org.omg.CosNaming.NamingContextPackage.NotFound;
import org.omg.CosNaming.NamingContextPackage.NotFoundReason;

public class TopicNamingContext extends NamingContextBase 
{
    private final MessageStore      _store;
    private final DestinationCache  _destCache;

    public TopicNamingContext( ORBFacade orbFacade,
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
        try {
            // Base class resolution.
            try
            {
                // A null result or an exception here is not final. The code drops through to the
                // dynamic topic lookup below.
                Object obj = super.resolve( nameSeq );
    
                if ( obj != null ) 
                {
                    return obj;
                }
            }
            catch ( Exception ex ) {}

            // Dynamic destination behaviour - only handles
            // simple names.
            if ( nameSeq.length <= 1 && nameSeq[0].kind.equals("") ) 
            {
                // For example, id "prices" with kind "" leads to a cache check for a topic named
                // "prices".
                String topicName = nameSeq[0].id;
                if ( topicExists( topicName ) ) 
                {
                    return ITTopic.getTopic( topicName );
                } 
                else 
                {
                    // The missing_node reason carries the full name sequence back to the caller.
                    throw new NotFound( NotFoundReason.missing_node, 
                    nameSeq );
                }
            }
            else
            {
                // Rejects names whose single component has a non-empty kind.
                throw _invalidName;
            }
        }
        catch ( JMSException ex ) 
        {
            // resolve cannot declare JMSException, so cache failures are wrapped in a CORBA system
            // exception that carries only the message.
            throw new PERSIST_STORE( ex.getMessage() );
        }
    }
    
    // Creates an array of name bindings, with null object.
    private Binding[] createBindings( ArrayList list ) 
    {
        // The result has one Binding per list element, in list order, and each object is null.
        // Every element must be a String, or the cast throws ClassCastException. An empty list
        // yields an empty array.
        Binding[] result = new Binding[ list.size() ];
        for ( int i = 0; i < result.length; i++ ) 
        {
            result[i] = new Binding( (String) list.get(i), null );
        }
        return result;
    }

    /**
     * Type 1 selects topics in the destination cache. InvalidDestinationException maps to false,
     * and other JMSExceptions reach resolve.
     */
    private boolean topicExists( String topicName ) throws JMSException 
    {
        try {
            // destination type 1: topic
            _destCache.getDestinationDesc(topicName, 1);
            return true;
        } catch ( InvalidDestinationException e ) {
            return false;
        }
    }

    /**
     * A single shared InvalidName is thrown for every malformed name.
     */
    private static final InvalidName        _invalidName = new InvalidName();
}

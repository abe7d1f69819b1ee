package com.gallerel.jms.server;

import com.gallerel.jms.core.InternalJMSException;
import com.gallerel.jms.store.ConsumerDesc;
import com.gallerel.jms.store.DeliveryDesc;
import com.gallerel.jms.store.DestinationDesc;
import com.gallerel.jms.store.MessageDesc;
import com.gallerel.jms.store.MessageStore;
import com.gallerel.jms.util.KeylongHashMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import javax.jms.InvalidDestinationException;
import javax.jms.JMSException;

import org.omg.CORBA.LongHolder;

/**
 * Cache of durable topic subscribers keyed by client id plus subscription name, backed by the
 * message store. Every public and package method that touches _subscribers is synchronized on this
 * instance, so lookups and updates of the map are serialized.
 */
public class DurableSubscriberCache implements com.gallerel.jms.store.DurableSubscriberCache
{
    private final MessageStore      _store;
    private final MessageBrokerImpl _broker;

    // keys of _subscribers are DurSubscriberKey objects, values are ConsumerDesc objects for
    // those durable subscribers that exist (temporarily or persistently)
    private final HashMap _subscribers;


    DurableSubscriberCache( MessageBrokerImpl broker )
    {
        _broker = broker;
        _store = _broker.getMessageStore();
        _subscribers = new HashMap();
    }


    // loadSubscribers -- loads all durable subscribers to a topic (connected
    //  or disconnected) from persistent storage.  The subscribers are
    //  returned as ConsumerDescs, each with a current backlog of messages

    public synchronized ConsumerDesc[] loadSubscribers( 
                 DestinationDesc topicDest ) throws JMSException
    {
        // Returns null, not an empty array, when the store has no subscribers for this topic, so
        // callers must check for null.
        long[] consumerNums = _store.getSubscribers( topicDest.getName() );
        ConsumerDesc[] subs = null;

        if ( consumerNums == null || consumerNums.length <= 0 )
            return subs;

        // Messages are shared across subscribers: one MessageDesc per message number is kept here
        // and attached to every delivery in the second pass.
        KeylongHashMap msgs = new KeylongHashMap();

        // get consumer descriptors for all subscribers
        subs = _store.getConsumers( consumerNums );


        // the outer loop over subscribers has to be done twice, because
        // the subsequent call to addMessages must happen only after
        // we've gathered all the deliveryDescs.  In the meantime, we
        // collect all the DeliveryDescs for all the subscribers

        Object[] deliverSubs = new Object[ subs.length ];  // array of array of DeliveryDesc

        for ( int i = 0; i < subs.length; i++ )
        {
            ConsumerDesc subDesc = subs[i];

            // get the "ack" base as well as the list of acked messages
            // (acked messages with number > ack base)
            
            LongHolder tmpack = new LongHolder();
            // tmpack receives the ack base; the returned array lists acked message numbers above
            // that base. Both are per subscriber.
            long[] ackedTopicMessages = _store.getAckTopicMessages( subDesc.getNumber(), tmpack );

            for ( int j = 0; j < ackedTopicMessages.length; j++ )
            {
            }


            // load new messages from topic and create a delivery descriptor
            // for each message that matches the selector of the subscriber
            // and for which there is no ack.
            
            MessageDesc[] msgDescs = 
                _store.getTopicMsgs( topicDest.getNumber(), tmpack.value );

            ArrayList newDlvs = new ArrayList();

            // Each topic message above the ack base is recorded in msgs even when it is acked or
            // filtered out, so msgs holds the union over all subscribers.
            for ( int j = 0; j < msgDescs.length; j++ )
            {
                // keep track of messages for later
                msgs.put( msgDescs[j].getNumber(), msgDescs[j] );

                // see if the next message already was acked
                boolean acked = false;
                
                // Linear scan over the acked numbers, so cost is messages times acks for each
                // subscriber.
                for ( int k = 0; !acked&&( k < ackedTopicMessages.length ); k++ )
                {
                    if ( msgDescs[j].getNumber() == ackedTopicMessages[k] )
                        acked = true;
                }

                // A delivery is created only for an unacked message that passes this subscriber's
                // selector.
                if ( !acked && subDesc.selectorMatches( msgDescs[j] ) )
                    newDlvs.add( new DeliveryDesc( subDesc, msgDescs[j] ) );
            }

            // after processing that batch of messages, move the ackBase
            // up to the oldest message still to be delivered

            if ( newDlvs.size() > 0 )
            {
                // The ack base is raised to the smallest pending message number. With base 10 and
                // pending deliveries 14, 12 and 17, the new base is 12.
                long oldest = ((DeliveryDesc)newDlvs.get(0)).getMessageNumber();
                int n = newDlvs.size();

                for ( int k  = 1; k < n; k++ )
                {
                    long newnum = ((DeliveryDesc)newDlvs.get(k)).getMessageNumber();

                    if ( newnum < oldest )
                        oldest = newnum;
                }

                // The base only ever moves forward; an oldest pending number at or below the
                // current base leaves the store untouched. With no pending deliveries the base is
                // not changed at all.
                if ( tmpack.value < oldest )
                {
                    _store.setTopicAckBase( subDesc.getNumber(), oldest );
                }
            }

            
            DeliveryDesc[] deliveries = new DeliveryDesc[ newDlvs.size() ];

            for ( int j = 0; j < deliveries.length; j++ )
            {
                deliveries[j] = (DeliveryDesc)newDlvs.get(j);
                deliveries[j].setConsumerDesc( subDesc );
                deliveries[j].setPersistent();
            }

            // Held in a parallel array so that the second pass pairs deliveries with subs by
            // index.
            deliverSubs[i] = deliveries;
        }

        // now, for each of the subscribers, get their message deliveries
        // and add them to the backlogs

        for ( int i = 0; i < subs.length; i++ )
        {
            DeliveryDesc[] deliveries = (DeliveryDesc[])deliverSubs[i];

            for ( int j = 0; j < deliveries.length; j++ )
            {
                DeliveryDesc deliv = deliveries[j];

                // Replaces each delivery's message with the shared instance from msgs, so
                // subscribers that received the same message reference one object.
                deliv.setMessageDesc( (MessageDesc)msgs.get(deliv.getMessageNumber()) );
            }

            // The backlog is added only after every subscriber has been processed, so all
            // deliveries already carry the shared MessageDesc.
            subs[i].addMessages( deliveries );
        }

        return subs;
    }


    // addSubscribers -- we must store these subscribers so that they can
    //   be checked for existence by newDurableConsumer()

    synchronized void addSubscribers( ConsumerDesc[] subDescs )
    {
        // An entry with the same client id and name replaces the earlier one.
        for ( int i = 0; i < subDescs.length; i++ )
        {
            ConsumerDesc subDesc = subDescs[i];
            DurSubscriberKey key = new DurSubscriberKey( subDesc.getClientId(), subDesc.getName() );
            _subscribers.put( key, subDesc );
        }
    }


    // liveSubscriber -- return true if the subscriber given matches a
    //   subscriber held in this cache; false otherwise.

    public synchronized boolean liveSubscriber( String clientId, String subName )
    {
        DurSubscriberKey key = new DurSubscriberKey( clientId, subName );

        Object value = _subscribers.get( key );

        return ( value != null );
    }


    // newDurableConsumer -- create a new durable subscriber, or reconnect
    //   an existing disconnected one.
    //
    // The selector is checked and used from now on for the durable subscriber.

    public synchronized ConsumerDesc newDurableConsumer( long connectionNum, String clientId, String subName,
                               DestinationDesc topicDest, boolean noLocal, String selector, 
                               boolean persistent, boolean consumerIsReceiver ) throws JMSException
    {
        // Rejects a second connection under the same client id and name while the cached one is
        // still connected.
        DurSubscriberKey key = new DurSubscriberKey( clientId, subName );
        ConsumerDesc subDesc = (ConsumerDesc)_subscribers.get(key);

        if ( subDesc != null && subDesc.isConnected() )
        {
            // Stop! Subscriber matching given clientId, subName is already there!

            throw new InternalJMSException( "durable subscriber is already connected" );
        }

        if ( subDesc == null )
        {
            // make sure that the consumer has a decent selector before it's too late (can throw exception)

            RemoteConnectionImpl.getParsedSelector( selector );

            subDesc = new ConsumerDesc( connectionNum, clientId, subName, selector, noLocal, 
                                        topicDest.getName(), persistent, consumerIsReceiver );
            subDesc.setDestination( topicDest );
            subDesc.setDurableSubscriberCache( this );

            _store.createSubscription( subDesc );

            // must create the topic ack records

            long nextMetaNum = _broker.getNextMessageNumber();
            // Ack records start at the broker's next message number, so a new subscriber receives
            // only messages published after it subscribes.
            _store.initTopicAcks( connectionNum, nextMetaNum );

            _subscribers.put( key, subDesc );
        }
        else
        {
            // If the topic is changing, move the consumer to the new topic

            if ( subDesc.getDestination().getNumber() != topicDest.getNumber() )
            {
                subDesc.getDestination().removeConsumer( subDesc );
                topicDest.addConsumer( subDesc );
            }

            // Destination name, noLocal or selector differing from the stored subscription marks
            // it as changed; only then is the store updated.
            boolean subscrChanged = ( !subDesc.getDestinationName().equals( topicDest.getName() ) ) ||
                                    ( subDesc.isNoLocal() != noLocal ) ||
                                    ( !subDesc.getSelectorString().equals( selector ) );

            if ( !subscrChanged )
            {
                subDesc.setDestination( topicDest );
            }
            else
            {
                subDesc.setDestination( topicDest );

                // The store is updated after the new selector is parsed and set, so it keeps the
                // new selector, and a failing parse leaves the stored subscription unchanged.
                if ( !subDesc.getSelectorString().equals( selector ) )
                {
                    // make sure that the consumer has a decent selector before it's too late (can throw exception)

                    RemoteConnectionImpl.getParsedSelector( selector );

                    subDesc.changeSelector( selector );
                }
                subDesc.changeSubscriber( noLocal, subDesc.isTransacted() );
                _store.updateSubscription( subDesc );
            }
        }

        return subDesc;
    }


    // getDurableConsumer -- return the consumer if it exists, whether
    //   it is connected or not; null otherwise.

    synchronized ConsumerDesc getDurableConsumer( String clientId, String subName ) throws JMSException
    {
        DurSubscriberKey key = new DurSubscriberKey( clientId, subName );
        ConsumerDesc subDesc = (ConsumerDesc)_subscribers.get( key );

        return subDesc;
    }


    public void removeDurableSubscriber( ConsumerDesc consDesc ) throws JMSException
    {
        removeDurableSubscriber( consDesc.getClientId(), consDesc.getName() );
    }


    // removeDurableSubscriber() -- removes the durable subscriber from its
    //   topic (if cached), from the store and from this cache, and returns
    //   its consumer number.

    public synchronized long removeDurableSubscriber( String clientId, String subName ) throws JMSException
    {
        DurSubscriberKey key = new DurSubscriberKey( clientId, subName );
        // For a cached subscriber, the number comes from the descriptor and it is detached from
        // its topic. Otherwise the store is queried, and -1 from the store means the subscriber is
        // unknown.
        ConsumerDesc leaver = (ConsumerDesc)_subscribers.get( key );
        long subNum;

        if ( leaver != null )
        {
            subNum = leaver.getNumber();

            leaver.getDestination().removeConsumer( leaver );
        }

        // not cached: look it up in the store
        else if ( ( subNum = _store.getDurableConsumer( clientId, subName ) ) == -1 )
        {
            throw new InvalidDestinationException( "no such durable subscriber: " + clientId + "/" + subName );
        }

        // delete the subscription and its topic ack list
        _store.removeSubscription( clientId, subName );
        // Store rows are deleted before the cache entry, so a store failure leaves the subscriber
        // cached.
        _store.clearAckTopicMessages( subNum );

        _subscribers.remove( key );

        return subNum;
    }


    // getSubscribers -- return the numbers of the cached subscribers whose
    //   topic is in state 2, and the smallest pending message number among them

    synchronized long[] getSubscribers( LongHolder rAcklow )
    {
        Iterator it = _subscribers.values().iterator();
        // Sized for every cached subscriber, but only slots 0 through i-1 are filled; skipped
        // subscribers leave trailing zeros.
        long[] nums = new long[ _subscribers.size() ];
        
        // Stays at Long.MAX_VALUE when no subscriber qualifies.
        rAcklow.value = Long.MAX_VALUE;

        int i = 0;

        while( it.hasNext() )
        {
            ConsumerDesc dsub = (ConsumerDesc)it.next();

            // skip durable subscribers whose topic is not in state 2

            if ( dsub.getDestination().getState() != 2 )
                continue;

            long first = dsub.smallestPending();

            if ( first < rAcklow.value )
                rAcklow.value = first;

            nums[ i++ ] = dsub.getNumber();
        }

        return nums;
    }

    //
    // Private classes for defining keys and values in hashmaps
    //

    private static class DurSubscriberKey
    {
        private final int    _hashCode;
        private final String _clientId;
        private final String _subName;

        DurSubscriberKey( String clientId, String subName )
        {
            _subName = subName;
            _clientId = clientId;

            // The hash is the sum of both parts, so swapping client id and name gives the same
            // hash; equals still tells the two apart. Both strings must be non-null, or
            // construction throws.
            _hashCode = _subName.hashCode() + _clientId.hashCode();
        }

        public int hashCode()
        {
            return _hashCode;
        }


        public boolean equals( Object key )
        {
            boolean result = false;

            try
            {
                // A failed cast or a null key lands in the catch and yields false.
                DurSubscriberKey dsk = (DurSubscriberKey)key;
                result = dsk._clientId.equals( _clientId ) && dsk._subName.equals( _subName );
            }
            catch ( Exception ce )
            {
                // not a DurSubscriberKey
            }

            return result;
        }
    }
}

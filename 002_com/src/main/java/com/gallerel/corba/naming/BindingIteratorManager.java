/*
 * Creates binding iterators as references on a POA and supplies their servants on demand as a
 * ServantLocator. A map from object id to servant and a list in least-recently-used order track
 * every live iterator. newIterator evicts from the front of the list to stay within maxIterators,
 * and preinvoke moves each accessed iterator to the back. The methods that change both collections
 * are synchronized, so the map and list stay in step.
 */
package com.gallerel.corba.naming;

import com.gallerel.common.collections.ByteArrayKey;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedList;

import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CosNaming.BindingIterator;
import org.omg.CosNaming.BindingIteratorHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.ServantLocator;

public class BindingIteratorManager extends LocalObject
    implements ServantLocator
{

    /**
     * Map of all object iterators, indexed by their object ids. Must
     * be synchronized.
     */
    private HashMap m_iterators;

    /**
     * List of all object iterators in LRU order. Must be
     * synchronized.
     */
    private LinkedList m_iteratorsInLRUOrder;
    private POA m_iterPOA;
    private int m_maxIterators;

    public BindingIteratorManager(POA iterPOA, int maxIterators) {
        m_iterators = new HashMap();
        m_iteratorsInLRUOrder = new LinkedList();
        m_iterPOA = iterPOA;
        m_maxIterators = maxIterators;
    }


    public synchronized BindingIterator newIterator(Enumeration results) {
        try {
            /* flush old iterators */
            while (m_iteratorsInLRUOrder.size() >= m_maxIterators) {
                BindingIteratorImpl old = (BindingIteratorImpl) m_iteratorsInLRUOrder.removeFirst();
                m_iterators.remove(old.getObjectId());
            }

            // create_reference makes a reference without activating a servant; its object id, read
            // back through reference_to_id, becomes the map key that preinvoke later looks up.
            org.omg.CORBA.Object obj = m_iterPOA.create_reference(BindingIteratorHelper.type().id());
            BindingIterator iter = BindingIteratorHelper.narrow(obj);
            byte[] oid = m_iterPOA.reference_to_id(iter);
            BindingIteratorImpl impl = new BindingIteratorImpl(oid, results, this);

            /* add to the table of iterators */
            m_iterators.put(impl.getObjectId(), impl);
            m_iteratorsInLRUOrder.addLast(impl);

            return iter;
        } catch (BadKind ex) {
            // BadKind can only come from reading the repository id of the iterator's type code.
            throw new org.omg.CORBA.BAD_PARAM(NamingExceptionMessages.NO_ID_FOR_TYPE,
                                              1230242080, CompletionStatus.COMPLETED_NO);
        } catch (org.omg.PortableServer.POAPackage.WrongPolicy ex) {
            // POA policy or adapter errors are reported to the caller as CORBA INTERNAL.
            throw new org.omg.CORBA.INTERNAL(ex.toString());
        } catch (org.omg.PortableServer.POAPackage.WrongAdapter ex) {
            throw new org.omg.CORBA.INTERNAL(ex.toString());
        }
    }


    public synchronized void removeIterator(BindingIteratorImpl iter) {
        m_iterators.remove(iter.getObjectId());
        m_iteratorsInLRUOrder.remove(iter);
    }

    
    public synchronized org.omg.PortableServer.Servant preinvoke(byte[] oid, org.omg.PortableServer.POA poa,
                                                   String operation, org.omg.PortableServer.ServantLocatorPackage.CookieHolder cookie)
        throws org.omg.PortableServer.ForwardRequest
    {
        // A ByteArrayKey is built from the raw id to match the keys that BindingIteratorImpl
        // creates.
        BindingIteratorImpl iter = (BindingIteratorImpl) m_iterators.get(new ByteArrayKey(oid));

        if (iter == null) {
            // Iterators that were evicted or destroyed are reported to the client as no longer
            // existing.
            throw new org.omg.CORBA.OBJECT_NOT_EXIST();
        }

        /* The iterator was accessed. Move it to the end of list */
        m_iteratorsInLRUOrder.remove(iter);
        m_iteratorsInLRUOrder.addLast(iter);

        return iter;
    }
    
    
    /**
     * Nothing to release, since servants stay in the map between calls and no cookie is set.
     */
    public void postinvoke(byte[] oid, org.omg.PortableServer.POA poa,
                           String operation, java.lang.Object cookie, org.omg.PortableServer.Servant servant)
    {
        /* do nothing */
    }
}

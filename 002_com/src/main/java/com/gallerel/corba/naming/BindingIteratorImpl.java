/*
 * Serves one client's walk over a listing: it pulls BindingEntry objects from the Enumeration
 * given at construction and turns each into a Binding. next_one and next_n are synchronized so
 * concurrent calls never interleave on that shared Enumeration. destroy hands the iterator back to
 * its manager, which owns its lifetime.
 */
package com.gallerel.corba.naming;

import com.gallerel.common.collections.ByteArrayKey;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CosNaming.Binding;
import org.omg.CosNaming.BindingHolder;
import org.omg.CosNaming.BindingIteratorPOA;
import org.omg.CosNaming.BindingListHolder;
import org.omg.CosNaming.BindingType;
import org.omg.CosNaming.NameComponent;

public class BindingIteratorImpl extends BindingIteratorPOA {

    private ByteArrayKey          m_oid;
    private BindingIteratorManager m_manager;
    private Enumeration           m_results;


    public BindingIteratorImpl(byte[] oid, Enumeration results, BindingIteratorManager manager) {
        m_oid      = new ByteArrayKey(oid);
        m_results  = results;
        m_manager  = manager;
    }


    /**
     * Returns the next binding.
     */
    public synchronized boolean next_one(BindingHolder b) {
        BindingEntry entry = null;
        if (m_results.hasMoreElements()) {
            entry = (BindingEntry) m_results.nextElement();
        }

        if (entry != null) {
            b.value = entry.toBinding();
            return true;
        } else {
            // When exhausted, the holder still gets a binding with an empty name and nobject type,
            // so the out value has no null fields to marshal.
            b.value = new Binding();
            b.value.binding_name = new NameComponent[0];
            b.value.binding_type = BindingType.nobject;
            return false;
        }
    }

    
    /**
     * Returns the next n bindings.
     */
    public synchronized boolean next_n(int how_many, BindingListHolder bl) {
        // Asking for zero bindings, or asking after the end, yields an empty array and false.
        if (how_many == 0 || ! m_results.hasMoreElements()) {
            bl.value = new Binding[0];
            return false;
        } else {
            Vector bindings = new Vector();

            // Example: how_many 3 with 5 remaining returns 3 and true, the next call returns 2 and
            // true, and the one after returns false. A negative how_many never reaches 0, so all
            // remaining entries are returned.
            while (m_results.hasMoreElements() && how_many != 0) {
                BindingEntry entry = (BindingEntry) m_results.nextElement();

                // A null entry is skipped but still counts against how_many.
                if (entry != null) {
                    bindings.addElement(entry.toBinding());
                }

                --how_many;
            }

            Binding b[];

            b = new Binding[bindings.size()];
            bindings.copyInto(b);
            bl.value = b;
            return true;
        }
    }


    /**
     * Remove the iterator.
     */
    public void destroy() {
        // After removal, preinvoke no longer finds this iterator's id and later calls get
        // OBJECT_NOT_EXIST.
        m_manager.removeIterator(this);
    }
        
    
    /**
     * Get the object ID for the iterator.
     */
    public final ByteArrayKey getObjectId() {
        return m_oid;
    }
    
}

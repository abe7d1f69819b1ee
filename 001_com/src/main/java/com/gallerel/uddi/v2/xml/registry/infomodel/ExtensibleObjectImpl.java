package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.ExtensibleObject;
import javax.xml.registry.infomodel.Slot;

/**
 * Implementation class for the javax.xml.registry.infomodel.ExtensibleObject interface.
 */
public class ExtensibleObjectImpl
    implements ExtensibleObject {

    /**
     * A HashSet of Slot objects: order is unspecified, equal slots are kept once, and several
     * slots may share a name.
     */
    final Collection slots = new HashSet();

    /* ExtensibleObject methods */

    /**
     * Add a slot to the ExtensibleObject.
     *
     * @param slot to add
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public void addSlot(Slot slot)
        throws JAXRException {
        slots.add(slot);
    }

    /**
     * Add a collection of slots to the ExtensibleObject.
     *
     * @param toAdd collection of Slots to add
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public void addSlots(Collection toAdd)
        throws JAXRException {
        slots.addAll(toAdd);
    }

    /**
     * Remove a slot by name.
     *
     * @param name of Slot to remove
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public void removeSlot(String name)
        throws JAXRException {
        Slot toRemove;
        for (Iterator i = slots.iterator(); i.hasNext();) {
            toRemove = (Slot)i.next();
            // Removes every slot with this name, not only the first. A null name throws
            // NullPointerException once any slot exists.
            if (name.equals(toRemove.getName())) {
                i.remove();
            }
        }
    }

    /**
     * Remove a collection of slots by name.
     *
     * @param names of Slots to be removed
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public void removeSlots(Collection names)
        throws JAXRException {
        // Strings are taken as slot names. Any other element is removed as a Slot object by
        // equality.
        for (Iterator i = names.iterator(); i.hasNext();) {
            Object name = i.next();
            if (name instanceof String) {
                removeSlot((String)name);
            } else {
                slots.remove(name);
            }
        }
    }

    /**
     * Returns the Slot with name.
     *
     * @param name of Slot
     * @return Slot
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public Slot getSlot(String name)
        throws JAXRException {
        Slot test;
        for (Iterator i = slots.iterator(); i.hasNext();) {
            test = (Slot)i.next();
            // When several slots share a name, which one is returned depends on set order. Null is
            // returned when none matches.
            if (name.equals(test.getName())) {
                return test;
            }
        }
        return null;
        
    }

    /**
     * Return slot at index i.
     *
     * @param i index of slot
     * @return slot at index i
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public Slot getSlotAt(int i)
        throws JAXRException {
        // Index order follows the set's iteration order. An out-of-range index throws
        // ArrayIndexOutOfBoundsException.
        return (Slot)slots.toArray()[i];
    }

    /**
     * Returns a Collection of Slots.
     *
     * @return Collection of slots
     * @throws javax.xml.registry.JAXRException if a registry error occurs.
     */
    public Collection getSlots()
        throws JAXRException {
        // Returns the live set, so the caller's changes alter this object's slots.
        return slots;
    }
    
}

package com.gallerel.uddi.v2.xml.registry.infomodel;

import java.util.ArrayList;
import java.util.Collection;

import javax.xml.registry.JAXRException;
import javax.xml.registry.infomodel.Slot;

/**
 * A named, typed list of string values that can be added to an ExtensibleObject.
 */
public class SlotImpl extends NonRegistryObjectImpl implements Slot {

    String name;
    String slotType;
    /**
     * Starts empty, and setValues always puts in a new list, so values is never null.
     */
    Collection values = new ArrayList();

    protected String canonical() {
        return name + "|" + slotType + "|" + values;
    }

    public String getName() throws JAXRException {
        return name;
    }

    public void setName(String name) throws JAXRException {
        this.name = name;
    }

    public String getSlotType() throws JAXRException {
        return slotType;
    }

    public void setSlotType(String slotType) throws JAXRException {
        this.slotType = slotType;
    }

    /**
     * Returns the live list: the caller's changes show here and in canonical().
     */
    public Collection getValues() throws JAXRException {
        return values;
    }

    public void setValues(Collection values) throws JAXRException {
        // Copies, so later changes to the argument do not reach the slot; a null argument throws
        // NullPointerException.
        this.values = new ArrayList(values);
    }
}

/*
 * Keeps the editable attribute records of one MBean in two maps keyed by attribute name, with
 * enabled ones in dynamicAttributes and disabled ones in disabledAttributes. Disabling or enabling
 * moves the same record object between the maps, so a rename or description set earlier survives
 * the move. getAttributes builds metadata only from enabled records and then applies the optional
 * name order. Renames and description changes are accepted only for enabled attributes.
 */
package com.gallerel.common.management;

import java.util.HashMap;
import java.util.Iterator;

import javax.management.MBeanAttributeInfo;

/**
   Every wrapped MBean has a set of attributes which are modifiable.
   This class keeps the updatable information for all the attributes,
   including the disabled ones, and the order in which they are listed.
*/

public class DynamicMBeanAttributeInfoHolder {
    HashMap dynamicAttributes;
    HashMap disabledAttributes;
    /**
     * Preferred listing order by name. Null leaves the HashMap iteration order, which is
     * unspecified. The array is held by reference, so later edits to the caller's array change the
     * ordering.
     */
    String[] attributesOrder;

    public DynamicMBeanAttributeInfoHolder(MBeanAttributeInfo[] baseInfo) {
	dynamicAttributes = new HashMap(baseInfo.length);
	disabledAttributes = new HashMap();
	for (int i = 0; i < baseInfo.length; i++) {
	    dynamicAttributes.put(
	       baseInfo[i].getName(),
               new DynamicMBeanAttributeInfo(baseInfo[i])
            );
	}
    }

    public MBeanAttributeInfo[] getAttributes() {
	MBeanAttributeInfo[] mBeanAttributeInfo = new MBeanAttributeInfo[dynamicAttributes.size()];
	int index = 0;
	Iterator iter = dynamicAttributes.values().iterator();
	while (iter.hasNext()) {
	    mBeanAttributeInfo[index++] = ((DynamicMBeanAttributeInfo)iter.next()).getMBeanAttributeInfo();
	}
        return orderAttributes(mBeanAttributeInfo);
    }

    public void setName(String attributeName,
                        String newAttributeName)
	            throws NameNotFoundException,
		           DuplicateNameException {
	// The old name must be an enabled one; a disabled attribute yields NameNotFoundException even
	// though it exists.
	if (dynamicAttributes.containsKey(attributeName)) {
	    // The new name is checked against both maps, so enabling a disabled record later cannot
	    // collide. Renaming to the same name also throws, since that key is present: setName("a",
	    // "a") raises DuplicateNameException.
	    if (!dynamicAttributes.containsKey(newAttributeName)
		&& !disabledAttributes.containsKey(newAttributeName)) {
		DynamicMBeanAttributeInfo dynamicMBeanAttributeInfo =
		    (DynamicMBeanAttributeInfo)dynamicAttributes.get(attributeName);
		// The record is rekeyed, and its own name field is updated before reinsertion, so the map
		// key and the record name stay equal.
		dynamicAttributes.remove(attributeName);
		dynamicMBeanAttributeInfo.setName(newAttributeName);
		dynamicAttributes.put(newAttributeName, dynamicMBeanAttributeInfo);
	    } else {
		throw new DuplicateNameException(attributeName,
						 newAttributeName);
	    }
	} else {
	    throw new NameNotFoundException(attributeName, newAttributeName);
	}
    }

    public void setDescription(String attributeName,
			       String description)
	            throws NameNotFoundException {
	if (dynamicAttributes.containsKey(attributeName)) {
	    ((DynamicMBeanAttributeInfo)dynamicAttributes.get(attributeName)).setDescription(description);
	} else {
	    throw new NameNotFoundException(attributeName);
	}
    }

    public boolean isAttributeEnabled(String attributeName)
	throws NameNotFoundException {
	if (dynamicAttributes.containsKey(attributeName)) {
	    return true;
	}
	if (disabledAttributes.containsKey(attributeName)) {
	    return false;
	}
	throw new NameNotFoundException(attributeName);
    }

    public void disableAttribute(String attributeName)
	throws NameNotFoundException {
	// An already disabled name returns quietly, and unknown names fall through to the exception.
	if (disabledAttributes.containsKey(attributeName)) {
	    // Nothing to do
	    return;
	}
	if (dynamicAttributes.containsKey(attributeName)) {
	    DynamicMBeanAttributeInfo dynamicMBeanAttributeInfo =
		(DynamicMBeanAttributeInfo)dynamicAttributes.get(attributeName);
	    dynamicAttributes.remove(attributeName);
	    disabledAttributes.put(attributeName, dynamicMBeanAttributeInfo);
	} else {
	    throw new NameNotFoundException(attributeName);
	}
    }

    public void enableAttribute(String attributeName)
	throws NameNotFoundException {
	if (dynamicAttributes.containsKey(attributeName)) {
	    // Nothing to do
	    return;
	}
	if (disabledAttributes.containsKey(attributeName)) {
	    DynamicMBeanAttributeInfo dynamicMBeanAttributeInfo =
		(DynamicMBeanAttributeInfo)disabledAttributes.get(attributeName);
	    disabledAttributes.remove(attributeName);
	    dynamicAttributes.put(attributeName, dynamicMBeanAttributeInfo);
	} else {
	    throw new NameNotFoundException(attributeName);
	}
    }

    public void setAttributesOrder(String[] attributesOrder) {
	this.attributesOrder = attributesOrder;
    }

    /**
     * Places the attributes named in attributesOrder first, in that order, then appends the rest
     * in their incoming order. Each match is nulled in the input array, which getAttributes
     * created for this call, so it is placed only once. Order names with no enabled attribute are
     * skipped. Example: order {"b","x","a"} over [a, b, c] gives [b, a, c].
     */
    private MBeanAttributeInfo[] orderAttributes(MBeanAttributeInfo[] attributesInfo) {
	if (attributesOrder == null)
	    return attributesInfo;
	int destinationIndex = 0;
	MBeanAttributeInfo[] orderedAttributesInfo = new MBeanAttributeInfo[attributesInfo.length];
	for (int sourceIndex = 0; sourceIndex < attributesOrder.length; sourceIndex++) {
	    for (int positionIndex = 0; positionIndex < attributesInfo.length; positionIndex++) {
		if (attributesInfo[positionIndex] != null) {
		    if (attributesInfo[positionIndex].getName().equals(attributesOrder[sourceIndex])) {
			orderedAttributesInfo[destinationIndex] = attributesInfo[positionIndex];
			destinationIndex++;
			attributesInfo[positionIndex] = null;
			break;
		    }
		}
	    }
	}
	for (int positionIndex = 0; positionIndex < attributesInfo.length; positionIndex++) {
	    if (attributesInfo[positionIndex] != null) {
		orderedAttributesInfo[destinationIndex] = attributesInfo[positionIndex];
		destinationIndex++;
	    }
	}
	return orderedAttributesInfo;
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

/*
 * Keeps the editable operation records of one MBean in two maps keyed by operation name, with
 * enabled ones in dynamicOperations and disabled ones in disabledOperations. Enabling and
 * disabling move the same record between the maps, so edits made earlier are kept. getOperations
 * builds metadata only from enabled records and applies the optional name order. Renames,
 * descriptions and parameter edits are accepted only for enabled operations.
 */
package com.gallerel.common.management;

import java.util.HashMap;
import java.util.Iterator;

import javax.management.MBeanOperationInfo;

/**
   Every wrapped MBeans can have some of its operations' parameters
   changed.
   This class keeps the updatable information for every operation.
*/

public class DynamicMBeanOperationInfoHolder {
    HashMap dynamicOperations;
    HashMap disabledOperations;
    /**
     * Preferred listing order by name, held by reference. Null leaves the HashMap iteration order,
     * which is unspecified.
     */
    String[] operationsOrder;

    public DynamicMBeanOperationInfoHolder(MBeanOperationInfo[] baseInfo) {
	dynamicOperations = new HashMap(baseInfo.length);
	disabledOperations = new HashMap();
	// Records are keyed by name alone, so the map holds at most one record per operation name.
	for (int i = 0; i < baseInfo.length; i++) {
	    dynamicOperations.put(
                baseInfo[i].getName(),
                new DynamicMBeanOperationInfo(baseInfo[i])
            );
	}
    }

    public MBeanOperationInfo[] getOperations() {
	MBeanOperationInfo[] mBeanOperationInfo = new MBeanOperationInfo[dynamicOperations.size()];
	int index = 0;
	Iterator iter = dynamicOperations.values().iterator();
	while (iter.hasNext()) {
	    mBeanOperationInfo[index++] = ((DynamicMBeanOperationInfo)iter.next()).getMBeanOperationInfo();
	}
        return orderOperations(mBeanOperationInfo);
    }

    public void setName(String operationName,
                        String newOperationName)
	            throws NameNotFoundException,
		           DuplicateNameException {
	if (dynamicOperations.containsKey(operationName)) {
	    // A rename to the current name throws DuplicateNameException, since that key is present.
	    if (!dynamicOperations.containsKey(newOperationName)) {
		DynamicMBeanOperationInfo dynamicMBeanMOperationInfo =
		    (DynamicMBeanOperationInfo)dynamicOperations.get(operationName);
		// Rekeys the record by removing it, updating its name field and reinserting it, which
		// keeps the key and the record name equal.
		dynamicOperations.remove(operationName);
		dynamicMBeanMOperationInfo.setName(newOperationName);
		dynamicOperations.put(newOperationName, dynamicMBeanMOperationInfo);
	    } else {
		throw new DuplicateNameException(operationName,
						 newOperationName);
	    }
	} else {
	    throw new NameNotFoundException(operationName,
					    newOperationName);
	}
    }

    public void setDescription(String operationName,
			       String description)
	            throws NameNotFoundException {
	if (dynamicOperations.containsKey(operationName)) {
	    ((DynamicMBeanOperationInfo)dynamicOperations.get(operationName))
                .setDescription(description);
	} else {
	    throw new NameNotFoundException(operationName);
	}
    }

    public void setParameterInfo(String operationName,
				   int index,
				   String parameterName,
				   String parameterDescription)
	       throws NameNotFoundException,
		      ParameterNotFoundException {
	// A missing or disabled operation raises NameNotFoundException here. An out-of-range index is
	// reported by the record as a ParameterNotFoundException that carries the operation name.
	if (dynamicOperations.containsKey(operationName)) {
	    ((DynamicMBeanOperationInfo)dynamicOperations.get(operationName))
                .setParameterInfo(
                    index,
                    parameterName,
                    parameterDescription
                );
	} else {
	    throw new NameNotFoundException(operationName);
	}
    }

    protected boolean isOperationEnabled(String operationName)
	throws NameNotFoundException {
	// Answers from the two maps; a name found in neither raises NameNotFoundException rather than
	// returning false.
	if (dynamicOperations.containsKey(operationName)) {
	    return true;
	}
	if (disabledOperations.containsKey(operationName)) {
	    return false;
	}
	throw new NameNotFoundException(operationName);
    }

    public void disableOperation(String operationName)
	throws NameNotFoundException {
	// Already disabled names return quietly, so repeated calls are harmless, and unknown names
	// reach the exception.
	if (disabledOperations.containsKey(operationName)) {
	    // Nothing to do
	    return;
	}
	if (dynamicOperations.containsKey(operationName)) {
	    DynamicMBeanOperationInfo dynamicMBeanMOperationInfo =
		(DynamicMBeanOperationInfo)dynamicOperations.get(operationName);
	    dynamicOperations.remove(operationName);
	    disabledOperations.put(operationName, dynamicMBeanMOperationInfo);
	} else {
	    throw new NameNotFoundException(operationName);
	}
    }

    public void enableOperation(String operationName)
	throws NameNotFoundException {
	// An already enabled name returns without any change.
	if (dynamicOperations.containsKey(operationName)) {
	    // Nothing to do
	    return;
	}
	if (disabledOperations.containsKey(operationName)) {
	    DynamicMBeanOperationInfo dynamicMBeanMOperationInfo =
		(DynamicMBeanOperationInfo)disabledOperations.get(operationName);
	    disabledOperations.remove(operationName);
	    dynamicOperations.put(operationName, dynamicMBeanMOperationInfo);
	} else {
	    throw new NameNotFoundException(operationName);
	}
    }

    public void setOperationsOrder(String[] operationsOrder) {
	this.operationsOrder = operationsOrder;
    }

    /**
     * Puts the operations named in operationsOrder first, in that order, then the rest in their
     * incoming order. Each placed entry is nulled in the input array, which getOperations created
     * for this call, so it is placed only once. Order names matching no enabled operation are
     * skipped. Example: order {"stop","start"} over [start, reset, stop] gives [stop, start,
     * reset].
     */
    private MBeanOperationInfo[] orderOperations(MBeanOperationInfo[] operationsInfo) {
	if (operationsOrder == null)
	    return operationsInfo;
	int destinationIndex = 0;
	MBeanOperationInfo[] orderedOperationsInfo = new MBeanOperationInfo[operationsInfo.length];
	for (int sourceIndex = 0; sourceIndex < operationsOrder.length; sourceIndex++) {
	    for (int positionIndex = 0; positionIndex < operationsInfo.length; positionIndex++) {
		if (operationsInfo[positionIndex] != null) {
		    if (operationsInfo[positionIndex].getName().equals(operationsOrder[sourceIndex])) {
			orderedOperationsInfo[destinationIndex] = operationsInfo[positionIndex];
			destinationIndex++;
			operationsInfo[positionIndex] = null;
			break;
		    }
		}
	    }
	}
	for (int positionIndex = 0; positionIndex < operationsInfo.length; positionIndex++) {
	    if (operationsInfo[positionIndex] != null) {
		orderedOperationsInfo[destinationIndex] = operationsInfo[positionIndex];
		destinationIndex++;
	    }
	}
	return orderedOperationsInfo;
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

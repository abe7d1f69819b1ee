/*
 * Keeps an editable copy of one operation's name, description, return type and impact, with its
 * parameters held in a DynamicMBeanParameterInfoHolder. It rebuilds an MBeanOperationInfo from the
 * current state on each request, so renames and parameter edits appear there.
 */
package com.gallerel.common.management;

import javax.management.MBeanOperationInfo;

/**
   Every wrapped MBeans can have some of its operations' parameters
   changed.
   This class keeps the updatable information for a particular operation.
*/

public class DynamicMBeanOperationInfo {
    String name;
    String description;
    DynamicMBeanParameterInfoHolder dynamicParameters;
    String returnType;
    int impact;

    public DynamicMBeanOperationInfo(MBeanOperationInfo baseInfo) {
	name = baseInfo.getName();
	description = baseInfo.getDescription();
	dynamicParameters =
	    new DynamicMBeanParameterInfoHolder(baseInfo.getSignature());
	returnType = baseInfo.getReturnType();
	impact = baseInfo.getImpact();
    }

    public MBeanOperationInfo getMBeanOperationInfo() {
	return new MBeanOperationInfo(
	    name,
	    description,
	    dynamicParameters.getParameters(),
	    returnType,
	    impact
            );
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public void setParameterInfo(int index,
				   String parameterName,
				   String parameterDescription)
	       throws ParameterNotFoundException {
	// The holder's exception, which carries only the index, is replaced by one that also names
	// this operation. The holder checks the index before changing anything, so a failed call
	// leaves the parameter untouched.
	try {
	    dynamicParameters.setParameterInfo(index,
						parameterName,
						parameterDescription);
	} catch(ParameterNotFoundException e) {
	    throw new ParameterNotFoundException(name, index);
	}
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

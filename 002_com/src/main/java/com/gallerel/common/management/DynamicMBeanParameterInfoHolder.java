/*
 * Keeps one editable record per parameter of an operation, in an array that preserves the
 * signature's positions so parameters are addressed by index. It rebuilds an MBeanParameterInfo
 * array from those records whenever the parameters or the signature are requested.
 */
package com.gallerel.common.management;

import javax.management.MBeanParameterInfo;

/**
   Every wrapped MBean has a set of operations and each operation
   has a set of parameters which are modifiable. This class keeps
   the updatable information for all the parameters of a particular
   operation.
*/

public class DynamicMBeanParameterInfoHolder {
    DynamicMBeanParameterInfo[] dynamicParameters;

    public DynamicMBeanParameterInfoHolder(MBeanParameterInfo[] baseInfo) {
	dynamicParameters =
	    new DynamicMBeanParameterInfo[baseInfo.length];
	for (int i = 0; i < baseInfo.length; i++)
	    dynamicParameters[i] =
		new DynamicMBeanParameterInfo(baseInfo[i]);
    }

    public MBeanParameterInfo[] getParameters() {
	MBeanParameterInfo[] mBeanParameterInfo =
	    new MBeanParameterInfo[dynamicParameters.length];
	for (int i = 0; i < dynamicParameters.length; i++)
	    mBeanParameterInfo[i] =
		dynamicParameters[i].getMBeanParameterInfo();
	return mBeanParameterInfo;
    }

    public MBeanParameterInfo[] getSignature() {
	return getParameters();
    }

    public void setName(int index, String name)
	       throws ParameterNotFoundException {
	// Valid indexes run from 0 to length minus 1. For a two-parameter signature, index 2 or -1
	// throws ParameterNotFoundException without touching any record.
	if ((index >= 0) && (index < dynamicParameters.length))
	    dynamicParameters[index].setName(name);
	else
	    throw new ParameterNotFoundException(index);
    }

    public void setDescription(int index, String description)
	       throws ParameterNotFoundException {
	if ((index >= 0) && (index < dynamicParameters.length))
	    dynamicParameters[index].setDescription(description);
	else
	    throw new ParameterNotFoundException(index);
    }

    public void setParameterInfo(int index,
				   String name,
				   String description)
	       throws ParameterNotFoundException {
	// Both setters check the same bound, so a bad index fails at setName before anything changes.
	// The name is written before the description.
	setName(index, name);
	setDescription(index, description);
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

package com.gallerel.common.management;

import javax.management.MBeanParameterInfo;

/**
   Every wrapped MBean operation can have its parameters renamed and
   described. This class keeps the updatable information for one parameter.
*/

public class DynamicMBeanParameterInfo {
    /**
     * Package-private, so classes in this package may change type too, which has no setter.
     */
    String name;
    String type;
    String description;

    /**
     * Copies every field from the base info so edits here never touch the wrapped MBean's own
     * metadata.
     */
    public DynamicMBeanParameterInfo(MBeanParameterInfo baseInfo) {
	name = baseInfo.getName();
	type = baseInfo.getType();
	description = baseInfo.getDescription();
    }

    /**
     * Builds a fresh MBeanParameterInfo on each call, so later setter calls show up the next time
     * the metadata is read.
     */
    public MBeanParameterInfo getMBeanParameterInfo() {
	return new MBeanParameterInfo(name, type, description);
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setDescription(String description) {
	this.description = description;
    }
}

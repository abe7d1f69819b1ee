/*
 * Holds a mutable copy of one MBeanAttributeInfo's name, type, description and access flags, taken
 * once in the constructor. Each request builds a fresh MBeanAttributeInfo from the current values,
 * so setter changes show up only in later results.
 */
package com.gallerel.common.management;

import javax.management.MBeanAttributeInfo;

/**
   Every wrapped MBeans can have its attributes changed.
   This class keeps the updatable information.
*/

public class DynamicMBeanAttributeInfo {
    String name;
    String type;
    String description;
    boolean isReadable;
    boolean isWritable;
    boolean isIs;

    public DynamicMBeanAttributeInfo(MBeanAttributeInfo baseInfo)  {
	name = baseInfo.getName();
	type = baseInfo.getType();
	description = baseInfo.getDescription();
	isReadable = baseInfo.isReadable();
	isWritable = baseInfo.isWritable();
	isIs = baseInfo.isIs();
    }

    /**
     * Builds a new object from the current fields on each call, so a value already returned does
     * not follow later setter calls.
     */
    public MBeanAttributeInfo getMBeanAttributeInfo() {
	return new MBeanAttributeInfo(name, type,
                                      description, isReadable,
                                      isWritable, isIs);
    }

    public void setName(String name) {
	this.name = name;
    }

    public void setType(String type) {
	this.type = type;
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public void isReadable(boolean isReadable) {
	this.isReadable = isReadable;
    }

    public void isWritable(boolean isWritable) {
	this.isWritable = isWritable;
    }

    public void isIs(boolean isIs) {
	this.isIs = isIs;
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

/*
 * Produces an MBeanInfo for a wrapped MBean by merging the wrapper's base metadata with local
 * edits: an overridden description, plus attribute and operation lists held in two holders. Base
 * metadata is fetched through the MBeanWrapper and cached only when the wrapped MBean is not
 * dynamic. Each holder is built lazily from the metadata current at its first use and kept
 * afterwards. The protected setters delegate to those holders, so every edit appears in the next
 * getMBeanInfo result.
 */
package com.gallerel.common.management;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;

/**
   The DynamicMBeanInfo "knows" about the wrapped MBeans base metadata and
   returns an updated version of the information once the update methods
   have been called.
*/

public class DynamicMBeanInfo {
    MBeanWrapper dynamicWrapperMBean;
    DynamicMBeanAttributeInfoHolder dynamicAttributes;
    DynamicMBeanOperationInfoHolder dynamicOperations;
    MBeanInfo wrappedMBeanInfo;
    String description;

    public DynamicMBeanInfo(MBeanWrapper dynamicWrapperMBean) {
	this.dynamicWrapperMBean = dynamicWrapperMBean;
    }

    /**
     * Class name, constructors and notifications come straight from the base metadata on each
     * call, while description, attributes and operations reflect the edits. For a dynamic wrapped
     * MBean this fetches the base metadata several times per call.
     */
    public MBeanInfo getMBeanInfo() {
	return new MBeanInfo(
	    getWrappedMBeanInfo().getClassName(),
	    getDescription(),
	    getAttributes(),
	    getWrappedMBeanInfo().getConstructors(),
	    getOperations(),
	    getWrappedMBeanInfo().getNotifications());
    }

    public MBeanInfo getWrappedMBeanInfo() {
	// For a dynamic wrapped MBean the result is returned without caching, so its metadata is read
	// anew every time; otherwise it is fetched once and reused.
	if (wrappedMBeanInfo == null) {
	    if (dynamicWrapperMBean.isWrappedMBeanDynamic()) {
		return dynamicWrapperMBean.getWrappedMBeanInfo();
	    } else {
		wrappedMBeanInfo = dynamicWrapperMBean.getWrappedMBeanInfo();
	    }
	}
	return wrappedMBeanInfo;
    }

    public String getDescription() {
	// A null description, which is the initial state or the result of setDescription(null), falls
	// back to the wrapped MBean's own description.
	if (description == null)
	    return getWrappedMBeanInfo().getDescription();
	return description;
    }

    public MBeanAttributeInfo[] getAttributes() {
	return getDynamicAttributes().getAttributes();
    }

    public MBeanOperationInfo[] getOperations() {
	return getDynamicOperations().getOperations();
    }

    protected DynamicMBeanAttributeInfoHolder getDynamicAttributes() {
	// Built once from the attributes seen on first access, so later changes to a dynamic wrapped
	// MBean's attributes do not reach this holder.
	if (dynamicAttributes == null)
	    dynamicAttributes =
		new DynamicMBeanAttributeInfoHolder(getWrappedMBeanInfo().getAttributes());
	return dynamicAttributes;
    }

    protected DynamicMBeanOperationInfoHolder getDynamicOperations() {
	// As with attributes, the operation holder is fixed to the operations present on first access.
	if (dynamicOperations == null)
	    dynamicOperations =
		new DynamicMBeanOperationInfoHolder(getWrappedMBeanInfo().getOperations());
	return dynamicOperations;
    }

    protected void setDescription(String description) {
	this.description = description;
    }

    /**
     * Each editing method below forces creation of the relevant holder, so an edit made before any
     * getMBeanInfo call still starts from the wrapped MBean's base metadata.
     */
    protected void setAttributeDescription(String name,
				           String description)
			            throws NameNotFoundException {
	getDynamicAttributes().setDescription(name,
						    description);
    }

    protected void setAttributeName(String name,
				    String newName)
		             throws NameNotFoundException,
		                    DuplicateNameException {
	getDynamicAttributes().setName(name, newName);
    }

    protected void setOperationDescription(String name,
				           String description)
			            throws NameNotFoundException {
	getDynamicOperations().setDescription(name, description);
    }

    protected void setOperationName(String name,
				    String newName)
		             throws NameNotFoundException,
		                    DuplicateNameException {
	getDynamicOperations().setName(name, newName);
    }

    protected void setParameterInfo(String operationName,
				    int parameterIndex,
				    String parameterName,
				    String parameterDescription)
			     throws NameNotFoundException,
                                    ParameterNotFoundException {
	getDynamicOperations().setParameterInfo(operationName,
							      parameterIndex,
							      parameterName,
							      parameterDescription);
    }

    protected boolean isOperationEnabled(String attributeName)
	throws NameNotFoundException {
	return getDynamicOperations()
            .isOperationEnabled(attributeName);
    }

    protected void disableOperation(String attributeName)
	throws NameNotFoundException {
	getDynamicOperations()
            .disableOperation(attributeName);
    }

    protected void enableOperation(String attributeName)
	throws NameNotFoundException {
	getDynamicOperations()
            .enableOperation(attributeName);
    }

    protected boolean isAttributeEnabled(String attributeName)
	throws NameNotFoundException {
	return getDynamicAttributes()
            .isAttributeEnabled(attributeName);
    }

    protected void disableAttribute(String attributeName)
	throws NameNotFoundException {
	getDynamicAttributes()
            .disableAttribute(attributeName);
    }

    protected void enableAttribute(String attributeName)
	throws NameNotFoundException {
	getDynamicAttributes()
            .enableAttribute(attributeName);
    }

    protected void setAttributesOrder(String[] attributeNames) {
        getDynamicAttributes()
            .setAttributesOrder(attributeNames);
    }

    protected void setOperationsOrder(String[] operationNames) {
        getDynamicOperations()
            .setOperationsOrder(operationNames);
    }
}

//////////// EOF ////////////////////////////////////////////////////////////////

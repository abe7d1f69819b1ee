package com.gallerel.management.common;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.MBeanInfo;

/** This interface contains methods for JMX proxy. */
public interface JMXProxy
{
    /** Resource file name */
    public static final String RESOURCE_FILE =
        "com.gallerel.management.service.server.resources.server";

    // entity's attributes/operations/etc icons
    /** Keyword used to get the type/category of a resource. */
    public static final String TYPE = "type";

    /** Common resource key name for MBean icons. */
    public static final String RESOURCE_ICON_KEY = "IconType";

    /** Default small icon for an MBean when its resource is not available. */
    public static final String DEFAULT_ENTITY_SMALL_ICON = "entity_sml.gif";

    /** Default large icon for an MBean when its resource is not available. */
    public static final String DEFAULT_ENTITY_LARGE_ICON = "entity_lrg.gif";

    /** Returns root mbeans.
     * @return
     * @throws JMXException
     */
    public abstract MBeanRelationInfo getRootMBean()throws JMXException;

    /** Returns mbeans info.
     * @param name
     * @return
     * @throws JMXException
     */
    public abstract MBeanRelationInfo getMBeanRelationInfo(String name)throws JMXException;

    /** Returns states.
     * @return
     */
    public abstract String getState();

    /** Sets status.
     * @param objectName
     * @param flag
     */
    public abstract void setStatus(String objectName, int flag);

    /** Returns current mbean.
     * @return
     */
    public abstract String getCurrentMBean();

    /** Returns MBeanInfo
     *
     * @param node
     * @return
     * @throws JMXException
     */
    public abstract MBeanInfo getMBeanInfo(String node)throws JMXException;

    /** Invokes operation.
     * @param node
     * @param operationName
     * @param params
     * @param signature
     * @return
     * @throws JMXException
     */
    public abstract Object invoke(String node, String operationName, Object params[], String signature[])throws JMXException;

    /** Sets attribute.
     * @param node
     * @param attr
     * @throws JMXException
     */
    public abstract void setAttribute(String node, Attribute attr)
        throws JMXException;

    /** Sets attributes.
     * @param type
     * @param list
     * @throws JMXException
     */
    public abstract void setAttributes(String type, AttributeList list)
        throws JMXException;

    /** Returns events.
     * @param iType
     * @param iSeverity
     * @param strStartTime
     * @return
     * @throws JMXException
     */
    public abstract Event[] getEvents(int iType, int iSeverity,
                                      String strStartTime)throws JMXException;

    /** Returns attribute.
     * @param node
     * @param attr
     * @return
     * @throws JMXException
     */
    public abstract Object getAttribute(String node, String attr)
        throws JMXException;

    /** Returns attributes list.
     * @param node
     * @param attrs
     * @return
     * @throws JMXException
     */
    public abstract AttributeList getAttributes(String node, String[] attrs)
        throws JMXException;

    /** Logs inside to the system.
     * @param username
     * @param password
     * @param msg
     * @return
     * @throws JMXException
     */
    public abstract boolean login(String username, String password,
                                  StringBuffer msg)throws JMXException;

    /** Returns true if mbean is registered.
     * @param node
     * @return
     */
    public abstract boolean isRegistered(String node);
}

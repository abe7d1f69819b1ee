/*
 * Declares two callbacks, each receiving an MBeanWrapper, for initializing and refreshing the
 * MBean.
 */
package com.gallerel.common.management;

public interface MBeanWrappable {
    public void refreshMBean(MBeanWrapper wrapper);
    public void initializeMBean(MBeanWrapper wrapper);
}

//////////// EOF ////////////////////////////////////////////////////////////////

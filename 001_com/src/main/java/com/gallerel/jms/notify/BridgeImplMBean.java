package com.gallerel.jms.notify;

/**
 * MBean interface for a single instance of the  bridge object. 
 * Management applications can use this interface to manage selected bridges.
 */
public interface BridgeImplMBean
{
    //
    // Managed Attributes.
    //
    
    /**
     * 
     * @return the name of the bridge
     */
    String getBridgeName();

    //
    // remote endpoint attributes (source and sink).
    //
    
    /**
     * @return the name of the admin object associated with the source endpoint. 
     */
    String getSourceAdminName();


    /**
     * @return the type (topic or queue) of the source destination. 
     */
    short getSourceType();


    /**
     * @return the name of the source destination. 
     */
    String getSourceName();



    /**
     * @return the name of the admin object associated with the target endpoint. 
     */
    String getSinkAdminName();


    /**
     * @return the type (topic or queue) of the target destination. 
     */
    short getSinkType();


    /**
     * @return the name of the target destination. 
     */
    String getSinkName();


    //
    // Operations act on state.
    //
    void start();

    /**
     * Suspends the source side only; the sink is left as it is.
     */
    void suspend();

    void stop();

    /**
     * Stops and destroys both endpoints, then removes the bridge from its factory.
     */
    void destroy();
}

package com.gallerel.corba.locator.enterprise;

/**
 * Load balancers are created by name, one of the type strings below, through this plug-in.
 */
public interface LoadBalancingPlugIn {


    /**
     * Defines the plugin type for this PlugIn
     **/
    public  short PLUGIN_TYPE = 5;


    /**
     * Creates an instance of the requested LoadBalancer, for a load
     * balancing type such as "round_robin".
     *
     * @param load_balancing_type
     *        type of load balancing requested.
     *
     * @param args
     *        arguments for the LoadBalancer creation.
     *
     * @return LoadBalancer
     *         LoadBalancer instance.
     *
     */
    public LoadBalancer create_load_balancer(String load_balancing_type,
                                             String args[]);

    /**
     * Balancing rounding type.
     *
     */
    public static String ROUND_ROBIN_LB = "round_robin";
    /**
     * Balancing rounding type.
     *
     */
    public static String RANDOM_LB = "random";

    /**
     * Name of the LoadBalancingPlugIn
     *
     * @return String
     *          the "name" of the PlugIn
     *
     */
    public String name();


    /**
     * Type of the LoadBalancingPlugIn
     *
     * @return short
     *         type of plug in
     *
     */


    public short type();
}

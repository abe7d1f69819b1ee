/*
 * Load-balancing plug-in that builds a balancer from a strategy name, "round_robin" or "random",
 * matched ignoring case.
 */
package com.gallerel.corba.locator.enterprise;

public class BuiltInLoadBalancingPlugIn implements LoadBalancingPlugIn{

    public static final String PLUGIN_NAME = "built_in_lb";

    public BuiltInLoadBalancingPlugIn(){
    }

    public LoadBalancer create_load_balancer(String impl, String[] dependencies){
        if("round_robin".equalsIgnoreCase(impl)){
            return new RoundRobinLoadBalancer();
        }
        else if("random".equalsIgnoreCase(impl)){
            return new RandomLoadBalancer();
        }
        // Any other name, including null, yields null; dependencies are not used.
        return null;
    }

    public String toString(){
        return name() + " plugin";
    }

    public String name(){
        return PLUGIN_NAME;
    }

    public short type(){
        return 5;
    }
}

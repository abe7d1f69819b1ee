/*
 * Holds one shared InstanceProxyFactory behind the InstanceFactory interface; the private
 * constructor blocks instantiation.
 */
package com.gallerel.jdo.instance;

public class InstanceProxyFactorySingleton {
    private static InstanceFactory instance = new InstanceProxyFactory();

    private InstanceProxyFactorySingleton(){
    }

    public static InstanceFactory getInstance(){
        return instance;
    }
}

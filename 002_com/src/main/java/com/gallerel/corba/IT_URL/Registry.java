/*
 * Declares the remote registry contract that stores and looks up Resolver and Protocol objects
 * under string keys. Only the two add operations declare EntryAlreadyExists, and the find
 * operations declare no user exception.
 */
package com.gallerel.corba.IT_URL;

public interface Registry extends org.omg.CORBA.Object {

    public com.gallerel.corba.IT_URL.Resolver find_resolver(java.lang.String id);

    public void add_resolver(java.lang.String protocol, com.gallerel.corba.IT_URL.Resolver r)
        throws com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;

    public com.gallerel.corba.IT_URL.Protocol find_protocol(java.lang.String name);

    public void add_protocol(java.lang.String anon_name, com.gallerel.corba.IT_URL.Protocol p)
        throws com.gallerel.corba.IT_URL.RegistryPackage.EntryAlreadyExists;

    public void shutdown();

}

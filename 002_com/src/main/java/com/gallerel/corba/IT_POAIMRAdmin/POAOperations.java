/*
 * Declares the operations on a POA entry: identity queries (id, name, full_name, persistent),
 * getter and setter overload pairs for attributes such as allow_dynamic_registration,
 * load_balancer, replicas and orb_name, navigation through parent, children and lookup, three ways
 * to create a child that throw POAAlreadyRegistered, and destroy.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public interface POAOperations
{

  byte[] id ();
  String name ();
  String[] full_name ();
  boolean persistent ();
  boolean allow_dynamic_registration ();
  void allow_dynamic_registration (boolean allow);
  boolean allow_dynamic_replicas ();
  void allow_dynamic_replicas (boolean allow);
  String load_balancer ();
  void load_balancer (String load_balancer_arg);
  POA parent ();
  POA[] children ();
  POA lookup (String name);
  /**
   * Unlike add_persistent_child, this takes no replica list, load balancer or dynamic-replica
   * flag.
   */
  POA add_transient_child (String name, 
                          boolean allow_dynamic_registration)
      throws POAAlreadyRegistered ;
  POA add_persistent_child (String name, 
                            boolean allow_dynamic_registration, 
                            boolean allow_dynamic_replicas, 
                            String[] replicas, 
                            String load_balancer)
      throws POAAlreadyRegistered ;
  String[] replicas ();
  void replicas (String[] replica_list);
  POA add (String name, 
           boolean allow_dynamic_registration, 
           boolean allow_dynamic_replicas, 
           String load_balancer)
      throws POAAlreadyRegistered ;
  String orb_name ();
  void orb_name (String orb_name_arg);
  void destroy ();
}

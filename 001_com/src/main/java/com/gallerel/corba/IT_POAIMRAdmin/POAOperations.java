package com.gallerel.corba.IT_POAIMRAdmin;

/**
 * Operations of the POA administration object: naming, properties, the POA tree, and child
 * registration.
 */
public interface POAOperations 
{

  //
  // Naming
  //
  String name ();
  /**
   * The paired getter and setter reflect a read-write IDL attribute.
   */
  String orb_name ();
  void orb_name (String orb_name);
  /**
   * Each element is one level of the POA's fully qualified name.
   */
  String[] full_name ();

  //
  // Properties
  //
  boolean persistent ();
  //
  // If "true" clients can register replicas in the POA.
  //
  boolean allow_dynamic_replicas ();
  void allow_dynamic_replicas (boolean allow_dynamic_replicas);
  //
  // List of replicas
  //
  String[] replicas ();
  void replicas (String[] replicas);
  //
  // Name of the load balancer
  //
  String load_balancer ();
  void load_balancer (String load_balancer);
  //
  // If "true" new POAs may be dynamically registered
  // through this administrative object. 
  //
  boolean allow_dynamic_registration ();
  void allow_dynamic_registration (boolean allow_dynamic_registration);

  //
  // Tree structure
  //
  // Returns an object reference to the parent of this POA.
  // 
  POA parent ();
  // Returns a list of object references to the child POAs.
  // 
  POA[] children ();

  //
  // Operations
  //
  // Destroys the POA.
  // 
  void destroy ();
  // Looks up a name of a child POA and returns an object reference to it,
  // if found.
  // 
  POA lookup (String name);
  // Registers a transient child POA.
  // 
  POA add_transient_child (String poa_name, boolean allow_children) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
  // Registers a persistent child POA.
  // 
  POA add_persistent_child (String poa_name, boolean allow_children, boolean allow_dynamic_replicas, String[] replicas, String load_balancer) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
  /**
   * Returns the POA id as raw bytes.
   */
  byte[] id ();
  // Add a new POA to the POA tree.
  // 
  POA add (String poa_name, boolean persistent, boolean allow_children, String load_balancer) throws com.gallerel.corba.IT_POAIMRAdmin.POAAlreadyRegistered;
} // interface POAOperations

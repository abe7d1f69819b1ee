/*
 * Declares the Namespace operations that NamespacePOA dispatches to: lookup and listing, binding
 * Any values under string-sequence names, renaming, creating and destroying namespaces, and
 * registering listeners. All but lookup and list_bindings may throw CFRException.
 */
package com.gallerel.corba.IT_CFR;

public interface NamespaceOperations 
{

  /*
   *  namespace interface
   */
  org.omg.CORBA.Any lookup (String[] name);

  public Binding[] list_bindings();

  void bind (
      String[] name,
      org.omg.CORBA.Any cfr_object
  )
  throws CFRException
  ;

  void rebind (
      String[] name,
      org.omg.CORBA.Any cfr_object
  )
  throws CFRException
  ;

  void unbind (
      String[] relname
  )
  throws CFRException
  ;

  void rename (
      String[] topname,
      String[] relname
  )
  throws CFRException
  ;

  Namespace create_namespace (
      String[] name
  )
  throws CFRException
  ;

  void destroy_namespace (
      String[] name
  )
  throws CFRException
  ;

  ListenerRegistration register_listener (
      String[] name,
      ListenerTargetRange target_range,
      Listener listener
  )
  throws CFRException
  ;

}

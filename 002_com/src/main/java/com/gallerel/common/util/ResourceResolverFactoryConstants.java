package com.gallerel.common.util;

/**
 *  Constants used in the ResourceResolverFactoryBase class.
 **/
public interface ResourceResolverFactoryConstants {

    /** system property naming the resource resolver factory class **/
  String RESOURCE_RESOLVER_FACTORY = "com.gallerel.common.util.ResourceResolverFactory";


  //
  // The following are the protocols used to select
  // the resolver instances returned by ResourceResolverFactoryBase.
  //

  /** File system protocol **/
  String FILE_SYSTEM_PROTOCOL = "http://protocols.gallerel.com/resourceresolver/file";

  /** B2Bi catalog protocol **/
  String B2Bi_CATALOG_PROTOCOL = "http://protocols.gallerel.com/resourceresolver/b2bi/catalog";
}

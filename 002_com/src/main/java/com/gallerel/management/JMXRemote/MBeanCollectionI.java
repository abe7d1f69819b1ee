package com.gallerel.management.JMXRemote;

/**
 * Struct returned by a query: an array of MBeans plus an iterator reference; field order matches
 * the wire order used by the helper.
 */
public final class MBeanCollectionI implements org.omg.CORBA.portable.IDLEntity 

{
	public MBean query_result[] ;
	public com.gallerel.management.JMXRemote.MBeanIterator the_iterator = null;
  /**
   * Default constructor
   */
  public MBeanCollectionI()
  {
  } // ctor

  /**
   * Constructor with field intialization
   * @param the_query_result _query_result to initialize
   * @param the_the_iterator _the_iterator to initialize
   */
  public MBeanCollectionI(
    final MBean[] the_query_result,
    final com.gallerel.management.JMXRemote.MBeanIterator the_the_iterator)
  {
    query_result = the_query_result;
    the_iterator = the_the_iterator;
  } // ctor

} // struct MBeanCollectionI

/*
 * Declares the operations of the Information interface: agent and MBean lookup, attribute reads
 * and writes, method invocation, name queries, event filter settings and event retrieval.
 * InformationPOATie forwards each of them unchanged to an implementation of this interface.
 */
package com.gallerel.management.IT_ManagementService;

public interface InformationOperations
{
	/* operations  */
	String[] list_registered_agents();
	com.gallerel.management.JMXRemote.Agent get_agent(String agent_name);
	String default_domain();
	String get_domain_info();
	String get_mbean_info(String obj_name);
	String get_meta_data(String obj_name);
	String[] get_child_mbeans(String obj_name);
	boolean has_child_mbeans(String obj_name);
	/**
	 * get_attributes and set_attributes both return arrays of NameAttrValue pairs.
	 */
	com.gallerel.management.JMXRemote.NameAttrValue[] get_attributes(String obj_name);
	com.gallerel.management.JMXRemote.NameAttrValue[] set_attributes
		(
		String obj_name, 
		com.gallerel.management.JMXRemote.NameAttrValue[] attribute_values
		);
	com.gallerel.management.JMXRemote.NameAttrValue get_attribute(String obj_name, String attribute_name);
	void set_attribute(String obj_name, com.gallerel.management.JMXRemote.NameAttrValue attribute_value);
	/**
	 * invoke takes a target object name, a method name and named input parameters, and returns an
	 * AttributeType rather than a NameAttrValue.
	 */
	com.gallerel.management.JMXRemote.AttributeType invoke
		(
		String obj_name, 
		String method_name, 
		com.gallerel.management.JMXRemote.NameAttrValue[] in_parameters
		);
	String[] query_names(String obj_name, String query);
	boolean is_registered(String obj_name);
	String[] get_filter_names();
	String create_filter_name();
	/**
	 * Severities and thresholds pass as short values in both directions, and each is scoped by a
	 * filter name string.
	 */
	short get_default_event_severity(String filter_name);
	void set_default_event_severity(String filter_name, short new_severity);
	short get_filter_threshold(String filter_name);
	void set_filter_threshold(String filter_name, short new_threshold);
	FilterDesc[] list_event_severity(String filter_name);
	short get_event_severity(String filter_name, String event_name);
	void set_event_severity(String filter_name, String event_name, short severity);
	boolean remove_event_severity(String filter_name, String event_name);
	/**
	 * Only the three event-retrieval operations and the two listener operations declare
	 * ManagementException; the number of events requested is a short.
	 */
	EventWrapper[] get_first_events(String filter_name, short number_of_events) throws com.gallerel.management.JMXRemote.ManagementException;
	EventWrapper[] get_last_events(String filter_name, short number_of_events) throws com.gallerel.management.JMXRemote.ManagementException;
	/**
	 * get_events_since names its starting point by a sequence_base string plus a long
	 * sequence_number.
	 */
	EventWrapper[] get_events_since
		(
		String filter_name, 
		String sequence_base, 
		long sequence_number, 
		short number_of_events
		) throws com.gallerel.management.JMXRemote.ManagementException;
	void register_listener(String filter_name, EventListener event_listener) throws com.gallerel.management.JMXRemote.ManagementException;
	void unregister_listener(String filter_name) throws com.gallerel.management.JMXRemote.ManagementException;
} // InformationOperations

package com.gallerel.webservices.wsdl.ext.routing;

import com.gallerel.webservices.wsdl.service.Node;

import java.util.List;

/**
 * RouteNode interface.
 */
public interface RouteNode extends Node
{

	/** Get the route type.
	 * @return the route type
	 */
	String getMultiRouteType();

	/** Set the route type.
 	 * @param type the route type
	 */
	void setMultiRouteType(String type);

	/** Add a source.
	 * @param source to add.
	 */
	void addSource(RouteSource source);

	/** Remove a source.
	 * @param source
	 */
	void removeSource(RouteSource source);

	/** Get all sources in the route.
	 * @return the sources as a List
	 */
	List getSources();

	/** Add an operation rule.
	 * @param operation
	 */
	void addOperationRule(RouteOperation operation);

	/** Remove an operation rule.
	 * @param operation
	 */
	void removeOperationRule(RouteOperation operation);

	/** Get all operation rules in the route.
	 * @return the operation rules as a list
	 */
	List getOperationRules();

	/** Remove all operation rules */
	void removeAllOperationRules();

	/** Add a transport attribute rule
	 * @param ta
	 */
	void addTransportAttributes(RouteTransportAttributes ta);

	/** Remove a transport attribute rule
	 * @param ta
	 */
	void removeTransportAttributes(RouteTransportAttributes ta);

	/** Get all the transport attribute rules 
	 * @return the list of transport attribute rules
	 */
	List getTransportAttributes();

	/** Remove all the transport attribute rules */
	void removeAllTransportAttributes();

	/** Add an input propagation attribute
	 * @param pa
	 */
	void addInputPropagationAttr(InputPropagationAttribute pa);

	/** Remove an input propagation attribute
	 * @param pa
	 */
	void removeInputPropagationAttr(InputPropagationAttribute pa);

	/** Get all the input propagation attributes
	 * @return the list of all the input propagation attributes
	 */
	List getInputPropagationAttrs();

	/** Remove all the input propagation attribute rules */
	void removeAllInputPropagationAttrs();

	/** Add an output propagation attribute rule
	 * @param pa
	 */
	void addOutputPropagationAttr(OutputPropagationAttribute pa);

	/** Remove an output propagation attribute rule
	 * @param pa
	 */
	void removeOutputPropagationAttr(OutputPropagationAttribute pa);

	/** Get all the output propagation attributes
	 * @return the list of all the output propagation attribute rules
	 */
	List getOutputPropagationAttrs();

	/** Remove all output propagation attribute rules. */
	void removeAllOutputPropagationAttrs();

	/** Add a destination rule.
	 * @param destination
	 */
	void addDestination(RouteDestination destination);

	/** Remove a destination rule.
	 * @param destination
	 */
	void removeDestination(RouteDestination destination);

	/** Get all the destination rule.
	 * @return the list of all the destination rules
	 */
	List getDestinations();
}

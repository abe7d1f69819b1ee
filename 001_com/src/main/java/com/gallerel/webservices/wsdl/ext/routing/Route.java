/*
 * Holds the contents of one route as a node: a multi-route type string and six ordered lists of
 * sources, operation rules, transport attribute rules, input and output propagation attributes,
 * and destinations. Each list is created empty with the object and never replaced, so it is never
 * null. Add appends at the end and keeps duplicates, and remove drops only the first equal element
 * and does nothing if none matches. The getters hand back the live lists, so edits made through
 * them change the route itself.
 */
package com.gallerel.webservices.wsdl.ext.routing;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.service.Node;

import java.util.ArrayList;
import java.util.List;

/** 
 * This class represents a "route" extensor.
 */
public class Route extends NodeImpl implements RouteNode {

	/**
	 * Null until setMultiRouteType is called; the setter stores any value, null included, without
	 * checking it.
	 */
	private String multiRouteType;
	private List   sources                = new ArrayList();
	private List   operationRules         = new ArrayList();
	private List   transportAttributeRules= new ArrayList();
	private List   inputPropagationAttrs  = new ArrayList();
	private List   outputPropagationAttrs = new ArrayList();
	/**
	 * The lists are raw and are typed only by the add methods, so elements added straight through
	 * a getter's list are not checked.
	 */
	private List   destinations           = new ArrayList();

	/**
	 * Construct a Route.
	 */
	public Route(QName qname) {
        super(qname);
	}
    /**
     * Get node type.
     */
    public Integer getNodeType() {
        // The kind is the same for every Route and is read from Node rather than stored per
        // instance.
        return Node.ROUTE_NODE;
    }

	public String getMultiRouteType() {
		return multiRouteType;
	}
	public void setMultiRouteType(String routeType) {
		this.multiRouteType = routeType;
	}

	public void addSource(RouteSource source) {
		sources.add(source);
	}
	public void removeSource(RouteSource source) {
		sources.remove(source);
	}
	public List getSources() {
		return sources;
	}

	public void addOperationRule(RouteOperation rule) {
		operationRules.add(rule);
	}
	public void removeOperationRule(RouteOperation rule) {
		operationRules.remove(rule);
	}
	public List getOperationRules() {
		return operationRules;
	}
	/**
	 * Empties the list in place, so a list obtained earlier from getOperationRules becomes empty
	 * as well.
	 */
	public void removeAllOperationRules() {
		operationRules.clear();
	}

	public void addTransportAttributes(RouteTransportAttributes attrs) {
		transportAttributeRules.add(attrs);
	}
	public void removeTransportAttributes(RouteTransportAttributes attrs) {
		transportAttributeRules.remove(attrs);
	}
	public List getTransportAttributes() {
		return transportAttributeRules;
	}
	public void removeAllTransportAttributes() {
		transportAttributeRules.clear();
	}

	public void addInputPropagationAttr(InputPropagationAttribute attr) {
		inputPropagationAttrs.add(attr);
	}
	public void removeInputPropagationAttr(InputPropagationAttribute attr) {
		inputPropagationAttrs.remove(attr);
	}
	public List getInputPropagationAttrs() {
		return inputPropagationAttrs;
	}
	public void removeAllInputPropagationAttrs() {
		inputPropagationAttrs.clear();
	}

	public void addOutputPropagationAttr(OutputPropagationAttribute attr) {
		outputPropagationAttrs.add(attr);
	}
	public void removeOutputPropagationAttr(OutputPropagationAttribute attr) {
		outputPropagationAttrs.remove(attr);
	}
	public List getOutputPropagationAttrs() {
		return outputPropagationAttrs;
	}
	public void removeAllOutputPropagationAttrs() {
		outputPropagationAttrs.clear();
	}

	public void addDestination(RouteDestination destination) {
		destinations.add(destination);
	}
	public void removeDestination(RouteDestination destination) {
		destinations.remove(destination);
	}
	public List getDestinations() {
		return destinations;
	}
}

/*
 * Holds a type restriction: its base type, kept both as a resolved object and as a name, plus an
 * ordered list of facets and the attributes or attribute group it carries. SimpleType reads the
 * facet count and first facet to classify char, bounded-string and enumeration types.
 */
package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TypeRestriction extends ContainerType {

	/* Instance fields */
	SchemaType _base;
	/**
	 * Neither setter updates the other, so a name can be set while the base stays null, which
	 * SimpleType's checks treat as false.
	 */
	QName _baseName;  // Need to keep track of restriction base.

	List _facets;

	AttributeGroup _attrGroup;
	List _attrList;

	/**
	 * TypeRestriction constructor.
	 */
	public TypeRestriction() {
		super(null);
		// Lists are created eagerly, so a new restriction reports zero facets instead of failing.
		_facets = new ArrayList();
		_attrList = new ArrayList();
	}

	public void setBaseQName(QName qname) {
		_baseName = qname;
	}

	public QName getBaseQName() {
		return _baseName;
	}

	public void setBase(SchemaType type) {
		_base = type;
	}

	public SchemaType getBase() {
		return _base;
	}

	public void addFacet(Facet facet) {
		_facets.add(facet);
	}

	public Iterator getFacets() {
		return _facets.iterator();
	}

	public int getNumFacets() {
		return _facets.size();
	}

	public void removeFacet(Facet facet) {
		// List.remove(Object) drops only the first equal occurrence.
		_facets.remove(facet);
	}

	public void removeAllFacets() {
		_facets.clear();
	}

	public short getType() {
		return 7;
	}

	public void addToAttributeList(Attribute a) {
		_attrList.add(a);
	}

	public Iterator getAttributeList() {
		return _attrList.iterator();
	}

	public int getNumberOfAttributes() {
		return _attrList.size();
	}

	public void setAttributeGroup(AttributeGroup g) {
		_attrGroup = g;
	}

	public AttributeGroup getAttributeGroup() {
		return _attrGroup;
	}
	
}

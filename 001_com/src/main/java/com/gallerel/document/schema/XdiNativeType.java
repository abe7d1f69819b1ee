/*
 * Describes the native layout of a value as a builtin type name plus facet objects for start and
 * end delimiters, child delimiters, length, offset, base, occurrence, padding, justification,
 * quoting and datetime and decimal formats. setFacet stores one schema facet at a time under its
 * interned name, setBase copies the facets of a base native type, and propagateDelim supplies
 * delimiter lists only where this type has set none of its own. Both copy constructors share the
 * facet objects and give the copy its own delimiter lists.
 */
package com.gallerel.document.schema;

import java.util.ArrayList;

final class XdiNativeType extends XdiAnyType implements XdiLConstants{
	// This string determines the type of wire protocol generation desired
	protected String m_builtinType;

	// These are all of the native type facets
	protected ArrayList m_startDelimList;
	protected ArrayList m_endDelimList;
	protected XdiNativeFacet m_childStartDelimFacet;
	protected XdiNativeFacet m_childEndDelimFacet;
	/**
	 * These flags become true when setFacet adds a delimiter of this type's own, which stops
	 * propagateDelim from replacing that list.
	 */
	protected boolean m_myStartDelim;
	protected boolean m_myEndDelim;
	protected XdiNativeFacet m_lengthFacet;
	protected XdiNativeFacet m_offsetFacet;
	protected XdiNativeFacet m_baseFacet;
	protected XdiNativeFacet m_occursFacet;
	protected XdiNativeFacet m_paddingFacet;
	protected String m_justification;
	protected byte m_quote;
	//exclusive facet for datetime
	protected XdiNativeFacet m_datetimeFacet;
	//exclusive facets for decimal
	protected XdiNativeFacet m_decimalNotation;
	protected XdiNativeFacet m_decimalMinDigit;
	protected XdiNativeFacet m_decimalMaxDigit;


	XdiNativeType ()
	{
		this ("string");
	}

	/**
	 * A new type is right-justified, quotes with a double quote and has no delimiter lists; each
	 * list stays null until setFacet, setBase or propagateDelim supplies one.
	 */
	XdiNativeType (String nativeType)
	{
		super (NATIVE_TYPE);
		m_quote = '\"';
		m_builtinType = nativeType;
		m_myEndDelim = false;
		m_myStartDelim = false;
		m_justification = _right;
		m_startDelimList = null;
		m_endDelimList = null;
	}

    protected XdiNativeType (XdiNativeType src, NodeAssocList nodeAssocList)
	{
		super (src);
		m_builtinType = src.m_builtinType;
		m_myStartDelim = src.m_myStartDelim;
		m_myEndDelim = src.m_myEndDelim;
		m_quote = src.m_quote;
		m_lengthFacet = src.m_lengthFacet;
		m_offsetFacet = src.m_offsetFacet;
		m_baseFacet = src.m_baseFacet;
		m_occursFacet = src.m_occursFacet ;
		m_paddingFacet = src.m_paddingFacet;
		m_justification = src.m_justification;
		m_datetimeFacet = src.m_datetimeFacet;
		m_decimalNotation = src.m_decimalNotation;
		m_decimalMinDigit = src.m_decimalMinDigit;
		m_decimalMaxDigit = src.m_decimalMaxDigit;
		m_childStartDelimFacet = src.m_childStartDelimFacet;
		m_childEndDelimFacet = src.m_childEndDelimFacet;
		// The delimiter lists are copied shallowly: the copy gets its own list, so appending to it
		// leaves the source's list unchanged, but both lists hold the same facet objects.
		m_startDelimList = (src.m_startDelimList == null ? null : (ArrayList) src.m_startDelimList.clone ());
		m_endDelimList = (src.m_endDelimList == null ? null : (ArrayList) src.m_endDelimList.clone ());
	}


	XdiNode cloneNode (NodeAssocList nodeAssocList)
	{
		return new XdiNativeType (this, nodeAssocList);
	}

	// Dedup this native artifact
	XdiNativeType (XdiNativeType src){
		// Unlike the cloning constructor, this one starts from the plain NATIVE_TYPE superclass
		// state and copies the DOM node, name and build status explicitly through the getters.
		super (NATIVE_TYPE);
		m_builtinType = src.getBuiltinType ();
		m_startDelimList = (src.getStartDelimList () == null ? null : (ArrayList) src.getStartDelimList ().clone ());
		m_endDelimList = (src.getEndDelimList ()==null ? null : (ArrayList) src.getEndDelimList ().clone ());
		m_childStartDelimFacet = src.getChildStartDelimFacet ();
		m_childEndDelimFacet = src.getChildEndDelimFacet ();
		m_lengthFacet = src.getLengthFacet ();
		m_offsetFacet = src.getOffsetFacet ();
		m_baseFacet = src.getBaseFacet ();
		m_occursFacet = src.getOccursFacet ();
		m_paddingFacet= src.getPaddingFacet ();
		m_quote = src.getQuote ();
		m_justification = src.getJustification ();
		m_datetimeFacet = src.getDatetimeFacet();
		m_decimalNotation = src.getDecimalNotation();
		m_decimalMinDigit = src.getDecimalMinDigit();
		m_decimalMaxDigit = src.getDecimalMaxDigit();
		m_myEndDelim = src.getMyEndDelim ();
		m_myStartDelim = src.getMyStartDelim ();
		m_domNode = src.getDomNode ();
		m_name = src.getName ();
		m_buildStatus = src.getBuildStatus ();
	}

	int finish (NodeAssocList assocList,XdiNode listenerNode){
		// A native type adds no layers: an element typed by one gets m_count 0 here, and
		// XdiNamedElement.finish then returns 1.
		return 0;
	}


	void setFacet (String facetName, XdiNativeFacet facett) throws XdiSchemaException{

		if (facett == null)
			return;
		// Facet names are compared by identity, so the caller must pass the interned constants; a
		// null facet is ignored. Each startDelim call appends another delimiter, creating the list
		// on first use.
		if (facetName == _startDelim)
		{
			if(m_startDelimList == null)
				m_startDelimList = new ArrayList ();
			m_startDelimList.add (facett);
			m_myStartDelim = true;
		}
		else if (facetName == _endDelim)
		{
			// An endDelim facet whose string value is null or empty is dropped without marking the
			// end delimiter as this type's own.
			if(!facett.isEmpty ()){
				if(m_endDelimList == null)
					m_endDelimList = new ArrayList ();
				m_endDelimList.add (facett);
				m_myEndDelim = true;
			}
		}
		else if (facetName == _childStartDelim)
		{
			m_childStartDelimFacet = facett;
		}
		else if (facetName == _childEndDelim)
		{
			m_childEndDelimFacet = facett;
		}
		//introduced for datetime
		else if(facetName == _datetimeFormat){
			m_datetimeFacet = facett;
		}
		//introduced for decimal
		else if(facetName == _decimalNotation){
			m_decimalNotation = facett;
		}
		else
		{
			if (facetName == _padding)
			{
				if (facett.getFacetType () == "string")
				{
					// Interning lets the value match _space by identity whatever string object the
					// facet was built from.
					String val = facett.getString().intern();
					if (val == _space)
					{
					    facett.setString(" ");
					}
					m_paddingFacet = facett;
				}
				else
				{
					throw new XdiSchemaException ();
				}
			}
			else if (facetName == _justification)
			{
				if (facett.getFacetType () == "string")
				{
					String just = facett.getString().intern();
					// A justification other than right or left, or a facet that is not a string,
					// throws XdiSchemaException and leaves the current justification in place.
					if ( just == _right || just == _left)
						m_justification = just;
					else
						throw new XdiSchemaException ();
				}
				else
				{
					throw new XdiSchemaException ();
				}
			}
			else
			{
				// Convert the type of a string to numeric if possible.
				if(facett.getFacetType () == "string")
					facett.setType ("number");

				// A string facet has already been converted at this point, so a value like 12
				// becomes num 12 and a non-numeric string throws before any field is set; facets
				// already tagged var or number are stored as they are. A name matching none of
				// these branches throws even after a successful conversion.
				if (facetName == _offset)
					m_offsetFacet = facett;
				else if (facetName ==_length)
					m_lengthFacet = facett;
				else if (facetName == _setBase)
					m_baseFacet = facett;
				else if (facetName==_nativeOccurs)
					m_occursFacet = facett;
				else if (facetName==_decimalMinDigit)
					m_decimalMinDigit = facett;
				else if(facetName==_decimalMaxDigit)
					m_decimalMaxDigit = facett;
				else
					throw new XdiSchemaException ();
			}
		}
	}

	/**
	 * The start list is kept by reference, so the caller's list and this type's list are the same
	 * object, while the end list is copied.
	 */
	void propagateDelim(ArrayList startList, ArrayList endList){
		if(!m_myStartDelim && startList != null)
			m_startDelimList = startList;
		if(!m_myEndDelim && endList != null)
			m_endDelimList = (ArrayList)endList.clone(); //clone so the caller's endDelim list is not changed
	}

	/**
	 * The base must be an XdiNativeType or the cast throws ClassCastException. Its delimiter,
	 * length, offset, padding, datetime and decimal facets, delimiter flags, quote and builtin
	 * type overwrite this type's, so call setBase before setting those facets with setFacet.
	 */
	void setBase(XdiAnyType base) throws XdiSchemaException{
		m_base = base;
		XdiNativeType baseType = (XdiNativeType)base;
		m_startDelimList = (baseType.getStartDelimList () == null ? null : (ArrayList) baseType.getStartDelimList ().clone ());
		m_endDelimList = (baseType.getEndDelimList ()==null ? null : (ArrayList) baseType.getEndDelimList ().clone ());
		m_childStartDelimFacet = baseType.getChildStartDelimFacet ();
		m_childEndDelimFacet = baseType.getChildEndDelimFacet ();
		m_lengthFacet = baseType.getLengthFacet ();
		m_offsetFacet = baseType.getOffsetFacet ();
		m_paddingFacet= baseType.getPaddingFacet ();
		m_datetimeFacet = baseType.getDatetimeFacet();
		m_decimalNotation = baseType.getDecimalNotation();
		m_decimalMinDigit = baseType.getDecimalMinDigit();
		m_decimalMaxDigit = baseType.getDecimalMaxDigit();
		m_myEndDelim = baseType.getMyEndDelim ();
		m_myStartDelim = baseType.getMyStartDelim ();
		m_quote = baseType.getQuote ();
		m_builtinType = baseType.getBuiltinType ();
	}

	boolean isSimpleType(){
		return false;
	}

	/**
	 * m_name is compared by identity with four literals, so it counts as builtin only when it is
	 * the interned form of one of these names.
	 */
	boolean isBuiltin(){
		if( 	m_name=="string" ||
				m_name=="quotedString" 	||
				m_name=="integer" 	||
				m_name=="binary")
			return true;
		else
			return false;
	}

	/*----------------------getter functions for XdiNativeType---------------------*/
	ArrayList
	getStartDelimList(){
		return m_startDelimList;
	}

	ArrayList
	getEndDelimList(){
		return m_endDelimList;
	}

	void setEndDelimList(ArrayList list){
		m_endDelimList = list;
	}

	XdiNativeFacet
	getChildStartDelimFacet(){
		return m_childStartDelimFacet;
	}

	XdiNativeFacet
	getChildEndDelimFacet(){
		return m_childEndDelimFacet;
	}

	boolean
	getMyStartDelim(){
		return m_myStartDelim;
	}

	boolean
	getMyEndDelim(){
		return m_myEndDelim;
	}

	XdiNativeFacet
	getLengthFacet(){
		return m_lengthFacet;
	}

	XdiNativeFacet
	getOffsetFacet(){
		return m_offsetFacet;
	}

	XdiNativeFacet
	getBaseFacet(){
		return m_baseFacet;
	}

	XdiNativeFacet
	getOccursFacet(){
		return m_occursFacet;
	}

	XdiNativeFacet
	getPaddingFacet(){
		return m_paddingFacet;
	}

	XdiNativeFacet
	getDatetimeFacet(){
		return m_datetimeFacet;
	}

	XdiNativeFacet
	getDecimalNotation(){
		return m_decimalNotation;
	}

	XdiNativeFacet
	getDecimalMinDigit(){
		return m_decimalMinDigit;
	}

	XdiNativeFacet
	getDecimalMaxDigit(){
		return m_decimalMaxDigit;
	}

	void setJustification(String justification){
		m_justification = justification;
	}

	String
	getJustification(){
		return m_justification;
	}

	byte
	getQuote(){
		return m_quote;
	}

	String
	getBuiltinType(){
		return m_builtinType;
	}


}

/*
 * Holds one native-format facet value, tagged by facetType as a string, a variable address, a
 * number or a nested native type. Only the field that matches the tag is meaningful, and isEmpty,
 * equals and print read just that field. XdiNativeType.setFacet stores these objects and turns
 * string facets into numbers through setType.
 */
package com.gallerel.document.schema;

import java.io.PrintStream;

class XdiNativeFacet implements XdiLConstants
{
	String facetType; // "string", "var", "number" or "nativeType"
	String val;
	int num;
	int varAddress;	// var address in terms of attribute name
	XdiNativeType type;

	XdiNativeFacet()
	{
		facetType = "string";
	}

	XdiNativeFacet(String type)
	{
		facetType = type;
	}

	boolean isEmpty()
	{
		if(facetType == "string" && (val == null || val.length() < 1))
			return true;
		else
			return false;
	}

	// certain facets, e.g. length and offset could be either numeric or string
	//such as "1" or "#run-Offset"
	void setType(String type) throws XdiSchemaException
	{
		// A string facet becomes numeric by parsing val: "12" gives num 12, while "#run-Offset" or
		// null throws XdiSchemaException before the tag changes, so a failed call leaves the facet
		// tagged as a string.
		if(facetType == "string" && type == "number"){
			try{
				num = Integer.parseInt(val);
			}catch(Exception e){
				throw new XdiSchemaException();
			}
		}
		facetType = type;
	}

	boolean equals(XdiNativeFacet facet)
	{
		// Tags are compared by identity, so they must be the interned literals used in this class.
		if(facet != null && facetType == facet.facetType){
			if(facetType == "string")
				return val.equals(facet.val);
			else if(facetType == "var")
				return (varAddress == facet.varAddress);
			else if(facetType == "number")
				return (num == facet.num);
			else if(facetType == _nativeType)
				return type.equals(facet.type);
			else
				return false;
		}
		return false;
	}

	void setString(String s)
	{
		this.val = s;
	}

	void setNumber(int n)
	{
		this.num = n;
	}

	void setAddress (int addr)
	{
		varAddress = addr;
	}

	void setFacetType (String type)
	{
		facetType = type;
	}

	String getFacetType ()
	{
		return facetType;
	}

	void setType(XdiNativeType type)
	{
		this.type = type;
	}

	int getNumber()
	{
		return num;
	}

	String getString()
	{
		return val;
	}

	int getAddress ()
	{
		return varAddress;
	}

	void print(PrintStream out)
	{
		out.print("XdiNativeFacet, type = " + getFacetType());

		if (getFacetType () == "string")
		{
			out.println (", value = <" + getString () + ">");
		}
		else if (getFacetType () == "var")
		{
			out.println (", value = <" + getAddress () + ">");
		}
	}
}

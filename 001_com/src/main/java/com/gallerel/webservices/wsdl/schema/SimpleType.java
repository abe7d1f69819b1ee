package com.gallerel.webservices.wsdl.schema;

import com.gallerel.common.util.QName;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A simple type is exactly one of Atomic, List or Union; the kind decides which of the list, union
 * and restriction fields are in use.
 */
public class SimpleType extends SchemaType {

	public static final short Atomic = 0;
	public static final short List = 1;
	public static final short Union = 2;

    /* Instance fields */
	TypeRestriction _restriction;
    short _kind;
    
    //for list type
    QName listName = null; //name of list item type
    SchemaType listType = null; //list item type
    
    //for union type
    ArrayList unionTypes = null; //includes all union types: declared and undeclared
    ArrayList declaredUnionTypes = null; //type names of declared types only

    //cached result of isChar(): 0 = not yet computed, 1 = true, -1 = false
    private short _isChar = 0;


/**
 * SimpleType constructor.
 */
    public SimpleType(QName qname) {
	super(qname);
	_restriction = null;
	_kind = Atomic;
    }

	public short getType() {
		return 1;
	}

	/**
	 * Clears the fields that do not belong to the new kind, so call this before filling in list or
	 * union data; setting Union again discards any union members already added. An unknown kind
	 * value is stored but resets nothing.
	 */
	public void setKind(short theKind) {
	    _kind = theKind;
	    //reset
		switch(theKind) {
		    case Atomic:
		        unionTypes = null;
		        declaredUnionTypes = null;
		        listName = null;
		        listType = null;
		        break;
		    case Union:
		        unionTypes = new ArrayList();
		        declaredUnionTypes = new ArrayList();
		        _restriction = null;
		        listName = null;
			    listType = null;
		        break;
		    // The list item name and type are kept, so they may be set before or after the kind.
		    case List:
		        unionTypes = null;
		        declaredUnionTypes =  null;
		        _restriction = null;
		        break;
		}
   	}

	public short getKind() {
	    return _kind;
	}
	
	public SchemaType getListType() {
	    return listType;
	}

	public QName getListTypeName() {
	    return listName;
	}

	public void setListType(SchemaType t) {
	    listType = t;
	}

	public void setListTypeName(QName name) {
	    listName = name;
	}
    
    /**
     * Only valid after setKind(Union); otherwise the lists are null and this throws
     * NullPointerException, as do the other union methods below.
     */
    public void addDeclaredUnionTypeName(QName name) {
        declaredUnionTypes.add(name);
    }
    
    public Iterator getDeclaredUnionTypeNames() {
        return declaredUnionTypes.iterator();
    }
    
    /**
     * A declared member is recorded twice: its name in the declared list and the type itself in
     * the full member list.
     */
    public void addDeclaredUnionType(SchemaType type) {
        declaredUnionTypes.add(type.getQName());
        unionTypes.add(type);
    }
    
    public void addUndeclaredUnionType(SchemaType type) {
        unionTypes.add(type);
    }

    public Iterator getUnionTypes() {
        return unionTypes.iterator();
    }
    
    /**
     * Compares by qualified name, so a different type object with the same name counts as
     * declared.
     */
    public boolean isUnionTypeDeclared(SchemaType type) {
        return declaredUnionTypes.contains(type.getQName());
    }

	public void restrict(TypeRestriction restr) {
		_restriction = restr;
	}

	public TypeRestriction getRestriction() {
		return _restriction;
	}
    
    /** Is simple type based on xsd:string derived by
      * restricting it a single length facet with a value of 1.
      */ 

    public boolean isChar() {
	
          //only do this once
        if (_isChar == 1) {
            return true;
        } else if (_isChar == -1) {
            return false;
        } else {
            // Assumes false before the checks so that every early return below is cached as false;
            // only the full match stores 1. The cache is not cleared when the restriction changes
            // later.
            _isChar = -1;
        }
	    
	    if (_restriction == null)
		return false;

	//must have a single length facet with a value of 1
	    if (_restriction.getNumFacets() == 1) {
		if (_restriction.getBase() == null)
		    return false;
		if(_restriction.getBase().getQName() == null) 
		    return false;
		// Only the local part of the base name is compared, so a "string" in any namespace
		// matches.
		if(0 != (_restriction.getBase().getQName().getLocalPart().compareTo("string")))
		    return false;
		Facet f = (Facet)_restriction.getFacets().next();
		if (0 != f.getQName().getLocalPart().compareTo("length"))
		    return false;
		// The facet value must be the literal text "1"; a value such as "01" is rejected.
		if (0 != f.getValue().getLocalPart().compareTo("1"))
		    return false;
		
		_isChar = 1;
		return true;
	    } else {
		return false;
	    }
	}

    /** Is simple type based on xsd:string derived by
      * restricting it a maxLength facet.
      */
	
    public boolean isBoundedString() {
	
	if (_restriction == null)
	    return false;

	//must have a single maxLength facet
	    if (_restriction.getNumFacets() == 1) {
		if (_restriction.getBase() == null)
		    return false;
		if(_restriction.getBase().getQName() == null) 
		    return false;
		if(0 != (_restriction.getBase().getQName().getLocalPart().compareTo("string")))
		    return false;
		Facet f = (Facet)_restriction.getFacets().next();
		if (0 != f.getQName().getLocalPart().compareTo("maxLength"))
		    return false;
		
		return true;
	    } else {
		return false;
	    }
	}


    /** Is simple type an enumeration, i.e. a restriction
      * whose facets are all enumeration facets.
      */

    public boolean isEnumeration() 
	{	    
	    // Needs at least one facet, and every facet must be an enumeration; a single other facet
	    // makes it false.
	    if (_restriction == null)
		return false;
	    
	    if(_restriction.getBase() == null) 
		return false;
	    
	    if (0 == _restriction.getNumFacets()) 
		return false;
	    
	    if(_restriction.getBase().getQName() == null) 
		return false;	    
	    
	    Iterator iter = _restriction.getFacets();
	    while (iter.hasNext()) {
		Facet f = (Facet)iter.next();
		if (0 != f.getQName().getLocalPart().compareTo("enumeration"))
		    return false;
	    } 
	    
	    return true;
	}
    
	
}

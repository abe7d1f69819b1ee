package com.gallerel.webservices.wsdl.handlers.schema;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.ComplexContentType;
import com.gallerel.webservices.wsdl.schema.ComplexType;
import com.gallerel.webservices.wsdl.schema.ContainerType;
import com.gallerel.webservices.wsdl.schema.Element;
import com.gallerel.webservices.wsdl.schema.ExtensionType;
import com.gallerel.webservices.wsdl.schema.PrimitiveType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SequenceType;
import com.gallerel.webservices.wsdl.schema.SimpleContentType;
import com.gallerel.webservices.wsdl.schema.SimpleType;
import com.gallerel.webservices.wsdl.schema.TypeRestriction;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.TypeNode;
import com.gallerel.webservices.wsdl.util.QNameTable;
import com.gallerel.webservices.wsdl.util.SOAPConstants;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * This is a helper class for Schema Node Object
 * Helps in proper scoping and resolution of Schema elements
 */
public class SchemaHelper {
  /**
   * Type codes used throughout: 1 simple type, 2 complex type, 3 element, 5 attribute, 7
   * restriction, 9 to 11 containers, 12 complex content, 13 simple content, 14 extension.
   */
  Model         _curr_model;
  QNameTable    _schema_element_table = new QNameTable();
  QNameTable    _schema_type_table    = new QNameTable();

  ArrayList     _element_qualified_list;

  /**
   * Construct the Schema Helper and pre populate the
   * SOAP array types
   */
  public SchemaHelper( Model model) {
    _curr_model = model;
    _element_qualified_list = new ArrayList();
    // SOAP array names are seeded as primitive types so that restrictions and attributes referring
    // to them resolve without a declaration.
    _schema_type_table.put( SOAPConstants.NT_SOAP_ARRAY,
			    new PrimitiveType(SOAPConstants.NT_SOAP_ARRAY));
    _schema_type_table.put( SOAPConstants.NT_SOAP_ARRAYTYPE,
			    new PrimitiveType(SOAPConstants.NT_SOAP_ARRAYTYPE));
    _schema_type_table.put( SOAPConstants.NT_SOAP_ARRAY_OFFSET,
			    new PrimitiveType(SOAPConstants.NT_SOAP_ARRAY_OFFSET));
  }


  /**
   * Set the Model for Resolving
   * @param model Model
   */
  public void setModel( Model model ) {
    _curr_model = model;
  }


  /**
   * add this namespace to the "element" qualified list
   */
  public void addNamespaceToElementQualifiedList ( String tns ) {
    _element_qualified_list.add( tns );
  }


  /**
   * Look for accumulated forward references, in the table
   * and find the appropriate type from the scope, and
   * link them for later reference
   * @throws XMLElementHandlerException if a reference cannot be resolved
   */
  public void resolveTypes()
      throws XMLElementHandlerException {
    // process all the schema elements to resolve the refs
    Iterator eIter = _schema_element_table.values().iterator();
    // Global elements are resolved first; an element already in the model is skipped, so it is
    // neither processed nor added again.
    while( eIter.hasNext() ) {
      SchemaType sType = (SchemaType) eIter.next();
      // only element nodes
      if (sType.getType() != 3)
	continue;
      Element element = (Element) sType;
      // A global element must have minOccurs and maxOccurs both exactly "1"; anything else, null
      // included, aborts resolution with an exception.
      if ("1".equals(element.getMaxOccurs()) && "1".equals(element.getMinOccurs())) {
	// check if it already exists in model
	Element hasType = (Element) _curr_model.querySchemaNode( element.getQName(), true);
	if ( hasType == null) {
	  processElement( element, true );
	  // Global elements are added to the model only after their types resolve, so a failure leaves
	  // that element out.
	  _curr_model.addNode( sType, null );
	}
      }
      else {
	StringBuffer buf = new StringBuffer();
	buf.append( "Element:" )
	  .append( element.getQName())
	  .append( " Cannot be defined for Multiple Occurences." )
	  .append( "Global Elements in Schema Should have Min and Max Occurs equal to 1." );
	  throw new XMLElementHandlerException( null, buf.toString() );
      }
    }

    // process all the schema types to resolve the refs
    eIter = _schema_type_table.values().iterator();
    // Every collected type is resolved and then added to the model, including the three seeded
    // SOAP primitives.
    while( eIter.hasNext() ) {
      SchemaType sType = (SchemaType) eIter.next();
      processType( sType );
      _curr_model.addNode( sType, null );
    }
   }

  public void addSchemaNode( Node node) {
    if ( node.getNodeType() == Node.TYPE_NODE ) {
      TypeNode sNode = (TypeNode) node;
      // 3: element, 2: complex type, 1: simple type
      if ( sNode.getType() == 3 )
	_schema_element_table.put( sNode.getQName(), sNode );
      else if (sNode.getType() == 2 ||
	       sNode.getType() == 1 )
	_schema_type_table.put( sNode.getQName(), sNode );
    }
  }

  /**
   * Resolve undefined references within the scope of the <types> element
   * if the type of the element has not been resolved, or defined
   * resolve it here.
   *
   * @param element
   * @throws XMLElementHandlerException
   */
  private void processElement( Element element, boolean is_global_element)
      throws XMLElementHandlerException {
    if ( element.getDef() == null) {
      // get the def by searching our local table
      QName type_name = element.getTypeName();
      // A ref copies name, type and definition from the referenced element; global elements may
      // not use ref.
      if ( element.isRef() ) {
	if (is_global_element)
	  throw new XMLElementHandlerException( null, "referencing in global elements is not allowed");

	// search top level elements
	Element def = (Element) _curr_model.querySchemaNode( type_name, true );
	// The model is searched before this schema's own elements; a local hit is resolved before its
	// definition is copied.
	if ( def == null) {
	  // search within schema elements
	  def = (Element) _schema_element_table.get( type_name );
	  if ( def != null)
	    processElement( def, true );
	}
	if ( def == null)
	  throw new XMLElementHandlerException( null,
						new StringBuffer()
						.append( "element <" )
						.append( type_name.toString() )
						.append( "> has not been defined in the schema to be referenced" )
						.toString() );
	element.setQName( def.getQName() );
	element.setTypeName( def.getTypeName(), true );
	// The definition is copied by reference, so the referencing element shares the target's type
	// object.
	element.setDef( def.getDef( ));
      }
      else {
	// search local types
	SchemaType def_type = ( SchemaType) _schema_type_table.get( type_name );
	if ( def_type == null) {
	  SchemaType type_node = (SchemaType) _curr_model.querySchemaNode( type_name, false );
	  if ( type_node == null)
	    throw new XMLElementHandlerException( null,
						  new StringBuffer()
						  .append( "<" )
						  .append( element.getQName().toString())
						  .append( "> schema declaration refers to undefined type ")
						  .append( type_name.toString() )
						  .toString() );
	  element.setDef( type_node );
	}
	else
	  element.setDef( def_type );
      }
    } else {
      // this is an anonymous type
      processType( element.getDef() );
    }

    // Only nested elements are marked local, and they are qualified only when their namespace was
    // registered as element-qualified.
    if (!is_global_element) {
      element.setLocal(true);
      String namespace = element.getQName().getNamespaceURI();
      if (_element_qualified_list.contains(namespace))
	element.setQualified(true);
    }
  }


  /**
   *
   * Resolve undefined references within the scope of the <types> element
   * if the type of the element has not been resolved, or defined
   * resolve it here
   *
   * @param attribute
   * @throws XMLElementHandlerException
   */
  private void processAttribute( Attribute attribute)
      throws XMLElementHandlerException {
    // A null type name with no local match leaves the definition unset without an error.
    if (attribute.getDef() == null) {
      QName type_name = attribute.getTypeName();
      SchemaType def = (SchemaType) _schema_type_table.get( type_name);
      if ( def == null) {
	if ( type_name != null) {
	  // Search for the declaration
	  SchemaType def_type = (SchemaType) _curr_model.querySchemaNode( type_name, false );
	  if ( def_type == null ) {
	    throw new XMLElementHandlerException( null,
						  new StringBuffer()
						  .append( "<" )
						  .append( attribute.getQName())
						  .append( "> schema declaration refers to undefined type ")
						  .append( type_name.toString() )
						  .toString() );
	  }
	  attribute.setDef( def_type );
	}
      }
      else
	attribute.setDef( def );
    }
    else
      processType( attribute.getDef() );

    // SOAP encoding array type
    if ( attribute.getArrayTypeName() != null ) {
      QName type_name = attribute.getArrayTypeName();
      SchemaType def = (SchemaType) _schema_type_table.get( type_name);
      if ( def == null) {
	// Search for the declaration
	SchemaType def_type = (SchemaType) _curr_model.querySchemaNode( type_name, false );
	if ( def_type == null) {
	  throw new XMLElementHandlerException( null,
						new StringBuffer()
						.append( "<attribute> schema declaration refers to undefined wsdl:arrayType " )
						.append( type_name.toString() )
						.toString());
	}
	attribute.setArrayType( def_type );
      }
      else
	attribute.setArrayType( def ) ;
    }
  }

  /**
   * Resolve references within the restriction, list or union of the simple type
   *
   * @param simple_type
   * @throws XMLElementHandlerException
   */
  private void processSimpleType( SimpleType simple_type)
      throws XMLElementHandlerException {
    // kind 0: restriction
    if (simple_type.getKind() == 0 ) {
      // Kind 0 is a restriction, 1 a list and 2 a union.
      processType( simple_type.getRestriction());
    }
    // kind 1: list
    else if (simple_type.getKind() == 1 ) {
      if (simple_type.getListType() == null) {
	QName lTypeName = simple_type.getListTypeName();
	SchemaType def_type = (SchemaType) _schema_type_table.get( lTypeName );
	// A null list type name sets a null list type without an error.
	if (def_type == null && lTypeName != null ) {
	  def_type = (SchemaType) _curr_model.querySchemaNode( lTypeName, false );
	  if (def_type == null)
	    throw new XMLElementHandlerException( null,
						  new StringBuffer()
						  .append( "<" )
						  .append( simple_type.getQName())
						  .append( "> schema declaration refers to undefined type ")
						  .append( lTypeName.toString() )
						  .toString() );
	}
	simple_type.setListType(def_type);
      }
      else {
	processType( simple_type.getListType() );
      }
    }
    // kind 2: union
    else if (simple_type.getKind() == 2 ) {
      // SchemaTypes
      Iterator types = simple_type.getUnionTypes();
      while (types.hasNext())
	processType( (SchemaType) types.next() );
      // QNames
      types = simple_type.getDeclaredUnionTypeNames();
      while ( types.hasNext() ) {
	QName  type_name = (QName) types.next();
	SchemaType def_type = (SchemaType) _schema_type_table.get( type_name);
	if ( def_type == null && type_name != null) {
	  def_type = (SchemaType) _curr_model.querySchemaNode( type_name, false ) ;
	  if ( def_type == null)
	    throw new XMLElementHandlerException( null,
						  new StringBuffer()
						  .append( "<" )
						  .append( simple_type.getQName())
						  .append( "> schema declaration refers to undefined type ")
						  .append( type_name.toString() )
						  .toString() );
	}
	// Each declared union member name is resolved and added, including a null entry when the name
	// itself is null.
	simple_type.addUndeclaredUnionType(def_type);
      }
    }
  }

  /**
   * Resolve references
   * @param sType
   * @throws XMLElementHandlerException
   */
  private void processType (  SchemaType sType)
      throws XMLElementHandlerException {
    // A null type is a no-op, so callers may pass optional children straight in.
    if ( sType == null)
      return;
    // Unlisted type codes fall through and are left unresolved.
    switch (sType.getType()) {
    case 1:
      processSimpleType( (SimpleType) sType);
      break;
    case 2:
      processComplexType( (ComplexType)  sType );
      break;
    case 3:
      processElement ( (Element) sType, false );
      break;
    case 5:
      processAttribute ( (Attribute) sType );
      break;
    case 7:
      processRestriction ( (TypeRestriction) sType );
      break;
    case 9:
    case 10:
    case 11:
      processContainerType( (ContainerType) sType );
      break;
    case 12:
      processType( ((ComplexContentType)sType).getKind() );
      break;
    case 13:
      processType( ((SimpleContentType)sType).getKind() );
      break;
    case 14:
      processExtension( (ExtensionType) sType );
      break;
    }
  }

  /**
   *
   * Resolves and links the BASE TYPEs within this Extension Node
   *
   * @param extension
   * @throws XMLElementHandlerException
   */
  private void processExtension( ExtensionType extension)
      throws XMLElementHandlerException {
    Iterator attributes = extension.getAttributeList();
    while (attributes.hasNext()) {
      processAttribute ( (Attribute) attributes.next());
    }
    if (extension.getBase() == null) {
      QName   base_qname = extension.getBaseQName();
      if ( base_qname != null) {
	SchemaType def = (SchemaType) _schema_type_table.get(base_qname );
	if (def == null) {
	  // Search for the declaration
	  SchemaType def_type = (SchemaType) _curr_model.querySchemaNode( base_qname, false);
	  if (def_type == null)
	    throw new XMLElementHandlerException( null,
						  new StringBuffer()
						  .append( "<extension> schema declaration refers to undefined BASE TYPE " )
						  .append( base_qname.toString() )
						  .toString() );
	  extension.setBase( def_type );
	}
	else
	  extension.setBase( def );
      }
    }
    if (extension.getKind() != null)
      processType( extension.getKind() );
  }


  /**
   * Resolves the the Contained Types, with this Container
   *
   * @param contType
   * @throws XMLElementHandlerException
   */
  private void processContainerType( ContainerType contType)
      throws XMLElementHandlerException {
    Iterator types = contType.getSchemaTypes();
    while (types.hasNext() ) {
      processType ( (SchemaType) types.next());
    }
  }


  /**
   * Resolve all references within this complex type
   *
   * @param complex_type
   * @throws XMLElementHandlerException
   */
  private void processComplexType( ComplexType  complex_type)
      throws XMLElementHandlerException {
    // A complex type with no content model gets an empty sequence, so later code always finds a
    // kind.
    if (complex_type.getKind() != null )
      processType( complex_type.getKind());
    else
      complex_type.setKind( new SequenceType() );

    Iterator attributes = complex_type.getAttributeList();
    while (attributes.hasNext()) {
      processAttribute( (Attribute) attributes.next());
    }
  }



  /**
   * Resolveing and setting of the BASE Type for the Given Restriction
   * .(a) If the first child is a sequence, treat it as a 'SOAP Array' type: remove the
   * .    sequence and add its elements as array attributes in the Restriction's attribute list
   * .(b) resolve the attributes in the restriction
   * .(c) resolve the BASE Type
   *
   * @param restriction
   * @throws XMLElementHandlerException
   */
  private void processRestriction( TypeRestriction restriction)
      throws XMLElementHandlerException {
    // A sequence as the first child is read as a SOAP array: it is removed, SOAP-encoding ref
    // attributes are dropped, and each sequence element becomes an array attribute with one
    // dimension.
    if (restriction.getNumberOfSchemaTypes() != 0) {
      Iterator types = restriction.getSchemaTypes();
      SchemaType st = (SchemaType) types.next();
      // sequence
      if (st.getType() == 9) {
	// this might be soap array stuff
	types.remove();
	Iterator attributes = restriction.getAttributeList();
	while (attributes.hasNext()) {
	  Attribute attributeType = ( Attribute) attributes.next();
	  if ( attributeType.isRef() &&
	       attributeType.getTypeName().getNamespaceURI().equals( "http://schemas.xmlsoap.org/soap/encoding/")) {
	    attributes.remove();
	  }
	}
	SequenceType seq_type = (SequenceType) st;
	Iterator seq_types = seq_type.getSchemaTypes();
	while (seq_types.hasNext()) {
	  Element element = (Element) seq_types.next();
	  Attribute attribute = new Attribute( element.getQName() );
	  attribute.setArrayTypeName( element.getTypeName() );
	  attribute.setArrayDimensions( 1 );
	  attribute.setTypeName( SOAPConstants.NA_SOAP_ARRAY, true);
	  restriction.addToAttributeList( attribute );
	}
	// The base is forced to the SOAP array type, which the constructor seeded, so the lookup below
	// finds it.
	restriction.setBaseQName( SOAPConstants.NT_SOAP_ARRAY );
      }
    }
    // resolve the attributes
    Iterator attributes = restriction.getAttributeList();
    while (attributes.hasNext()) {
      processAttribute( (Attribute) attributes.next());
    }
    if (restriction.getBase() == null) {
      QName   base_qname = restriction.getBaseQName();
      // A restriction with neither a base nor a base QName throws a NullPointerException when the
      // error message is built, because the name is null.
      SchemaType def = (SchemaType) _schema_type_table.get(base_qname );
      if (def == null) {
	// Search for the declaration
	SchemaType def_type = (SchemaType) _curr_model.querySchemaNode( base_qname, false);
	if (def_type == null)
	  throw new XMLElementHandlerException( null,
						new StringBuffer()
						.append( "<restriction> schema declaration refers to undefined BASE TYPE " )
						.append(base_qname.toString())
						.toString());
	restriction.setBase(def_type);
      }
      else
	restriction.setBase(def);
    }
  }

}

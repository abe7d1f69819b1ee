package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.MemberType;
import com.gallerel.webservices.wsdl.ext.corba.types.Struct;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * Builds one Struct from a corba:struct element and its corba:member children, then hands it to
 * the enclosing handler when the element closes.
 */
public class StructHandler extends DefaultXMLElementHandler 
{
  Struct _struct = null;
  

  /**
   * Cstr 
   *
   * @param processor XMLProcessor
   * @param qname QName
   * @param handler XMLElementHandler
   */
  public StructHandler( XMLProcessor processor, QName qname, XMLElementHandler handler ) 
  {
    super(processor, qname, handler );
  }

  /**
   * startKnownElement
   *
   * @param qEltName QName
   * @param attrs Attributes
   * @exception XMLElementHandlerException
   */
  public void startKnownElement( QName qEltName, Attributes attrs )
     throws XMLElementHandlerException
  {
    if ( _qname.equals( qEltName ) )
    {
      //create a new Struct instance
      //get the name
      QName name = attributeQName( "name", attrs );
      if( name == null )
        throw new XMLElementHandlerException( this, "corba:struct is missing required name attribute" ); 
      //get the type
      QName type = attributeQName( "type", attrs );
      if( type == null )
        throw new XMLElementHandlerException( this, "corba:struct is missing required type attribute" ); 

      // The Struct is created only after name and type are both present, so a missing attribute
      // leaves _struct unset rather than half built.
      _struct = new Struct( name, type ); 
    
      //get the repositoryID
      String str = attrs.getValue( "repositoryID" );
      // Checked after the Struct exists; a throw here still aborts the element, so the partly
      // built Struct is never passed on.
      if( str == null )
        throw new XMLElementHandlerException( this, "corba:struct is missing required repositoryID attribute" );
      _struct.setRepositoryID( str );
     }
   }
  /**
   * startUnknownElement
   *
   * @param qEltName QName
   * @param attrs Attributes
   * @exception XMLElementHandlerException
   */
  public void startUnknownElement( QName qEltName, Attributes attrs )
     throws XMLElementHandlerException
  {
    // Members arrive as unknown elements because no sub-handler is registered for them; anything
    // other than corba:member is ignored.
    if( qEltName.equals( CORBAConstants.NE_CORBA_STRUCT_MEM ) )
    {
      //build a new struct member
      //get the name attribute
      String name = attrs.getValue( "name" );
      if( name == null )
        throw new XMLElementHandlerException( this, "corba:member is missing required name attribute" );
      //get the idltype attribute
      QName idltype = attributeQName( "idltype", attrs );
      if( idltype == null )
        throw new XMLElementHandlerException( this, "corba:member is missing required idltype attribute" );

      // Relies on startKnownElement having run first for the enclosing struct; a member outside a
      // struct finds _struct null.
      _struct.addMember( new MemberType( name, idltype ) );

     }
   }

  /**
   * endKnownElement
   *
   * @param qEltName QName
   * @exception XMLElementHandlerException
   */
  public void endKnownElement( QName qEltName )
    throws XMLElementHandlerException
  {
    if ( _qname.equals( qEltName ) )
    {
     // Passes the finished Struct up, which commits it to the model when the enclosing handler is
     // a TypeMappingHandler.
     getEnclosingHandler().setNodeCallback( _struct );
     }
  }




}

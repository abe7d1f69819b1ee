package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.CaseType;
import com.gallerel.webservices.wsdl.ext.corba.types.UnionBranch;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * Builds one UnionBranch with its corba:case labels and hands it to the enclosing UnionHandler
 * when the element closes.
 */
public class UnionBranchHandler extends DefaultXMLElementHandler 
{
  UnionBranch _unionbranch;
  

  /**
   * Cstr 
   *
   * @param processor XMLProcessor
   * @param qname QName
   * @param handler XMLElementHandler
   */
  public UnionBranchHandler( XMLProcessor processor, QName qname, XMLElementHandler handler ) 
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
      //create a new UnionBranch instance
      _unionbranch = new UnionBranch(); 

      //get the name
      String name = attrs.getValue( "name" );
      if( name == null )
        throw new XMLElementHandlerException( this, "corba:unionbranch is missing required name attribute" ); 
      _unionbranch.setName( name );
    
      //get the idl type
      QName type = attributeQName( "idltype", attrs );
      if( type == null )
        throw new XMLElementHandlerException( this, "corba:unionbranch is missing required idltype attribute" ); 
      _unionbranch.setIdltype( type );

      //get the default attribute
      String str = attrs.getValue( "default" );
      // Boolean.valueOf yields true only for "true" in any letter case; a missing or other value,
      // such as "yes", makes the branch non-default.
      _unionbranch.setDefault( Boolean.valueOf( str ) );
      }
    }


  /**
   * Case labels arrive as unknown elements; a branch may hold several, added in document order,
   * and other elements are ignored.
   */
  public void startUnknownElement( QName qEltName, Attributes attrs )
    throws XMLElementHandlerException
  {
    //unknown element can be case element
    if( qEltName.equals( CORBAConstants.NE_CORBA_UNION_CASE ) )
    {
      //build members
      //get the label
      String label = attrs.getValue( "label" );
      if( label == null )
        throw new XMLElementHandlerException( this, "corba:case is missing required label attribute" );

      // The label is kept as the raw string, with no check against the union's discriminator type.
      _unionbranch.addCase( new CaseType( label ) );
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
      //pass the union branch object 
      //to the enclosing handler
      getEnclosingHandler().setNodeCallback( _unionbranch ); 
     }
    }
}

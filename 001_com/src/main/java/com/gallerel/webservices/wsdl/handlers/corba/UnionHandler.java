package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.corba.types.Union;
import com.gallerel.webservices.wsdl.ext.corba.types.UnionBranch;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

/**
 * Builds one Union from corba:union, collecting the UnionBranch nodes its branch sub-handler
 * reports, and passes it up when the element closes.
 */
public class UnionHandler extends DefaultXMLElementHandler 
{
  Union _union = null;
  

  /**
   * Cstr 
   *
   * @param processor XMLProcessor
   * @param qname QName
   * @param handler XMLElementHandler
   */
  public UnionHandler( XMLProcessor processor, QName qname, XMLElementHandler handler ) 
  {
    // The branch handler is registered once per UnionHandler, in the constructor, so it is reused
    // for every branch of every union this handler parses.
    super(processor, qname, handler );
    //register the union branch handler
    addHandler( CORBAConstants.NE_CORBA_UNION_BRANCH,
                  new UnionBranchHandler( processor , CORBAConstants.NE_CORBA_UNION_BRANCH, this ) ); 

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
      //create a new Union instance
      //get the name
      QName name = attributeQName( "name", attrs );
      if( name == null )
        throw new XMLElementHandlerException( this, "corba:union is missing required name attribute" ); 
      //get the type
      QName type = attributeQName(  "type", attrs  );
      if( type == null )
        throw new XMLElementHandlerException( this, "corba:union is missing required type attribute" ); 

      // Created before repositoryID and discriminator are checked; if either is missing the throw
      // aborts the element and the Union is never passed up.
      _union = new Union( name, type );

      //get the repositoryID
      String str = attrs.getValue( "repositoryID" );
      if( str == null )
        throw new XMLElementHandlerException( this, "corba:union is missing required repositoryID attribute" );
      _union.setRepositoryID( str );

      //get the discriminator attribute
      QName discriminator = attributeQName( "discriminator", attrs );
      if( discriminator == null )
        throw new XMLElementHandlerException( this, "corba:union is missing required discriminator attribute" );
      _union.setDiscriminator( discriminator );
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
      //pass the union object to the enclosing handler
      getEnclosingHandler().setNodeCallback( _union );
     }
    }
   
  /*
   * in order for the sub handler like union branch to set back
   * the instance of union branch
   *
   */
  public void setNodeCallback( NodeImpl node )
  {
    // Assumes the only caller is the registered UnionBranchHandler; any other node type fails the
    // cast with ClassCastException.
    _union.addUnionBranch( (UnionBranch)node );
    }


}

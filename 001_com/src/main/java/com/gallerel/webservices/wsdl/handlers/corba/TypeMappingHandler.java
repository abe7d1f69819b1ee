/*
 * Reads a CORBA type-mapping element and turns its children into model nodes. On start it requires
 * a targetNamespace, records it, and maps each CORBA type element name to a new child handler
 * whose enclosing handler is this one. Child handlers such as StructHandler and UnionHandler build
 * their node and, on their own end tag, pass it back through setNodeCallback, which adds it to the
 * processor's model. Elements with no registered handler are only reported on standard output.
 */
package com.gallerel.webservices.wsdl.handlers.corba;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.schema.SchemaHelper;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.CORBAConstants;

import org.xml.sax.Attributes;

public class TypeMappingHandler extends DefaultXMLElementHandler 
{
  SchemaHelper _helper;
  /**
   * Processor kept so that each child handler created in startKnownElement shares it.
   */
  XMLProcessor _p;

  /**
   * cstr 
   *
   * @param processor XMLProcessor
   * @param qname QName
   * @param handler XMLElementHandler
   */
  public TypeMappingHandler( XMLProcessor processor, QName qname, XMLElementHandler handler)
  {
    super( processor, qname, handler );
    _p = processor;
  }

  /**
   * Called by a child handler when its element ends, so each finished type node goes straight into
   * the model, and nodes are added in the order their elements close.
   */
  public void setNodeCallback( NodeImpl node )
  {
    //we are done, commit the node to the model
      getProcessor().getModel().addNode( node,null );
  }

  /**
   * handle startKnownElement
   *
   * @param qEltName QName
   * @param attrs Attributes
   * @exception XMLElementHandlerException
   */
  public void startKnownElement( QName qEltName, Attributes attrs )
    throws XMLElementHandlerException
  {
    String type;
    //get the targetNamespace 
    type = attrs.getValue( "targetNamespace" );
    // A missing targetNamespace aborts with an exception before any child handler is registered.
    if( type == null )
      throw new XMLElementHandlerException( this, "corba:typeMapping element is missing required targetNamespace attribute" );

    // Handlers are created here rather than in the constructor, so a new set exists for each
    // typeMapping start; each gets this handler as its enclosing one, which is how their results
    // come back through setNodeCallback.
    setTargetNamespace( type );
    //register the handlers for corba elements
    addHandler( CORBAConstants.NE_CORBA_STRUCT,
                  new StructHandler( _p, CORBAConstants.NE_CORBA_STRUCT, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_UNION,
              new UnionHandler( _p,CORBAConstants.NE_CORBA_UNION, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ALIAS,
              new AliasHandler( _p,CORBAConstants.NE_CORBA_ALIAS, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_SEQUENCE,
              new SequenceHandler( _p,CORBAConstants.NE_CORBA_SEQUENCE, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ANONSEQUENCE,
            new AnonSequenceHandler( _p,CORBAConstants.NE_CORBA_ANONSEQUENCE, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ARRAY,
              new ArrayHandler( _p,CORBAConstants.NE_CORBA_ARRAY, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ANONARRAY,
              new AnonArrayHandler( _p,CORBAConstants.NE_CORBA_ANONARRAY, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ANONSTRING,
              new AnonStringHandler( _p,CORBAConstants.NE_CORBA_ANONSTRING, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ANONWSTRING,
            new AnonWStringHandler( _p,CORBAConstants.NE_CORBA_ANONWSTRING, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_CONST,
              new ConstHandler( _p,CORBAConstants.NE_CORBA_CONST, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_FIXED,
              new FixedHandler( _p,CORBAConstants.NE_CORBA_FIXED, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ANONFIXED,
              new AnonFixedHandler( _p,CORBAConstants.NE_CORBA_ANONFIXED, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_ENUM,
              new EnumHandler( _p,CORBAConstants.NE_CORBA_ENUM, this ) ); 
    addHandler( CORBAConstants.NE_CORBA_EXCEPTION,
              new ExceptionHandler( _p,CORBAConstants.NE_CORBA_EXCEPTION, this ) ); 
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
    // Unsupported children are printed and skipped rather than failing the parse.
    System.out.println( "UnSupported Element Found inside CORBA TypeMapping:" + qEltName );
  } 
}

package com.gallerel.document.util.dtd2schema;

import com.gallerel.common.util.XmlHelper;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDComment;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDEntity;
import com.wutka.dtd.DTDNotation;
import com.wutka.dtd.DTDProcessingInstruction;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds an XML Schema DOM from a DTD read off a stream and writes it back out. The four-argument
 * convertToSchema does the work and the other overloads only fill in encodings: it wraps the input
 * for mark/reset, parses it with DTDReader, creates the schema root in initXmlSchema, lets
 * processDtdMarkups pass each DTD item to a matching handler that appends to the tree, and
 * serialises the root through XmlHelper. ATTLIST handling needs the schema element made for its
 * DTD element, which processDtdMarkups tracks in a map built during the same pass.
 */
public class DTD2SchemaConverter {

   /** schema namespace */
   public static final String SCHEMA_NAMESPACE 
      = "http://www.w3.org/2001/XMLSchema"; 

   /** dtd2schema namespace */
   public static final String TARGET_NAMESPACE 
      = "http://www.gallerel.com/xmlns/ddt2schema"; 

   /** xml namespace */
   public static final String XML_NAMESPACE
      = "http://www.w3.org/XML/1998/namespace";

   /** xsi namespace */
   public static final String XSI_NAMESPACE
      = "http://www.w3.org/2001/XMLSchema-instance";

   /** xsi location */
   public static final String XSI_LOCATION
      = "http://www.w3.org/2001/XMLSchema"
      + " http://www.w3.org/2001/XMLSchema.xsd";

   /** the namespace prefix for the ddt2Schema namespace */
   public static final String NAMESPACE = "d2s";


   /**
    * With both encodings null, the input encoding is left to DTDReader and the output uses the
    * encoding it reports.
    */
   public void convertToSchema( InputStream inp, OutputStream out ) 
         throws UnsupportedEncodingException, IOException, DTD2SchemaException {
      convertToSchema( inp, null, out, null );
   }
   

   /**
    * The given input encoding is reused for the output.
    */
   public void convertToSchema( InputStream inp, String inpEncoding, OutputStream out ) 
         throws UnsupportedEncodingException, IOException, DTD2SchemaException {
      convertToSchema( inp, inpEncoding, out, inpEncoding );
   }
   
   public void convertToSchema( InputStream inp, OutputStream out, String outEncoding ) 
         throws UnsupportedEncodingException, IOException, DTD2SchemaException {
      convertToSchema( inp, null, out, outEncoding );
   }

   public void convertToSchema( InputStream inp, String inpEncoding, OutputStream out, String outEncoding ) 
         throws UnsupportedEncodingException, IOException, DTD2SchemaException {

      InputStream bis = null;
      try {
         //ensuring the stream in use supports mark/reset
         bis = inp.markSupported() ? inp : new BufferedInputStream( inp );
         DTDReader dtdReader = new DTDReader( bis, inpEncoding );
         DTD dtd = dtdReader.getDtd();
         
         Document doc = initXmlSchema();
         Element rootNode = doc.getDocumentElement();
         
         processDtdMarkups( rootNode, dtd.items );
         
         // A null output encoding falls back to the encoding reported by DTDReader.
         if ( outEncoding == null )
            outEncoding = dtdReader.getEncoding();
         XmlHelper.writeXML( out, outEncoding, rootNode );       
      } finally {
         // Both streams are closed because bis may be a BufferedInputStream wrapping inp; any
         // failure while closing, including a second close of the same stream, is ignored so it
         // cannot replace an exception from the conversion.
         try { bis.close(); } catch ( Exception e ) { }
         try { inp.close(); } catch ( Exception e ) { }
      }
   }

   
   
   private Document initXmlSchema(){
      Document doc = XmlHelper.createDocument();     
      Element schema = XmlHelper.createChildElement( doc, "schema" );
      // The schema namespace is declared as the default namespace through a plain xmlns attribute,
      // the d2s prefix is bound to the same URI as targetNamespace, and XSI_LOCATION pairs the
      // schema namespace with its XSD location for xsi:schemaLocation.
      XmlHelper.setAttribute( schema, "xmlns", SCHEMA_NAMESPACE );
      XmlHelper.setAttribute( schema, "targetNamespace", TARGET_NAMESPACE );
      XmlHelper.setAttribute( schema, "xmlns:xsi", XSI_NAMESPACE  );
      XmlHelper.setAttribute( schema, "xmlns:xml", XML_NAMESPACE );
      XmlHelper.setAttribute( schema, "xsi:schemaLocation", XSI_LOCATION);       
      XmlHelper.setAttribute( schema, "xmlns:" + NAMESPACE, TARGET_NAMESPACE );

      return doc;
   }
   
   /**
    * Process DTDMarkups and add the results of processing to the XML Document.
    *
    * @param root  Root element of the Xml Document to which the results should
    *          be added.
    * @param items list of the items to be processed.
    */
   private void processDtdMarkups( Element root, Vector items ) {       

      Map elementMap = new HashMap();
      Vector pendingAttlists = new Vector();
      int count = items.size();
      for ( int i = 0; i < count; i++ ) {
         Object item = items.get( i );
         if ( item instanceof DTDElement ) {
            // A null result means the handler produced no schema element, so the name is not
            // mapped and ATTLISTs for it go to the pending list.
            Element element = new DTDElementHandler().process( root, ( DTDElement ) item );             
            if ( element != null ) {
               // Maps element names to their schema elements so that ATTLISTs can attach
               // attributes to them; ATTLISTs met before their element are handled after the loop.
               elementMap.put( ( ( DTDElement ) item ).getName(), element );
            }
         } else if ( item instanceof DTDComment ) {
            // A comment directly followed by an ATTLIST is not written on its own; the ATTLIST
            // branch picks it up and passes it to DTDAttlistHandler. A comment that is the last
            // item is always written.
            if ( i + 1 < count ) {
               if ( !( items.get( i + 1 ) instanceof DTDAttlist ) )
                  new DTDCommentHandler().process( root, ( DTDComment ) item );
            } else {
               new DTDCommentHandler().process( root, ( DTDComment ) item );
            }
         } else if ( item instanceof DTDProcessingInstruction ) {
            new DTDPIHandler().process( root, ( DTDProcessingInstruction ) item );
         } else if ( item instanceof DTDAttlist ) {
            DTDComment comment = null;
            // The i == 0 check keeps items.get(i - 1) from reading index -1.
            if ( i == 0 || !( items.get( i - 1 ) instanceof DTDComment ) ) {
               // no comments for the element just before
            } else {
               comment = ( DTDComment ) items.get( i - 1 );
            }
            DTDAttlist attlist = ( DTDAttlist ) item;
            String elementName = attlist.getName();
            // The result is null when the ATTLIST names an element that was not declared earlier;
            // such ATTLISTs are kept and handled once all elements have been processed.
            Element element = ( Element ) elementMap.get( elementName );
            if ( element == null ) {
               // The preceding comment is stored alongside so it is still attached when the
               // ATTLIST is handled later.
               pendingAttlists.add( new Object[] { attlist, comment } );
            } else {
               new DTDAttlistHandler().process( element, attlist, comment );
            }
         } else if ( item instanceof DTDNotation ) {
            new DTDNotationHandler().process( root, ( DTDNotation ) item );
         } else if ( item instanceof DTDEntity ) {
            // Entities produce no schema output; the message appears only in verbose mode.
            DTD2Schema.log ( DTD2SchemaLocalizedData.ENTITY_NOT_SUPPORTED );
         }
      }
      // Runs after every DTD element has been mapped, so an ATTLIST that appeared before its
      // ELEMENT declaration now finds it; pending ATTLISTs are handled in the order they were met.
      for ( int j = 0; j < pendingAttlists.size(); j++ ) {
         Object[] pending = ( Object[] ) pendingAttlists.get( j );
         DTDAttlist attlist = ( DTDAttlist ) pending[0];
         Element element = ( Element ) elementMap.get( attlist.getName() );
         new DTDAttlistHandler().process( element, attlist, ( DTDComment ) pending[1] );
      }
   }   
   
    
}

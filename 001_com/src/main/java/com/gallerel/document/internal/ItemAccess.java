/*
 * Opens documents by name for callers outside this package and hands back an object bound to a
 * shared BlockDoc. The constructors pass the name through createDocName, then either get or create
 * the registered BlockDoc for a schema or load an existing document from storage; createDocument
 * and getExistingDocument just wrap them. docName, flush and getSchema delegate to that BlockDoc,
 * the offset and level helpers compute results from their arguments and the length constants, and
 * the other access and update methods return fixed values or do nothing without touching the
 * document.
 */
package com.gallerel.document.internal;

import com.gallerel.document.schema.XdiSchema;

public class ItemAccess  
{

   public final static int NULL_OFFSET = -1;

   protected final static int REFERENCE_LEN = 4;
   protected final static int LENGTH_LEN = 4;
   /**
    * A full reference is a 4-byte reference followed by a 4-byte length, 8 bytes in all.
    */
   protected final static int FULL_REFERENCE_LEN = REFERENCE_LEN + LENGTH_LEN;
   protected final static int DISCRIMINATOR_LEN = 2;
   protected final static int OPTIONAL_INDICATOR_LEN = 2;

   
   protected BlockDoc blockDoc;
   
   
   protected ItemAccess( XdiSchema	 theSchema,
		  String	 schemaName,
   		  String	 docName )
   		throws java.io.IOException,
   		       InternalDocumentFormatException
   {
      super();
      
      docName = createDocName( docName );
      // Reuses an already registered document of the same name, in which case schemaName is not
      // checked against it; theSchema is not passed on, as BlockDoc looks the schema up by name.
      blockDoc = BlockDoc.ensureBlockDocExists( docName, schemaName );
   }
   
   protected ItemAccess( String  schemaName,
   			 String docName )
   	   throws java.io.IOException,
   		  InternalDocumentFormatException
   {
      super();
      
      docName = createDocName( docName );
      blockDoc = BlockDoc.ensureBlockDocExists( docName, schemaName );
   }
   
   protected ItemAccess( String docName )
   				throws java.io.IOException,
   				       InternalDocumentFormatException
   {
      super();
      
      docName = createDocName( docName );
      // Loads the header from storage when the name is not registered, so the stored header must
      // pass readHeader's version check.
      blockDoc = BlockDoc.getExistingBlockDoc( docName );
   }

   public static ItemAccess createDocument( XdiSchema	  theSchema,
   					    String 	  schemaName,
   					    String    docName ) 
   					throws	java.io.IOException,
   						InternalDocumentFormatException
   {
      ItemAccess itemAccess;
      
      itemAccess = new ItemAccess ( theSchema, schemaName, docName );
      
      return itemAccess;
   }

   public static ItemAccess createDocument( String schemaName,
   					    String docName ) 
   					throws	java.io.IOException,
   						InternalDocumentFormatException
   {
      ItemAccess itemAccess;
      
      itemAccess = new ItemAccess ( schemaName, docName );
      
      return itemAccess;
   }

   public static ItemAccess getExistingDocument( String docName ) 
   					throws  java.io.IOException,
   						InternalDocumentFormatException
   {
      ItemAccess itemAccess;
      
      itemAccess = new ItemAccess ( docName );
      
      return itemAccess;
   }
   
   public String docName()
   {
      return (blockDoc != null ? blockDoc.docName() : null);
   }
   
   public void flush()
   		throws java.io.IOException,
   		       InternalDocumentFormatException
   {
      if (blockDoc != null)
         blockDoc.flush();
   }

   public XdiSchema getSchema()
   {
      return blockDoc.getSchema();
   }
   
   public int getDocumentLevel()
   {
      return 1;
   }

   public int getDocumentOffset()
   {
      return 0;
   }
   
   public int getIndexedOffset( int arrayLevel, int arrayOffset, int elemSize, int index )
   {
      return 0;
   }
   
   public int getIndexedLevel( int arrayLevel, int arrayOffset, int elemSize, int index )
   {
      // The child level is always one below the array level, e.g. 2 for array level 1.
      return (arrayLevel + 1);
   }
   
   public int computeIndexFromOffset( int arrayLevel, int arrayOffset, int elemSize, int childOffset )
   {
      // 0 is the only possible result in this implementation
      return 0;
   }
   
   public int computeChildOffset( int parentOffset, int childRelativeOffset )
   {
      return (parentOffset + childRelativeOffset);
   }
   
   public int getValueOffset( int parentLevel, int parentOffset )
   {
      return 0;
   }

   public int getLength( int parentLevel, int parentOffset )
   {
      return 0;
   }
   
   public String getStringValue( int valueOffset )
   {
      return null;
   }
   
   public int getDiscriminator( int choiceLevel, int choiceOffset )
   {
      return 0;
   }
   
   public boolean getOptionalIndicator( int optionalLevel, int optionalOffset )
   {
      return false;
   }
   
   public int computePrevValueRef( int elemLevel, int elemOffset )
   {
      // Steps back over a full reference stored before the element: offset 100 gives 92.
      return (elemOffset - FULL_REFERENCE_LEN);
   }
   
   public int computeNextValueRef( int elemLevel, int elemOffset, int elemLen )
   {
      // The next reference follows directly after the element's bytes: offset 100 with length 20
      // gives 120.
      return (elemOffset + elemLen);
   }
   
   public int computeAllChildOffset( int allLevel, int allOffset, int index )
   {
      return 0;
   }
   
   public int computeOptionalContentsOffset( int structureOffset )
   {
      // Contents start after the 2-byte optional indicator: 40 gives 42.
      return (structureOffset + OPTIONAL_INDICATOR_LEN);
   }
   
   public int addValue( String value )
   {
      return 0;
   }
   
   public int getValuesLevel()
   {
      return 0;
   }

   public int startSequence( int sequenceLevel )
   {
      return 0;
   }
   
   public int startChoice( int choiceLevel, int discValue )
   {
      return 0;
   }

   public void finishChoice( int choiceLevel, int choiceStart, int choiceSize )
   {
   }

   public int addReference( int parentLevel, int childOffset, int childLen )
   {
      return 0;
   }

   public int startAll ( int allLevel, int numChildren )
   {
      return 0;
   }
   
   public void setAllChildOffset( int allLevel, int allOffset, int childIndex, int childOffset )
   {
   }
   
   public int addOptionalIndicator( int optionalLevel, boolean doesExist )
   {
      return 0;
   }
   
   public void updateDiscriminator( int choiceLevel, int choiceOffset, int discValue )
   {
   }
   
   public void updateReference( int parentLevel, int parentOffset, int childOffset, int childLen )
   {
   }
   
   public void updateOptionalIndicator( int optionalLevel, int optionalOffset, boolean doesExist ) 
    {
    }  

   public int updateValue( int valueOffset, String newValue )
   {
      return 0;
   }
   

   public void reAllocateSpace( int arrayLevel, int arrayOffset, int incrSize, int insertPoint, int itemSize )
   {
   }
   

   public void moveArrayItem( int arrayLevel, int arrayOffset, int origin, int destination, int itemSize )
   {
   }
   
   
   public void lockDocument( boolean forChange )
   {
   }
   
   public void unlockDocument( boolean forChange )
   {
   }

   public void registerNotifyCallback( ItemAccessNotify objectToNotify )
   {
   }
   
   
   // a null document name falls back to a default file name
   protected String createDocName( String docName )
   {
      if ( docName == null )
	        docName = "foo.int";
      return docName;
   }
   
}

/*
 * Keeps a process-wide registry of open documents and, per document, its header, the blocks
 * currently registered and the file access used to read and write them. The static methods, all
 * synchronized on the class, create, look up or drop entries in blockDocs. The protected
 * constructors either build a fresh dirty Header from a cached schema or read the header from
 * blocklet 0 through BlockCache. Block reads and writes go through the document's
 * PersistenceIsolator via readBlock, flushBlock and flush, and flush writes the header first when
 * it is dirty, then every block in the blocks map.
 */
package com.gallerel.document.internal;

import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schemautil.XdiSchemaCache;

import java.util.HashMap;
import java.util.Iterator;

// This class handles all document manipulations at the file level.
class BlockDoc
{
   static final String PERSISTENCE_PREFIX = 
      System.getProperty( "com.gallerel.document.internal.persistencePrefix" );

   protected static HashMap	blockDocs;	// open documents, keyed by document name
   static
   {
      blockDocs = new HashMap();
   }
   protected String docName;
   protected Header header;

   /**
    * Blocks registered for this document, keyed by each block's getBlockID(); addBlock keeps the
    * first instance per ID, and flush writes every value.
    */
   protected HashMap blocks;
   
   protected PersistenceIsolator isolator;

   public static synchronized BlockDoc findBlockDoc( String name )
   {
      return (BlockDoc)blockDocs.get( name );
   }
   
   /**
    * Registers a new document built from schemaName; an existing entry under the same name causes
    * InternalDocumentFormatException rather than replacement.
    */
   public static synchronized BlockDoc addBlockDoc( String name,
   						    String schemaName )
   						    	throws java.io.IOException,
   						    	       InternalDocumentFormatException
   {
      BlockDoc result;
      
      // make sure it is not already in here
      if ( blockDocs.get( name ) != null )
         throw new InternalDocumentFormatException( "duplicate BlockDoc on addBlockDoc" );
      result = new BlockDoc( name, schemaName );
      blockDocs.put( name, result );
      
      return result;
   }

   /**
    * Static synchronized methods share the reentrant class lock, so the lookup and the add happen
    * as one step and two threads cannot both create the same name; an existing entry is returned
    * as is and schemaName is then ignored.
    */
   public static synchronized BlockDoc ensureBlockDocExists( String name,
   							     String schemaName )
   						    	throws java.io.IOException,
   								InternalDocumentFormatException
   {
      BlockDoc result;
      
      result = findBlockDoc( name );
      if ( result == null )
      {
         result = addBlockDoc( name, schemaName );
      }
      
      return result;
   }

   /**
    * When the name is not registered, the document is rebuilt from its stored header but is not
    * put into blockDocs, so a later call reads the header again and returns a different object.
    */
   public static synchronized BlockDoc getExistingBlockDoc( String name )
   						    	throws java.io.IOException,
   								InternalDocumentFormatException
   {
      BlockDoc blockDoc = findBlockDoc( name );
      if ( blockDoc == null )
         blockDoc = new BlockDoc( name );
      return blockDoc;
   }
   
   /**
    * Only drops the registry entries; the documents are neither flushed nor closed here.
    */
   public static synchronized void clear()
   {
      // Just purge the map.
      blockDocs.clear();			    
   }

   
   // The following should only be called through the static methods in this class.  
   
   protected BlockDoc( String theDocName,
   			     String schemaName )
   			    	throws java.io.IOException,
   			    	       InternalDocumentFormatException
   {
      docName = theDocName;
      
      XdiSchema schema;
      
      try
      {
         schema = XdiSchemaCache.getSchema( schemaName );
      }
      catch( org.xml.sax.SAXException ex )
      {
         throw new InternalDocumentFormatException(
         	"could not find schema for document:  " + ex.toString() );
      }
      
      // The new header starts dirty and unsaved, so the first flush writes it.
      header = new Header( schema, schemaName );
      isolator = new PersistenceIsolator( docName );
      blocks = new HashMap();
   }
   
   protected BlockDoc( String theDocName )
   			throws java.io.IOException,
   				InternalDocumentFormatException
   {
      docName = theDocName;
      
      // The isolator and the block map have to exist before the header blocklet is locked, since
      // reading the block goes through the isolator and the cache adds the block to the map.
      isolator = new PersistenceIsolator( docName );
      blocks = new HashMap();
      
      // The unlock sits in finally so blocklet 0 is released even when the stored header is
      // rejected, for example on a version mismatch.
      Block headerBlock = BlockCache.lockBlocklet( this, 0, false );
      try
      {
         header = new Header( headerBlock );
      }
      finally
      {
         BlockCache.unlockBlocklet( this, 0 );
      }
   }
   
   
   public String docName()
   {
      return docName;
   }
   
   public Header header()
   {
      return header;
   }

   public com.gallerel.document.schema.XdiSchema getSchema()
   {
      return header.getSchema();
   }

   /**
    * The first block registered under an ID wins: a later block with the same ID is not stored and
    * the registered one is returned, so callers must continue with the return value.
    */
   synchronized Block addBlock( Block block )
   {
      Block prevBlock;
      
      prevBlock = (Block)blocks.get( block.getBlockID() );
      
      if ( prevBlock == null )
         blocks.put( block.getBlockID(), block );
      else
         block = prevBlock;
      
      return block;
   }

   synchronized void removeBlock( Block block )
   {
      blocks.remove( block.getBlockID() );
   }

   public synchronized void flush()
   				 throws java.io.IOException,
   				        InternalDocumentFormatException
   {
      // Flush the header if it has changed.
      
      if ( header.isDirty() )
      {
         // The third argument is the negation of hasBeenSaved, so it is true only before the
         // header has ever been flushed.
         Block headerBlock = BlockCache.lockBlocklet( this, 0, !header.hasBeenSaved() );
         try
         {
            header.writeHeader( headerBlock );
            headerBlock.flush( isolator );
         }
         finally
         {
            BlockCache.unlockBlocklet( this, 0 );
         }
   
         // Reached only when writing and flushing succeeded; if either throws, the header stays
         // dirty and the next flush tries again.
         header.flushed();
      }
      
      // Now flush all the other blocks
      Iterator iter = blocks.values().iterator();
      // flush is synchronized like addBlock and removeBlock, so the map cannot change during this
      // iteration.
      while ( iter.hasNext() )
      {
         ((Block)iter.next()).flush( isolator );
      }
   }
   
   // internal use only
   int readBlock( Block block )
   		throws java.io.IOException
   {
      return block.read( isolator );
   }

   // internal use only
   void flushBlock( Block block )
   		throws java.io.IOException
   {
      block.flush( isolator );
   }

   protected void finalizer()
   	throws Throwable
   {
      flush();
      super.finalize();
   }

}

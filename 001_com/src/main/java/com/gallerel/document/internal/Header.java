/*
 * Holds a document's format metadata in memory and converts it to and from the start of blocklet
 * 0: version, schema name, flags, the next free physical blocklet number, and for each level its
 * tree height and blocklet count. BlockletDir reads heights and root offsets from it and allocates
 * logical and physical space through it. Each change sets dirty, and BlockDoc.flush writes the
 * header back only while it is dirty, then calls flushed. writeHeader and readHeader must keep the
 * same field order and widths, since no field offsets are stored.
 */
package com.gallerel.document.internal;

import com.gallerel.document.schema.XdiSchema;
import com.gallerel.document.schemautil.XdiSchemaCache;

class Header
{
   static final int SIZEOF_SHORT		= 2;
   static final int SIZEOF_INT		= 4;
   
   protected static final int DOC_VERSION	= 1;		// document version

   /**
    * Byte widths of the stored header fields; writeHeader, readHeader and
    * getFirstRootBlockletOffset all advance by them.
    */
   static final int VERSION_SIZE		= 2;
   static final int FLAGS_SIZE		= 4;
   static final int NEXT_BLOCKLET_SIZE	= 4;
   static final int NUM_LEVELS_SIZE	= 2;
   static final int MAX_HEIGHT_SIZE	= 2;
   static final int SIZE_SIZE		= 4;

   XdiSchema	   schema;
   protected String     schemaName;
   
   protected int schemaNameSize;
   protected int flags = 0;
   protected int numLevels;
   /**
    * Physical blocklet 0 holds the header, so allocation starts at 1.
    */
   protected int nextBlocklet = 1;		// one-based
   /**
    * Per level, indexed 0 to numLevels-1: the tree height, and in size the number of logical
    * blocklets allocated.
    */
   protected int[] maxHeight;
   protected int[] size;

   protected boolean inXML = true;
   protected int	numUpdates = 0;

   protected boolean dirty;
   protected boolean hasBeenSaved;

   Header( XdiSchema    theSchema,
   	   String	schemaName )
   	   	throws java.io.IOException,
   	   	       InternalDocumentFormatException
   {
      schema = theSchema;
      this.schemaName = schemaName;

      byte[] nameBytes;
      try
      {
         nameBytes = schemaName.getBytes("UTF8");
      }
      catch( java.io.UnsupportedEncodingException ex )
      {
         throw new ExceptionInInitializerError( "Can't get schema name as UTF8." );
      }
      // Two bytes of length prefix plus the UTF-8 bytes; for "abc" this is 5.
      schemaNameSize = 2 + nameBytes.length;

      // numLevels is still at its default of zero here, so both arrays start empty.
      maxHeight = new int[numLevels];
      size = new int[numLevels];

      dirty = true;
      hasBeenSaved = false;
   }
   
   Header( Block block )
   	   	throws java.io.IOException,
   	   	       InternalDocumentFormatException
   {
      readHeader( block );
      
      try
      {
         schema = XdiSchemaCache.getSchema( schemaName );
      }
      catch( org.xml.sax.SAXException ex )
      {
         throw new InternalDocumentFormatException( 
         	"could not find schema for document:  " + ex.toString() );
      }
      
      // Just read from storage, so the header matches what is saved.
      dirty = false;
      hasBeenSaved = true;
   }

   XdiSchema getSchema()
   {
      return schema;
   }
   
   synchronized int getHeight( int level )
      throws ArrayIndexOutOfBoundsException
   {
      // Accepts only levels from 0 to numLevels-1; the same check guards getSize, increaseHeight
      // and allocateLogicalBlocklet.
      if ( ( level >= numLevels )
           || ( level < 0 ) )
         throw new ArrayIndexOutOfBoundsException( "Invalid internal document level" );
            
      return maxHeight[level];
   }
   
   synchronized int getSize( int level )
      throws ArrayIndexOutOfBoundsException
   {
      if ( ( level >= numLevels )
           || ( level < 0 ) )
         throw new ArrayIndexOutOfBoundsException( "Invalid internal document level" );
            
      return size[level];
   }
   
   synchronized void increaseHeight( int level )
      throws ArrayIndexOutOfBoundsException
   {
      if ( ( level >= numLevels )
           || ( level < 0 ) )
         throw new ArrayIndexOutOfBoundsException( "Invalid internal document level" );
            
      ++maxHeight[level];
      
      dirty = true;
   }
   
   
   synchronized int allocateLogicalBlocklet( int level )
      throws ArrayIndexOutOfBoundsException
   {
      if ( ( level >= numLevels )
           || ( level < 0 ) )
         throw new ArrayIndexOutOfBoundsException( "Invalid internal document level" );
            
      dirty = true;
      // Returns the blocklet count before the increment, scaled to bytes: the first call for a
      // level returns 0, the second BLOCKLET_SIZE.
      return (size[level]++) * Block.BLOCKLET_SIZE;
   }
   
   synchronized int allocatePhysicalBlocklet()
   {
      dirty = true;
      // The first call returns BLOCKLET_SIZE, keeping offset 0 for the header block.
      return ((nextBlocklet++) * Block.BLOCKLET_SIZE);
   }
   
   /**
    * Adds up the stored header widths, e.g. name "abc" and two levels give 2+5+4+4+2+4+8 = 29
    * bytes, then rounds up to a multiple of ROOT_BLOCKLET_SIZE; the mask rounds this way only when
    * that size is a power of two.
    */
   protected int getFirstRootBlockletOffset()
   {
      // calculate the raw offset at which the first root blocklet may be placed
      int rawSize = VERSION_SIZE + schemaNameSize + FLAGS_SIZE + NEXT_BLOCKLET_SIZE +
      		    NUM_LEVELS_SIZE + (numLevels * MAX_HEIGHT_SIZE) +
      		    (numLevels * SIZE_SIZE);
      
      // round this up to the root blocklet size so that we can find the appropriate
      // start point
      return ((rawSize+Block.ROOT_BLOCKLET_SIZE-1)&(~(Block.ROOT_BLOCKLET_SIZE-1)));
   }

   int getRootBlockletOffset( int level )
   {
      // Root blocklets for the levels sit back to back after the header, one ROOT_BLOCKLET_SIZE
      // apart.
      return getFirstRootBlockletOffset() + level * Block.ROOT_BLOCKLET_SIZE;
   }

   synchronized void writeHeader( Block block )
   	throws java.io.IOException
   {
      int curOffset = 0;
      
      block.writeUnsignedShort( curOffset, DOC_VERSION ); curOffset += VERSION_SIZE;
      
      block.writeUTF( curOffset, schemaName ); curOffset += schemaNameSize;
      block.writeInt( curOffset, flags ); curOffset += FLAGS_SIZE;
      
      block.writeInt( curOffset, nextBlocklet ); curOffset += NEXT_BLOCKLET_SIZE;
      block.writeUnsignedShort( curOffset, numLevels ); curOffset += NUM_LEVELS_SIZE;
      int inx;
      for ( inx=0; inx<numLevels; inx++ )
      {
         block.writeUnsignedShort( curOffset, maxHeight[inx] ); 
         curOffset += MAX_HEIGHT_SIZE;
      }
      for ( inx=0; inx<numLevels; inx++ )
      {
         block.writeInt( curOffset, size[inx] ); 
         curOffset += SIZE_SIZE;
      }
   }

   synchronized void readHeader( Block block )
   	throws java.io.IOException,
   	       InternalDocumentFormatException
   {
      int curOffset = 0;
      
      // Any version other than DOC_VERSION is rejected before other fields are read.
      int tempInt = block.readUnsignedShort( curOffset );
      if (tempInt != DOC_VERSION)
         throw new InternalDocumentFormatException( "bad version for document format" );
      
      curOffset += VERSION_SIZE;
      
      schemaName = block.readUTF( curOffset );
      byte[] nameBytes = schemaName.getBytes("UTF8");
      // Recomputed from the decoded name so the following offsets match what writeHeader advanced.
      schemaNameSize = 2 + nameBytes.length;
      
      curOffset += schemaNameSize;
      
      flags = block.readInt( curOffset );
      curOffset += FLAGS_SIZE;
      
      nextBlocklet = block.readInt( curOffset );
      curOffset += NEXT_BLOCKLET_SIZE;
      numLevels = block.readUnsignedShort( curOffset );
      curOffset += NUM_LEVELS_SIZE;
      
      // The arrays are reallocated to the stored level count, replacing any earlier contents.
      maxHeight = new int[numLevels];
      size = new int[numLevels];
      
      int inx;
      for ( inx=0; inx<numLevels; inx++ )
      {
         maxHeight[inx] = block.readUnsignedShort( curOffset ); 
         curOffset += MAX_HEIGHT_SIZE;
      }
      for ( inx=0; inx<numLevels; inx++ )
      {
         size[inx] = block.readInt( curOffset ); 
         curOffset += SIZE_SIZE;
      }
   }
   
   synchronized boolean isDirty()
   {
      return dirty;
   }
   
   synchronized boolean hasBeenSaved()
   {
      return hasBeenSaved;
   }
   
   /**
    * Called by BlockDoc.flush after a successful header write.
    */
   synchronized void flushed()
   {
      dirty = false;
      hasBeenSaved = true;
   }
}

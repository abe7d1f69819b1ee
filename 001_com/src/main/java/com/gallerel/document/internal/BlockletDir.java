package com.gallerel.document.internal;

import java.util.Arrays;

class BlockletDir
{
   // Determines the physical offset (the offset within the document) based on an
   // incoming logical offset for a leaf element.
   
   static int determinePhysicalOffset( BlockDoc blockDoc,
   				       int level,
   				       int logicalOffset )
   				throws java.io.IOException,
   				       InternalDocumentFormatException
   {
      return internalDeterminePhysicalOffset( blockDoc, level, logicalOffset, 0 );
   }
   
   
   /**
    * A traversalDepth of 0, or one larger than the tree height, means walking the whole height
    * down to the leaf.
    */
   protected static int internalDeterminePhysicalOffset( BlockDoc	blockDoc,
   							 int	level,
   							 int    logicalOffset,
   							 int    traversalDepth )
   					throws java.io.IOException,
   					       InternalDocumentFormatException
   {
      Header header = blockDoc.header();
      
      int height = header.getHeight( level );

      if ( ( traversalDepth == 0 )
           || ( traversalDepth > height ) )
         traversalDepth = height;
      
      int blockletOffset = header.getRootBlockletOffset( level );
      // The root blocklet is locked before descending; each step unlocks the parent only after
      // reading the child pointer from it.
      Block block = BlockCache.lockBlocklet( blockDoc, blockletOffset, false );
      
      // scale the logical offset up for sequences in the root block
      
      int bitShift = (Block.BLOCKLET_BITS * height) + Block.BLOCKLET_ENTRY_BITS;
      // The top bits of the logical offset select the entry in the root blocklet; shifting back by
      // BLOCKLET_ENTRY_BITS turns the entry index into a byte offset.
      int dataOffset = (blockletOffset & Block.BLOCK_SIZE-1) + 
      			((logicalOffset>>bitShift)<<Block.BLOCKLET_ENTRY_BITS);

      while ( height > 1 )
      {
         if ( traversalDepth <= 1 )
            break;
      
         int newBlockletOffset = block.readInt( dataOffset );
         BlockCache.unlockBlocklet( blockDoc, blockletOffset );
         blockletOffset = newBlockletOffset;
         block = BlockCache.lockBlocklet( blockDoc, blockletOffset, false );
         
         // Removes the bits already consumed at this level so the next shift selects the entry
         // within the child blocklet.
         logicalOffset &= ((1<<bitShift)-1);	// bitShift indicates the amount we
         					// have already shifted up.  We now mask in order to 
         					// effectively shift down.  The result is the number
         					// remaining after the divisor, and we continue to process.
         bitShift -= Block.BLOCKLET_BITS;
         
         dataOffset = (blockletOffset & Block.BLOCK_SIZE-1) + 
      			((logicalOffset>>bitShift)<<Block.BLOCKLET_ENTRY_BITS);
         					
         --height;
         --traversalDepth;
      }
      
      // we never actually read the leaf block.  We could have calculated
      // the resulting offset with just the arithmetic.  The reason for
      // locking it is to insure that it was not moved out from under
      // our feet.
      BlockCache.unlockBlocklet( blockDoc, blockletOffset );
      
      // Combines the blocklet-aligned base of the last locked blocklet with the in-block data
      // offset.
      return (( blockletOffset & ~(Block.BLOCK_SIZE-1) ) + dataOffset);
   }
   
   /**
    * The level argument is not used; only the low bits within one block are kept.
    */
   static int determineRelativeBlockOffset( int level, int logicalOffset )
   {
      return (logicalOffset & (Block.BLOCK_SIZE-1));
   }

   // Allocates a block for storing the specified level of objects in the
   // specified document.  The blocks are enumerated logically (the way
   // clients need) versus physically (they way the persistent store needs.)
   // Returns the logical offset in the entire state space for storing
   // data at the specified level.
   
   static int allocateBlocklet( BlockDoc blockDoc,
   				int level ) 
   		    throws java.io.IOException,
   			   InternalDocumentFormatException
   {
      // allocate the space in the logical space
      Header header = blockDoc.header();
      // The logical and physical counters advance independently; logical offsets grow per level
      // while physical blocklets are shared by all levels.
      int logicalOffset = header.allocateLogicalBlocklet( level );
      
      int leafOffset = header.allocatePhysicalBlocklet();
      int offset = leafOffset >> Block.BLOCKLET_BITS;
      
      int height = header.getHeight( level );
      int prevPhysicalOffset = leafOffset;

      int blockletOffset = leafOffset & ~(Block.BLOCK_SIZE-1);
      // The new leaf blocklet is zeroed and written out before any parent points at it.
      Block leafBlock = BlockCache.lockBlocklet( blockDoc, leafOffset, true );
      byte[] buffer = leafBlock.getBuffer();
      Arrays.fill( buffer, blockletOffset, 
      		   blockletOffset+Block.BLOCKLET_SIZE, (byte)0 );
      blockDoc.flushBlock( leafBlock );
      
      BlockCache.unlockBlocklet( blockDoc, leafOffset );
   
      // this is a one-based tree, the layers above the leaf (the root when there is
      // only one node), navigate until one below the root, although if the node
      // is full, we move up one.  This is good enough to tell us where to insert.
   
      int curPhysicalOffset;
      Block curBlock;
      
      while ( height > 1 )
      {
         // A nonzero entry index means the parent still has room, so no new interior blocklet is
         // needed at this height.
         if ( (offset & (Block.BLOCKLET_ENTRIES-1)) != 0 )
            break;
            
         curPhysicalOffset = header.allocatePhysicalBlocklet();
         curBlock = BlockCache.lockBlocklet( blockDoc, curPhysicalOffset, true );
         blockletOffset = curPhysicalOffset & ~(Block.BLOCK_SIZE-1);
         curBlock.writeInt( (blockletOffset + (offset&(Block.BLOCKLET_ENTRIES-1)))<<Block.BLOCKLET_ENTRY_BITS,
         		    prevPhysicalOffset );
         blockDoc.flushBlock( curBlock );
         BlockCache.unlockBlocklet( blockDoc, curPhysicalOffset );
   
         prevPhysicalOffset = curPhysicalOffset;
   
         // Moves up one level of the tree by dropping one blocklet's worth of entry bits.
         offset >>= Block.BLOCKLET_ENTRIES_BITS;
         --height;
      }
      
      // The root is full at height 1, so the tree grows one level by moving the root contents into
      // a new blocklet.
      if ( (height == 1) && (offset >= Block.ROOT_BLOCKLET_SIZE) )
      {
         // We have to insert another root block above this one.
         
         int rootCopyOffset = header.allocatePhysicalBlocklet();
         int rootOffset = header.getRootBlockletOffset( level );
         blockletOffset = rootOffset&~(Block.BLOCK_SIZE-1);
         Block rootBlock = BlockCache.lockBlocklet( blockDoc, rootOffset, false );
         buffer = rootBlock.getBuffer();
         
         byte[] rootData = new byte[Block.ROOT_BLOCKLET_SIZE];
         for ( int inx=0; inx<Block.ROOT_BLOCKLET_SIZE; inx++ )
            rootData[inx] = buffer[blockletOffset+inx];
         
         // Put the copy first so that the new node will take the place of the root
         rootBlock.writeInt( blockletOffset, rootCopyOffset );
         Arrays.fill( buffer, blockletOffset+4, 
         	         blockletOffset+Block.ROOT_BLOCKLET_SIZE-1, (byte)0 );
         blockDoc.flushBlock( rootBlock );
         BlockCache.unlockBlocklet( blockDoc, rootOffset );
         
         // increase the height of the level
         header.increaseHeight( level );
         
         Block rootCopyBlock = BlockCache.lockBlocklet( blockDoc, rootCopyOffset, true );
         blockletOffset = rootCopyOffset&~(Block.BLOCK_SIZE-1);
         buffer = rootCopyBlock.getBuffer();
         
         for ( int inx=0; inx<Block.ROOT_BLOCKLET_SIZE; inx++ )
            buffer[blockletOffset+inx] = rootData[inx];
         
         rootCopyBlock.writeInt( blockletOffset+Block.ROOT_BLOCKLET_SIZE, prevPhysicalOffset );
         Arrays.fill( buffer, blockletOffset+Block.ROOT_BLOCKLET_SIZE+4, 
         		   blockletOffset+Block.BLOCKLET_SIZE, (byte)0 );
         blockDoc.flushBlock( rootCopyBlock );
         BlockCache.unlockBlocklet( blockDoc, rootCopyOffset );
      }
      else
      {
         offset &= (Block.BLOCKLET_ENTRIES-1);
            
         // Finds the existing parent blocklet at the current height to hook the new chain into.
         curPhysicalOffset = internalDeterminePhysicalOffset( blockDoc,
         						      level,
         						      prevPhysicalOffset,
         						      height );
         curBlock = BlockCache.lockBlocklet( blockDoc, curPhysicalOffset, false );
         blockletOffset = curPhysicalOffset & ~(Block.BLOCK_SIZE-1);
         curBlock.writeInt( (blockletOffset + offset)<<Block.BLOCKLET_ENTRY_BITS,
      		    prevPhysicalOffset );
         blockDoc.flushBlock( curBlock );
         BlockCache.unlockBlocklet( blockDoc, curPhysicalOffset );
      }
      
      return logicalOffset;
   }
 
}

/*
 * Identifies a block by its owning BlockDoc and its physical offset; equals and hashCode make two
 * instances with the same document object and offset equal keys in a hash map.
 */
package com.gallerel.document.internal;

class BlockID
{
   protected BlockDoc doc;
   protected int	  physicalOffset;

   BlockID( BlockDoc blockDoc,
            int	     offset )
   {
      doc = blockDoc;
      physicalOffset = offset;
   }
   
   BlockDoc getDoc()
   {
      return doc;
   }
   
   int getPhysicalOffset()
   {
      return physicalOffset;
   }

   public boolean equals( Object other )
   {
      if ( this == other )
      	return true;
      if ( other == (Object)null )
         return false;
      if ( !(other instanceof BlockID) )
         return false;
      
      BlockID otherBlockID = (BlockID)other;
      boolean result;
      
      result = doc.equals( otherBlockID.doc ); 
      if ( result )
         result = physicalOffset == otherBlockID.physicalOffset;
         
      return result; 
   }
   
   public int hashCode()
   {
      // Sums the document hash and the offset, e.g. 1000 and 64 give 1064; colliding pairs are
      // still told apart by equals.
      return (doc.hashCode() + physicalOffset);
   }
}

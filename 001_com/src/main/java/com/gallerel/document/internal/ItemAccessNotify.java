/*
 * Callback for changes to a document item at a level and offset; the flags are distinct powers of
 * two, so several can be combined, e.g. LENGTH_CHANGED_FLAG | VALUE_CHANGED_FLAG = 17.
 */
package com.gallerel.document.internal;

public interface ItemAccessNotify
{
   public static final int LENGTH_CHANGED_FLAG = 1;
   public static final int REFERENCE_CHANGED_FLAG = 2;
   public static final int REFERENCE_SET_FLAG = 4;
   public static final int REFERENCE_REMOVED_FLAG = 8;
   public static final int VALUE_CHANGED_FLAG = 16;
   public static final int DISCRIMINATOR_CHANGED_FLAG = 32;
   public static final int ITEM_CREATED_FLAG = 64;
   
   public void notify( int level, int offset, int flags );
}

/*
 * Array-backed list of messages where removing the head just advances _offset instead of shifting,
 * which suits the queue-like use of always taking element 0. Live elements occupy _array[_offset]
 * through _array[_offset + _count - 1]; growing and occasional compaction move them back to index
 * 0.
 */
package com.gallerel.jms.core;

public final class MessageList
{
   private Message[] _array;
   private int _offset = 0;
   private int _count = 0;
   static final int INITIAL_SIZE = 10;

   public MessageList()
   {
      this( 0 );
   }

   public MessageList( int initialCapacity )
   {
      _array = new Message[initialCapacity];
   }

   /**
    * Wraps the given array directly, so all its slots count as elements.
    */
   public MessageList( Message[] message )
   {
      _array = message;
      _count = message.length;
   }

   public void addElement( Message m )
   {
      // Grows when the slot after the last element is past the array's end, doubling _count (or 10
      // when empty) and compacting. With capacity 10, offset 3 and count 7, the 7 elements move
      // into a new array of 14 at offset 0.
      if( _count + _offset == _array.length )
      {
         Message[] temp = ((_count == 0) ?
            new Message[INITIAL_SIZE] : new Message[_count * 2]);
         for( int i = 0; i < _count; i++ )
         {
            temp[i] = _array[i + _offset];
         }
         _array = temp;
         _offset = 0;
      }
      _array[_offset + _count++] = m;
   }

   /**
    * Compares by identity and returns a position relative to _offset, or -1.
    */
   public int getIndex( Message m )
   {
      for( int i = _offset; i < _count + _offset; i++ )
      {
         if( _array[i] == m )
         {
            return (i - _offset);
         }
      }
      return -1;
   }

   public Message removeElementAt( int index )
   {
      if( index < _count )
      {
         Message temp = _array[index + _offset];
         if( index != 0 )
         {
            for( int j = (index + _offset); j < (_count - 1 + _offset); j++ )
            {
               _array[j] = _array[j + 1];
            }
         }
         else
         {
            _offset++;
         }
         // Once more than 100 head slots are unused, the remaining elements are copied back to the
         // start of the array.
         if( _offset > 100 )
         {
            for( int j = _offset; j < (_count - 1 + _offset); j++ )
            {
               _array[j - _offset] = _array[j];
            }
            _offset = 0;
         }
         _count--;
         return temp;
      }
      throw new ArrayIndexOutOfBoundsException();
   }

   public Message elementAt( int index )
   {
      if( index < _count )
      {
         return _array[index + _offset];
      }
      throw new ArrayIndexOutOfBoundsException();
   }

   public void reset()
   {
      _count = 0;
      _offset = 0;
   }

   public int size()
   {
      return _count;
   }

   public boolean isEmpty()
   {
      return _count == 0;
   }
}

package com.gallerel.document.internal;

import java.io.RandomAccessFile;

class PersistenceIsolator
{
   protected RandomAccessFile file;

   PersistenceIsolator( String name )
   		throws java.io.IOException
   {
      file = null;
      
      try
      {
         // first assume that it is a URL, and then get the File name out of it
         java.net.URL url = new java.net.URL( name );

         // Mode "rw" creates the file when it does not exist.
         file = new RandomAccessFile( url.getFile(), "rw" );
      }
      catch( java.net.MalformedURLException ex )
      {
      } 
      catch( java.io.IOException ex )
      {
      } 
      // otherwise treat the name as a plain file name
      if ( file == null )
         file = new RandomAccessFile( name, "rw" );
   }
   
   void close()
   	throws java.io.IOException
   {
      if ( file != null )
         file.close();
   }
   
   int readBytes( byte[] buffer, int offset, int length )
   		throws java.io.IOException
   {
      // Reads at the file's current position; as with RandomAccessFile, this may return fewer
      // bytes than requested or -1 at end of file.
      return file.read( buffer, offset, length );
   }

   void writeBytes( byte[] buffer, int offset, int length )
   		throws java.io.IOException
   {
      file.write( buffer, offset, length );
   }
}

package com.gallerel.document.schemautil;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.util.IOHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A process-wide cache of raw schema bytes keyed by system id, and an entity resolver that serves
 * from it; the map and LRU list are guarded together by locking lruList.
 */
public class SchemaSourceCache
            implements EntityResolver
{
   /**
    * Number of elements to cache.
    */
   protected static final int CacheSize =
      Integer.getInteger("com.gallerel.document.internal.schemaSourceCacheSize",
                         256).intValue();

   /**
    * The hashtable containing cached schemas.
    */
   protected static HashMap schemas  = new HashMap(CacheSize);

   /**
    * The hashed LRU list containing cached elements.
    */
   protected static LRUList lruList = new LRUList(CacheSize);

   protected static ResourceResolver resolver;
   static
   {
      try
      {
         resolver = new ResourceResolver();
      }
      catch (Exception ex)
      {
         throw new ExceptionInInitializerError(ex);
      }
   }

   // load the schema source with the given name, using the cache when possible
   public static byte[] getSchema(String name)
   throws java.io.IOException, org.xml.sax.SAXException
   {
      LRUEntry entry;
      byte[] result = null;

      // The map and list are only ever changed together under this lock, so they stay consistent.
      synchronized(lruList)
      {
         entry = (LRUEntry)schemas.get(name);

         if(entry != null)
         {
            // Move to the beginning of the LRU list
            lruList.moveToHead(entry);

            result = (byte[])entry.getValue();
         }
      }

      // On a miss the schema is loaded outside the lock, so a slow resolve does not block other
      // lookups; two threads may load the same name at once.
      if(entry == null)
      {
         InputSource inSource;
         InputStream inStream;

         inSource = resolver.resolveEntity(null,name);

         // A null source or a null byte stream is reported as the same resolution failure.
         if(inSource == null)
            throw new org.xml.sax.SAXException("Could not resolve entity");

         inStream = inSource.getByteStream();

         if(inStream == null)
            throw new org.xml.sax.SAXException("Could not resolve entity");

         result = IOHelper.inputStreamToByteArray(inStream);

         inStream.close();

         synchronized(lruList)
         {
            // Check the cache again -- perhaps another thread added the
            // same entry.
            //
            entry = (LRUEntry)schemas.get(name);

            if(entry != null)
            {
               // Move to the beginning of the LRU list
               lruList.moveToHead(entry);

               result = (byte[])entry.getValue();
            }
            else
            {
               // Must be read before add, because add overwrites the recycled tail's key.
               entry = lruList.getTailIfFull();

               // Remove the oldest element and store the new element
               if(entry!=null)
                  schemas.remove(entry.getKey());

               // add returns the entry it stored, so the map and the list stay in step.
               schemas.put(name,lruList.add(name,result));
            }
         }
      }

      return result;
   }

   /**
    * Add a schema to the cache
    */
   public static boolean addSchema(String name,byte[] schema)
   {
      LRUEntry entry;
      boolean result;

      synchronized(lruList)
      {
         entry = (LRUEntry)schemas.get(name);

         if(entry != null)
            result = false;
         else
         {
            entry = lruList.getTailIfFull();
                  
            // Remove the oldest element and store the new element
            if(entry != null)
               schemas.remove(entry.getKey());

            schemas.put(name,lruList.add(name,schema));

            result = true;
         }
      }

      return result;
   }

   public InputSource resolveEntity(String publicId, String systemId)
   throws SAXException, IOException
   {
      // The cached array is returned as is, not copied, so a change to it would show in later
      // results.
      byte[] buf = getSchema(systemId);

      ByteArrayInputStream stream = new ByteArrayInputStream(buf);
      InputSource result = new InputSource(stream);

      result.setSystemId(systemId);

      return result;
   }
}

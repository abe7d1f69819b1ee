package com.gallerel.document.schemautil;

import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.document.schema.XdiSchema;

import java.io.IOException;
import java.util.HashMap;

import org.xml.sax.SAXException;

public class XdiSchemaCache
{
   /**
    * Number of elements to cache.
    */
   protected static final int CacheSize =
      Integer.getInteger("com.gallerel.document.internal.schemaCacheSize", 256)
             .intValue();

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

   // look up the schema with the given name in the cache
   public static XdiSchema getSchema(String name)
          throws IOException, SAXException
   {
      LRUEntry entry;
      XdiSchema result = null;

      synchronized(lruList)
      {
         entry = (LRUEntry)schemas.get(name);

         if(entry != null)
         {
            // Move to the beginning of the LRU list
            lruList.moveToHead(entry);
            result = (XdiSchema)entry.getValue();
         }
      }

      // No schema is loaded here, so a miss stores no entry and a later addSchema for the name
      // can store the loaded schema.
      return result;
   }

   /**
    * Returns false if the name is already present, even when the cached value is null.
    */
   public static boolean addSchema(String name,XdiSchema schema)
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
}

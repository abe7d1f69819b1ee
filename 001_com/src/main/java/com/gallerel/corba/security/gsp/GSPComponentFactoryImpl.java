package com.gallerel.corba.security.gsp;

import com.gallerel.common.flyweight.FlyweightFactory;
import com.gallerel.common.flyweight.FlyweightMap;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_GSP_Component.GSPComponent;
import com.gallerel.corba.IT_GSP_Component.GSPComponentFactory;
import com.gallerel.corba.IT_IOR.Component;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.ORB;

//
// Factory for GSP IOR components; components are shared as flyweights.
//
public class GSPComponentFactoryImpl extends org.omg.CORBA.LocalObject
        implements GSPComponentFactory, FlyweightFactory
{
   //
  // instance variables
  //
   private ORB m_orb;
   // some temporary data used for look up of Flyweight objects
   private GSPComponentKey m_key;
   // a map of flyweight components
   private FlyweightMap    m_component_table;

   //
   // GSPComponentFactoryImpl()
   //
   public GSPComponentFactoryImpl(ORB orb)
   {
     // save the orb
     m_orb           = orb;
     // create a key for the flyweight map
     m_key           = new GSPComponentKey();
     // the flyweight map
     m_component_table = new FlyweightMap(this);
   }

   //
   // create()
   //
   // Callback interface from flyweight map to construct flyweight component
   //
   public Object
   create(Object src)
   {
     // The map hands back the key object it was asked about, so only the secure flag is copied
     // into the new component.
     GSPComponentKey key=(GSPComponentKey)src;
     // Each component built here is stored in the flyweight map and shared by every later lookup
     // with the same flag.
     GSPComponent ret=new GSPComponentImpl(key.is_secure(),m_orb);
     return ret;
   }
   //
   // demarshal_component()
   //
   // Reads the component data from an encapsulation over the given stream.
   //
   public Component
   demarshal_component(int tag, InStream stream)
   {
     // The data arrives as an encapsulation nested inside the given stream, so it is read through
     // a new stream built over it.
     InStreamImpl encaps_stream=new InStreamImpl(stream);
     // demarshal data
     GSPComponent ret = read_component_data(encaps_stream);
     return ret;
   }

   //
   // get_component()
   //
   // Demarshals the component from the given encapsulated data.
   //
   public Component
   get_component(int tag, byte[] data)
   {
     // The byte array holds a complete encapsulation, so the stream is built over it with the ORB.
     InStreamImpl encaps_stream=new InStreamImpl(m_orb,data);
     // demarshal data
     GSPComponent ret = read_component_data(encaps_stream);
     return ret;
   }

   // Access the key and if necessary construct a GSPComponent
   // external interface
   //
   public GSPComponent
   get_gsp_component(boolean is_secure)
   {
      // set the key
      GSPComponent ret = null;
      // m_key is a single shared scratch object, so setting it and looking it up must happen under
      // the same lock; without the lock two threads could overwrite each other's key.
      synchronized(m_component_table)
      {
         m_key.set(is_secure);
         // Look for component
         ret = (GSPComponentImpl)m_component_table.get(m_key);
      }
      // The result may be a component created by this very lookup via create(); there are at most
      // two, one for each flag value.
      return ret;
   }

   //
   // read_component_data()
   //
   private final GSPComponent
   read_component_data(InStreamImpl encaps_stream)
   {
      // Demarshal this component.
      boolean is_secure=encaps_stream.read_boolean();
      // check if everything is ok from the stream
      encaps_stream.finished();
      // look up the shared component
      GSPComponent ret=get_gsp_component(is_secure);
      // finished() runs before the lookup, so a stream with data left over fails before any
      // component is shared.
      return ret;
   }

   //
   // toString()
   // -- local
   //
   public String
   toString()
   {
      return "GSPComponentFactoryImpl";
   }

   //
   // inner class GSPComponentKey
   //
   // Lookup key for the flyweight map.
   //
   private static class GSPComponentKey {
   /**
    * Key used only for lookups; it compares equal to a stored GSPComponentImpl, never to another
    * key.
    */
   private boolean m_is_secure;
   private int     m_hash;
    //
    // constructor
    //
   GSPComponentKey() { }
   //
   // equals()
   //  - compares against stored GSPComponentImpl instances
   //
   public boolean
   equals(Object o)
   {
      boolean ret=false;
      // Equality is checked against stored components, not other keys, so the map must compare the
      // key against its entries.
      if (o instanceof GSPComponentImpl)
      {
         GSPComponentImpl comp=(GSPComponentImpl)o;
         ret=(m_is_secure==comp.is_secure());
      }
      return ret;
   }
   //
   // hashCode()
   //  - implement java.lang.Object
   //
   public int
   hashCode() { return m_hash; }
   //
   // is_secure()
   //
   final boolean
   is_secure() { return m_is_secure; }
   //
   // set()
   //
   public void
   set(boolean is_secure)
   {
      m_is_secure=is_secure;
      // The hash is 1 for secure and 0 for insecure, so only two buckets are ever used; a stored
      // component must hash the same way for lookups to match.
      m_hash=(is_secure?1:0);
   }
   } // inner class
}

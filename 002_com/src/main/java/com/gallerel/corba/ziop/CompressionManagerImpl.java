package com.gallerel.corba.ziop;

import com.gallerel.corba.IT_ZIOP.CompressionManager;
import com.gallerel.corba.IT_ZIOP.Compressor;
import com.gallerel.corba.IT_ZIOP.CompressorFactory;
import com.gallerel.corba.IT_ZIOP.FactoryAlreadyRegistered;
import com.gallerel.corba.IT_ZIOP.UnknownCompressorId;

import java.util.Map;
import java.util.TreeMap;

import org.omg.CORBA.LocalObject;

/**
 * The ORB's "IT_CompressionManager": the compressor factories by compressor id.
 */
public class CompressionManagerImpl
  extends LocalObject
  implements CompressionManager
{
    public String toString() {
        return "CompressionManagerImpl" + m_factories.keySet();
    }

    public synchronized void register_factory(CompressorFactory factory)
      throws FactoryAlreadyRegistered
    {
        // The map is a TreeMap keyed by boxed ids, so get_factories and toString list the
        // factories in ascending id order.
        Integer id = new Integer(factory.compressor_id());
        // Each id has at most one factory; a second registration fails and the first stays in
        // place.
        if (m_factories.containsKey(id)) {
            throw new FactoryAlreadyRegistered();
        }
        m_factories.put(id, factory);
    }

    public synchronized void unregister_factory(int compressor_id)
      throws UnknownCompressorId
    {
        if (m_factories.remove(new Integer(compressor_id)) == null) {
            throw new UnknownCompressorId();
        }
    }

    public synchronized CompressorFactory get_factory(int compressor_id)
      throws UnknownCompressorId
    {
        CompressorFactory factory = (CompressorFactory)m_factories.get(new Integer(compressor_id));
        if (factory == null) {
            throw new UnknownCompressorId();
        }
        return factory;
    }

    public Compressor get_compressor(int compressor_id, int compression_level)
      throws UnknownCompressorId
    {
        // Not synchronized itself: only the factory lookup holds the lock, not the making of the
        // compressor.
        return get_factory(compressor_id).get_compressor(compression_level);
    }

    public synchronized CompressorFactory[] get_factories()
    {
        return (CompressorFactory[])m_factories.values().toArray(new CompressorFactory[m_factories.size()]);
    }

    private Map m_factories = new TreeMap();
}

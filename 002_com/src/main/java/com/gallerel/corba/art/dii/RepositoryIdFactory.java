package com.gallerel.corba.art.dii;

/**
 * A centralized factory for issueing RepositoryIds. Maintains a cache of
 * known values of RepositoryId, and returns RepositoryId objects corresponding
 * to a string id.
 */
public class RepositoryIdFactory
{
  /**
   * Shared by all callers; every access goes through the synchronized methods below.
   */
  protected static id_cache m_cache = new id_cache();

  /**
   * Returns the cached instance for an id, so repeated calls give the same object.
   */
  public synchronized static RepositoryId create(String rep_id)
  {
    RepositoryId id = m_cache.get_id (rep_id);

    if (id == null)
    {
      id = new RepositoryIdImpl(rep_id);
      m_cache.insert_into_cache(id);
    }

    return id;
  }

  public synchronized static RepositoryId find(String rep_id)
  {
    return m_cache.get_id(rep_id);
  }
}

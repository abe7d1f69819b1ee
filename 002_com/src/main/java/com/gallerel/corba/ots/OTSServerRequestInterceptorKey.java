/*
 * Identifies a server interceptor by its next interceptor, tag and policy value, so the flyweight
 * map can reuse one interceptor per combination; it also carries the per-ORB state the interceptor
 * is built from.
 */
package com.gallerel.corba.ots;

import com.gallerel.corba.IT_Binding.ServerRequestInterceptor;

/**
 * Flyweight key for server-side interceptor objects.
 *
 */
public class OTSServerRequestInterceptorKey
{
  public
  OTSServerRequestInterceptorKey(
    OTSPerORBState             per_orb_state,
    ServerRequestInterceptor next_interceptor,
    int                        tag,
    short                      policy_value
  )
  {
    m_per_orb_state = per_orb_state;
    m_next_interceptor = next_interceptor;
    m_tag = tag;
    m_policy_value = policy_value;
  }

  public int
  hashCode()
  {
    // Tag and value are mixed as tag*10+value, so tag 26 with value 52 and tag 31 with value 2
    // both add 312; equals() still tells them apart. A null next interceptor would throw here.
    return (m_next_interceptor.hashCode() + (m_tag * 10) + m_policy_value);
  }

  public boolean
  equals(
    Object key_ptr
  )
  {
    boolean       result =   false;

    if ( (key_ptr != null) && (key_ptr instanceof OTSServerRequestInterceptorKey) )
    {
      if (key_ptr == this)
        result = true;
      else
      {
        OTSServerRequestInterceptorKey  key =
          (OTSServerRequestInterceptorKey)key_ptr;

        // The per-ORB state is not compared, so keys that differ only in that state are equal.
        result =  m_next_interceptor.equals(key.next_interceptor()) &&
                  m_policy_value == key.policy_value()             &&
                  m_tag == key.tag();
      }
    }

    return result;
  }

  public OTSPerORBState
  per_orb_state()
  {
    return m_per_orb_state;
  }

  public ServerRequestInterceptor
  next_interceptor()
  {
    return m_next_interceptor;
  }

  public short
  policy_value()
  {
    return m_policy_value;
  }

  public int
  tag()
  {
    return m_tag;
  }

  private OTSPerORBState             m_per_orb_state;
  private ServerRequestInterceptor m_next_interceptor;
  private int                        m_tag;
  private short                      m_policy_value;
}

/*
 * Keeps a small registry of CORBA objects keyed by object type and numeric id, so a default object
 * can be swapped out by storing a new one under the same pair. Entries go in with
 * set_replaceable_object, are fetched singly with get_replaceable_object, and are listed per type
 * with get_replaceable_objects; all three share one Hashtable.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableInterface;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObject;
import com.gallerel.corba.IT_TLS_REPLACEABILITY.ReplaceableObjectType;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.SecurityLevel2.PrincipalAuthenticator;

/**
 * <code>ReplaceableInterfaceImpl</code> is the local implementation of 
 * the IT_TLS_REPLACEABILITY::ReplaceableInterface plugin interface.
 * <p>It is created and registered as an initial reference by the
 * TLS plugin.
 *
 * <p>The set_/get_replaceable_object methods are used as a call-back mechanism
 * that the user may use to replace default objects used by the
 * TLS plug-in.
 *
 */
public class ReplaceableInterfaceImpl 
    extends LocalObject 
    implements ReplaceableInterface 
{

  private ORB m_orb;
  /**
   * Maps one string, the decimal type value followed by the decimal id, to the stored object; for
   * a type value of 0 and id 7 the key is "07".
   */
  private Hashtable m_hashtable;

  public ReplaceableInterfaceImpl(ORB orb) 
  {
    m_orb = orb;
    m_hashtable = new Hashtable(2);
  }

  public void set_replaceable_object(ReplaceableObject replaceable_object)
  {
    String str;
    str = new StringBuffer()
                .append(new Integer( replaceable_object.object_type.value() )
                        .toString()
                       ).append(new Integer( replaceable_object.id ).toString()
                               )
                .toString();
    // Hashtable.put replaces any earlier object under the same key, and throws
    // NullPointerException if replaceable_object is null.
    m_hashtable.put(str, replaceable_object.replaceable_object);
  }

  public ReplaceableObject get_replaceable_object( ReplaceableObjectType object_type, int id )
  {
    String str;
    str = new StringBuffer()
                .append(new Integer( object_type.value() )
                        .toString()
                       ).append(new Integer( id ).toString()
                               )
                .toString();
    // An unknown type and id pair still yields a ReplaceableObject, holding a null object, rather
    // than an exception.
    ReplaceableObject replaceableObject = new ReplaceableObject(
                                             object_type,
                                             id,
                                             (org.omg.CORBA.Object) m_hashtable.get(str)
                                          );
    return replaceableObject;
  }

  public ReplaceableObject[] get_replaceable_objects( ReplaceableObjectType object_type )
  {
    ArrayList list = new ArrayList();
    Enumeration enumeration = m_hashtable.elements() ;
    while ( enumeration.hasMoreElements() )
    {
      Object obj = enumeration.nextElement();
      // Only the PrincipalAuthenticator type produces entries; any other type returns an empty
      // array. Results follow Hashtable enumeration order, and each carries id 1 whatever id it
      // was stored under.
      if ( object_type == ReplaceableObjectType.PrincipalAuthenticator )
      {
        ReplaceableObject replaceableObject = new ReplaceableObject();
        if ( obj instanceof PrincipalAuthenticator )
        {
          replaceableObject.object_type = object_type ;
          replaceableObject.id = 1 ;
          replaceableObject.replaceable_object = (org.omg.CORBA.Object)obj ;
          list.add(replaceableObject);
        }
      }
    }
    int iSize = list.size();
    ReplaceableObject robj[] = new ReplaceableObject[iSize] ;
    for(int i=0; i<iSize; i++)
    {
      robj[i] = (ReplaceableObject)list.get(i);
    }
    return robj;
  }
}

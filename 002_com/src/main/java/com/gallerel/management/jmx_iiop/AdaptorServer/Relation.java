/*
 * Holds a parent ObjectName and its child ObjectNames; the getters return the stored references,
 * and the no-argument constructor leaves both null.
 */
package com.gallerel.management.jmx_iiop.AdaptorServer;

import javax.management.ObjectName;

public class Relation
{
   public Relation() {
   }

   public Relation(ObjectName parent,ObjectName children[]) {
       m_parent = parent;
       m_children = children;
   }

   public ObjectName getParent() {
       return m_parent;
   }

   public ObjectName[] getChildren() {
       return m_children;
   }

   ObjectName          m_parent;
   ObjectName[]        m_children;
   int                 id;
   IIOPAdaptorServer   m_adaptorServer;
}

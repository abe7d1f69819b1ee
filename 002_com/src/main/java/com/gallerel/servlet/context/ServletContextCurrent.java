/*
 * Makes a ServletContext current for an ORB or ThreadContext key through a static
 * ThreadContextData slot. Constructing an instance publishes it, currentContext reads it back, and
 * clear sets it to null.
 */
package com.gallerel.servlet.context;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.art.binding.ThreadContextData;

import javax.servlet.ServletContext;

import org.omg.CORBA.ORB;

public class ServletContextCurrent {
   /**
    * Shared by every instance; each constructor stores the new instance under the given key.
    */
   static ThreadContextData top = new ThreadContextData();

   protected ServletContext m_context;

   public ServletContextCurrent(ORB orb,
         ServletContext theContext) {
      m_context = theContext;
      top.set(orb, this);
   }

   public ServletContextCurrent(ThreadContext orb,
         ServletContext theContext) {
      m_context = theContext;
      top.set(orb, this);
   }

   public ServletContext getServletContext() {
      return m_context;
   }

   public static ServletContextCurrent currentContext(ORB orb) {
      return (ServletContextCurrent) top.get(orb);
   }

   public static ServletContextCurrent currentContext(ThreadContext orb) {
      return (ServletContextCurrent) top.get(orb);
   }

   /**
    * Only a ThreadContext overload exists, so a value stored under an ORB key is not cleared here.
    */
   public static void clear(ThreadContext orb) {
      top.set(orb, null);
   }

}

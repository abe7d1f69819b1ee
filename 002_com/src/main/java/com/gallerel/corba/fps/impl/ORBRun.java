/*
 * Runs the given ORB's blocking run() loop on its own thread, leaving the caller's thread free.
 */
package com.gallerel.corba.fps.impl;

import org.omg.CORBA.ORB;

class ORBRun extends Thread {
   public ORBRun(ORB orb) {
      m_orb = orb;
   }

   public String toString() {
      return "ORBRun";
   }

   public void run() {
      m_orb.run();
   }

   public ORB orb() {
      return m_orb;
   }

   private ORB m_orb;
}

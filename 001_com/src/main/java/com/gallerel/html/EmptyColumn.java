/*
 * Renders a non-breaking space as a filler cell, through one shared instance.
 */
package com.gallerel.html;

import java.io.PrintWriter;

/** This class implements an empty table column space.
 */
public class EmptyColumn extends Component 
{
   /**
    * The private constructor makes this the only instance; it holds no state, so every caller
    * receives the same object.
    */
   private static EmptyColumn kInstance = new EmptyColumn();
	
   public static EmptyColumn getEmptyColumn()
   {
      return kInstance;
   }
	
   private EmptyColumn()
   {
   }

   public void draw (PrintWriter out) 
   {
      out.println("&nbsp;");
   }

   public void printStyle(PrintWriter out)
   {
   }

}

package com.gallerel.html;

import java.io.PrintWriter;

/**
 *  This class simply prints a file field so that a user can select a 
 *  file name interactively during form submission.
 */
public class FileField extends Component 
{
    /** The name of the parameter gets into the request during the submission */
   protected String fName = null;
   /** No of characters the size of the text box */
   protected int fLength =0;
   
   /**
    * length is the visible width in characters; it does not limit the file name.
    */
   public FileField (String name, int length)
   {
       fName = name;
       fLength = length;
   }

   public void draw (PrintWriter out) 
   {
      out.println ("<INPUT type=\"FILE\" name=\"" + fName 
                + "\" size=\"" + fLength + "\">");
   }

   public void printStyle(PrintWriter out)
   {
   }
  
}

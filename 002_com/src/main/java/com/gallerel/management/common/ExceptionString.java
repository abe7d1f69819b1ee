/*
 * Builds a multi-line text for a ManagementException once, in the constructor, and toString
 * returns it. The description is wrapped, and the unmatched properties follow as key = value
 * lines.
 */
package com.gallerel.management.common;

import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.common.util.GUIUtils;

import java.util.Hashtable;
import java.util.Vector;

public class ExceptionString { 

   private String m_exString;

   public ExceptionString(ManagementException mex) {

      m_exString = createString(mex);
   }

   public String toString() {

      return m_exString;
   }

   private String createString(ManagementException mex) {

      String desc = GUIUtils.getExceptionString(mex);
      Vector keys = new Vector();
      // keys is read afterwards as the ordered list of names to look up in hash.
      Hashtable hash = GUIUtils.getUnmatchedExceptionProps(mex, keys);

      String result = "Management Exception:\n\n";

      int index = 0;

      // wrap the description at the first space after 40 characters
      while (desc != null && desc.length() > 40) {

         // Breaks at the first space at or after index 40 and keeps that space on the line. For
         // example, 60 characters with a space at index 45 gives a 46-character line and a
         // 14-character rest. A text with no such space is left whole.
         index = desc.indexOf(' ', 40);

         if (index < 0)
            break;

         result += desc.substring(0, index + 1) + "\n";
         desc = desc.substring(index + 1);
      }

      result += desc;

      if (keys.size() > 0) {

         result += "\n\nOther Parameters:";

         for (int i = 0; i < keys.size(); i++)
            result += "\n" + keys.elementAt(i) + " = " + hash.get(keys.elementAt(i));
      }

      return result;
   }
}

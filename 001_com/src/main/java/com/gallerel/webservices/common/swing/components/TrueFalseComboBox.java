package com.gallerel.webservices.common.swing.components;

import com.gallerel.webservices.common.swing.resource.IonaResourceBundle;

import javax.swing.JComboBox;

/**
 * Index 0 always means true and index 1 false, whatever text is shown.
 */
public class TrueFalseComboBox extends JComboBox
{


   public TrueFalseComboBox()
   {
      super();
      addItem( IonaResourceBundle.getString( "Common.true" ) );
      addItem( IonaResourceBundle.getString( "Common.false" ) );
   }

   /**
    * Constructor for renaming/localizing string values to be displayed isntead
    *  of "true"/"false"
    * @param astrDisplayValues 2-entry array of replacement (display) string values.
    */
   public TrueFalseComboBox( String[] astrDisplayValues )
   {
      super();

      addItem( astrDisplayValues[0] );    // "true" replacement
      addItem( astrDisplayValues[1] );    // "false" replacement
   }

   public boolean isTrue()
   {
      // With no selection (index -1) this returns false.
      if ( getSelectedIndex() == 0 )
      {
         return true;
      }
      else
      {
         return false;
      }
   }

   /**
    * Returns the corresponding "true"/"false" value as a string.  This value
    * is a different object from the true/false string value that will be
    * displayed by the combobox, which may be localized.
    * @return "false" if the second entry is selected, otherwise "true".
    */
   public Object getTrueValue()
   {
      // With no selection (index -1) this returns "true", unlike isTrue.
      int iIndex = getSelectedIndex();
      if ( iIndex == 1 )
      {
         // choice is "false"
         return "false";
      }
      else
      {
         return "true";
      }
   }
}

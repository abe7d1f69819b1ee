package com.gallerel.html;

import java.io.PrintWriter;

/**
 * The Label class represents a label on a page.  This is some text that
 * defines a field on the HTML form.
 * <p>
 * Use Label to draw text with a particular style.
 * <p>
 * There are several default styles.
 * @see Label#setFont(int)
 */

public class Label extends Component 
{
  /**
   * Use large font when printing the Label contents
   */
  public static final int LARGE_FONT = 0;


  /**
   * Use normal font when printing the Label contents
   */
  public static final int MEDIUM_FONT = 1;


  /**
   * Use a small font when printing the Label contents
   */
  public static final int SMALL_FONT = 2;


  /**
   * Use large underline font when printing the Label contents
   */
  public static final int LARGE_FONT_UNDERLINE = 3;


  /**
   * Use a medium underline font when printing the Label contents
   */
  public static final int MEDIUM_FONT_UNDERLINE = 4;


  /** 
   * This is an array of style strings that correspond to the above
   * constants.  The appropriate style is chosen during rendering
   * the Label to a PrintWriter.
   */
  private static final String[] kFonts =
  {
    "subheading", 
    "fieldprompt", 
    "fieldentry",
    "subheadingunderline",
    "fieldpromptunderline"
  };

  
  // ------------------------------------------------------------
  // Instance variables

  /**
   * The label string that will be displayed to the user
   */
  String fLabel;


  /**
   * The way the Label should be displayed
   * Defaults to normal font
   */
  int fFontSize;

  /**
   * If true then use the CSS class of the selected font, otherwise use
   * the fieldpromptlowercase CSS class for printing.
   * Default is true
   */
  boolean fUseUppercaseStype = true;


  // ------------------------------------------------------------
  // Constructors
  
  
  public Label(String label)
  {
      // The default style is MEDIUM_FONT, which is the "fieldprompt" class.
      this(label, MEDIUM_FONT);
  }


  /**
   * Creates a Label which will be displayed using a particular font.
   * @param label The text to be displayed
   * @param fontSize A constant that corresponds to the various default
   *                 fonts installed in the Label.
   * @see kFonts
   */
  public Label(String label, int fontSize)
  {
    fLabel=label;
    // Going through setFont clamps an out-of-range size in constructors too.
    setFont(fontSize);
  }



  // ------------------------------------------------------------
  // Public methods


  /**
   * Sets the font for this Label.
   * @param fontSize A constant that corresponds to the various default
   *                 fonts installed in the Label.
   * @see kFonts
   */
  public void setFont(int fontSize)
  {
    // ensure valid font size
    if(fontSize<LARGE_FONT) 
    {
      // Values below range are clamped, for example -1 becomes LARGE_FONT (0).
      fontSize=LARGE_FONT;
    } 
    else if(fontSize>MEDIUM_FONT_UNDERLINE) 
    {
      // Values above range are clamped, for example 7 becomes MEDIUM_FONT_UNDERLINE (4).
      fontSize=MEDIUM_FONT_UNDERLINE;
    }

    // fFontSize is always 0..4 here, a valid kFonts index. The constants must keep the same order
    // as kFonts.
    fFontSize=fontSize;

  } // setFont



  /**
   * Sets to true the usage of the CSS class of the selected font
   * for printing the label. Otherwise class fieldpromptlowercase is used.
   */
  public void setUseUppercaseStyle(boolean useUppercaseStyle)
  {
    // When this is false, draw ignores the font size entirely.
    fUseUppercaseStype = useUppercaseStyle;
  }



  /**
   * Render the contents of this Component to a PrintWriter
   * @param out The PrintWriter to which to draw this component's contents
   */
  public void draw(PrintWriter out)
  {
    if(fUseUppercaseStype)
    {
      // The label text is written unescaped, so it may carry markup. A null label prints "null".
      // No line break follows.
      out.print("<span class="+kFonts[fFontSize]+">"+
                       fLabel+
                       "</span>");
    }
    else
    {
      out.print("<span class=fieldpromptlowercase>"+
                       fLabel+
                       "</span>");
    }
  } // draw
                       

  public void printStyle(PrintWriter out) 
  { 
  } 

} // class Label

/*
 * Word-wrapping text area for a constraint expression; isExpressionValid parses the text and, if
 * that fails, shows an error and takes the focus back.
 */
package com.gallerel.corba.notify.console;

import javax.swing.JTextArea;

public final class ExpressionField extends JTextArea
{
  public
  ExpressionField ()
  {
    super ();

    setLineWrap (true);
    setWrapStyleWord (true);
  }

  public boolean
  isExpressionValid ()
  {
    ExtendedTclParser parser = new ExtendedTclParser (getText ());

    if (!parser.parse ())
    {
      Message msg = Message.getInstance ();
      msg.showInvalidExpressionError ();
      requestFocus ();

      return false;
    }

    return true;
  }

}

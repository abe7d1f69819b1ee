package com.gallerel.cfg.tools.gui.utils;

import com.gallerel.cfg.tools.gui.plaf.MultilineBasicToolTipUI;

import javax.swing.JComponent;
import javax.swing.JToolTip;

/**
 * Tool tip that renders its text over multiple lines.
 */

public class MultilineToolTip extends JToolTip {

    /**
     *  true when HTML wrapping is needed, i.e. no UI delegate got installed
     */
    boolean wrap_html = true;

    public MultilineToolTip() {
      this(null);
    }

    public MultilineToolTip(JComponent component) {
      setUI(new MultilineBasicToolTipUI());

      if(null != component)
      {
         setComponent(component);
      }
      
      // The flag is read after setUI, so it is true only if no UI delegate ended up installed;
      // callers then fall back to HTML wrapping.
      wrap_html = ui == null;
    }
  
    public boolean wrapHtml() {
      return wrap_html;
    }
}

/*
 * Builds a back, reset and next button row in a nested grid panel and adds it to the caller's
 * panel, centered across the given column span.
 */
package com.gallerel.html.util;

import com.gallerel.html.Button;
import com.gallerel.html.GridLayout;
import com.gallerel.html.GridPanel;
import com.gallerel.html.ResetButton;

public class GUIUtil {

   public static final void addNavigationButtons(GridPanel panel, int colspan, String to, String from, String backCMD) {
      // Back and next differ only in the first argument they pass to the page's OnSubmit script;
      // both pass from as the second argument.
      String onBack = "OnSubmit('" + backCMD + "', '" + from + "')";
      String onDone = "OnSubmit('" + to + "', '" + from + "')";

      Button done = new Button("NEXT", "NEXT", onDone);
      Button back = new Button("BACK", "BACK", onBack);
      Button reset = new ResetButton("RESET","RESET");

      GridPanel g = new GridPanel(3, 0, "50%", 5, 0);
      g.add(back, 0);
      g.add(reset, 0);
      g.add(done, 0);

      GridLayout gl = new GridLayout();
      gl.setColspan(colspan);
      gl.setAlignment("center");

      panel.add(g, gl);
   }
}

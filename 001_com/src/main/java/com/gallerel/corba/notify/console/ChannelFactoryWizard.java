package com.gallerel.corba.notify.console;

import javax.swing.JFrame;

/**

   <p>Channel Factory Wizard that queries for information used to create a new
   channel.</p>

*/

final public class ChannelFactoryWizard
    extends AbstractWizard
{
    /* Current panels to display */

    private ChannelNamePanel     namePnl_;
    /**
     * Panel order must match the panelIndex_ thresholds in finish().
     */
    private ReliabilityPanel     reliabilityPnl_;
    private OrderPanel           orderPnl_;
    private DiscardPanel         discardPnl_;
    private OtherInfoPanel       otherInfoPnl_;
    private OBQoSPanel           obQoSPnl_;
    private ChannelPanel         channelPnl_;
    private FinishPanel          finishPnl_;


    /**

       <p>Constructor method.</p>

    */

    public ChannelFactoryWizard(JFrame parent, ObjectTree tree) {
       super(parent, "Add/Create Event Channel Wizard", tree);

       /* Get a reference to the help set. */

       JavaHelpSingleton hs = JavaHelpSingleton.getInstance();

       /* Create the panels. */

       namePnl_        = new ChannelNamePanel();
       reliabilityPnl_ = new ReliabilityPanel();
       orderPnl_       = new OrderPanel();
       discardPnl_     = new DiscardPanel();
       otherInfoPnl_   = new OtherInfoPanel();
       obQoSPnl_       = new OBQoSPanel();
       channelPnl_     = new ChannelPanel();
       finishPnl_      = new FinishPanel();

       /* Add the panels. */

       super.addPanel(namePnl_, "t");

       /* Add on the help for each panel. */

       hs.enableHelp(namePnl_, namePnl_.getHelp());

       super.addPanel(reliabilityPnl_, "c");

       /* Add on the help for each panel. */

       hs.enableHelp(reliabilityPnl_, reliabilityPnl_.getHelp());

       super.addPanel(orderPnl_, "e");

       /* Add on the help for each panel. */

       hs.enableHelp(orderPnl_, orderPnl_.getHelp());

       super.addPanel(discardPnl_, "f");

       /* Add on the help for each panel. */

       hs.enableHelp(discardPnl_, discardPnl_.getHelp());

       super.addPanel(otherInfoPnl_, "g");

       /* Add on the help for each panel. */

       hs.enableHelp(otherInfoPnl_, otherInfoPnl_.getHelp());

       super.addPanel(obQoSPnl_, "n");

       /* Add on the help for each panel. */

       hs.enableHelp(obQoSPnl_, obQoSPnl_.getHelp());

       super.addPanel(channelPnl_, "o");

       /* Add on the help for each panel. */

       hs.enableHelp(channelPnl_, channelPnl_.getHelp());

       // The finish page gets no help and contributes nothing to the results.
       super.addPanel(finishPnl_, "p");


       /* Render the frame. */

       pack();

       /* Don't allow resizing. */

       setResizable(false);
    }


    /**

       <p>Finish wizard.</p>

    */     

    protected AbstractObject finish() {
       // Action 1 is the only action ChannelFactoryObject.createChild acts on.
       results_.setAction(1);

       // Each page contributes only if the user reached it. For example, panelIndex_ 2 collects
       // the name, reliability and order QoS and leaves every later page at its server default.
       if (panelIndex_ >= 0) {
          // Without the checkbox no name is set, so the channel gets a system-assigned name.
          if (namePnl_.isUserSupplied()) {
             results_.setName(namePnl_.getName());
          }
       }
       if (panelIndex_ >= 1) {
          results_.appendQoS(reliabilityPnl_.getQoS());
       }
       if (panelIndex_ >= 2) {
          results_.appendQoS(orderPnl_.getQoS());
       }
       if (panelIndex_ >= 3) {
          results_.appendQoS(discardPnl_.getQoS());
       }
       if (panelIndex_ >= 4) {
          results_.appendQoS(otherInfoPnl_.getQoS());
       }
       if (panelIndex_ >= 5) {
          results_.appendQoS(obQoSPnl_.getQoS());
       }
       if (panelIndex_ >= 6) {
          results_.appendAdmin(channelPnl_.getAdmin());
       }

       // Only a selected factory node receives the results; any other selection yields null.
       AbstractObject obj = tree_.getSelectedObject();

       if (obj instanceof ChannelFactoryObject) {
          return obj;
       }

       else {
          return null;
       }
    }


    /**

       <p>Query if the values provided by this Wizard are valid.</p>

    */

    public boolean isInputValid() {
       // The name, reliability and order panels are not included in this check.
       if (discardPnl_.isInputValid() &&
           otherInfoPnl_.isInputValid() &&
           obQoSPnl_.isInputValid() &&
           channelPnl_.isInputValid())
       {
          return true;
       }

       else {
          return false;
       }
    }


    /**

       <p>Set defaults for everything.</p>

    */

    public void setDefaults() {
       namePnl_.setDefaults();
       reliabilityPnl_.setDefaults();
       orderPnl_.setDefaults();
       discardPnl_.setDefaults();
       otherInfoPnl_.setDefaults();
       obQoSPnl_.setDefaults();
       channelPnl_.setDefaults();
       // obQoSPnl_ is reset twice; the second call has no extra effect unless its setDefaults
       // depends on other panels.
       obQoSPnl_.setDefaults();
    }
}

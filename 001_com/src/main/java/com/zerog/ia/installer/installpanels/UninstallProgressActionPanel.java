/*
 * Shows uninstall progress: the constructor registers a listener on the Uninstaller singleton, and
 * setupContent builds a panel with two waiting messages, six category labels and a status label.
 * Each onStart event highlights the next category through a static index and resets the bar;
 * onProgress events then advance the bar by the percentage gained, and onComplete finishes the bar
 * before post-install work. setupContent must run before the first onStart, because highlighting
 * reads the labels it creates. The cancel button is disabled, and getCancelMessageKey and
 * onInstallFinished both end by throwing IllegalStateException.
 */
package com.zerog.ia.installer.installpanels;

import com.zerog.ia.installer.AAMgr;
import com.zerog.ia.installer.Uninstaller;
import com.zerog.ia.installer.actions.InstallPanelAction;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Label;

import unnamed.ProgressEvent;
import unnamed.ProgressListener;
import unnamed.StringResources;
import unnamed.BuildFlags;
import unnamed.GridPanel;
import unnamed.Colors;
import unnamed.ComponentFactory;
import unnamed.InstallerFrame;
import unnamed.DialogFactory;
import unnamed.ThemedLabel;
import unnamed.Fonts;
import unnamed.Display;
import unnamed.ThemedComponent;

/**
 *  The uninstall progress install panel.  Presents the progress during
 *  uninstall and highlights the category being processed.
 */
public class UninstallProgressActionPanel extends ProgressActionPanel {

  /**
   * Resolved once when the class loads; setupContent relies on exactly two entries, filling
   * waitLabelComponents[0] and [1].
   */
  private static final String[] waitLabels = new String[] {StringResources.get("UProgress.waitArr.0"), StringResources.get("UProgress.waitArr.1")};
  private GridPanel progressPanel2;
  private Component[] waitLabelComponents;
  private ThemedLabel[] categoryLabels;
  private ThemedLabel statusLabel;
  /**
   * Static and never reset in this class, so a later panel continues from where an earlier one
   * stopped instead of starting at 0 with its new labels.
   */
  private static int currentCategoryIndex = 0;

  public UninstallProgressActionPanel(InstallPanelAction panelAction) {
    this(panelAction, null);
  }

  public UninstallProgressActionPanel(InstallPanelAction panelAction, InstallerFrame parentFrame) {
    super(panelAction, parentFrame);
    // Runs on every construction, so each new panel adds one more listener to the same
    // Uninstaller.
    buildUI();
  }

  private void buildUI() {
    Uninstaller.getInstance().addListener(new ProgressListener() {
      // Percentage already applied to the bar, so each onProgress passes only the increase.
      private int lastProgress;

      public void onStart(final ProgressEvent event) {
        // Highlights the next category before the bar is reset for it.
        advanceCategory(UninstallProgressActionPanel.this);
        lastProgress = 0;
        resetProgress();
      }

      public void onProgress(final ProgressEvent event) {
        // Turns the percentage gain into a fraction: going from 20 to 35 passes 0.15. A value
        // below lastProgress passes a negative fraction and leaves lastProgress unchanged.
        advanceProgress(((float)(event.progress - lastProgress))/100.0f);
        if (event.progress > lastProgress) {
          lastProgress = event.progress;
        }
      }

      public void onMessage(ProgressEvent event) {
        setMessage(event.message);
      }

      public void onComplete(final ProgressEvent event) {
        // The bar is completed before control passes to the post-install step.
        completeProgress();
        AAMgr.getInstance().finishPostInstall();
      }

      // Shows a dialog built from the exception string resource with an empty second text;
      // parentFrame is cast to Frame, and nothing from the event is shown.
      public void onError(final ProgressEvent event) {
        ((ThemedComponent) DialogFactory.create((Frame)parentFrame,
                             StringResources.get("UnInstaller.exceptionStr"),
                             "")).setVisible(true);
      }

      // Cancel events are ignored.
      public void onCancel(final ProgressEvent event) {}
    });
  }

  /**
   * Called once per category start: bolds and colours the label at the current index, dims the one
   * before it, then moves the index on. With 6 labels the guard lets indexes 0 to 6 through; at
   * index 6 only the previous label is dimmed.
   */
  private void layoutComponents() {
    if (!(currentCategoryIndex >= 0 && currentCategoryIndex <= categoryLabels.length)) return;
    if (currentCategoryIndex < categoryLabels.length) {
      // Font changes are skipped at design time and in headless mode, but the colour change still
      // applies; new Color(255) puts 255 in the blue bits, giving pure blue.
      if (!BuildFlags.designTime && !BuildFlags.headless) {
        Font categoryFont = ((ThemedComponent) categoryLabels[currentCategoryIndex]).getFont();
        if (categoryFont != null) ((ThemedComponent) categoryLabels[currentCategoryIndex]).setFont(new Font(categoryFont.getName(), Font.BOLD, categoryFont.getSize()));
      }
      ((ThemedComponent) categoryLabels[currentCategoryIndex]).setForeground(new Color(255));
      ((ThemedComponent) categoryLabels[currentCategoryIndex]).repaint();
    }
    // Un-highlights the previous label, so at most one category stays highlighted.
    if (currentCategoryIndex > 0) {
      if (!BuildFlags.designTime && !BuildFlags.headless) {
        Font categoryFont = ((ThemedComponent) categoryLabels[currentCategoryIndex - 1]).getFont();
        if (categoryFont != null) ((ThemedComponent) categoryLabels[currentCategoryIndex - 1]).setFont(new Font(categoryFont.getName(), Font.PLAIN, categoryFont.getSize()));
      }
      ((ThemedComponent) categoryLabels[currentCategoryIndex - 1]).setForeground(Color.black);
      ((ThemedComponent) categoryLabels[currentCategoryIndex - 1]).setEnabled(false);
      ((ThemedComponent) categoryLabels[currentCategoryIndex - 1]).repaint();
    }
    // After the call at index 6 the value becomes 7, and every later call returns at the guard
    // without changing anything.
    ++currentCategoryIndex;
  }

  public String getHeaderKey() {
    return "UnInstallerFrame.labelStr1";
  }

  public String getCancelMessageKey() {
    // The uninstall must not be cancelled, so this always throws.
    attachButtonListener();
    return null;
  }

  public void setupContent() {
    progressPanel2 = ComponentFactory.createPanel();
    ((ThemedComponent) progressPanel2).setName("UProgress");
    ((ThemedComponent) progressPanel2).setBackground(Colors.background());
    waitLabelComponents = new Component[waitLabels.length];
    // Always six labels whatever the category count: missing categories leave blank labels, and
    // categories past the sixth get no label.
    categoryLabels = new ThemedLabel[6];
    statusLabel = ComponentFactory.createLabel("");
    // At design time in Display mode 1, plain AWT Labels are used that report a third more width,
    // so a preferred width of 90 becomes 120.
    if (BuildFlags.designTime && Display.getMode() == 1) {
      waitLabelComponents[0] = new Label(waitLabels[0]) {
        public Dimension getPreferredSize() {
          Dimension size = super.getPreferredSize();
          if (BuildFlags.designTime) {
            Dimension modifiedSize = new Dimension(size.width + (size.width/3), size.height);
            return modifiedSize;
          }
          return size;
        }
      };
    }
    else {
      waitLabelComponents[0] = (Component) ComponentFactory.createLabel(waitLabels[0]);
    }
    if (BuildFlags.designTime && Display.getMode() == 1) {
      waitLabelComponents[1] = new Label(waitLabels[1]) {
        public Dimension getPreferredSize() {
          Dimension size = super.getPreferredSize();
          if (BuildFlags.designTime) {
            Dimension modifiedSize = new Dimension(size.width + (size.width/3), size.height);
            return modifiedSize;
          }
          return size;
        }
      };
    }
    else {
      waitLabelComponents[1] = (Component) ComponentFactory.createLabel(waitLabels[1]);
    }
    Uninstaller.Category[] categories = Uninstaller.getInstance().getCategories();
    for (int i = 0; i < categoryLabels.length; i++) {
      categoryLabels[i] = ComponentFactory.createLabel("");
      ((ThemedComponent) categoryLabels[i]).setFont(Fonts.categoryFont);
      if (i < categories.length) {
        categoryLabels[i].setText(categories[i].getName());
      }
    }
    ((ThemedComponent) statusLabel).setFont(Fonts.statusFont);
    GridPanel categoryPanel = ComponentFactory.createPanel();
    ((ThemedComponent) categoryPanel).setBackground(Colors.background());
    // Display mode 2 puts a 3-pixel gap under each category label except the last.
    int yGap = (Display.getMode() == 2) ? 3 : 0;
    int i = 0;
    // Stops one short so that i is 5 afterwards and the last label gets its own constraints.
    for (; i < categoryLabels.length - 1; i++) {
      categoryPanel.addComponent((Component) categoryLabels[i], 0, i, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, yGap, 0), GridBagConstraints.NORTHWEST, 1.0D, 0.0D);
    }
    // A y weight of 1.0 on the last row absorbs spare height, keeping the labels packed at the top
    // left.
    categoryPanel.addComponent((Component) categoryLabels[i], 0, i, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), GridBagConstraints.NORTHWEST, 1.0D, 1.0D);
    // Rows 0 to 3 of the content panel: two wait messages, the indented category list that takes
    // the spare space, then the status label.
    progressPanel2.addComponent(waitLabelComponents[0], 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
    progressPanel2.addComponent(waitLabelComponents[1], 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
    progressPanel2.addComponent((Component) categoryPanel, 0, 2, 1, 1, GridBagConstraints.BOTH, new Insets(10, 20, 0, 0), GridBagConstraints.CENTER, 1.0D, 1.0D);
    progressPanel2.addComponent((Component) statusLabel, 0, 3, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 0, 0, 0), GridBagConstraints.WEST, 1.0D, 0.0D);
  }

  /**
   * Disables Cancel as soon as the panel is prepared, matching attachButtonListener's refusal to
   * allow cancellation.
   */
  public void prepareContent() {
    ((ThemedComponent) parentFrame.getPanelManager().getCancelButton()).setEnabled(false);
  }

  public Component getContentComponent() {
    return (Component) progressPanel2;
  }

  public void onInstallFinished() {
    // attachButtonListener always throws IllegalStateException, so this method never returns
    // normally.
    attachButtonListener();
  }

  /**
   * Only throws; getCancelMessageKey and onInstallFinished both reach it.
   */
  private void attachButtonListener() {
    throw new IllegalStateException("The uninstall must NOT be cancelled once it has been started.");
  }

  /**
   * Static entry used by the listener; it moves the shared index using the given panel's labels.
   */
  public static void advanceCategory(UninstallProgressActionPanel panel) {
    panel.layoutComponents();
  }

}

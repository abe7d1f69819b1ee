/*
 * Declares one page of a multi-step flow: its names and titles, the panel it shows, and callbacks
 * for going back, forward, finishing, cancelling and loading.
 */
package com.gallerel.common.gui;

import com.gallerel.common.gui.components.ITPanel;

public interface Step 
{
  public String getName();
  public String getTitle();
  public String getStepTitle();
  public ITPanel getScreen();
  public void onPrev();
  public boolean onNext();
  public boolean onFinish();
  public void setEnabled(boolean enable);
  public boolean isEnabled();
  public void onCancel();
  public boolean isLastStep();
  public void onLoad();
}

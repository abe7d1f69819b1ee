/*
 * Thread that, for each step from 0 to 99, passes the step to jp's setValue and a label such as
 * "42 %" to its setString, and repaints.
 */
package com.gallerel.product.ia.customcode;

public class DisplayProgress extends Thread {
  private ProgressBar progressBar;

  public DisplayProgress(ProgressBar bar)
  {
    progressBar = bar;
  }
  public void run()
  {
    progressBar.repaint();
    for(int kkk=0;kkk<100;kkk++)
    {
      progressBar.jp.setValue(kkk);
      progressBar.jp.setString("" + kkk + " %");
      progressBar.jp.repaint();
      // busy-wait delay
      for(int xxx=0;xxx<10000000;xxx++);
        progressBar.repaint();
        System.out.println("progressing");
    }
  }
}

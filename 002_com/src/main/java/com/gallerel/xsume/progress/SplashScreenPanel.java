package com.gallerel.xsume.progress;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Arrays;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.apache.log4j.Logger;

/**
 * A splash screen (usually configured as a JPanel) showing a series of
 * images that change based on the progress obtained from a Change
 * Event Source. Intended for use with the <code>Progress</code> class.
 * In it's simplest form, send the constructor an array of splash
 * screen image files and hook it up in a Progress event source as
 * a Change Listener.
 */
public class SplashScreenPanel extends JPanel
    implements ChangeListener
{
    private static Logger log = Logger.getLogger(SplashScreenPanel.class);

    /** Array of images which are displayed to the user */
    private ImageIcon[] splashImages;
    /** The progress values on which the images are changed */
    private int[] screenChangePercentIntervals;
    /** The index of the current image */
    private int currentImageIndex = -1;

    /** The image label used to display the images */
    private JLabel splashImage;

    /** Progress Bar if we need one */
    private JProgressBar progressBar;
    /* Progress object which we feed into the JProgressBar widget */ 
    private Progress progress = new Progress();

    /* A flag to set so that we know whether we have added a child
     * or not */
    private boolean hookedToProgressBar = false;

    /**
     * Set up a SplashScreenPanel with an array of images that will be
     * displayed at equal intervals during the process. If multiple
     * images are set, the first one in alphabetical order is the one
     * displayed first, then the next is displayed etc. After that's
     * the last one, it remains on the screen until completion.
     * Images in PNG or GIF format may be used with or without
     * transparency.
     * @param splashImageFiles the images (in png, gif or jpeg format)
     *        that can be shown on the splash screen during the
     *        progression of the activity.
     */
    public SplashScreenPanel(File[] splashImageFiles)
    {
        this(splashImageFiles, null);
    }

    /**
     * Set up a SplashScreenPanel with an array of images that will be
     * displayed at equal intervals during the process. If multiple
     * images are set, the first one in alphabetical order is the one
     * displayed first, then the next is displayed etc. After that's
     * the last one, it remains on the screen until completion.
     * Images in PNG or GIF format may be used with or without
     * transparency.
     * @param splashImageFiles the images (in png, gif or jpeg format)
     *        that can be shown on the splash screen during the
     *        progression of the activity.
     * @param percentIntervals On which percent progress to display
     *        each screen. The interval change over will NOT happen
     *        exactly at the screen value (i.e. on the 20% progression
     *        there will be a 99.9999999% chance the screen won't
     *        change). It will however change on or shortly after the
     *        progression mark. If a null value is set here, then
     *        screens will be displayed on equal percentage segments.
     *        (i.e. if you have 2 images, image 1 is displayed when
     *        progression is between 0-49% and image 2 is displayed
     *        until complete)
     */
    public SplashScreenPanel(File[] splashImageFiles,
                             int[] percentIntervals)
    {
        // The image array must hold at least one file, because the label is built from
        // splashImages[0] and the equal intervals divide 100 by the image count.
        if (splashImageFiles == null || splashImageFiles.length == 0) {
            throw new IllegalArgumentException("Cannot specify a null or empty array of splash image files.");
        }
        // Custom intervals pair one to one with the sorted images, so a length mismatch is refused
        // here instead of indexing past either array later.
        if (percentIntervals != null && percentIntervals.length != splashImageFiles.length) {
            throw new IllegalArgumentException("The intervals and images arrays must contain the same number of elements, you have specified " + splashImageFiles.length + " images and " + percentIntervals.length + " intervals.");
        }

        // remember for later
        this.screenChangePercentIntervals = percentIntervals;
        
        // sort the files (to ensure that they are sequential)
        Arrays.sort(splashImageFiles);

        // An image whose URL cannot be formed leaves a null slot, which the label then shows as no
        // icon when that index is reached.
        this.splashImages = new ImageIcon[splashImageFiles.length];
        for (int i = 0; i < splashImageFiles.length; i++) {
            log.debug("getting image " + splashImageFiles[i].getAbsolutePath());
            try {
                splashImages[i] = new ImageIcon(splashImageFiles[i].toURL());
            } catch (MalformedURLException e) {
                log.error("Exception when trying to create an ImageIcon for image " + splashImageFiles[i].getAbsolutePath() + " - " + e);
            }
        }
        
        setUpPanel();
    }

    /*
     * initialize GUI components for the default panel configuration
     */
    private void setUpPanel()
    {
        this.setBackground(Color.white);
        this.setLayout(new GridBagLayout());

        // the label containing the splash image
        GridBagConstraints consLabel = new GridBagConstraints();
        consLabel.gridx = 0;
        consLabel.weightx = 1;
        consLabel.weighty = 1;
        consLabel.anchor = GridBagConstraints.NORTH;
        this.add(getSplashImageLabel(), consLabel);
        
        // the progress bar constraints
        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.weightx = 1;
        cons.weighty = 1;
        cons.anchor = GridBagConstraints.SOUTH;
        // Internal padding widens the bar by 280 pixels beyond its preferred width.
        cons.ipadx = 280; // widen the progress bar
        cons.insets = new Insets(5, 5, 5, 5);

        // The bar reads its model from this.progress, not from the Progress that sends events, so
        // it only moves once that source has been added as a phase.
        progressBar = new JProgressBar(this.progress);
        this.add(progressBar, cons);
        progressBar.setVisible(true);
        
    } // end setUpPanel()
    
    /*
     * Get the label which displays the image.
     */
    private JLabel getSplashImageLabel()
    {
        if (this.splashImage == null) {
            this.splashImage = new JLabel(this.splashImages[0]);
            this.splashImage.setHorizontalAlignment(JLabel.CENTER);
            this.splashImage.setVerticalAlignment(JLabel.CENTER);
            this.splashImage.setVerticalTextPosition(JLabel.CENTER);
            this.splashImage.setHorizontalTextPosition(JLabel.CENTER);
        }
        return this.splashImage;
    } // end getSplashImageLabel()


    /*
     * If interval changes for just equal sections were not given, then
     * set them up now
     */
    private void setChangeIntervals()
    {
        if (this.screenChangePercentIntervals == null) {
            // Integer division: with 3 images the interval is 33, giving limits 33, 66 and then
            // 100 from the final assignment. With more than 100 images the interval is 0, so every
            // limit but the last is 0.
            int interval = 100/this.splashImages.length;
            log.debug("interval =" + interval);
            this.screenChangePercentIntervals = new int[this.splashImages.length];
            for (int i=0; i < this.screenChangePercentIntervals.length-1; i++) {
                this.screenChangePercentIntervals[i] = interval * (i+1);
                log.debug("screenChangePercentIntervals["+i+"] =" + this.screenChangePercentIntervals[i]);
            }
            // The last limit is forced to 100 so that rounding in the integer division never
            // leaves a gap before completion.
            this.screenChangePercentIntervals[this.screenChangePercentIntervals.length-1] = 100;
            log.debug("screenChangePercentIntervals["+(this.screenChangePercentIntervals.length-1)+"] =" + this.screenChangePercentIntervals[this.screenChangePercentIntervals.length-1]);
        }
    } // end setChangeIntervals()


    /*
     * Displays the appropriate screen based on the percent progress
     * amount as set (or assumed) in this.screenChangePercentIntervals[]
     * @param percentProgress the percent progress value
     */
    private void displaySplashScreen(int percentProgress)
    {
        // Equal intervals are computed lazily on the first progress event; after that the array is
        // non-null and is never recomputed.
        setChangeIntervals();  // set up the screen progress timing if something was
                               // not set
        
        int imageIndex = this.screenChangePercentIntervals.length-1;
        // The first limit the progress has not yet reached picks the image, so with limits 50 and
        // 100 a value of 49 shows image 0 and 50 shows image 1. At or beyond the last limit, the
        // default keeps the last image showing.
        for (int i=0; i < this.screenChangePercentIntervals.length; i++) {
            // Unsorted custom intervals are not reordered, so the earliest matching entry wins
            // even if a later entry is smaller.
            if (percentProgress < this.screenChangePercentIntervals[i]) {
                imageIndex = i;
                break;
            }
        }

        log.debug("imageIndex=" + imageIndex);
        setImage(imageIndex);
        
    }

    /*
     * set the specified image on the current screen
     */
    private void setImage(int imageIndex)
    {
        // if we are displaying a different image from current one
        if (this.currentImageIndex != imageIndex) { 
            // Only a change of index touches the label, so repeated events at the same progress do
            // not reset the icon.
            this.currentImageIndex = imageIndex;
            log.debug("Displaying image=" + imageIndex);
            getSplashImageLabel().setIcon(this.splashImages[this.currentImageIndex]);
        }
    }


    /*
     * ChangeListener implementation: shows the image matching the
     * current progress
     */
    public void stateChanged(ChangeEvent ev)
    {
        // The event source must be a Progress; any other source fails this cast with a
        // ClassCastException.
        Progress actualProgress = (Progress)ev.getSource();

        // The incoming Progress is added as a phase of this panel's own Progress only once, on the
        // first event, which links it to the progress bar.
        if (!this.hookedToProgressBar) {
            this.progress.addPhase(actualProgress, 0, 100);
            this.hookedToProgressBar = true;
        }

        // The conversion goes through float and truncates, so 1 of 3 gives 33. A maximum of 0
        // gives a float infinity or NaN, which casts to Integer.MAX_VALUE or 0.
        int percentProgress = (int)(100f * ((float)actualProgress.getValue())
                                    / ((float)actualProgress.getMaximum()));

        log.debug("percentProgress=" + percentProgress);
        displaySplashScreen(percentProgress);

    } // end stateListener implementation


    public static void main(String[] args) {

        // These files are listed out of order on purpose; the constructor sorts them by path so
        // Screen0 is shown first.
        SplashScreenPanel splashScreen = new SplashScreenPanel(new File[] {
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen1_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen2_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen0_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen3_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen4_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen6_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen7_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen8_380x270.gif"),
        });


        JFrame myFrame = new JFrame("Splash Screen Test");

        try {
            // try to set the cross platform look and feel
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception e) {
            // keep the default look and feel
        }

        myFrame.setContentPane(splashScreen);
        myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        myFrame.pack();
        myFrame.setVisible(true);
        
        Progress progress = new Progress(0, 0, 0, 100);
        progress.addChangeListener(splashScreen);

        // Each step waits one second, so the demo runs for about 101 seconds.
        for (int i = 0; i <= 100; i++) {
            progress.setValue(i);
            try {Thread.sleep(1000);} catch (InterruptedException e) {}
        }
    }
    
}

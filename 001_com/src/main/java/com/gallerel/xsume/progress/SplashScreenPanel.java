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
 * This class creates a panel that displays a splash screen image and a progress bar. As the progress reported by the Progress 
 * class rises and its percent completion exceeds a certain value, the splash screen image will change.
 */
public class SplashScreenPanel extends JPanel implements ChangeListener {
    private static Logger log = Logger.getLogger(SplashScreenPanel.class);
    private ImageIcon[] splashImages;
    private int[] screenChangePercentIntervals;
    private int currentImageIndex = -1;
    private JLabel splashImage;
    private JProgressBar progressBar;
    private Progress progress = new Progress();
    private boolean hookedToProgressBar = false;

    /**
     * Constructor.
     * @param splashImageFiles an array of files containing the splash screen images.
     */
    public SplashScreenPanel(File[] splashImageFiles) {
        this(splashImageFiles, null);
    }

    /**
     * Constructor.
     * @param splashImageFiles an array of files containing the splash screen images.
     * @param screenChangePercentIntervals an array of percentage progress values that will trigger an image change. This array must be the
     * same size as the splashImage array. If you set this to null a default value will be calculated.
     * @see Progress
     */
    public SplashScreenPanel(File[] splashImageFiles, int[] screenChangePercentIntervals) {
        if (splashImageFiles != null && splashImageFiles.length != 0) {
            if (screenChangePercentIntervals != null && screenChangePercentIntervals.length != splashImageFiles.length) {
                throw new IllegalArgumentException("The intervals and images arrays must contain the same number of elements, you have specified " +
                        splashImageFiles.length + " images and " + screenChangePercentIntervals.length + " intervals.");
            }
            // Null intervals are filled in lazily by setChangeIntervals on the first progress
            // update, not here.
            this.screenChangePercentIntervals = screenChangePercentIntervals;
            // Files are sorted by path before loading, so image order follows file names, not the
            // order passed in; the intervals array is not reordered with them.
            Arrays.sort(splashImageFiles);
            this.splashImages = new ImageIcon[splashImageFiles.length];
            // Get the images
            for (int i = 0; i < splashImageFiles.length; i++) {
                log.debug("getting image " + splashImageFiles[i].getAbsolutePath());
                try {
                    // A file whose URL cannot be built leaves a null slot in splashImages, and
                    // showing that index clears the label's icon.
                    splashImages[i] = new ImageIcon(splashImageFiles[i].toURL());
                } catch (MalformedURLException e) {
                    log.error("Exception when trying to create an ImageIcon for image " + splashImageFiles[i].getAbsolutePath() + " - " + e);
                }
            }
            setUpPanel();
        } else {
            throw new IllegalArgumentException("Cannot specify a null or empty array of splash image files.");
        }
    }

    /**
     * Create the panel and its layout.
     */
    private void setUpPanel() {
        setBackground(Color.white);
        setLayout(new GridBagLayout());

        GridBagConstraints consLabel = new GridBagConstraints();
        consLabel.gridx = 0;
        consLabel.weightx = 1d;
        consLabel.weighty = 1d;
        consLabel.anchor = GridBagConstraints.NORTH;
        add(getSplashImageLabel(), consLabel);

        GridBagConstraints cons = new GridBagConstraints();
        cons.gridx = 0;
        cons.weightx = 1d;
        cons.weighty = 1d;
        cons.anchor = GridBagConstraints.SOUTH;
        // Internal padding widens the progress bar by 280 pixels beyond its preferred width.
        cons.ipadx = 280;
        cons.insets = new Insets(5, 5, 5, 5);

        // The bar is driven by this panel's own Progress model, which is hooked to the external
        // Progress on the first change event.
        progressBar = new JProgressBar(progress);

        add(progressBar, cons);
        progressBar.setVisible(true);
    }

    /**
     * Set up the image label.
     * @return the JLabel that displays the splash screen image.
     */
    private JLabel getSplashImageLabel() {
        if (splashImage == null) {
            // The first image (after sorting) is shown until the first progress event arrives.
            splashImage = new JLabel(splashImages[0]);
            splashImage.setHorizontalAlignment(JLabel.CENTER);
            splashImage.setVerticalAlignment(JLabel.CENTER);
            splashImage.setVerticalTextPosition(JLabel.CENTER);
            splashImage.setHorizontalTextPosition(JLabel.CENTER);
        }
        return splashImage;
    }

    /**
     * If the changeIntervals have not been specified we create some default ones.
     */
    private void setChangeIntervals() {
        if (screenChangePercentIntervals == null) {
            // Integer division drops the remainder; with 8 images the interval is 12, giving
            // thresholds 12, 24, ... 84, and the last is forced to 100.
            int interval = 100 / splashImages.length;
            log.debug("interval =" + interval);
            screenChangePercentIntervals = new int[splashImages.length];
            for (int i = 0; i < screenChangePercentIntervals.length - 1; i++) {
                screenChangePercentIntervals[i] = interval * (i + 1);
                log.debug("screenChangePercentIntervals[" + i + "] =" + screenChangePercentIntervals[i]);
            }
            // The final threshold is always 100 so the last image covers the range up to
            // completion whatever the rounding.
            screenChangePercentIntervals[screenChangePercentIntervals.length - 1] = 100;
            log.debug("screenChangePercentIntervals[" + (screenChangePercentIntervals.length - 1) + "] =" + screenChangePercentIntervals[screenChangePercentIntervals.length - 1]);
        }
    }

    /**
     * Display the splash screen.
     * @param percentProgress the current progress of the installation.
     */
    private void displaySplashScreen(int percentProgress) {
        setChangeIntervals();
        // Defaults to the last image when progress is at or above every threshold, e.g. exactly
        // 100.
        int imageIndex = screenChangePercentIntervals.length - 1;
        for (int i = 0; i < screenChangePercentIntervals.length; i++) {
            // Picks the first threshold strictly above the progress; with thresholds 12, 24, ... a
            // progress of 12 shows image 1, not image 0.
            if (percentProgress < screenChangePercentIntervals[i]) {
                imageIndex = i;
                break;
            }
        }
        log.debug("imageIndex=" + imageIndex);
        setImage(imageIndex);
    }

    /**
     * Change the splash screen image if it is different to what is currently displayed.
     * @param imageIndex the index into the image array of the image to display. 
     */
    private void setImage(int imageIndex) {
        // Only swaps the icon when the index changes, so repeated events at the same stage do not
        // reset the label.
        if (currentImageIndex != imageIndex) {
            currentImageIndex = imageIndex;
            log.debug("Displaying image=" + imageIndex);
            getSplashImageLabel().setIcon(splashImages[currentImageIndex]);
        }
    }

    /**
     * When the progress bar is updated, ie moves, the change calculator is recalculated to set the new image.
     * @param ev the ChangeEvent.
     */
    public void stateChanged(ChangeEvent ev) {
        // Assumes every event source is a Progress; any other source throws ClassCastException.
        Progress actualProgress = (Progress) ev.getSource();

        // The external Progress is attached as a phase only once, on the first event, so later
        // events do not add duplicate phases.
        if (!hookedToProgressBar) {
            progress.addPhase(actualProgress, 0, 100);
            hookedToProgressBar = true;
        }
        // Float arithmetic avoids integer truncation before scaling; value 37 of maximum 200 gives
        // 18. A zero maximum yields an infinite or NaN quotient before the cast to int.
        int percentProgress = (int) (100.0F * actualProgress.getValue() / actualProgress.getMaximum());
        log.debug("percentProgress=" + percentProgress);

        displaySplashScreen(percentProgress);
    }

    /**
     * Test method if the class is run from the command line.
     * @param args the program args (ignored).
     */
    public static void main(String[] args) {
        // Create the image file array.
        SplashScreenPanel splashScreen = new SplashScreenPanel(new File[]{
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen1_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen2_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen0_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen3_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen4_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen6_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen7_380x270.gif"),
            new File("Z:\\asp\\installer\\IA\\resources\\images\\5.0\\j2ee\\Screen8_380x270.gif")});
        // Set up test frame
        JFrame myFrame = new JFrame("Splash Screen Test");
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch (Exception ex) {}
        myFrame.setContentPane(splashScreen);
        myFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        myFrame.pack();
        myFrame.setVisible(true);
        // Set up test progress object.
        Progress progress = new Progress(0, 0, 0, 100);
        // The panel listens directly to this Progress, so each setValue drives an image check.
        progress.addChangeListener(splashScreen);
        // Pretend we are doing stuff, each time we pretend we have done stuff we will alert the progress bar that stuff has been done
        for (int i = 0; i <= 100; i++) {
            progress.setValue(i);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {}
        }
    }
}

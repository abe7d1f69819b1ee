package com.gallerel.imedic.gui.util;

import com.gallerel.imedic.lib.customtest.AbstractTestClass;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import javax.swing.plaf.basic.BasicToggleButtonUI;

/**
 * GUI helpers of the diagnostics tool, and its saved settings: the user's settings
 * (resources/imedic.properties, written back where it was read from), the tool's constants
 * (resources/constants.properties) and the environment.
 */
public class GUIUtils
{
    public static final String USER_PROPERTIES = "resources/imedic.properties";
    public static final String CONST_PROPERTIES = "resources/constants.properties";

    private static final String SKIPPED_TESTS = "SkippedTests";
    private static final String BROWSER = "Browser";
    private static final String POSITION = "FramePosition";

    //=========================
    // Settings
    //=========================

    private static Properties loadProperties(String resource)
    {
        Properties props = new Properties();
        // Looked up on the system class path and read anew on each call, so a saved value shows at
        // once. A missing or unreadable file gives no settings.
        URL url = ClassLoader.getSystemResource(resource);
        if (url == null)
            return props;
        try {
            InputStream in = url.openStream();
            try {
                props.load(in);
            }
            finally {
                in.close();
            }
        }
        catch (Exception ex) {
            // An unreadable file gives no settings.
        }
        return props;
    }

    /**
     * Returns the saved user setting, or "" when it is not set.
     */
    public static String getProp(String key)
    {
        return loadProperties(USER_PROPERTIES).getProperty(key, "");
    }

    /**
     * Saves a user setting; a null value removes it.
     */
    public static void saveProp(String key, String value) throws Exception
    {
        URL url = ClassLoader.getSystemResource(USER_PROPERTIES);
        // Only a file: URL can be written; a settings file inside a jar or missing throws.
        if (url == null || !"file".equals(url.getProtocol()))
            throw new Exception("Cannot write " + USER_PROPERTIES);
        File file = new File(url.toURI());
        Properties props = new Properties();
        // Re-read before the change so the other keys survive the rewrite.
        InputStream in = new FileInputStream(file);
        try {
            props.load(in);
        }
        finally {
            in.close();
        }
        if (value == null)
            props.remove(key);
        else
            props.setProperty(key, value);
        OutputStream out = new FileOutputStream(file);
        try {
            // Rewrites the whole file; its original comments and layout are not kept.
            props.store(out, "imedic user settings");
        }
        finally {
            out.close();
        }
    }

    /**
     * Returns one of the tool's constants, or "" when it is not defined.
     */
    public static String getConstProp(String key)
    {
        return loadProperties(CONST_PROPERTIES).getProperty(key, "");
    }

    /**
     * Returns the value of an environment variable, or null when it is not set.
     */
    public static String getEnv(String key)
    {
        return System.getenv(key);
    }

    /**
     * The skipped tests of each product: product ID to a Vector of test names. Saved as
     * "id=name|name;id=name".
     */
    public static Hashtable getSkippedTests()
    {
        Hashtable result = new Hashtable();
        // "P1=a|b;P2=c" gives P1 -> [a, b] and P2 -> [c]. Entries without '=' are skipped, and
        // empty names vanish because StringTokenizer skips empty tokens.
        StringTokenizer products = new StringTokenizer(getProp(SKIPPED_TESTS), ";");
        while (products.hasMoreTokens()) {
            String entry = products.nextToken();
            int eq = entry.indexOf('=');
            if (eq < 0)
                continue;
            Vector tests = new Vector();
            StringTokenizer names = new StringTokenizer(entry.substring(eq + 1), "|");
            while (names.hasMoreTokens())
                tests.addElement(names.nextToken());
            result.put(entry.substring(0, eq), tests);
        }
        return result;
    }

    public static void saveSkippedTests(Hashtable skipTable)
    {
        StringBuffer value = new StringBuffer();
        // Hashtable order is undefined, so entry order in the saved string varies. IDs must not
        // contain ';' or '=', nor names ';' or '|', or they split differently when read back.
        for (Enumeration e = skipTable.keys(); e.hasMoreElements();) {
            String prodID = (String) e.nextElement();
            // Keys must be Strings and values Vectors, or the casts fail.
            Vector tests = (Vector) skipTable.get(prodID);
            if (value.length() > 0)
                value.append(';');
            value.append(prodID).append('=');
            for (int i = 0; i < tests.size(); i++) {
                if (i > 0)
                    value.append('|');
                value.append(tests.elementAt(i));
            }
        }
        try {
            // An empty table saves "" rather than removing the key.
            saveProp(SKIPPED_TESTS, value.toString());
        }
        catch (Exception ex) {
            // The selection then lasts for this session only.
        }
    }

    /**
     * The browser chosen by the user, or Constants.DEFAULT_BROWSER when none is saved.
     */
    public static String getBrowser()
    {
        String browser = getProp(BROWSER);
        // An empty saved value counts as none.
        return (browser.length() > 0) ? browser : Constants.DEFAULT_BROWSER;
    }

    /**
     * Saves the browser; null clears it.
     */
    public static void saveBrowser(String browser)
    {
        try {
            saveProp(BROWSER, browser);
        }
        catch (Exception ex) {
            // Not saved.
        }
    }

    public static boolean isAdvancedTest(AbstractTestClass test)
    {
        // Called on the constant, so a null group gives false.
        return Constants.ADV_TEST.equals(test.getGroup());
    }

    //=========================
    // Window position
    //=========================

    public static void savePosn(Component frame)
    {
        Rectangle r = frame.getBounds();
        try {
            // Saved as "x,y,width,height", e.g. "100,50,800,600".
            saveProp(POSITION, r.x + "," + r.y + "," + r.width + "," + r.height);
        }
        catch (Exception ex) {
            // Not saved.
        }
    }

    /**
     * Restores the saved position and size; returns false when none is saved.
     */
    public static boolean loadPosn(Component frame)
    {
        StringTokenizer st = new StringTokenizer(getProp(POSITION), ",");
        // Unset or damaged values, with other than four parts, leave the frame where it is.
        if (st.countTokens() != 4)
            return false;
        try {
            frame.setBounds(Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()),
                            Integer.parseInt(st.nextToken()), Integer.parseInt(st.nextToken()));
            return true;
        }
        catch (NumberFormatException ex) {
            return false;
        }
    }

    public static void setScreenCenter(Component component)
    {
        Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension size = component.getSize();
        // Clamped so a component larger than the screen keeps its top left on screen: a 1200 wide
        // component on a 1024 screen gives (1024-1200)/2 = -88, then 0.
        component.setLocation(Math.max(0, (screen.width - size.width) / 2),
                              Math.max(0, (screen.height - size.height) / 2));
    }

    /**
     * Centres child over parent.
     */
    public static void setScreenCenter(Component parent, Component child)
    {
        // getLocationOnScreen throws for a component that is not showing.
        if (parent == null || !parent.isShowing()) {
            setScreenCenter(child);
            return;
        }
        Point p = parent.getLocationOnScreen();
        Dimension ps = parent.getSize();
        Dimension cs = child.getSize();
        // Only the left and top edges are clamped; the child may still run past the right or
        // bottom.
        child.setLocation(Math.max(0, p.x + (ps.width - cs.width) / 2),
                          Math.max(0, p.y + (ps.height - cs.height) / 2));
    }

    //=========================
    // Components
    //=========================

    /**
     * Gives both buttons the size of the larger one.
     */
    public static void resizeButton(JButton b1, JButton b2)
    {
        Dimension d1 = b1.getPreferredSize();
        Dimension d2 = b2.getPreferredSize();
        // Width and height are maxed separately: 80x20 and 60x24 give 80x24 for both.
        Dimension d = new Dimension(Math.max(d1.width, d2.width), Math.max(d1.height, d2.height));
        b1.setPreferredSize(d);
        b2.setPreferredSize(d);
    }

    /**
     * A row with the label (labelWidth wide) followed by the field (fieldWidth wide).
     */
    public static JPanel createFieldPane(JComponent label, JComponent field, int labelWidth, int fieldWidth)
    {
        JPanel pane = new JPanel();
        pane.setLayout(new BoxLayout(pane, BoxLayout.X_AXIS));
        // The label is fixed at its width; the field gets no minimum, so BoxLayout may shrink it
        // but never widen it past fieldWidth. Heights are taken from the preferred sizes at call
        // time.
        Dimension ld = new Dimension(labelWidth, label.getPreferredSize().height);
        label.setPreferredSize(ld);
        label.setMinimumSize(ld);
        label.setMaximumSize(ld);
        Dimension fd = new Dimension(fieldWidth, field.getPreferredSize().height);
        field.setPreferredSize(fd);
        field.setMaximumSize(fd);
        pane.add(label);
        pane.add(field);
        // Rows stacked in a vertical BoxLayout line up on the left.
        pane.setAlignmentX(Component.LEFT_ALIGNMENT);
        return pane;
    }

    public static JPanel createFieldPane(String label, JComponent field, int labelWidth, int fieldWidth)
    {
        return createFieldPane(new JLabel(label), field, labelWidth, fieldWidth);
    }

    /**
     * Draws the second icon over the first, both at their top left corner.
     */
    public static ImageIcon mergeSmallIcons(ImageIcon first, ImageIcon second)
    {
        // At least 1, since BufferedImage rejects a zero size and an icon with no image reports
        // -1.
        int w = Math.max(Math.max(first.getIconWidth(), second.getIconWidth()), 1);
        int h = Math.max(Math.max(first.getIconHeight(), second.getIconHeight()), 1);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics g = image.getGraphics();
        first.paintIcon(null, g, 0, 0);
        second.paintIcon(null, g, 0, 0);
        g.dispose();
        return new ImageIcon(image);
    }

    public static BasicCheckBoxUI createCheckBoxUI()
    {
        return new BasicCheckBoxUI();
    }

    public static ButtonUI createToggleButtonUI()
    {
        return new BasicToggleButtonUI();
    }

    public static void sleep(int msec)
    {
        try {
            Thread.sleep(msec);
        }
        catch (InterruptedException ex) {
            // Restores the interrupt flag so the caller can still see it; the sleep ends early.
            Thread.currentThread().interrupt();
        }
    }
}

/*
 * Holds the fixed user-visible text for the toolbar application: menu and item labels, wizard step
 * and window titles, panel names and file-filter descriptions. It also holds look-and-feel class
 * names and classpath paths for build-option descriptions. Every field in an interface is
 * implicitly public, static and final, so each value here is a compile-time constant. The text
 * readers use NEWLINE when they rebuild a file line by line before putting it in a pane.
 */
package com.gallerel.product.toolbar;

public interface Strings {
    
    /**
     * NEWLINE is a literal "\n", not the platform line separator, so text rebuilt with it has the
     * same line endings on every operating system.
     */
    public static final String NEWLINE="\n";

    public static final String APPNAME = "Application";

    public static final String CREATE_OPTION       = "create";
    public static final String DISPLAY             = "Display Name: ";
    public static final String DESC                = "Description: ";

    public static final String MODULESNAME= "Modules";
    public static final String EJBNAME = "EJB";
    public static final String WEBNAME = "Web";
    public static final String JAVANAME ="Java";
    /**
     * The NAME forms include the leading dot and the EXT forms omit it; for example "app" +
     * WARNAME gives "app.war", while WAREXT is bare "war". Mixing the two gives a doubled or
     * missing dot.
     */
    public static final String WARNAME = ".war";
    public static final String WAREXT = "war";
    public static final String JARNAME = ".jar";
    public static final String JAREXT = "jar";

    public static final String NEWEJB = "New EJB Module";
    public static final String NEWJAVA = "New Application Client Module";
    public static final String NEWWEB = "New Web Module";
    public static final String EDIT = "Edit Entry";
    public static final String REMOVE = "Remove Module";
    public static final String BUILD = "Build Application";
    public static final String CLEANBUILD = "Clean Build Application";
    public static final String VALID = "Validate Application";
    public static final String VALIDATEXML = "Validate Configuration XML";

    public static final String CREATE_EARSCO_PROJECT = "Create EARSCO project";
    public static final String OPEN_EARSCO_PROJECT = "Open EARSCO project";
    public static final String OPENFILE = "Open File...";
    public static final String SAVEFILE = "Save File...";
    public static final String SAVEXML = "Save Configuration XML";
    public static final String IMPORTJAR = "Import Jar...";
    public static final String EXIT = "Exit";

    /**
     * These differ from NEWEJB, NEWJAVA and NEWWEB only by the trailing "...", so code that
     * compares labels must use the matching form.
     */
    public static final String NEWEJBDOT = "New EJB Module...";
    public static final String NEWJAVADOT = "New Application Client Module...";
    public static final String NEWWEBDOT = "New Web Module...";
    public static final String ABOUT = "About...";
    public static final String HELPTOPICS = "Help";
    public static final String SETTINGS = "Settings";

    public static final String REFRESH = "Refresh File View";

    public static final String OPEN_IDE = "Open";
    public static final String TOOLS = "Tools";
    public static final String CHOOSE_IDE = "Specify IDE";

    /**
     * BUILD_MENU and BUILD_ITEM have the same text "Build", so a lookup by label text alone cannot
     * tell the menu from its item.
     */
    public static final String BUILD_MENU = "Build";
    public static final String BUILD_ITEM = "Build";
    public static final String CLEAN_ITEM = "Clean";
    
    public static final String DEPLOY_MENU = "Deploy";
    public static final String DEPLOY_ITEM = "Deploy Application";

    public static final String DEPLOY_EAR = "Deploy EAR";

    public static final String DEPLOY_DIR = "Deploy Directory";

    /**
     * APPPANEL repeats the text of APPNAME, and EJBPANEL, WEBPANEL and JAVAPANEL repeat EJBNAME,
     * WEBNAME and JAVANAME. The five panel names are distinct from one another.
     */
    public static final String EMPTYPANEL = "Empty";
    public static final String APPPANEL = "Application";
    public static final String EJBPANEL = "EJB";
    public static final String WEBPANEL = "Web";
    public static final String JAVAPANEL = "Java";

    public static final String METALMENU = "Metal Look And Feel";
    public static final String MOTIFMENU = "Motif Look And Feel";
    public static final String WINDOWSMENU = "Windows Look And Feel";
    public static final String IONAMENU = "Iona Look And Feel";
    /**
     * Each class name pairs with the label above it, in the same order. Because these are plain
     * strings, the compiler does not check that the named classes exist.
     */
    public static final String METAL = "javax.swing.plaf.metal.MetalLookAndFeel";
    public static final String MOTIF = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
    public static final String WINDOWS = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
    public static final String IONA = "com.gallerel.common.gui.visuals.lnf.IonaCustomLookAndFeel";

    public static final String EARSCO_PROJECTS_AND_DIRS = "All EARSCO Projects";
    public static final String EAR_FILEFILTER_DESCRIPTION = "Enterprise ARchive (EAR) files";
    public static final String FILESYSTEMROOT_NAME = "Filesystems";


    public static final String CHOOSE_TEMPLATE_STEP_TITLE = "Template Chooser";
    public static final String BLANK_EARSCO_PROJECT = "Blank EARSCO project";
    public static final String EXTRACT_FROM_EAR_PROJECT = "EARSCO Project from EAR";

    public static final String FIND_EAR_STEP_TITLE = "Select EAR";
    public static final String TARGET_LOCATION_STEP_TITLE = "Target Location";
    /**
     * The angle brackets keep this value apart from ordinary application names.
     */
    public static final String DEFAULT_APPLICATION_NAME = "<Default>";

    public static final String LOCATE_IDE_STEP_TITLE = "Locate Application";

    public static final String CHOOSE_BUILD_OPTIONS_STEP_TITLE = "Choose options";
    /**
     * These paths use '/' separators and have no leading slash, which is the form class-loader
     * resource lookups take on any platform.
     */
    public static final String STRICT_OPTION_URL = "com/gallerel/j2ee/earsco/gui/build/desc/strict.html";
    public static final String VERBOSE_OPTION_URL = "com/gallerel/j2ee/earsco/gui/build/desc/verbose.html";

    public static final String PROJECT_CREATION_TITLE = "Create EARSCO Project Wizard";
    public static final String IDE_CHOOSER_TITLE = "Choose IDE Wizard";
    public static final String BUILD_OPTIONS_WIZARD_TITLE = "Choose Build Options Wizard";

    public static final String CONSOLE_APPLICATION_NAME = "EARSCO Developer";

}

package com.zerog.ia.installer.actions;

import com.apple.mrj.MRJOSType;
import com.zerog.ia.installer.Action;
import com.zerog.ia.installer.FileAction;
import com.zerog.ia.installer.IAStatus;
import com.zerog.ia.installer.IAStatusLog;
import com.zerog.ia.installer.InstallPiece;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.Uninstallable;
import com.zerog.ia.installer.util.BindingWin32;
import com.zerog.ia.installer.util.ExternalPropertyLoader;
import com.zerog.ia.installer.util.InstallFrameConfigurator;
import com.zerog.ia.installer.util.LAXPropertyData;
import com.zerog.ia.installer.util.PropertyData;
import com.zerog.ia.installer.util.ZipLayer;
import com.zerog.ia.script.ScriptObject;
import com.zerog.util.nativelib.macos.MacFile;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.beans.Beans;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.ZeroGActionCatalog;
import unnamed.ZeroGDirectoryRecord;
import unnamed.ZeroGErrorReporter;
import unnamed.ZeroGFeatureCheck;
import unnamed.ZeroGFile;
import unnamed.ZeroGFileNames;
import unnamed.ZeroGFileRecord;
import unnamed.ZeroGImages;
import unnamed.ZeroGJarBuilder;
import unnamed.ZeroGMacBinary;
import unnamed.ZeroGMacBinaryWriter;
import unnamed.ZeroGPermissions;
import unnamed.ZeroGPlistWriter;
import unnamed.ZeroGProgress;
import unnamed.ZeroGResourceProvider;
import unnamed.ZeroGScriptInstaller;
import unnamed.ZeroGUtil;
import unnamed.ZeroGVm;
import unnamed.ZeroGVmLocator;

public class MakeExecutable extends FileAction implements Uninstallable, ZeroGResourceProvider
{
    private static final transient String LINE_SEPARATOR;
    private boolean guiLauncher;
    private transient boolean iconChanged;
    private transient Image treeIcon;
    private String bundleDirectory;
    public static final transient String USER_DIR_COMMENT;
    public static final transient String CLASS_PATH_COMMENT;
    private String currentVm;
    public static final transient String STDIN_COMMENT;
    public static final transient String STDOUT_COMMENT;
    public static final transient String STDERR_COMMENT;
    public static final transient String VALID_VM_LIST_COMMENT;
    private Object propertyTable;
    public static transient String laxJar;
    public static transient String laxJarResource;
    public static transient String launchAnywheresDir;
    public static transient String mrjLauncher;
    public static transient String mrjLauncherResource;
    public static transient String unixLauncher;
    public static transient String unixLauncherResource;
    public static transient String win32GuiLauncher;
    public static transient String win32GuiLauncherResource;
    public static transient String win32ConsoleLauncher;
    public static transient String win32ConsoleLauncherResource;
    public static final transient String MAC_CREATOR_COMMENT;
    public static final transient String MAC_OS_X_NOTE;
    public static final transient String NOASYNCGC_COMMENT;
    public static final transient String MAC_STDOUT_COMMENT;
    public static final transient String STDERR_APPEND_COMMENT;
    public static final transient String STDOUT_APPEND_COMMENT;
    public static final transient String MAC_STDIN_COMMENT;
    public static final transient String VERIFY_COMMENT;
    public static final transient String VERBOSE_COMMENT;
    public static final transient String STDOUT_UNICODE_COMMENT;
    public static final transient String STDERR_UNICODE_COMMENT;
    public static final transient String MAC_STDERR_COMMENT;
    public static final transient String STDERR_CREATOR_COMMENT;
    public static final transient String COMMAND_LINE_ARGS_NOTE;
    public static final transient String PROF_COMMENT;
    public static final transient String STDOUT_CREATOR_COMMENT;
    public static final transient String GROWBOX_COMMENT;
    private BindingWin32 executableIcon;
    public transient ZeroGVm vm;
    public transient String classPath;
    public transient String fileSeparator;
    public transient boolean showGui;
    private int failureCode;
    public static transient long launcherSize;
    public static transient long vmSize;
    
    static {
        LINE_SEPARATOR = System.getProperty("line.separator");
        ZeroGActionCatalog.register(MakeExecutable.class, "Create LaunchAnywhere for Java Application", "com/zerog/ia/designer/images/createExeAction.png");
        USER_DIR_COMMENT = "left blank, this property will cause the native launcher to not" + MakeExecutable.LINE_SEPARATOR + "alter the platform default behavior for setting the user dir." + MakeExecutable.LINE_SEPARATOR + "To override this you may set this property to a relative or absolute path." + MakeExecutable.LINE_SEPARATOR + "Relative paths are relative to the launcher.";
        CLASS_PATH_COMMENT = "the Java classpath necessary to run this application" + MakeExecutable.LINE_SEPARATOR + "Can be separated by colons (Mac OS/Unix) or semicolons (Windows)";
        STDIN_COMMENT = "leave blank for no input, \"console\" to read from the console window," + MakeExecutable.LINE_SEPARATOR + "and any path to a file to read from that file";
        STDOUT_COMMENT = "leave blank for no output, \"console\" to send to a console window," + MakeExecutable.LINE_SEPARATOR + "and any path to a file to save to the file";
        STDERR_COMMENT = MakeExecutable.STDOUT_COMMENT;
        VALID_VM_LIST_COMMENT = "a string containing one or more of [ ALL JDK JRE J1 J2 JRE_J1 JDK_J1 JRE_J2 JDK_J2 MSJ MRJ ]" + MakeExecutable.LINE_SEPARATOR + " delimited by spaces or commas.  If the native launcher cannot find the current vm," + MakeExecutable.LINE_SEPARATOR + "it will search for ones in this list";
        MakeExecutable.laxJar = "lax.jar";
        MakeExecutable.laxJarResource = "makeExecutable/lax.jar";
        MakeExecutable.launchAnywheresDir = "launchanywheres";
        MakeExecutable.mrjLauncher = "laxmrj.bin";
        MakeExecutable.mrjLauncherResource = "makeExecutable/laxmrj.bin";
        MakeExecutable.unixLauncher = "laxunix.sh";
        MakeExecutable.unixLauncherResource = "makeExecutable/laxunix.sh";
        MakeExecutable.win32GuiLauncher = "laxwin32w.exe";
        MakeExecutable.win32GuiLauncherResource = "makeExecutable/laxwin32w.exe";
        MakeExecutable.win32ConsoleLauncher = "laxwin32c.exe";
        MakeExecutable.win32ConsoleLauncherResource = "makeExecutable/laxwin32c.exe";
        MAC_CREATOR_COMMENT = "MacOS creator code for this LaunchAnywhere." + MakeExecutable.LINE_SEPARATOR + "Changing this will have no effect on your launcher after it hea beean created for the first time.";
        MAC_OS_X_NOTE = "Do not edit this property on Mac OS X" + MakeExecutable.LINE_SEPARATOR + "See: ";
        NOASYNCGC_COMMENT = "specifying \"true\" is the same as the \"java -noasyncgc\" command" + MakeExecutable.LINE_SEPARATOR + "line option";
        MAC_STDOUT_COMMENT = "specify \"/dev/null\" for no output, \"$SYSTEM\" to send output to Console.app," + MakeExecutable.LINE_SEPARATOR + "\"$CONSOLE\" to send output to a Java console window, or any path to a file" + MakeExecutable.LINE_SEPARATOR + "to save to that file";
        STDERR_APPEND_COMMENT = "specifying \"true\" will append to the stderr output file." + MakeExecutable.LINE_SEPARATOR + "Only useful when stderr is to a file";
        STDOUT_APPEND_COMMENT = "specifying \"true\" will append to the stdout output file." + MakeExecutable.LINE_SEPARATOR + "Only useful when stdout is to a file";
        MAC_STDIN_COMMENT = "specify \"/dev/null\" for no input," + MakeExecutable.LINE_SEPARATOR + "or any path to a file to read stdin from that file";
        VERIFY_COMMENT = "the same as the \"java -verifyXXXX\" command line option." + MakeExecutable.LINE_SEPARATOR + "Legal values include \"remote,\" \"none,\" and \"all.\"";
        VERBOSE_COMMENT = "specifying \"true\" is the same as the \"java -verbose\" command" + MakeExecutable.LINE_SEPARATOR + "line option";
        STDOUT_UNICODE_COMMENT = "specifying \"true\" will save stdout output as unicode." + MakeExecutable.LINE_SEPARATOR + "Only useful when stdout is to a file";
        STDERR_UNICODE_COMMENT = "specifying \"true\" will save stderr output as unicode." + MakeExecutable.LINE_SEPARATOR + "Only useful when stderr is to a file";
        MAC_STDERR_COMMENT = MakeExecutable.MAC_STDOUT_COMMENT;
        STDERR_CREATOR_COMMENT = "default creator code for files created when stderr is redirected to a file." + MakeExecutable.LINE_SEPARATOR + "Only useful when stderr is to a file.";
        COMMAND_LINE_ARGS_NOTE = MakeExecutable.MAC_OS_X_NOTE + "lax.command.line.args";
        PROF_COMMENT = "specifying \"true\" is the same as the \"java -prof\" command" + MakeExecutable.LINE_SEPARATOR + "line option";
        STDOUT_CREATOR_COMMENT = "default creator code for files created when stdout is redirected to a file." + MakeExecutable.LINE_SEPARATOR + "Only useful when stdout is to a file.";
        GROWBOX_COMMENT = "specifies how the growbox appears in growable windows with" + MakeExecutable.LINE_SEPARATOR + "no scrollbars.";
        MakeExecutable.launcherSize = -1L;
        MakeExecutable.vmSize = -1L;
    }
    
    public static String[] getSerializableProperties() {
        return new String[] { "unixPermissions", "overrideUnixPermissions", "guiLauncher", "propertyList", "shouldUninstall", "destinationName", "executableIcon", "mainClass" };
    }
    
    @Override
    public int getUninstallSequenceNum() {
        return 6500;
    }
    
    @Override
    public String getUninstallDisplayName(final String s) {
        final String uninstallFilePath = this.getUninstallFilePath(s);
        if (uninstallFilePath != null) {
            return new ZeroGFile(uninstallFilePath).getName();
        }
        return "";
    }
    
    @Override
    public String getUninstallFilePath(final String s) {
        return s;
    }
    
    public String[] deleteExecutableFiles(final String s) {
        final Vector vector = new Vector();
        final File file = new File(s);
        String[] array = new String[0];
        if (file.exists()) {
            final boolean delete = file.delete();
            if (!delete) {
                array = new String[] { s };
            }
        }
        final File file2 = new File(file.getParent(), "lax.jar");
        if (file2.exists()) {
            file2.delete();
        }
        return array;
    }
    
    @Override
    public boolean getUninstallReverse() {
        return false;
    }
    
    public MakeExecutable() {
        this.guiLauncher = true;
        this.iconChanged = false;
        this.treeIcon = null;
        this.bundleDirectory = null;
        this.currentVm = "";
        this.propertyTable = new Hashtable();
        this.fileSeparator = System.getProperty("file.separator");
        this.showGui = false;
        this.failureCode = ((this instanceof InstallUninstaller) ? 97 : 96);
        this.setDestinationName("");
    }
    
    @Override
    public void setVisualParent(final InstallPiece visualParent) {
        super.setVisualParent(visualParent);
        if (Beans.isDesignTime()) {
            this.fillFromSourcePath();
        }
    }
    
    private Vector requiredPropertyNames() {
        final Vector vector = new Vector();
        vector.addElement("lax.main.method");
        vector.addElement("lax.user.dir");
        vector.addElement("lax.root.install.dir");
        vector.addElement("lax.command.line.args");
        vector.addElement("lax.stdout.redirect");
        vector.addElement("lax.stderr.redirect");
        vector.addElement("lax.nl.valid.vm.list");
        vector.addElement("lax.class.path");
        vector.addElement("lax.version");
        vector.addElement("lax.nl.win32.microsoftvm.min.version");
        return vector;
    }
    
    public void fillFromSourcePath() {
        final Installer installer = this.getInstaller();
        final String value2 = this.getLaxProperty("lax.main.method");
        if (value2 == null) {
            this.setPropertyList(new LAXPropertyData("lax.main.method", "main", "the method in the main class that will be invoked"));
        }
        final String value3 = this.getLaxProperty("lax.user.dir");
        if (value3 == null) {
            this.setPropertyList(new LAXPropertyData("lax.user.dir", ".", MakeExecutable.USER_DIR_COMMENT));
        }
        final String value4 = this.getLaxProperty("lax.root.install.dir");
        if (value4 == null) {
            this.setPropertyList(new LAXPropertyData("lax.root.install.dir", "$USER_INSTALL_DIR$", "path to the installdir magic folder"));
        }
        final String value5 = this.getLaxProperty("lax.command.line.args");
        if (value5 == null) {
            this.setPropertyList(new LAXPropertyData("lax.command.line.args", "$CMD_LINE_ARGUMENTS$", "what will be passed to the main method -- be sure to quote arguments with spaces in them"));
        }
        final String value6 = this.getLaxProperty("lax.stdin.redirect");
        if (value6 == null) {
            if (this.getGuiLauncher()) {
                this.setPropertyList(new LAXPropertyData("lax.stdin.redirect", "", MakeExecutable.STDIN_COMMENT));
            }
            else {
                this.setPropertyList(new LAXPropertyData("lax.stdin.redirect", "console", MakeExecutable.STDIN_COMMENT));
            }
        }
        final String value7 = this.getLaxProperty("lax.stdout.redirect");
        if (value7 == null) {
            if (this.getGuiLauncher()) {
                this.setPropertyList(new LAXPropertyData("lax.stdout.redirect", "", MakeExecutable.STDOUT_COMMENT));
            }
            else {
                this.setPropertyList(new LAXPropertyData("lax.stdout.redirect", "console", MakeExecutable.STDOUT_COMMENT));
            }
        }
        final String value8 = this.getLaxProperty("lax.stderr.redirect");
        if (value8 == null) {
            if (this.getGuiLauncher()) {
                this.setPropertyList(new LAXPropertyData("lax.stderr.redirect", "", MakeExecutable.STDERR_COMMENT));
            }
            else {
                this.setPropertyList(new LAXPropertyData("lax.stderr.redirect", "console", MakeExecutable.STDERR_COMMENT));
            }
        }
        final String value9 = this.getLaxProperty("lax.nl.valid.vm.list");
        if (value9 == null) {
            this.setPropertyList(new LAXPropertyData("lax.nl.valid.vm.list", "J2 J1 MSJ MRJ", MakeExecutable.VALID_VM_LIST_COMMENT));
        }
        final String value10 = this.getLaxProperty("lax.class.path");
        if (value10 == null) {
            this.setPropertyList(new LAXPropertyData("lax.class.path", "$IA_CLASSPATH$", MakeExecutable.CLASS_PATH_COMMENT));
        }
        final String value11 = this.getLaxProperty("lax.version");
        if (value11 == null) {
            this.setPropertyList(new LAXPropertyData("lax.version", "5.0", "version of LaunchAnywhere that created this properties file"));
        }
        final String value12 = this.getLaxProperty("lax.nl.win32.microsoftvm.min.version");
        if (value12 == null) {
            this.setPropertyList(new LAXPropertyData("lax.nl.win32.microsoftvm.min.version", "2750", "The minimum version of Microsoft's VM this application will run against"));
        }
    }
    
    public void addMacDefaultProperties() {
        final Installer installer = this.getInstaller();
        final String value2 = this.getLaxProperty("lax.application.name");
        if (value2 == null) {
            this.setPropertyList(new LAXPropertyData("lax.application.name", this.getDestinationName(), "the default name of this executable -- do not edit"));
        }
        final String value3 = this.getLaxProperty("lax.nl.java.launcher.main.class");
        if (value3 == null) {
            this.setPropertyList(new LAXPropertyData("lax.nl.java.launcher.main.class", "com.zerog.lax.LAX", "main class of LaunchAnywhere's java launcher -- do not adjust"));
        }
        final String value4 = this.getLaxProperty("lax.nl.java.launcher.main.method");
        if (value4 == null) {
            this.setPropertyList(new LAXPropertyData("lax.nl.java.launcher.main.method", "main", "main method of LaunchAnywhere's java launcher -- do not adjust"));
        }
        final String value5 = this.getLaxProperty("lax.dir");
        if (value5 == null) {
            this.setPropertyList(new LAXPropertyData("lax.dir", this.getDestinationPath(), "path to directory holding LaunchAnywhere's native launcher"));
        }
        final String value6 = this.getLaxProperty("lax.nl.macos.creator");
        if (value6 == null) {
            int n = 0;
            int n2 = 0;
            // Derive a Mac OS creator code from the application name
            final int hashCode = this.getLaxProperty("lax.application.name").hashCode();
            final char c = (char)((hashCode & 0xFFFF) % 95 + 32);
            final char c2 = (char)((hashCode >> 16 & ~0xFFFF) * (hashCode & 0xFFFF) % 95 + 32);
            this.setPropertyList(new LAXPropertyData("lax.nl.macos.creator", "0G" + c2 + c, MakeExecutable.MAC_CREATOR_COMMENT));
        }
        this.setPropertyList(new LAXPropertyData("lax.version", "5.0", "version of LaunchAnywhere that created this properties file"));
        this.setPropertyList(new LAXPropertyData("lax.nl.current.vm", this.computeCurrentVm(), "the VM to use for the next launch"));
    }
    
    private String computeCurrentVm() {
        final String value2 = this.getLaxProperty("lax.nl.current.vm");
        String path = "";
        final String installerDirectory = ZeroGUtil.getInstallerDirectory().getAbsolutePath();
        final String currentVmPath = ZeroGVmLocator.getCurrentVmPath();
        if (!ZeroGUtil.isMacOS) {
            if (value2 == null) {
                if (this.getInstaller().getVm() != null) {
                    path = this.getInstaller().getVm().path;
                }
                else if (new ZeroGFile(installerDirectory, "jre").exists()) {
                    // Bundled JRE
                    if (this.getInstaller().getBundledJREInstall() != 4) {
                        path = this.getInstaller().getBundledJREDestPath();
                        if (this.getInstaller().getJREInstallDirectory() == 155) {
                            String s = this.getInstaller().getInstallDir().toString();
                            if (!s.endsWith(ZeroGUtil.separator)) {
                                s += ZeroGUtil.separator;
                            }
                            path = s + path;
                            path = new ZeroGFile(path).getRelativePath(this.getLaxProperty("lax.dir"));
                        }
                    }
                    else {
                        path = "";
                    }
                }
                else if (currentVmPath.indexOf("tmp") != -1 || currentVmPath.indexOf("temp") != -1) {
                    path = this.getInstaller().getBundledJREDestPath();
                }
                else {
                    path = currentVmPath;
                }
            }
            else if (this.getInstaller().getVm() != null) {
                path = this.getInstaller().getVm().path;
            }
            else {
                path = InstallPiece.variableManager.substitute(value2);
            }
            if (path.equals("")) {
                final String s2 = "undefined because a VM was bundled, but not installed.";
            }
        }
        return path;
    }
    
    @Override
    public void setPropertyList(final Object o) {
        int n = 0;
        final Vector requiredPropertyNames = this.requiredPropertyNames();
        final Hashtable propertyTable = this.getPropertyTable();
        if (o instanceof Vector) {
            Vector vector = (Vector)o;
            final int size = vector.size();
            if (size != 0 && !(vector.elementAt(0) instanceof LAXPropertyData)) {
                final Vector vector2 = new Vector(size);
                for (int i = 0; i < size; ++i) {
                    final PropertyData propertyData = (PropertyData)vector.elementAt(i);
                    final PropertyData propertyData2 = new LAXPropertyData();
                    propertyData2.setPropertyName(propertyData.getPropertyName());
                    propertyData2.setPropertyValue(propertyData.getPropertyValue());
                    propertyData2.setPropertyComment(propertyData.getPropertyComment());
                    vector2.addElement(propertyData2);
                }
                vector = null;
                vector = vector2;
            }
            this.propertyTable = new Hashtable();
            final Enumeration elements = vector.elements();
            while (elements.hasMoreElements()) {
                this.setPropertyList(elements.nextElement());
            }
            for (int j = 0; j < vector.size(); ++j) {
                final LAXPropertyData laxPropertyData = (LAXPropertyData)vector.elementAt(j);
                if (requiredPropertyNames.contains(laxPropertyData.getPropertyName())) {
                    ++n;
                }
                propertyTable.put(laxPropertyData.getPropertyName(), laxPropertyData);
            }
            if (n != requiredPropertyNames.size()) {
                this.fillFromSourcePath();
            }
        }
        else if (o instanceof LAXPropertyData) {
            final LAXPropertyData laxPropertyData2 = (LAXPropertyData)o;
            propertyTable.put(laxPropertyData2.getPropertyName(), laxPropertyData2);
        }
    }
    
    @Override
    public Object getPropertyList() {
        final Hashtable propertyTable = this.getPropertyTable();
        final Vector vector = new Vector();
        final Enumeration elements = propertyTable.elements();
        while (elements.hasMoreElements()) {
            vector.addElement((LAXPropertyData)elements.nextElement());
        }
        return vector;
    }
    
    public Hashtable getPropertyTable() {
        if (this.propertyTable == null) {
            this.propertyTable = new Hashtable();
        }
        return (Hashtable)this.propertyTable;
    }
    
    @Override
    public void updateReferenceIDs(final int n) {
        super.updateReferenceIDs(n);
        final Enumeration elements = this.getPropertyTable().elements();
        while (elements.hasMoreElements()) {
            final ScriptObject scriptObject = (ScriptObject)elements.nextElement();
            if (n == 0) {
                scriptObject.resetReferenceID();
            }
            else {
                scriptObject.releaseReferenceID();
            }
        }
        if (this.executableIcon != null) {
            if (n == 0) {
                this.executableIcon.resetReferenceID();
            }
            else {
                this.executableIcon.releaseReferenceID();
            }
        }
    }
    
    @Override
    public void zipTo(final ZipLayer zipLayer, final Hashtable hashtable) {
        try {
            Class.forName("com.zerog.ia.designer.build.ZipToUtility").getMethod("makeExecutableZipTo", MakeExecutable.class, Installer.class, ZipLayer.class, Hashtable.class).invoke(null, this, this.getInstaller(), zipLayer, hashtable);
        }
        catch (Throwable t) {
            t.printStackTrace();
            ZeroGErrorReporter.getInstance().reportError(this.getVisualNameSelf(), null, null, "Zipping of MakeExecutable Resources has failed: " + t.getMessage());
        }
    }
    
    private void copyStream(final InputStream inputStream, final OutputStream outputStream) throws IOException {
        final byte[] array = new byte[8192];
        int n = 0;
        while ((n = inputStream.read(array)) != -1) {
            outputStream.write(array, 0, n);
        }
        inputStream.close();
    }
    
    public static void writePropertiesFile(final Hashtable hashtable, final OutputStream outputStream, final String s) {
        final Enumeration keys = hashtable.keys();
        final Vector vector = new Vector();
        while (keys.hasMoreElements()) {
            vector.addElement(keys.nextElement());
        }
        int i = vector.size();
        final String[] array = new String[i];
        while (i-- > 0) {
            array[i] = (String)vector.elementAt(i);
        }
        ZeroGUtil.sort(array, 0, array.length - 1);
        int n = 0;
        vector.removeAllElements();
        while (n < array.length) {
            vector.addElement(array[n++]);
        }
        final PrintStream printStream = new PrintStream(outputStream);
        writeComment(printStream, s, null);
        printStream.println("");
        final Enumeration elements = vector.elements();
        while (elements.hasMoreElements()) {
            final String s2 = (String) elements.nextElement();
            if (!s2.equals("lax.nl.macos.creator")) {
                final Object value = hashtable.get(s2);
                PropertyData propertyData = null;
                if (value instanceof LAXPropertyData) {
                    propertyData = (LAXPropertyData)hashtable.get(s2);
                    writeComment(printStream, propertyData.getPropertyComment(), propertyData.getPropertyName());
                    printStream.println("");
                }
                printStream.print(s2 + "=");
                writeEscapedValue(printStream, InstallPiece.variableManager.substitute(propertyData.getPropertyValue()));
                printStream.println("");
                printStream.println("");
            }
        }
    }
    
    public static void writeEscapedValue(final PrintStream printStream, final String s) {
        final int length = s.length();
        boolean b = false;
        for (int i = 0; i < length; ++i) {
            final char char1 = s.charAt(i);
            switch (char1) {
                case '\\': {
                    printStream.write(92);
                    printStream.write(92);
                    break;
                }
                case '\t': {
                    printStream.write(92);
                    printStream.write(116);
                    break;
                }
                case '\n': {
                    printStream.write(92);
                    printStream.write(110);
                    break;
                }
                case '\r': {
                    printStream.write(92);
                    printStream.write(114);
                    break;
                }
                default: {
                    if (char1 < ' ' || char1 >= '\u007f' || (b && char1 == ' ')) {
                        printStream.write(92);
                        printStream.write(117);
                        printStream.write(ZeroGUtil.toHexChar(char1 >> 12));
                        printStream.write(ZeroGUtil.toHexChar(char1 >> 8));
                        printStream.write(ZeroGUtil.toHexChar(char1 >> 4));
                        printStream.write(ZeroGUtil.toHexChar(char1 >> 0));
                        break;
                    }
                    printStream.write(char1);
                    break;
                }
            }
            b = false;
        }
        printStream.println("");
    }
    
    public static void writeComment(final PrintStream printStream, final String s, final String s2) {
        if (s == null) {
            return;
        }
        if (s2 != null) {
            printStream.println("#   " + s2.toUpperCase());
            printStream.print("#   ");
            for (int i = 0; i < s2.length(); ++i) {
                printStream.print("-");
            }
            printStream.println("");
        }
        final String text = ZeroGUtil.normalizeLineSeparators(s);
        final String property = System.getProperty("line.separator");
        int n = 0;
        int beginIndex;
        while ((beginIndex = text.indexOf(property, n)) != -1) {
            printStream.println("#   " + text.substring(n, beginIndex));
            n = beginIndex + property.length();
        }
        if (n < text.length()) {
            printStream.println("#   " + text.substring(n));
        }
    }
    
    public String getLaxProperty(final String s) {
        final Hashtable propertyTable = this.getPropertyTable();
        if (propertyTable.containsKey(s)) {
            return ((LAXPropertyData)propertyTable.get(s)).getPropertyValue();
        }
        return null;
    }
    
    public String extractPropertyValue(final String s, final boolean b) {
        final String propertyValue = this.getLaxProperty(s);
        if (propertyValue != null && b) {
            this.getPropertyTable().remove(s);
        }
        return propertyValue;
    }
    
    public void createPropertiesFile(final Vector vector) {
        final InstallFile installFile = new InstallFile();
        installFile.setMacBinary(false);
        final IAStatus iaStatus = new IAStatus("Install LAX Properties:   " + installFile.getDestinationName(), 95);
        iaStatus.setDestinationPath(installFile.getDestinationPath());
        iaStatus.setDestinationName(installFile.getDestinationName());
        iaStatus.setReportLevel(-2);
        try {
            // The install file reads the properties through a pipe filled by a background thread
            final PipedInputStream inputStream = new PipedInputStream();
            final PipedOutputStream out = new PipedOutputStream(inputStream);
            final Thread thread = new Thread("PropSaver") {
                @Override
                public void run() {
                    try {
                        MakeExecutable.writePropertiesFile(MakeExecutable.this.getPropertyTable(), out, "LaunchAnywhere (tm) Executable Properties File - Northwind Labs");
                        out.flush();
                        out.close();
                    }
                    catch (Exception ex) {
                        iaStatus.addError("Failure to write Properties file for LaunchAnywhere: " + MakeExecutable.this.getDestinationName(), MakeExecutable.this.failureCode);
                        ex.printStackTrace();
                    }
                }
            };
            thread.setPriority(7);
            thread.start();
            installFile.sourceStream = inputStream;
        }
        catch (Exception ex) {
            iaStatus.addError("Failure to properly generate Properties file for LaunchAnywhere: " + this.getDestinationName() + ".  Launcher will likely operate incorrectly", 97);
            ex.printStackTrace();
        }
        installFile.setDestinationName(this.getLaxFileName());
        installFile.setShouldUninstall(this.getShouldUninstall());
        final InstallPiece visualParent = this.getVisualParent();
        if (visualParent instanceof Action) {
            ((Action)visualParent).insertVisualInstallable(installFile, this);
            installFile.addInstallParents(this.getInstallParents());
        }
        else {
            iaStatus.addError("Failure to install Properties file for LaunchAnywhere: " + this.getDestinationName(), this.failureCode);
            System.err.println("MakeExecutable: parent is not an action!  Can't insert child actions.");
        }
        IAStatusLog.getStatusLog().addStatus(iaStatus);
        vector.addElement(installFile);
    }
    
    @Override
    public String getLogDescription() {
        return "Create LaunchAnywhere:    " + this.getVisualNameSelf() + " (Install All LaunchAnywhere Java Executable Components)";
    }
    
    @Override
    public IAStatus installSelf() throws Exception {
        final IAStatus iaStatus = new IAStatus(this, 95);
        if (!(this instanceof InstallUninstaller)) {
            IAStatusLog.getStatusLog().addStatus(iaStatus);
        }
        final String classpathStringRelativeTo = this.getInstaller().getClasspathStringRelativeTo(this);
        InstallPiece.variableManager.setVariable("IA_CLASSPATH", classpathStringRelativeTo);
        final ZeroGProgress progress = new ZeroGProgress(this, 0.1f);
        final String destinationPath = this.getDestinationPath();
        final ZeroGFile zeroGFile = new ZeroGFile(destinationPath);
        if (!zeroGFile.exists()) {
            final IAStatus iaStatus2 = new IAStatus("Install Directory:        " + zeroGFile.getAbsolutePath());
            iaStatus2.setDestinationPath(zeroGFile.getAbsolutePath());
            if (!zeroGFile.mkdirs()) {
                iaStatus2.addError(this.failureCode);
            }
            long n = -1L;
            if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
                n = this.getInstaller().getFileModificationTimestamp();
            }
            this.setFileModificationTimestamp(zeroGFile, n);
            IAStatusLog.getStatusLog().addStatus(iaStatus2);
        }
        try {
            final Vector vector = new Vector();
            if (ZeroGUtil.isPureJavaInstaller()) {
                if (ZeroGUtil.isUnix && !ZeroGUtil.isMacOSX) {
                    this.installLaxJar(vector, null);
                    this.goForDefaultVm(progress, vector);
                    this.registerWithInstaller();
                }
                else {
                    iaStatus.addError("Platform Not Supported for Pure Java installer: LaunchAnywhere executables not installed", 98);
                }
            }
            else if (ZeroGUtil.isWindows) {
                this.installLaxJar(vector, null);
                this.goForWindows(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isMacOS) {
                this.installLaxJar(vector, null);
                this.goForMRJ(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    this.installLaxJar(vector, new File(new File(this.getDestinationPath(), this.getDestinationName()), "Contents/Resources/Java/"));
                    this.createMacBundle();
                }
                else {
                    this.installLaxJar(vector, null);
                    this.goForDefaultVm(progress, vector);
                    this.registerWithInstaller();
                }
            }
            else if (ZeroGUtil.isSolaris) {
                this.installLaxJar(vector, null);
                this.goForSunVm(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isHpUx) {
                this.installLaxJar(vector, null);
                this.goForHpVm(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isLinux) {
                this.installLaxJar(vector, null);
                this.goForIbmVm(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isAix) {
                this.installLaxJar(vector, null);
                this.goForAixVm(progress, vector);
                this.registerWithInstaller();
            }
            else if (ZeroGUtil.isUnix) {
                this.installLaxJar(vector, null);
                if (this.getInstaller().canInstallVM()) {
                    this.goForSunVm(progress, vector);
                }
                else {
                    this.goForDefaultVm(progress, vector);
                }
                this.registerWithInstaller();
            }
            else {
                iaStatus.addError("Unrecognized platform: LaunchAnywhere executables not installed", 98);
            }
            this.installChildren(vector);
        }
        catch (IOException ex) {
            ex.printStackTrace();
            iaStatus.addError(ex.toString(), this.failureCode);
        }
        final File file = new File(this.getDestinationPath() + this.getDestinationName());
        if (!file.exists()) {
            if (!file.canWrite()) {
                iaStatus.addError("Error writing LaunchAnywhere components (Access Denied)", this.failureCode);
            }
            else {
                iaStatus.addError("Error generating LaunchAnywhere components", this.failureCode);
            }
        }
        return iaStatus;
    }
    
    public void installChildren(final Vector vector) {
        final int size = vector.size();
        for (int i = 0; i < size; ++i) {
            final Object element = vector.elementAt(i);
            if (element != null) {
                IAStatus iaStatus = new IAStatus(element, 95);
                try {
                    ((Action)element).setInstaller(this.installer);
                    iaStatus = ((Action)element).installSelf();
                }
                catch (Throwable t) {
                    iaStatus.addError(t.toString(), this.failureCode);
                    if (this instanceof InstallUninstaller) {
                        System.err.println("Error installing uninstaller.  The uninstaller may fail to function");
                        iaStatus.addError("Error installing uninstaller.  The uninstaller may fail to function", 97);
                    }
                    else {
                        System.err.println("Error installing LaunchAnywhere executable.  The launcher for one of the Java applications may fail to function");
                        iaStatus.addError("Error installing LaunchAnywhere executable.  The launcher for one of the Java applications may fail to function", 96);
                    }
                }
                IAStatusLog.getStatusLog().addStatus(iaStatus);
            }
        }
        for (int j = size - 1; j >= 0; --j) {
            final Object element2 = vector.elementAt(j);
            if (element2 != null) {
                ((Action)element2).removeFromTrees();
            }
        }
    }
    
    public void registerWithInstaller() {
        Action.registry.register(this);
    }
    
    public void installLaxJar(final Vector vector, File file) {
        if (file == null) {
            file = new File(this.getDestinationPath());
        }
        if (!(this instanceof InstallUninstaller)) {
            if (!file.exists()) {
                final IAStatus iaStatus = new IAStatus("Install Directory:        " + file.getAbsolutePath());
                iaStatus.setDestinationPath(file.getAbsolutePath());
                if (!file.mkdirs()) {
                    System.err.println("Did not copy lax.jar.  Could not make the path.");
                    Thread.dumpStack();
                    iaStatus.addError(this.failureCode);
                }
                IAStatusLog.getStatusLog().addStatus(iaStatus);
            }
            final InputStream manifestStream = ZeroGUtil.getResourceAsStream("laxmanifest.txt");
            final String installerLocation = ZeroGUtil.getResourceLocation("com/zerog/ia/installer/Installer.class");
            final File installerFile = new File(installerLocation);
            final File file3 = new File(file, "lax.jar");
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file3);
                new ZeroGJarBuilder(fileOutputStream, installerFile, new InputStream[] { manifestStream }).build();
                final File abs2 = new File(file.getAbsolutePath(), "lax.jar");
                Action.registry.register(new ZeroGFileRecord(this.getInstallComponent(), abs2.getAbsolutePath(), this.getShouldUninstall()));
                long n2 = -1L;
                if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
                    n2 = this.getInstaller().getFileModificationTimestamp();
                }
                else if (this.getInstaller().getFileModificationTimestampBehavior() == 1) {
                    n2 = installerFile.lastModified();
                }
                this.setFileModificationTimestamp(file3, n2);
            }
            catch (Throwable t) {
                System.gc();
                t.printStackTrace();
                final IAStatus iaStatus3 = new IAStatus("Install Java LAX file:    lax.jar ");
                iaStatus3.setDestinationPath(file.getAbsolutePath());
                iaStatus3.setDestinationName("lax.jar");
                iaStatus3.addError("Failure to install Java LAX file for LaunchAnywhere: lax.jar", this.failureCode);
                IAStatusLog.getStatusLog().addStatus(iaStatus3);
            }
            finally {
                try {
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    if (manifestStream != null) {
                        manifestStream.close();
                    }
                }
                catch (Exception ex3) {}
            }
        }
    }
    
    public void writeInfoPlist(final OutputStream outputStream, final boolean applicationInternalBundle) throws IOException {
        final ZeroGPlistWriter plistWriter = new ZeroGPlistWriter(outputStream);
        plistWriter.beginPlist();
        plistWriter.setBundleName(this.getBundleBaseName());
        plistWriter.setBundleExecutable(this.getBundleBaseName());
        plistWriter.setBundleVersion("5.0");
        plistWriter.setGetInfoString("InstallAnywhere 5.0, Copyright \u00a9 2002 Northwind Labs");
        if (applicationInternalBundle) {
            plistWriter.setIconFile("Authenticator.icns");
            plistWriter.setMainNibFile("MainMenu");
            plistWriter.setPrincipalClass("NSApplication");
            plistWriter.addString("ZGExecutable", "Contents/Resources/" + this.getBundleBaseName() + ".app/Contents/MacOS/" + this.getBundleBaseName());
            if (this.showGui) {
                final InstallFrameConfigurator installFrameConfigurator = this.getInstaller().getInstallFrameConfigurator();
                if (installFrameConfigurator.getUseBackgroundImage()) {
                    plistWriter.addString("ZGBackgroundImage", ZeroGUtil.resolveResourcePath(installFrameConfigurator.getBackgroundImageName(), null));
                    if (installFrameConfigurator.getFitBackgroundImageHorizontally()) {
                        plistWriter.addString("ZGBackgroundImageScaleHorizontally", "YES");
                    }
                    else {
                        plistWriter.addString("ZGBackgroundImageScaleHorizontally", "NO");
                    }
                    if (installFrameConfigurator.getFitBackgroundImageVertically()) {
                        plistWriter.addString("ZGBackgroundImageScaleVertically", "YES");
                    }
                    else {
                        plistWriter.addString("ZGBackgroundImageScaleVertically", "NO");
                    }
                }
                if (installFrameConfigurator.getDecorationType() == 1) {
                    final String j = ZeroGUtil.resolveResourcePath(installFrameConfigurator.getLabelBackgroundImageName(), null);
                    plistWriter.addString("ZGPanelImagePreAuthentication", j);
                    plistWriter.addString("ZGPanelImagePostAuthentication", j);
                }
                plistWriter.addString("ZGShouldShowGUI", "YES");
            }
            else {
                plistWriter.addString("ZGShouldShowGUI", "NO");
            }
            plistWriter.addString("ZGAuthenticatorMode", "uninstall");
        }
        else {
            plistWriter.setIconFile("LaunchAnywhere.icns");
            this.writeLauncherProperties(plistWriter);
        }
        plistWriter.endPlist();
    }
    
    private void writeProperty(final ZeroGPlistWriter plistWriter, final String key, final String s, final String s2, final String s3) {
        final String extractPropertyValue = this.extractPropertyValue(key, true);
        if (extractPropertyValue == null || extractPropertyValue.trim().equals("")) {
            if (s3 != null) {
                plistWriter.addJavaProperty(key, s3);
            }
        }
        else {
            String value = extractPropertyValue;
            if (s != null && value.trim().equals(s)) {
                value = s2;
            }
            plistWriter.addJavaProperty(InstallPiece.variableManager.substitute(key), InstallPiece.variableManager.substitute(value));
        }
    }
    
    public void writeLauncherProperties(final ZeroGPlistWriter plistWriter) {
        final Hashtable propertyTable = this.getPropertyTable();
        String s = this.extractPropertyValue("lax.class.path", true);
        String s2 = InstallPiece.variableManager.substitute(s);
        if (!(this instanceof InstallUninstaller)) {
            s2 = s2 + ":$JAVAROOT/" + MakeExecutable.laxJar;
        }
        s = ZeroGUtil.normalizePath(s2);
        final StringTokenizer stringTokenizer = new StringTokenizer(s, ":");
        while (stringTokenizer.hasMoreTokens()) {
            plistWriter.addClassPathEntry(stringTokenizer.nextToken());
        }
        plistWriter.setMainClass("com.zerog.lax.LAX");
        this.writeProperty(plistWriter, "lax.stdin.redirect", null, null, "console");
        this.writeProperty(plistWriter, "lax.stdout.redirect", null, null, "console");
        this.writeProperty(plistWriter, "lax.stderr.redirect", null, null, "console");
        this.writeProperty(plistWriter, "com.apple.mrj.application.growbox.intrudes", null, null, "true");
        final String s3 = this.extractPropertyValue("lax.nl.java.option.java.heap.size.initial", true);
        if (s3 != null) {
            int int1 = 0;
            try {
                int1 = Integer.parseInt(s3);
                int1 /= 1048576;
            }
            catch (Exception ex) {}
            if (int1 > 0) {
                plistWriter.addVmOption("-Xms" + int1 + "M");
            }
        }
        else {
            plistWriter.addVmOption("-Xms2M");
        }
        final String s4 = this.extractPropertyValue("lax.nl.java.option.java.heap.size.max", true);
        if (s4 != null) {
            int int2 = 0;
            try {
                int2 = Integer.parseInt(s4);
                int2 /= 1048576;
            }
            catch (Exception ex2) {}
            if (int2 > 0) {
                plistWriter.addVmOption("-Xmx" + int2 + "M");
            }
        }
        else {
            plistWriter.addVmOption("-Xmx64M");
        }
        final String s5 = this.extractPropertyValue("lax.nl.java.option.additional", true);
        if (s5 != null) {
            propertyTable.remove("lax.nl.java.option.additional");
            plistWriter.addVmOption(s5);
        }
        propertyTable.remove("lax.nl.java.compiler");
        propertyTable.remove("lax.nl.current.vm");
        propertyTable.remove("lax.nl.win32.microsoftvm.min.version");
        propertyTable.remove("lax.user.dir");
        propertyTable.remove("lax.nl.valid.vm.list");
        propertyTable.remove("lax.installer.unix.ui.default");
        if (ZeroGUtil.isMacOSX && this instanceof InstallUninstaller && "true".equals(InstallPiece.variableManager.substitute("$MERGE_MODULE$"))) {
            final LAXPropertyData laxPropertyData = new LAXPropertyData("lax.command.line.args", "-u", "");
            laxPropertyData.setInstaller(this.getInstaller());
            propertyTable.put("lax.command.line.args", laxPropertyData);
        }
        final Enumeration keys = propertyTable.keys();
        String s6 = null;
        String s7 = null;
        while (keys.hasMoreElements()) {
            final String key = (String)keys.nextElement();
            final String value = ((LAXPropertyData)propertyTable.get(key)).getPropertyValue();
            final String substitute = InstallPiece.variableManager.substitute(value);
            plistWriter.addJavaProperty(InstallPiece.variableManager.substitute(key), InstallPiece.variableManager.substitute(substitute));
        }
    }
    
    public void createMacBundle() {
        long fileModificationTimestampBehavior = -1L;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            fileModificationTimestampBehavior = this.getInstaller().getFileModificationTimestamp();
        }
        this.getPropertyTable();
        final String bundleDirectory = this.getBundleDirectory();
        final String s = bundleDirectory + this.getDestinationName();
        final File file = new File(s);
        file.mkdirs();
        this.addDirectoryAction(file);
        final File file2 = new File(file, "Contents");
        final File file3 = new File(file2, "MacOS");
        file3.mkdirs();
        final File file4 = new File(file2, "Resources");
        final File file5 = new File(file4, "Java");
        file5.mkdirs();
        final File file6 = new File(file, "Contents" + FileAction.sep + "Info.plist");
        try {
            final FileOutputStream fileOutputStream = new FileOutputStream(file6);
            this.writeInfoPlist(fileOutputStream, false);
            fileOutputStream.close();
            this.extractZipEntry("Contents" + FileAction.sep + "PkgInfo", file + FileAction.sep + "Contents" + FileAction.sep + "PkgInfo");
            final BindingWin32 executableIcon = this.getExecutableIcon();
            if (executableIcon != null && executableIcon.getMacOSXIconName() != null) {
                final String j = ZeroGUtil.resolveResourcePath(executableIcon.getMacOSXIconPath(), executableIcon.getMacOSXIconName());
                if (j != null) {
                    final IAStatus iaStatus = new IAStatus("Create Icon:              " + this.getDestinationPath() + FileAction.sep + this.getDestinationName());
                    iaStatus.setDestinationPath(this.getDestinationPath());
                    iaStatus.setDestinationName(this.getDestinationName());
                    try {
                        this.extractZipEntry(j, file4.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
                    }
                    catch (Exception ex) {
                        iaStatus.addError("Error Generating Launcher Icon", 98, ex.toString());
                        ex.printStackTrace();
                        this.extractZipEntry("Contents" + FileAction.sep + "LaunchAnywhere.icns", file4.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
                    }
                    IAStatusLog.getStatusLog().addStatus(iaStatus);
                }
            }
            else {
                this.extractZipEntry("Contents" + FileAction.sep + "LaunchAnywhere.icns", file4.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns");
            }
            this.extractZipEntry("Contents" + FileAction.sep + "JavaApplicationStub", file3 + FileAction.sep + this.getBundleBaseName());
            final File file7 = null;
            if (!(this instanceof InstallUninstaller)) {
                final Locale[] f = ExternalPropertyLoader.getAvailableLocales();
                for (int i = 0; i < f.length; ++i) {
                    final File file8 = new File(file4, f[i].toString() + ".lproj");
                    file8.mkdirs();
                    this.addDirectoryAction(file8);
                }
            }
            else {
                final String string = ExternalPropertyLoader.getCurrentLocale().toString();
                if (!string.equalsIgnoreCase("en")) {
                    final File file9 = new File(file4, string + ".lproj");
                    file9.mkdirs();
                    this.addDirectoryAction(file9);
                }
                final File file10 = new File(file4, "en.lproj");
                file10.mkdirs();
                this.addDirectoryAction(file10);
            }
            final File file11 = null;
            if (this.getOverrideUnixPermissions()) {
                if (ZeroGUtil.isMacOSX && ZeroGUtil.hasAdminGroup()) {
                    ZeroGPermissions.getInstance().setPermissionsAndGroup(ZeroGFile.canonicalPathOf(file), new int[] { 0, 1 }, new String[] { this.getUnixPermissions(), ZeroGUtil.getAdminGroup() }, true);
                }
                else {
                    ZeroGPermissions.getInstance().setPermissions(ZeroGFile.canonicalPathOf(file), this.getUnixPermissions(), true, false);
                }
            }
            else if (ZeroGUtil.isMacOSX && ZeroGUtil.hasAdminGroup()) {
                ZeroGPermissions.getInstance().setPermissionsAndGroup(ZeroGFile.canonicalPathOf(file), new int[] { 0, 1 }, new String[] { "775", ZeroGUtil.getAdminGroup() }, true);
            }
            else {
                ZeroGPermissions.getInstance().setPermissions(ZeroGFile.canonicalPathOf(file), "755", true, false);
            }
            this.setFileModificationTimestamp(file4.getAbsolutePath() + FileAction.sep + "LaunchAnywhere.icns", fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file3 + FileAction.sep + this.getBundleBaseName(), fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file6, fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file5, fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file4, fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file3, fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file2, fileModificationTimestampBehavior);
            this.setFileModificationTimestamp(file, fileModificationTimestampBehavior);
        }
        catch (Exception ex2) {
            ex2.printStackTrace();
            final IAStatus iaStatus2 = new IAStatus("Create LaunchAnywhere:    " + s);
            iaStatus2.addError("Error generating LaunchAnywhere components", this.failureCode, ex2.toString());
            IAStatusLog.getStatusLog().addStatus(iaStatus2);
        }
    }
    
    public void addDirectoryAction(final File file) {
        final ZeroGDirectoryRecord directoryRecord = new ZeroGDirectoryRecord(this.getInstallComponent(), ZeroGFile.canonicalPathOf(file), this.getShouldUninstall(), true);
        Action.registry.register(directoryRecord);
    }
    
    public void extractZipEntry(final String s, final String s2) throws IOException {
        final InputStream entryStream = this.getInstaller().getZip().getEntryStream(s);
        final File file = new File(s2);
        final FileOutputStream fileOutputStream = new FileOutputStream(file);
        this.copyStream(entryStream, fileOutputStream);
        fileOutputStream.flush();
        fileOutputStream.close();
    }
    
    public void goForMRJ(final ZeroGProgress progress, final Vector vector) throws IOException {
        this.classPath = this.getLaxProperty("lax.class.path");
        this.classPath = InstallPiece.variableManager.substitute(this.classPath);
        if (!(this instanceof InstallUninstaller)) {
            this.classPath = this.classPath + ":" + MakeExecutable.laxJar;
        }
        this.classPath = ZeroGUtil.normalizePath(this.classPath);
        this.classPath.replace('\\', '/');
        this.classPath.replace(';', ':');
        this.setPropertyList(new LAXPropertyData("lax.class.path", this.classPath, MakeExecutable.CLASS_PATH_COMMENT));
        this.currentVm = "MRJ";
        this.addMacDefaultProperties();
        final InputStream launcherStream = ZeroGUtil.getResourceAsStream(MakeExecutable.mrjLauncherResource);
        final ZeroGMacBinary macBinary = new ZeroGMacBinary(launcherStream, this.getDestinationName());
        try {
            Thread.sleep(1000L);
        }
        catch (InterruptedException ex) {}
        final File file = new File(this.getDestinationPath());
        if (!file.exists()) {
            final IAStatus iaStatus = new IAStatus("Install Directory:        " + file.getAbsolutePath());
            iaStatus.setDestinationPath(file.getAbsolutePath());
            if (!file.mkdirs()) {
                iaStatus.addError(this.failureCode);
            }
            IAStatusLog.getStatusLog().addStatus(iaStatus);
        }
        ZeroGMacBinaryWriter.write(macBinary, this.getDestinationPath());
        launcherStream.close();
        this.createPropertiesFile(vector);
        final BindingWin32 executableIcon = this.getExecutableIcon();
        if (executableIcon != null && executableIcon.getLargeIconName() != null && executableIcon.getSmallIconName() != null) {
            final String j = ZeroGUtil.resolveResourcePath(executableIcon.getLargeIconPath(), executableIcon.getLargeIconName());
            final String j2 = ZeroGUtil.resolveResourcePath(executableIcon.getSmallIconPath(), executableIcon.getSmallIconName());
            if (j != null && j2 != null) {
                final IAStatus iaStatus2 = new IAStatus("Create Icon:              " + this.getDestinationPath() + FileAction.sep + this.getDestinationName());
                iaStatus2.setDestinationPath(this.getDestinationPath());
                iaStatus2.setDestinationName(this.getDestinationName());
                try {
                    final Frame visible = new Frame();
                    visible.addNotify();
                    final Image largeImage = ZeroGImages.loadImage(j, visible, 32, 32);
                    final Image smallImage = ZeroGImages.loadImage(j2, visible, 16, 16);
                    visible.dispose();
                    final int[] a = ZeroGImages.getPixels(largeImage);
                    int[] a2 = null;
                    if (smallImage == null) {
                        a2 = null;
                    }
                    else {
                        a2 = ZeroGImages.getPixels(smallImage);
                    }
                    final String property = System.getProperty("file.separator");
                    final MacFile macFile = new MacFile(new ZeroGFile(this.getDestinationPath() + property + this.getDestinationName()));
                    if (a2 == null) {
                        macFile.setIcon(a);
                    }
                    else {
                        macFile.setIcon(a, a2);
                    }
                }
                catch (Exception ex2) {
                    iaStatus2.addError("Error Generating Launcher Icon", 98, ex2.toString());
                    ex2.printStackTrace();
                }
                IAStatusLog.getStatusLog().addStatus(iaStatus2);
            }
        }
        try {
            final MacFile macFile2 = new MacFile(this.getDestinationPath() + FileAction.sep + this.getDestinationName());
            macFile2.createIfMissing();
            final MRJOSType mrjosType = new MRJOSType(this.getLaxProperty("lax.nl.macos.creator"));
            macFile2.setFileCreator(mrjosType.toInt());
            macFile2.setCreatorInBNDL(mrjosType.toInt(), 128);
        }
        catch (Exception ex3) {
            ex3.printStackTrace();
        }
    }
    
    private void goForWindows(final ZeroGProgress progress, final Vector vector) throws IOException {
        long fileModificationTimestampBehavior = -1L;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            fileModificationTimestampBehavior = this.getInstaller().getFileModificationTimestamp();
        }
        final String s = this.getDestinationPath() + this.getDestinationName();
        final ZeroGFile zeroGFile = new ZeroGFile(this.getDestinationPath());
        if (!zeroGFile.exists()) {
            final IAStatus iaStatus = new IAStatus("Install Directory:        " + zeroGFile.getAbsolutePath());
            iaStatus.setDestinationPath(zeroGFile.getAbsolutePath());
            if (!zeroGFile.mkdirs()) {
                iaStatus.addError(this.failureCode);
            }
            this.setFileModificationTimestamp(zeroGFile, fileModificationTimestampBehavior);
            IAStatusLog.getStatusLog().addStatus(iaStatus);
        }
        final String path = this.getInstaller().getCommonDirectory().getPath();
        final String s2 = path + FileAction.sep + ".." + "\\Windows" + "\\resource\\";
        this.classPath = this.getLaxProperty("lax.class.path");
        this.classPath = InstallPiece.variableManager.substitute(this.classPath);
        if (!(this instanceof InstallUninstaller)) {
            this.classPath = this.classPath + ";" + MakeExecutable.laxJar;
        }
        this.classPath = ZeroGUtil.normalizePath(this.classPath);
        this.classPath.replace('/', '\\');
        this.classPath.replace(':', ';');
        this.setPropertyList(new LAXPropertyData("lax.class.path", this.classPath, MakeExecutable.CLASS_PATH_COMMENT));
        if (this.getInstaller().getVm() == null) {
            if (!this.getInstaller().installedVMAlready) {
                this.getInstaller().installBundledJRE();
            }
            try {
                this.vm = new ZeroGVm(0, this.getInstaller().getBundledJREDestPath(), "Sun JRE 1.1.3");
                this.currentVm = this.getInstaller().getBundledJREDestPath();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            this.vm = this.getInstaller().getVm();
        }
        this.addMacDefaultProperties();
        final String s3 = this.getDestinationPath() + this.getDestinationName();
        final IAStatus iaStatus2 = new IAStatus("Install File:             " + s3);
        iaStatus2.setDestinationPath(this.getDestinationPath());
        iaStatus2.setDestinationName(this.getDestinationName());
        if (!zeroGFile.exists() && !zeroGFile.mkdirs() || !zeroGFile.isDirectory()) {
            iaStatus2.addError(this.failureCode);
        }
        if (this.getGuiLauncher()) {
            final String property = System.getProperty("user.dir");
            String s4 = property + "\\" + this.getInstaller().getInstallerName() + ".exe";
            if (!new File(s4).exists()) {
                s4 = property + "\\" + System.getProperty("lax.application.name") + ".exe";
            }
            if (!new File(s4).exists()) {
                iaStatus2.addError("Create LaunchAnywhere: Could not find Windows launcher", this.failureCode);
                System.err.println("MakeExecutable:goForWindows() - Could not find wrapper:  " + s4);
            }
            else {
                try {
                    CopyFile.copy(s4, s3);
                    this.setFileModificationTimestamp(s3, fileModificationTimestampBehavior);
                }
                catch (Exception ex2) {
                    iaStatus2.addError("Create LaunchAnywhere: Error installing Windows launcher", this.failureCode, ex2.toString());
                    ex2.printStackTrace();
                }
            }
        }
        else {
            BufferedOutputStream bufferedOutputStream = null;
            InputStream launcherStream = null;
            try {
                launcherStream = ZeroGUtil.getResourceAsStream(MakeExecutable.win32ConsoleLauncherResource);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(new File(s3)), 4096);
                InstallFile.writeStream(null, launcherStream, launcherStream.available(), bufferedOutputStream, null);
            }
            catch (Exception ex3) {
                iaStatus2.addError("Create LaunchAnywhere: Error installing Windows launcher", this.failureCode, ex3.toString());
                ex3.printStackTrace();
            }
            finally {
                try {
                    if (launcherStream != null) {
                        launcherStream.close();
                    }
                    if (bufferedOutputStream != null) {
                        bufferedOutputStream.flush();
                        bufferedOutputStream.close();
                    }
                }
                catch (Exception ex4) {
                    ex4.printStackTrace();
                }
            }
        }
        IAStatusLog.getStatusLog().addStatus(iaStatus2);
        this.createPropertiesFile(vector);
    }
    
    private void goForSunVm(final ZeroGProgress progress, final Vector vector) throws IOException {
        final String s = "";
        if (this.getInstaller().getVm() == null) {
            if (!this.getInstaller().installedVMAlready) {
                this.getInstaller().installBundledJRE();
            }
            try {
                this.vm = new ZeroGVm(0, this.getInstaller().getBundledJREDestPath(), "Sun JRE 1.1.3");
                this.currentVm = this.getInstaller().getBundledJREDestPath();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            this.vm = this.getInstaller().getVm();
        }
        this.goForUnix(progress, vector);
    }
    
    private void goForHpVm(final ZeroGProgress progress, final Vector vector) throws IOException {
        final String s = "";
        if (this.getInstaller().getVm() == null) {
            if (!this.getInstaller().installedVMAlready) {
                this.getInstaller().installBundledJRE();
            }
            try {
                this.vm = new ZeroGVm(0, this.getInstaller().getBundledJREDestPath(), "HP JRE 1.1.8");
                this.currentVm = this.getInstaller().getBundledJREDestPath();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            this.vm = this.getInstaller().getVm();
        }
        this.goForUnix(progress, vector);
    }
    
    private void goForIbmVm(final ZeroGProgress progress, final Vector vector) throws IOException {
        final String s = "";
        if (this.getInstaller().getVm() == null) {
            if (!this.getInstaller().installedVMAlready) {
                this.getInstaller().installBundledJRE();
            }
            try {
                this.vm = new ZeroGVm(0, this.getInstaller().getBundledJREDestPath(), "IBM JRE 1.1.8");
                this.currentVm = this.getInstaller().getBundledJREDestPath();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            this.vm = this.getInstaller().getVm();
        }
        this.goForUnix(progress, vector);
    }
    
    private void goForAixVm(final ZeroGProgress progress, final Vector vector) throws IOException {
        final String s = "";
        if (this.getInstaller().getVm() == null) {
            if (!this.getInstaller().installedVMAlready) {
                this.getInstaller().installBundledJRE();
            }
            try {
                this.vm = new ZeroGVm(0, this.getInstaller().getBundledJREDestPath(), "AIX JRE 1.1.8");
                this.currentVm = this.getInstaller().getBundledJREDestPath();
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        else {
            this.vm = this.getInstaller().getVm();
        }
        this.goForUnix(progress, vector);
    }
    
    private void goForDefaultVm(final ZeroGProgress progress, final Vector vector) throws IOException {
        final String s = "";
        this.goForUnix(progress, vector);
    }
    
    private void goForUnix(final ZeroGProgress progress, final Vector vector) throws IOException {
        long fileModificationTimestampBehavior = -1L;
        if (this.getInstaller().getFileModificationTimestampBehavior() == 2) {
            fileModificationTimestampBehavior = this.getInstaller().getFileModificationTimestamp();
        }
        this.currentVm = "";
        this.classPath = this.getLaxProperty("lax.class.path");
        this.classPath = InstallPiece.variableManager.substitute(this.classPath);
        if (!(this instanceof InstallUninstaller)) {
            this.classPath = this.classPath + ":" + MakeExecutable.laxJar;
        }
        this.classPath = ZeroGUtil.normalizePath(this.classPath);
        this.classPath.replace('\\', '/');
        this.classPath.replace(';', ':');
        this.setPropertyList(new LAXPropertyData("lax.class.path", this.classPath, MakeExecutable.CLASS_PATH_COMMENT));
        this.addMacDefaultProperties();
        String destinationPath = this.getDestinationPath();
        final File file = new File(destinationPath);
        if (!file.exists()) {
            final IAStatus iaStatus = new IAStatus("Install Directory:        " + file.getAbsolutePath());
            iaStatus.setDestinationPath(this.getDestinationPath());
            if (!file.mkdirs()) {
                iaStatus.addError(this.failureCode);
            }
            this.setFileModificationTimestamp(file, fileModificationTimestampBehavior);
            IAStatusLog.getStatusLog().addStatus(iaStatus);
        }
        if (!destinationPath.endsWith("/")) {
            destinationPath += this.fileSeparator;
        }
        final String dest2 = destinationPath + this.getDestinationName();
        if (this.getOverrideUnixPermissions()) {
            ZeroGScriptInstaller.install(dest2, ZeroGUtil.getResourceAsStream(MakeExecutable.unixLauncherResource), this.getUnixPermissions());
        }
        else {
            ZeroGScriptInstaller.install(dest2, ZeroGUtil.getResourceAsStream(MakeExecutable.unixLauncherResource));
        }
        this.createPropertiesFile(vector);
    }
    
    public void setExecutableIcon(final BindingWin32 executableIcon) {
        this.executableIcon = executableIcon;
        this.treeIcon = null;
    }
    
    public BindingWin32 getExecutableIcon() {
        if (Beans.isDesignTime() && this.executableIcon != null && this.executableIcon.getSmallIconName() != null && !ZeroGUtil.isHeadless()) {
            this.treeIcon = ZeroGImages.createImage(ZeroGUtil.resolveDesignerResourcePath(this.executableIcon.getDesignerIconPath(), this.executableIcon.getSmallIconName()));
        }
        return this.executableIcon;
    }
    
    public String getLaxFileName() {
        final String destinationName = this.getDestinationName();
        String s;
        if (destinationName.toUpperCase().endsWith(".EXE")) {
            s = destinationName.substring(0, destinationName.length() - 4) + ".lax";
        }
        else {
            s = destinationName + ".lax";
        }
        if (ZeroGUtil.isUnix && !ZeroGUtil.isMacOSX) {
            s = ZeroGFileNames.toSafeName(s, false, false);
        }
        return s;
    }
    
    public String getMainClass() {
        return this.getLaxProperty("lax.main.class");
    }
    
    public void setMainClass(final String s) {
        this.setPropertyList(new LAXPropertyData("lax.main.class", s, "the class that contains the main method for the application"));
    }
    
    public long getSizeSelf() {
        long n = 0L;
        if (this.getGuiLauncher()) {
            n += this.getLauncherSize();
        }
        else {
            n += this.getVmSize();
        }
        if (ZeroGUtil.isMacOS || ZeroGUtil.isMacOSX || ZeroGUtil.isUnix || ZeroGUtil.isWindows) {
            n += 37500L;
            n += 8000L;
        }
        return n;
    }
    
    public long getLauncherSize() {
        if (MakeExecutable.launcherSize < 0L) {
            if (ZeroGUtil.isMacOS) {
                MakeExecutable.launcherSize = ZeroGUtil.getResourceSize(MakeExecutable.mrjLauncherResource);
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    final Vector vector = new Vector();
                    vector.addElement("Contents" + FileAction.sep + "LaunchAnywhere.icns");
                    vector.addElement("Contents" + FileAction.sep + "PkgInfo");
                    vector.addElement("Contents" + FileAction.sep + "JavaApplicationStub");
                    MakeExecutable.launcherSize = ZeroGUtil.getResourcesSize(vector);
                }
            }
            else if (ZeroGUtil.isWindows) {
                MakeExecutable.launcherSize = ZeroGUtil.getResourceSize(System.getProperty("user.dir") + "\\" + this.getInstaller().getInstallerName() + ".exe");
            }
            else if (ZeroGUtil.isUnix) {
                MakeExecutable.launcherSize = this.getVmSize();
            }
            else {
                MakeExecutable.launcherSize = 0L;
            }
        }
        return MakeExecutable.launcherSize;
    }
    
    public long getVmSize() {
        if (MakeExecutable.vmSize < 0L) {
            if (ZeroGUtil.isMacOS) {
                MakeExecutable.vmSize = this.getLauncherSize();
            }
            else if (ZeroGUtil.isUnix) {
                MakeExecutable.vmSize = ZeroGUtil.getResourceSize(MakeExecutable.unixLauncherResource);
            }
            else if (ZeroGUtil.isWindows) {
                MakeExecutable.vmSize = ZeroGUtil.getResourceSize(MakeExecutable.win32ConsoleLauncherResource);
            }
            else {
                MakeExecutable.vmSize = 0L;
            }
        }
        return MakeExecutable.vmSize;
    }
    
    @Override
    public void setDestinationName(final String s) {
        if (s.trim().equals("")) {
            super.setDestinationName("");
        }
        else {
            super.setDestinationName(s);
        }
    }
    
    @Override
    public String getDestinationName() {
        String s = super.getDestinationName();
        if (!Beans.isDesignTime()) {
            if (ZeroGUtil.isWindows) {
                if (!s.endsWith(".exe")) {
                    s += ".exe";
                }
            }
            else if (ZeroGUtil.isMacOSX) {
                if (this.getGuiLauncher()) {
                    if (!s.endsWith(".app")) {
                        s += ".app";
                    }
                }
                else {
                    if (!s.endsWith(".command")) {
                        s += ".command";
                    }
                    s = ZeroGFileNames.toSafeName(s, false, false);
                }
            }
            else if (ZeroGUtil.isUnix) {
                s = ZeroGFileNames.toSafeName(s, false, false);
            }
        }
        return s;
    }
    
    public String getBundleBaseName() {
        String s = this.getDestinationLabel();
        if (s.endsWith(".app")) {
            s = s.substring(0, s.length() - 4);
        }
        return s;
    }
    
    public String getBundleDirectory() {
        if (this.bundleDirectory == null) {
            this.bundleDirectory = ZeroGUtil.normalizePath(this.getDestinationPath());
        }
        return this.bundleDirectory;
    }
    
    public void setBundleDirectory(final String s) {
        if (s != null) {
            this.bundleDirectory = ZeroGUtil.normalizePath(s);
        }
    }
    
    @Override
    public String getVisualNameSelf() {
        if (Beans.isDesignTime()) {
            String s = "Create LaunchAnywhere: <No name specified>";
            try {
                s = this.getDestinationName();
                if (s == null || s.trim().equals("")) {
                    s = "Create LaunchAnywhere: <No name specified>";
                }
            }
            catch (Exception ex) {
                s = "Create LaunchAnywhere: <No name specified>";
            }
            return s;
        }
        return super.getVisualNameSelf();
    }
    
    @Override
    public boolean isInInvalidState() {
        boolean invalidState = super.isInInvalidState();
        if (!invalidState && !(this instanceof InstallUninstaller)) {
            final String mainClass = this.getLaxProperty("lax.main.class");
            invalidState = (mainClass == null || mainClass.trim().equals(""));
        }
        return invalidState;
    }
    
    @Override
    public Image getMyDesignerTreeIcon() {
        if (this.treeIcon == null && this.executableIcon != null) {
            this.getExecutableIcon();
        }
        if (this.treeIcon == null) {
            return this.getClassIcon();
        }
        final Component component = new Component() {
        };
        if (this.treeIcon.getWidth(component) > 22 || this.treeIcon.getHeight(component) > 22) {
            this.treeIcon = this.treeIcon.getScaledInstance(22, 22, 1);
        }
        return this.treeIcon;
    }
    
    public boolean getGuiLauncherFromCustomizer() {
        return this.guiLauncher;
    }
    
    public boolean getGuiLauncher() {
        return this.guiLauncher;
    }
    
    public void setGuiLauncher(final boolean guiLauncher) {
        this.guiLauncher = guiLauncher;
        if (!guiLauncher) {
            this.setPropertyList(new LAXPropertyData("lax.stdin.redirect", "console", MakeExecutable.STDIN_COMMENT));
            this.setPropertyList(new LAXPropertyData("lax.stdout.redirect", "console", MakeExecutable.STDOUT_COMMENT));
            this.setPropertyList(new LAXPropertyData("lax.stderr.redirect", "console", MakeExecutable.STDERR_COMMENT));
        }
        else {
            final String stdinRedirect = this.getLaxProperty("lax.stdin.redirect");
            if (stdinRedirect == null || stdinRedirect.equals("console")) {
                this.setPropertyList(new LAXPropertyData("lax.stdin.redirect", "", MakeExecutable.STDIN_COMMENT));
            }
            final String stdoutRedirect = this.getLaxProperty("lax.stdout.redirect");
            if (stdoutRedirect == null || stdoutRedirect.equals("console")) {
                this.setPropertyList(new LAXPropertyData("lax.stdout.redirect", "", MakeExecutable.STDOUT_COMMENT));
            }
            final String stderrRedirect = this.getLaxProperty("lax.stderr.redirect");
            if (stderrRedirect == null || stderrRedirect.equals("console")) {
                this.setPropertyList(new LAXPropertyData("lax.stderr.redirect", "", MakeExecutable.STDERR_COMMENT));
            }
        }
    }
    
    public static boolean canBeDisplayed() {
        return ZeroGFeatureCheck.isEnabled(Action.displayGate);
    }
    
    @Override
    public boolean hasInstallPermissions() {
        return ZeroGFeatureCheck.isEnabled(Action.displayGate);
    }
    
    public static boolean canBePreAction() {
        return false;
    }
    
    public static boolean canBePostAction() {
        return false;
    }
    
    @Override
    public String[] getExternalizedProperties() {
        return new String[] { "destinationName" };
    }
    
    public boolean hasMainClass() {
        final String mainClass = this.getMainClass();
        return mainClass != null && mainClass.length() > 0;
    }
    
    @Override
    public boolean evalInstallRules(final Hashtable hashtable) {
        return this.hasMainClass() && super.evalInstallRules(hashtable);
    }
    
    public void setLaxJarSize(final long n) {
    }
    
    public void setMwSize(final long n) {
    }
    
    public void setUwSize(final long n) {
    }
    
    public void setWwSize(final long n) {
    }
    
    public void setMacVmSize(final long n) {
    }
    
    public void setUnixVmSize(final long n) {
    }
    
    public void setLinuxVmSize(final long n) {
    }
    
    public void setSolarisVmSize(final long n) {
    }
    
    public void setHpUxVmSize(final long n) {
    }
    
    public void setWinVmSize(final long n) {
    }
    
    @Override
    public String getResourceType() {
        return "executable";
    }
    
    @Override
    public String getResourceArguments() {
        return null;
    }
}

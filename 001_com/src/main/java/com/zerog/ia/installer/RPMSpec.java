/*
 * Builds and registers an RPM spec file at install time from header values and the files the
 * installer logged. installSelf does its work at most once per instance. It registers with the
 * registry when that is enabled and prepares the registry. It then reads the install log into a
 * list of ghost files, writes the spec into a fixed magic folder and hands itself to
 * RPMRegisterer. writeSpec emits the header tags with substitution, sanitizing and defaults, then
 * a %files section that lists each distinct logged file as %ghost. After registration the spec
 * file is deleted unless the name begins with a fixed 19-character marker.
 */
package com.zerog.ia.installer;

import com.zerog.ia.installer.util.magicfolders.MagicFolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

import unnamed.PlatformFile;
import unnamed.InstallerUtil;
import unnamed.InstallResource;
import unnamed.ClassDescriptionRegistry;
import unnamed.ResourceComponent;

public class RPMSpec extends Action implements InstallResource {
    private boolean enabled = true;
    /**
     * Header values default to empty strings; writeHeader treats empty or blank values as missing
     * and either writes a default or skips the tag.
     */
    private String name = "";
    private String version = "";
    private String release = "";
    private String description = "";
    private String summary = "";
    private String copyright = "";
    private String url = "";
    private String distribution = "";
    private String vendor = "";
    private String group = "";
    private String packager = "";
    /**
     * Set by the first installSelf, so later calls return early.
     */
    public boolean installed = false;
    /**
     * Quoted file paths gathered by loadFiles; the list may hold duplicates, which writeFiles
     * removes.
     */
    public Vector ghostFiles = new Vector();
    public static Class rpmSpecClass;

    static {
        Class specClass = rpmSpecClass == null ? (rpmSpecClass = class$("com.zerog.ia.installer.RPMSpec")) : rpmSpecClass;
        // Registered with a description and no icon.
        ClassDescriptionRegistry.register(specClass, "RPMSpecFile", null);
    }

    public static String[] getSerializableProperties() {
        String[] s = new String[]{"enabled", "name", "version", "release", "description", "summary", "copyright", "url", "distribution", "vendor", "group", "packager"};
        return s;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameTag() {
        // The tag getters return the literal keys that the header writes before ": ".
        return "Name";
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionTag() {
        return "Version";
    }

    public String getRelease() {
        return release;
    }

    public void setRelease(String release) {
        this.release = release;
    }

    public String getReleaseTag() {
        return "Release";
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescriptionTag() {
        return "%description";
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummaryTag() {
        return "Summary";
    }

    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public String getCopyrightTag() {
        return "Copyright";
    }

    public String getUrl() {
        return url;
    }

    public void setURL(String url) {
        // Alias for setUrl, so both spellings of the property set the same field.
        setUrl(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrlTag() {
        return "URL";
    }

    public String getDistribution() {
        return distribution;
    }

    public void setDistribution(String distribution) {
        this.distribution = distribution;
    }

    public String getDistributionTag() {
        return "Distribution";
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getVendorTag() {
        return "Vendor";
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroupTag() {
        return "Group";
    }

    public String getPackager() {
        return packager;
    }

    public void setPackager(String packager) {
        this.packager = packager;
    }

    public String getPackagerTag() {
        return "Packager";
    }

    public String getFilesTag() {
        return "%files";
    }

    public String getVisualNameSelf() {
        return "RPMSpecFile";
    }

    private boolean isFileInstallAction(String action) {
        // Log actions whose lines name an installed file; any other action adds no ghost entry.
        if ("com.zerog.ia.installer.actions.InstallFile".equals(action) || "com.zerog.ia.installer.actions.CreateShortcut".equals(action) || "com.zerog.ia.installer.actions.MakeExecutable".equals(action) || "com.zerog.ia.installer.actions.ExpandFile".equals(action) || "com.zerog.ia.installer.actions.ExtractZip".equals(action)) {
            return true;
        }
        return false;
    }

    private int getPathTokenIndex(String action) {
        // Token position of the file path after the action name: 1 for these three actions and 2
        // for InstallFile and ExtractZip.
        if ("com.zerog.ia.installer.actions.MakeExecutable".equals(action) || "com.zerog.ia.installer.actions.CreateShortcut".equals(action) || "com.zerog.ia.installer.actions.ExpandFile".equals(action)) {
            return 1;
        }
        return 2;
    }

    private void addGhostFile(String file) {
        ghostFiles.addElement(file);
    }

    public void loadFiles(PlatformFile installLog) {
        Object log = null;
        try {
            // Reads the install log line by line; the first whitespace-separated token on each
            // line is the action class name.
            BufferedReader reader = new BufferedReader(new FileReader(installLog), 65536);
            String line = reader.readLine();
            while (line != null) {
                StringTokenizer tokenizer = new StringTokenizer(line);
                String path = "";
                String action = "";
                if (tokenizer.hasMoreTokens()) {
                    action = tokenizer.nextToken();
                }
                if (isFileInstallAction(action)) {
                    int pathIndex = getPathTokenIndex(action);
                    // Tokens from pathIndex onward are joined with single spaces, which rebuilds
                    // paths that contain spaces; runs of spaces collapse to one. Example for
                    // InstallFile: the tokens "a", "/opt/my" and "app.txt" get indexes 1, 2 and 3,
                    // so "a" is skipped and the path becomes "/opt/my app.txt".
                    int index = 1;
                    while (tokenizer.hasMoreTokens()) {
                        String value = tokenizer.nextToken();
                        if (index == pathIndex) {
                            path = path + value;
                        }
                        if (index > pathIndex) {
                            path = path + " " + value;
                        }
                        index++;
                    }
                }
                File file = new File(path);
                // Only existing regular files are kept; directories, missing paths and lines with
                // no path are dropped. Each kept path is wrapped in double quotes for the spec.
                if (file.exists() && !file.isDirectory() && !"".equals(path)) {
                    addGhostFile("\"" + path + "\"");
                }
                line = reader.readLine();
            }
        } catch (IOException e) {
            // A read error ends the scan, and files gathered up to that point stay in ghostFiles.
            System.err.println(" RPMSpec.loadFiles(): installer log failed to be created.");
        }
    }

    private String replaceSpaces(String in) {
        // Example: "2.0 beta" becomes "2.0_beta".
        return in.replace(' ', '_');
    }

    private String sanitizeFileName(String in) {
        // Turns each of < > / \ * ? | into an underscore; used for the name, the version, the
        // release and the spec file name.
        return in.replace('<', '_').replace('>', '_').replace('/', '_').replace('\\', '_').replace('*', '_').replace('?', '_').replace('|', '_');
    }

    public void writeSpec(PrintWriter writer) {
        // The header must come before the %files section. The flush pushes the text through to the
        // stream, since the writer is not closed here.
        writeHeader(writer);
        writeFiles(writer);
        writer.flush();
    }

    private boolean isNonBlank(String in) {
        // True only for a non-null string with at least one non-whitespace character.
        if (in == null || "".equals(in) || in.trim() == null || "".equals(in.trim())) {
            return false;
        }
        return true;
    }

    private String substituteVariables(String in) {
        return InstallPiece.variableManager.substitute(in);
    }

    private void writeHeader(PrintWriter writer) {
        // The name is sanitized before the blank check, so a blank name falls back to the
        // installer's product name, which is written unsanitized.
        String line = sanitizeFileName(substituteVariables(getName()));
        if (!isNonBlank(line)) {
            line = getInstaller().getProductName();
        }
        writer.println(getNameTag() + ": " + line);
        // Example: a version of "2.0 beta" is written as "2.0_beta", and a blank version is
        // written as "1". Release below gets the same steps in the other order, which gives the
        // same result because neither step touches the other's characters.
        line = sanitizeFileName(replaceSpaces(substituteVariables(getVersion())));
        if (!isNonBlank(line)) {
            line = "1";
        }
        writer.println(getVersionTag() + ": " + line);
        line = replaceSpaces(sanitizeFileName(substituteVariables(getRelease())));
        if (!isNonBlank(line)) {
            line = "1";
        }
        writer.println(getReleaseTag() + ": " + line);
        line = substituteVariables(getSummary());
        if (!isNonBlank(line)) {
            line = "<none>";
        }
        writer.println(getSummaryTag() + ": " + line);
        line = substituteVariables(getCopyright());
        if (isNonBlank(line)) {
            writer.println(getCopyrightTag() + ": " + line);
        }
        line = substituteVariables(getUrl());
        if (isNonBlank(line)) {
            writer.println(getUrlTag() + ": " + line);
        }
        line = substituteVariables(getDistribution());
        if (!isNonBlank(line)) {
            line = "<none>";
        }
        writer.println(getDistributionTag() + ": " + line);
        line = substituteVariables(getVendor());
        if (isNonBlank(line)) {
            writer.println(getVendorTag() + ": " + line);
        }
        line = substituteVariables(getGroup());
        if (!isNonBlank(line)) {
            line = "Applications/System";
        }
        writer.println(getGroupTag() + ": " + line);
        line = substituteVariables(getPackager());
        if (isNonBlank(line)) {
            writer.println(getPackagerTag() + ": " + line);
        }
        // The description follows its own tag line; it is substituted but not sanitized.
        writer.println(getDescriptionTag());
        writer.println(substituteVariables(getDescription()));
    }

    private void writeFiles(PrintWriter writer) {
        writer.println(getFilesTag());
        // Keeps the first occurrence of each path in log order. The comparison uses equals, so an
        // identical quoted path is listed once.
        Vector allFiles = ghostFiles;
        Vector uniqueFiles = new Vector();
        int i = 0;
        while (i < allFiles.size()) {
            if (!uniqueFiles.contains(allFiles.elementAt(i))) {
                uniqueFiles.addElement(allFiles.elementAt(i));
            }
            i++;
        }
        i = 0;
        while (i < uniqueFiles.size()) {
            writer.println("%ghost " + uniqueFiles.elementAt(i));
            i++;
        }
    }

    public String getSpecFileName() {
        // Example: a name of "My/App" gives "My_App.spec".
        String installLocation = sanitizeFileName(substituteVariables(getName()));
        return installLocation + ".spec";
    }

    public String getSpecFilePath() {
        // Same folder and file name that installSelf writes to.
        return new PlatformFile(MagicFolder.get(155).getPath(), getSpecFileName()).getAbsolutePath();
    }

    public IAStatus installSelf() throws Exception {
        // The status built with code 95 is returned unchanged on repeat calls.
        IAStatus s = new IAStatus(this, 95);
        if (installed) {
            return s;
        }
        installed = true;
        if (InstallerUtil.registryEnabled) {
            registry.register(this);
        }
        // prepare is called whether or not the registry is enabled.
        registry.prepare();
        loadFiles(installLogProvider.getInstallLog());
        // The spec is written where getSpecFilePath points, and opening the stream replaces any
        // earlier content.
        File specFile = new PlatformFile(MagicFolder.get(155).getPath(), getSpecFileName());
        FileOutputStream os = new FileOutputStream(specFile);
        PrintWriter writer = new PrintWriter(os);
        writeSpec(writer);
        // The registerer's status replaces the initial one as the result.
        s = RPMRegisterer.register(this);
        // A name shorter than 19 characters is always deleted; a longer one is kept only when its
        // first 19 characters match the marker. A null name also keeps the file.
        if (getName() != null && (getName().length() < 19 || !"testingspecfiledont".equals(getName().substring(0, 19)))) {
            specFile.delete();
        }
        return s;
    }

    public static boolean canBeDisplayed() {
        return false;
    }

    public ResourceComponent getResourceComponent() {
        return getInstallComponent();
    }

    public String getResourceName() {
        return getName();
    }

    public String getResourceType() {
        // Reported to resource users as type "reg_entry", with the spec name as both name and path
        // and with no arguments.
        return "reg_entry";
    }

    public String getResourcePath() {
        return getName();
    }

    public String getResourceArguments() {
        return null;
    }

    /**
     * Resolves a class by name and turns a ClassNotFoundException into a NoClassDefFoundError for
     * the static initializer.
     */
    public static Class class$(String x0) {
        try {
            return Class.forName(x0);
        } catch (ClassNotFoundException x1) {
            throw new NoClassDefFoundError(x1.getMessage());
        }
    }
}

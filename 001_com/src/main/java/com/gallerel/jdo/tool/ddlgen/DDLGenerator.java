/*
 * Generates one SQL script per jar. For each jar it reads every .jdo metadata entry and loads and
 * instantiates each listed class from the jar. It then collects table, key and field details
 * through a persistence helper into ClassMetadataWrapper and FieldMetadataWrapper objects keyed by
 * class name. resolveDependencies orders these into a table list, and a Velocity template fills
 * the script from that list. Static dbProps must be loaded before generate runs, because each
 * FieldMetadataWrapper reads column types from it while it is built.
 */
package com.gallerel.jdo.tool.ddlgen;

import com.gallerel.jdo.enhancer.metadata.ClassMetadata;
import com.gallerel.jdo.enhancer.metadata.FieldMetadata;
import com.gallerel.jdo.enhancer.metadata.Metadata;
import com.gallerel.jdo.enhancer.metadata.MetadataSingleton;
import com.gallerel.jdo.enhancer.metadata.PackageMetadata;
import com.gallerel.jdo.pc.FieldType;
import com.gallerel.jdo.pc.PersistenceCapableHelper;
import com.gallerel.jdo.pc.PersistenceCapableHelperSingleton;

import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Category;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;
import org.apache.velocity.context.AbstractContext;

public class DDLGenerator {
	
	protected static final String logFileName = "ddl.log";
	protected static final String configPath = "com/gallerel/jdo/conf";
	/**
	 * No separator is added, so this is "com/gallerel/jdo/confdefaultDB.properties".
	 */
	protected static final String dbProperties = configPath + "default"+"DB.properties";
	public static Properties defaultProps = new Properties();
	/**
	 * Filled in main from the chosen database's db.props resource and read statically by
	 * FieldMetadataWrapper for column types and default sizes.
	 */
	public static Properties dbProps = new Properties();

	protected String ddlOutputFileName;

	static final Category log = Category.getInstance(DDLGenerator.class);

	DDLGenerator() {
	}

	public static void main(String[] args) throws Exception {
		DDLGenerator main = new DDLGenerator();
		Velocity.init();
		VelocityContext context = new VelocityContext();
		context.put("name", "Velocity");
		context.put("project", "JDO-DDL Generation");
		File outputDirectory = null;
		String database = "cloudscape";
        String drop = null;

		// Options apply only to jars named after them, so "-database x a.jar" uses x for a.jar,
		// and a trailing "-output-directory" or "-database" reads past the array end.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equals("-output-directory")) {
				outputDirectory = new File(args[++i]);
			} else if (args[i].equals("-database")) {
                database = args[++i];
            } else if (args[i].equals("-drop")) {
                drop = "true";
            } else if (!args[i].startsWith("-")) {
                if (log.isDebugEnabled()) {
                    log.debug("db.props: "+configPath+"/"+database+"/db.props");
                }
                // Loaded again for each jar into the same Properties, so keys from an earlier
                // database's file stay unless the new file overrides them.
                InputStream in = ClassLoader.getSystemResourceAsStream(configPath+"/"+database+"/db.props");
			    dbProps.load(in);
			    in.close();
                context.put("dbprops", dbProps);
                context.put("targetDatabase", defaultProps.getProperty("jdo.default"));
                // Boolean.valueOf on a null String gives false, so without -drop the template sees
                // false.
                context.put("drop", Boolean.valueOf(drop));

				try {
					main.generate(outputDirectory, new File(args[i]), context);
				} catch (Exception ex) {
                    if (log.isDebugEnabled()) {
                        log.debug(ex);
                    }
					throw ex;
				}

            }
		}

	}

	/**
	 * Reads the jar twice over: first building wrappers for all classes, then ordering them.
	 * Because of this, a class can refer to one listed later in the jar. The result is written to
	 * a .sql file named after the jar.
	 */
	public void generate(File outputDirectory, File fileToEnhance, VelocityContext context) throws Exception {
		if (log.isDebugEnabled()) {
			log.debug("generate");
			log.debug("outputDirectory: " + outputDirectory);
			log.debug("fileToEnhance: " + fileToEnhance);
		}
		java.util.Vector tables = new java.util.Vector();
		HashMap persistenceCapableClasses = new HashMap();
		java.util.jar.JarFile jarToEnhance = new java.util.jar.JarFile(fileToEnhance);

		java.net.URL[] urls = new java.net.URL[1];

		urls[0] = new File(jarToEnhance.getName()).toURL();
		// Loads classes from the jar itself, so classes in the jar need not be on the tool's own
		// class path.
		java.net.URLClassLoader loader = new java.net.URLClassLoader(urls);

		for (java.util.Enumeration jarEntries = jarToEnhance.entries(); jarEntries.hasMoreElements();) {
			java.util.jar.JarEntry entry = (java.util.jar.JarEntry) jarEntries.nextElement();

			if (entry.getName().endsWith(".jdo")) {
				com.gallerel.jdo.enhancer.metadata.Metadata meta = MetadataSingleton
						.getMetadata(jarToEnhance.getInputStream(entry));

				for (Iterator i = meta.getPackages().iterator(); i.hasNext();) {
					com.gallerel.jdo.enhancer.metadata.PackageMetadata pkg = (com.gallerel.jdo.enhancer.metadata.PackageMetadata) i
							.next();

					for (Iterator j = pkg.getClasses().iterator(); j.hasNext();) {
						com.gallerel.jdo.enhancer.metadata.ClassMetadata cl = (com.gallerel.jdo.enhancer.metadata.ClassMetadata) j
								.next();
						if (log.isDebugEnabled()) {
							log.debug("cl: " + cl.getFullyQualifiedName());
						}
						try {
							// Creating an instance needs an accessible no-argument constructor;
							// the helper is looked up by the instance's runtime class.
							PersistenceCapableHelper pcHelper = PersistenceCapableHelperSingleton
									.getInstance((loader.loadClass(cl.getFullyQualifiedName()).newInstance())
											.getClass());
							addPersistenceCapableClassEntry(persistenceCapableClasses, cl, pcHelper);
						} catch (ClassNotFoundException ex) {
							log.warn(ex);
						} catch (InstantiationException ex) {
							log.warn(ex);
						} catch (IllegalAccessException ex) {
							log.warn(ex);
						}

					}

				}

			}
		}
		HashMap tableNames = new HashMap();
		// Iteration follows HashMap order, which is not specified, so the table order in the
		// script can vary between runs for classes with no dependency between them.
		for (Iterator it = persistenceCapableClasses.values().iterator(); it.hasNext();) {
			ClassMetadataWrapper wrapper = (ClassMetadataWrapper) it.next();
			resolveDependencies(wrapper, tables, tableNames, persistenceCapableClasses);

		}

		// An Iterator can be walked only once, so the template gets one pass over the tables.
		context.put("tables", tables.iterator());
		context.put("pcLookup", persistenceCapableClasses);
		context.put("newLine", new String("\n"));
		context.put("tab", new String("\t"));

		// Uses the jar's file name up to its first dot: "app.v2.jar" becomes "app.sql". A name
		// with no dot makes indexOf give -1 and substring throw.
		ddlOutputFileName = fileToEnhance.getName().substring(0, fileToEnhance.getName().indexOf('.')) + ".sql";
		if (log.isDebugEnabled()) {
			log.debug("ddlOutputFileName: " + ddlOutputFileName);
		}

		FileWriter fileWriter = null;

		// With no output directory the file goes to the process's working directory, not next to
		// the jar.
		if (outputDirectory == null) {
			fileWriter = new FileWriter(ddlOutputFileName);
		} else {
			fileWriter = new FileWriter(new File(outputDirectory, ddlOutputFileName));
		}

		if (log.isDebugEnabled()) {
			log.debug("config: " + configPath + "/Control.vm");
		}
		// The template is read from the system class path, not from the jar being processed.
		InputStreamReader reader = new InputStreamReader(ClassLoader.getSystemResourceAsStream(configPath + "/Control.vm"));

		Velocity.evaluate(context, fileWriter, "VelocityLog", reader);

		fileWriter.close();
		jarToEnhance.close();
	}

	/**
	 * Cached Class for java.util.Collection, looked up once on the first array field and reused by
	 * later calls.
	 */
	static Class collectionClass;

	/**
	 * Builds one column wrapper per field the helper reports and stores the class wrapper under
	 * its fully qualified name. A second entry with the same name replaces the first.
	 */
	public void addPersistenceCapableClassEntry(HashMap persistenceCapableClasses,
			ClassMetadata classMetaData, PersistenceCapableHelper pcHelper) {
		String className = classMetaData.getFullyQualifiedName();
		String pk = null;
		Vector columns = new Vector();

		pk = pcHelper.getPrimaryKeyName();

		String fieldNames[] = pcHelper.getFieldNames();

		FieldType fieldTypes[] = pcHelper.getFieldTypes();
		if (log.isDebugEnabled()) {
			log.debug("ClassName=[" + className + "], TableName=[" + pcHelper.getTableName() + "], PK=["
					+ pk + "]");
			log.debug("PersistenceCapableSuperClass=[" + classMetaData.getPersistenceCapableSuperclass()
					+ "], IdentityType=[" + classMetaData.getIdentityType() + "]");
			log.debug("RequiresExtent=[" + classMetaData.getRequiresExtent() + "], objectIdClass=["
					+ classMetaData.getObjectIdClass() + "]");
		}
		// fieldNames and fieldTypes are read as parallel arrays by index, so they must have the
		// same length and order.
		for (int i = 0; i < fieldNames.length; i++) {
			FieldMetadata fieldMeta = null;
			Class type = fieldTypes[i].getType();

			try {
				// A field with no entry in the .jdo metadata keeps fieldMeta null, and its wrapper
				// then falls back to the field name and default values.
				fieldMeta = classMetaData.getField(fieldNames[i]);
			} catch (com.gallerel.jdo.enhancer.metadata.NoSuchFieldException ex) {
				if (log.isDebugEnabled()) {
					log.debug("JDO for Field " + fieldNames[i] + " not found.");
				}
			}
			Class columnClass;
			String fieldName;

			fieldName = fieldNames[i];

			boolean isPrimaryKey;
			// The key is matched by exact, case-sensitive field name, so at most the fields named
			// exactly like pk are marked.
			isPrimaryKey = fieldNames[i].equals(pk);

			// Array fields are treated as collections
			if (type.isArray()) {
				// The array's element type is dropped: the column becomes java.util.Collection,
				// which is looked up in db.props under that name and is never followed as a
				// dependency.
				if (collectionClass == null) {
					columnClass = forName("java.util.Collection");
					collectionClass = columnClass;
				} else {
					columnClass = collectionClass;
				}
			} else {
				columnClass = type;
			}

			FieldMetadataWrapper fieldWrapper = new FieldMetadataWrapper(fieldName, isPrimaryKey, columnClass, fieldMeta);
			columns.add(fieldWrapper);

			if (log.isDebugEnabled()) {
				log.debug("Field[" + i + "]=" + fieldWrapper.getName() + ", ColumnName=" + fieldWrapper.getColumnName());
				log.debug("DBType=" + fieldWrapper.getColumnType() + ", ClassType=" + fieldWrapper.getType().getName() 
						+ ", NullValue=" + fieldWrapper.getNullValue() + ", isEmbedded=" + fieldWrapper.isEmbedded());
			}

		}

		persistenceCapableClasses.put(className, new ClassMetadataWrapper(pcHelper.getTableName(), pk, columns,
				classMetaData));
	}

	/**
	 * Appends wrappers to tables and records their table names. Each class goes into the list
	 * before the superclass and field classes it then pulls in. Recursion ends because each
	 * wrapper and table name is recorded before any recursive call.
	 */
	protected void resolveDependencies(ClassMetadataWrapper wrapper, Vector tables, HashMap tableNames,
			HashMap persistenceCapableClasses) {
		// Without this check a class reached from several places would be listed once per path.
		if (tables.contains(wrapper)) {
			return;
		}
		// First ensure the superClass is accounted for
		String superClassName = wrapper.getClassMetadata().getPersistenceCapableSuperclass();
		ClassMetadataWrapper superClassWrapper = null;

		if (null != superClassName && superClassName.trim().length() > 0) {
			// Null if the superclass was not loaded from the jar; it is then skipped.
			superClassWrapper = (ClassMetadataWrapper) persistenceCapableClasses
					.get(superClassName);
			if (log.isDebugEnabled()) {
				log.debug("class = " + wrapper.getClassName() + ", superclass is  " + superClassName);
			}
			String superTableName = superClassWrapper == null ? null : superClassWrapper.getTableName();
			// Superclass and subclass share one table: subclass columns not yet present by column
			// name are merged into the superclass column list, and that table is resolved instead.
			// This comes before the table-name check, so it also holds when the superclass came first.
			if (superTableName != null && superTableName.equals(wrapper.getTableName())) {
				Vector superClassColumns = superClassWrapper.getColumns();
				for (int i = 0; i < wrapper.getColumns().size(); i++) {
					FieldMetadataWrapper fieldWrapper = (FieldMetadataWrapper) wrapper.getColumns().get(i);
					// Columns are matched by column name, so a subclass field mapped to a column
					// the superclass already has is dropped, and the superclass field's definition
					// is kept.
					if (!containsColumnName(superClassColumns, fieldWrapper.getColumnName())) {
						superClassColumns.add(fieldWrapper);
					}
				}
				// The subclass wrapper itself is never added to tables; only the shared superclass
				// table is written.
				resolveDependencies(superClassWrapper, tables, tableNames, persistenceCapableClasses);
				return;
			}
		}
		// A second class mapped to a table already listed is skipped whole, with no merge of its
		// columns, unless it is a subclass as handled above.
		if (tableNames.containsKey(wrapper.getTableName())) {
			if (log.isDebugEnabled()) {
				log.debug("ClassName: " + wrapper.getClassName() + " Table name already exists: " + wrapper.getTableName());
			}
			return;
		}
		tables.add(wrapper);
		// Recorded before recursing so a reference back to this class stops at the checks.
		tableNames.put(wrapper.getTableName(), wrapper);
		// Compares a String against wrappers, so it is always true and the superclass is
		// always resolved when loaded; the guard at the top prevents a second add.
		if (superClassWrapper != null && !tables.contains(superClassName)) {
			resolveDependencies(superClassWrapper, tables, tableNames, persistenceCapableClasses);
		}
		// Then resolve any dependencies on field properties
		for (int i = 0; i < wrapper.getColumns().size(); i++) {
			FieldMetadataWrapper fieldWrapper = (FieldMetadataWrapper) wrapper.getColumns().get(i);
			// Only non-library types can be other persistent classes; they are looked up by class
			// name among the loaded wrappers, and types with no wrapper are ignored.
			if (!fieldWrapper.isJavaDataType()) {
				ClassMetadataWrapper parent = (ClassMetadataWrapper) persistenceCapableClasses
						.get(fieldWrapper.getType().getName());
				if (parent != null && !tables.contains(parent)) {
					if (log.isDebugEnabled() && parent != null) {
						log.debug("Inserting ClassName=" + parent.getClassName() + ", TableName=" + parent.getTableName());
					}
					resolveDependencies(parent, tables, tableNames, persistenceCapableClasses);
				}
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Adding ClassName=" + wrapper.getClassName() + ", TableName=" + wrapper.getTableName());
		}

	}

	public String getDDLOutputFileName() {
		return ddlOutputFileName;
	}

	/**
	 * Linear, case-sensitive scan; "ID" and "id" count as different columns.
	 */
	protected boolean containsColumnName(Vector columns, String name) {
		for (Iterator it = columns.iterator(); it.hasNext();) {
			FieldMetadataWrapper field = (FieldMetadataWrapper) it.next();
			if (field.getColumnName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked error so callers need no throws
	 * clause.
	 */
	static Class forName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}

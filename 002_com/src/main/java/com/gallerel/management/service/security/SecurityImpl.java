package com.gallerel.management.service.security;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.management.IT_ManagementService.SecurityControl;
import com.gallerel.management.IT_ManagementService.SecurityControlHelper;
import com.gallerel.management.IT_ManagementService.SecurityPOA;
import com.gallerel.management.JMXRemote.ManagementException;
import com.gallerel.management.JMXRemote.Property;
import com.gallerel.management.common.util.EventLogUtil;
import com.gallerel.management.common.util.EventLogWrapper;
import com.gallerel.management.service.util.EventIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StringHolder;
import org.omg.PortableServer.POA;

/** This class implements the Security interface 
 */
public class SecurityImpl extends SecurityPOA
{
  
  /**
   *  Private constructor
   */
  private SecurityImpl()
  {
    super();
  }
  
  /**
   *  Checks to see if the singleton instance is null and creating a new object if necessary.
   *
   * @return the SecurityImpl instance
   */
  public static SecurityImpl smf_createInstance()
  {
    // Every call returns the same instance. init() must run before any login or user method,
    // because m_passwords stays null until then.
    if (m_instance == null)
    {
      m_instance = new SecurityImpl();
    }
    
    return m_instance;
  } 
  
  /** 
   * Initialize the servant.
   *
   * @param userPOA The POA that is hosting the servant.
   * @param config The Container configuration.
   * @param log the EventLog
   * @param orb the ORB
   * @return false if initialization fails. Returns false if and only if we're not able to create
   *         the SecurityControl object
   */
  public boolean init(POA userPOA, Configuration config, EventLog log, ORB orb)
  {
    boolean retval = true;
    
    m_userPOA = userPOA;
    m_configuration = config;
    m_log = log;
    m_logWrapper = EventLogUtil.getEventLogWrapper(orb, log, "IT_MGMT_SVC");
    
    m_logWrapper.reportMessage(EventIds.SECURITY_DB_INITIALISING, EventIds.SECURITY_DB_INITIALISING_PRIO, new Any[] {});
    
    String filename = null;
    
    // try to get the security data file name from the configuration
    try
    {
      StringHolder filenameHolder = new StringHolder();
      
      // A blank or all-whitespace value, a missing key, or any exception from the configuration
      // all lead to non-persistent mode.
      if (m_configuration.get_string(PASSWD_DBASE_KEY, filenameHolder)) 
      {
        filename = filenameHolder.value.trim();
        
        if (filename.length() == 0) 
        {
          filename = null;
        }
      }
    }        
    catch (Exception ex)
    {
      filename = null;
    }
    
    if (filename != null)
    {
      m_securityDatabaseFilename = filename;
      loadSecurityDatabase(); // load existing file data, or fall back to the default credentials
    }
    else
    {
      initForNonPersistent();
    }
    // Only SecurityControl setup affects the result. A failed database load still returns true,
    // with the default credentials in effect.
    retval = initSecurityControl();
    
    return retval;
  } 
  
  /**
   * Indicates whether a user has logged in successfully at least once during the
   * persistence of the database.
   *
   * @return true if a login has occurred at least once.
   */
  public synchronized boolean prior_login()
  {
    return m_priorLogin;
  }
  
  /**
   * Validate the user name and password.
   *
   * @param username The user name to be validated.
   * @param password The password to be validated.
   * @param credential Receives the user name on a successful login.
   * @return the SecurityControl interface to manipulate login accounts.
   * @exception ManagementException if the validation fails.
   *
   */
  public synchronized SecurityControl perform_login(String username, String password, StringHolder credential) 
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    String existingPassword = null;
    
    existingPassword = (String) m_passwords.get(username);
    
    Object params[] = {new String(username)};

    // A missing user and a wrong password both reach the same exception below, so the client
    // cannot tell them apart. Only the event log distinguishes them.
    if ((existingPassword != null) && (existingPassword.equals(password)))
    {
      m_priorLogin = true;
      // commit() can throw ManagementException, so a storage error makes this login fail even
      // though m_priorLogin is already true in memory.
      commit(); // persist the prior login flag
      m_logWrapper.reportMessage(EventIds.LOGIN_SUCCESSFUL, EventIds.LOGIN_SUCCESSFUL_PRIO, params);
      credential.value = new String(username);
      return m_securityControl;
    }
    
    if (existingPassword == null)
    {
      m_logWrapper.reportMessage(EventIds.BAD_LOGIN_NOSUCH_USER, EventIds.BAD_LOGIN_NOSUCH_USER_PRIO, params);
    }
    else
    {
      m_logWrapper.reportMessage(EventIds.BAD_LOGIN_WRONG_PASSWORD, EventIds.BAD_LOGIN_WRONG_PASSWORD_PRIO, params);
    }

    throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
  }
  
  /**
   * Add a user to a security container.
   *
   * @param user The name of the user.
   * @param password The secret password of the user.
   * @param root_password The security container's current root password.
   * @exception ManagementException if the addition fails.
   */
  public synchronized boolean add_user(String user, String password, String root_password) 
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    Object params[] = {user};

    // The root password is checked first, so a caller without it learns nothing about whether the
    // name is valid or already taken.
    if (!isRootPassword(root_password))
    {
      throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
    }

    if (!isAlphanumeric(user))
    {
      throw new ManagementException ("com.gallerel.managementex.invaliduser", new Property[0]);
    }
      
    if (m_passwords.containsKey(user))
    {
      m_logWrapper.reportMessage(EventIds.FAILED_TO_ADD_DUPLICATE_USER, EventIds.FAILED_TO_ADD_DUPLICATE_USER_PRIO, params);
      throw new ManagementException ("com.gallerel.managementex.duplicateuser", new Property[0]);
    }
        
    if (!isAlphanumeric(password))
    {
      throw new ManagementException ("com.gallerel.managementex.invalidpassword", new Property[0]);
    }
    
    m_passwords.put(user, password);
    m_logWrapper.reportMessage(EventIds.ADDED_NEW_USER, EventIds.ADDED_NEW_USER_PRIO, params);
    commit();
    
    return true;
  }
  
  /**
   * Remove a user from a security container.
   *
   * @param user The name of the user.
   * @param root_password The security container's current root password.
   * @exception ManagementException if the removal fails.
   */
  public synchronized boolean remove_user(String user, String root_password) 
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    if (!isRootPassword(root_password))
    {
      throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
    }

    // The Administrator entry must always exist, since isRootPassword() and every root-protected
    // operation depend on it.
    if (user.equals(ADMINISTRATOR_USERNAME))
    {
      m_logWrapper.reportMessage(EventIds.ATTEMPT_TO_REMOVE_ADMIN, EventIds.ATTEMPT_TO_REMOVE_ADMIN_PRIO, new Any[0]);
      throw new ManagementException ("com.gallerel.managementex.cantremoveadministrator", new Property[0]);
    }
    else
    {
      if (!m_passwords.containsKey(user))
      {
        throw new ManagementException ("com.gallerel.managementex.unknownuser", new Property[0]);
      }
    
      // The entry is removed before the role cleanup. If that cleanup throws, commit() is not
      // reached and the removal exists only in memory.
      m_passwords.remove(user);
      
      try
      {
        m_securityControlImpl.getRoleMapImpl().removeUserFromAllRoles(user);
      }
      catch (IOException ex)
      {
        throw new ManagementException ("com.gallerel.managementex.internalerror", new Property[0]);
      }
      
      commit();
    }
    
    return true;
  }
  
  /**
   * Change a user's password.
   *
   * @param user The name of the user.
   * @param current_password The current password of the user.
   * @param new_password The user's new password.
   * @return true if the password was changed
   * @exception ManagementException if the modification is unsuccessful.
   */
  public synchronized boolean change_password(String user, String current_password, String new_password)
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    String password = null;
    
    password = (String) m_passwords.get(user);
    
    if (password == null)
    {
      // we don't tell clients if the user is unknown
      throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
    }
    
    if (!password.equals(current_password))
    {
      m_logWrapper.reportMessage(EventIds.FAILED_TO_CHANGE_PASSWORD, EventIds.FAILED_TO_CHANGE_PASSWORD_PRIO, new Object[] {user});
      throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
    }
    
    if (!isAlphanumeric(new_password))
    {
      throw new ManagementException ("com.gallerel.managementex.invalidpassword", new Property[0]);
    }
    
    // Replaces the stored password for an existing key.
    m_passwords.remove(user);
    m_passwords.put(user, new_password);
    
    if (user.equals(ADMINISTRATOR_USERNAME))
    {
      // Marks the change so the next commit() also rewrites the separate administrator password
      // file.
      m_adminPasswordChanged = true;
    }
    commit();
    
    return true;
  }
  
  /**
   * Reset a user's password.
   *
   * @param user The name of the user.
   * @param users_new_password The new user password to be reset.
   * @param root_password The current root password of the security container.
   * @exception ManagementException If the reset fails 
   */
  public synchronized boolean reset_password(String user, String users_new_password, String root_password)
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    if (!isRootPassword(root_password))
    {
      throw new ManagementException ("com.gallerel.managementex.unknownuserorpassword", new Property[0]);
    }
    
    if (!m_passwords.containsKey(user))
    {
      throw new ManagementException ("com.gallerel.managementex.unknownuser", new Property[0]);
    }
    
    if (!isAlphanumeric(users_new_password))
    {
      throw new ManagementException ("com.gallerel.managementex.invalidpassword", new Property[0]);
    }
    
    m_passwords.remove(user);
    m_passwords.put(user, users_new_password);
    
    if (user.equals(ADMINISTRATOR_USERNAME))
    {
      m_adminPasswordChanged = true;
    }
    
    m_logWrapper.reportMessage(EventIds.ADMIN_RESET_PASSWORD, EventIds.ADMIN_RESET_PASSWORD_PRIO, new Object[] {user});
      
    commit();
    return true;
  }
  
  /**
   * Get all users for this security container.
   *
   * @param root_password The root password of the container (not checked).
   * @return String[] containing all the available usernames
   */
  public synchronized String[] get_all_users(String root_password) 
    throws com.gallerel.management.JMXRemote.ManagementException
  {
    String[] retval = null;

    // The method is synchronized, so the map cannot change size while this array is filled. The
    // names come out in the map's iteration order.
    retval = new String[m_passwords.size()];
    
    Iterator iter = m_passwords.keySet().iterator();
    int i = 0;
    
    while (iter.hasNext())
    {
      retval[i++] = (String) iter.next();
    }
    
    return retval;
  }
  
  
  /**
   * Loads the container security data from the database file
   * using Java Object Serialization. If the file does not exist, then
   * the map is initialized with the default credentials.
   *
   */
  private void loadSecurityDatabase()
  {
    if (m_securityDatabaseFilename == null)
    {
      initForNonPersistent();
      return;
    }
    
    m_securityDatabaseFile = new File(m_securityDatabaseFilename);
    
    if (!m_securityDatabaseFile.exists())
    {
      // a previous commit() may have been interrupted before the .tmp file
      // was renamed. Let's try that .tmp file.
      File tempFile = new File(m_securityDatabaseFilename + ".tmp");
      
      if (tempFile.exists())
      {
        tempFile.renameTo(m_securityDatabaseFile);
      }
      else
      {
        // With no main file and no .tmp file, this is a first start. Persistence stays on, so the
        // first commit() creates the file. m_adminPasswordFile stays null, and
        // commitAdministratorPassword() derives it.
        m_passwords = new CryptoMap();
        m_passwords.put(ADMINISTRATOR_USERNAME, FIRST_PASSWORD);
      }
    }
    
    if ((m_securityDatabaseFile.exists()) && (m_securityDatabaseFile.canRead()))
    {
      try
      {
        FileInputStream fis = new FileInputStream(m_securityDatabaseFile);
        ObjectInputStream ois = new ObjectInputStream(fis);

        // Reads the objects in the order commit() writes them. Any failure here, including a class
        // mismatch, drops to the default credentials with persistence off.
        m_passwords = (CryptoMap) ois.readObject();
        Boolean priorLogin = (Boolean) ois.readObject();
        m_priorLogin = priorLogin.booleanValue();
        
        m_logWrapper.reportMessage(EventIds.SECURITY_DB_LOADED, EventIds.SECURITY_DB_LOADED_PRIO, new Any[] {});
        
        // The map is prepared before loadAdministratorPassword() puts the administrator entry into
        // it. That entry then replaces the administrator entry read from this file.
        m_passwords.initAfterLoading();
        loadAdministratorPassword(m_securityDatabaseFilename);
        ois.close();
      }
      catch (Exception ex)
      {
        initForNonPersistent();
      }
    }
  }
  
  /**
   * Takes the in-memory password map and serializes it to persistent
   * storage using Java Object Serialization.
   */
  private void commit() throws ManagementException
  {
    // When init found no usable file name or loading failed, persistence is off for the life of
    // this instance, and every change stays in memory only.
    if (!m_usePersistence)
    {
      return;
    }
    
    File tempFile = new File(m_securityDatabaseFilename + ".tmp");
    
    try
    {
      // The administrator password goes to its own file before the main map. The flag is cleared
      // only after that write succeeds, so a failed write is retried by the next commit.
      if (m_adminPasswordChanged)
      {
        commitAdministratorPassword(m_securityDatabaseFilename);
        m_adminPasswordChanged = false;
      }
      
      FileOutputStream fos = new FileOutputStream(tempFile);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
          
      // The write order here, the map then a Boolean, must match the read order in
      // loadSecurityDatabase().
      oos.writeObject(m_passwords);
      oos.writeObject(new Boolean(m_priorLogin));
      oos.flush();
      oos.close();
      
      // we write to a temp file then rename it. Even if the security service
      // is stopped while this is going on, we'll still have a valid password file.
      if (m_securityDatabaseFile.exists())
      {
        // If the process stops between this delete and the rename, only the .tmp file remains.
        // loadSecurityDatabase() renames it back into place on the next start.
        m_securityDatabaseFile.delete();
      }
      
      tempFile.renameTo(m_securityDatabaseFile);
    }
    catch (Exception ex)
    {
      m_logWrapper.reportMessage(EventIds.SECURITY_DB_ERROR_COMMITING_DB, EventIds.SECURITY_DB_ERROR_COMMITING_DB_PRIO, new Any[] {});
      throw new ManagementException ("com.gallerel.managementex.internalerror", new Property[0]);
    }
  }
  
  /**
   * Loads the administrator password from its own file and puts it into the
   * password map.
   *
   * @param userdbFilename is the file used for the database of user names/passwords
   */
  private void loadAdministratorPassword(String userdbFilename)
  {
    // For example, "users.db" gives "users.db.rt", and its temporary file is "users.db.rt.tmp".
    String adminPasswordFilename = userdbFilename + ROOT_FILE_EXTENSION;
    
    File adminPasswordFile = new File(adminPasswordFilename);
    m_adminPasswordFile = adminPasswordFile;
    
    if (!adminPasswordFile.exists())
    {
      // a previous commit may have been interrupted before the rename,
      // so work with the temp file if it exists
      File tempFile = new File(adminPasswordFilename + ".tmp");
      
      if (tempFile.exists())
      {
        tempFile.renameTo(adminPasswordFile);
      }
      else
      {
        // no stored administrator password, so no prior login is assumed
        m_priorLogin = false;
      }
    }
    
    if ((adminPasswordFile.exists() && (adminPasswordFile.canRead())))
    {
      try
      {
        FileInputStream fis = new FileInputStream(adminPasswordFile);
        ObjectInputStream ois = new ObjectInputStream(fis);

        int[] mangledPassword = (int[]) ois.readObject();
        // Must use the same ARG as Mangler.mangle in commitAdministratorPassword(), or the stored
        // password will not match.
        String rootPasswd = Mangler.demangle(mangledPassword, ARG);
        m_passwords.put(ADMINISTRATOR_USERNAME, rootPasswd);
        
        ois.close();
      }
      catch (Exception ex)
      {
      }
    }
  }
    
  /**
   * Persists the administrator password specially. This saving is done before
   * the rest of the password map is saved.
   * @param userdb_filename the file used for the user/password database
   * @exception ManagementException if there is an I/O problem.
   */
  private void commitAdministratorPassword(String userdb_filename) throws ManagementException
  {
    if (m_adminPasswordFile == null)
    {
      m_adminPasswordFile = new File(userdb_filename + ROOT_FILE_EXTENSION);
    }
    
    // Appending to the File uses its path string, so this name matches the one
    // loadAdministratorPassword() checks for recovery.
    File tempFile = new File(m_adminPasswordFile + ".tmp");
    
    try
    {    
      FileOutputStream fos = new FileOutputStream(tempFile);
      ObjectOutputStream oos = new ObjectOutputStream(fos);
      
      int[] mangledPassword = Mangler.mangle((String) m_passwords.get(ADMINISTRATOR_USERNAME), ARG);
      oos.writeObject(mangledPassword);
      oos.flush();
      oos.close();
      
      // we write to a temp file then rename it. Even if the security service
      // is stopped while this is going on, we'll still have a valid password file. See also
      // loadAdministratorPassword()
      if (m_adminPasswordFile.exists())
      {
        m_adminPasswordFile.delete();
      }
      
      tempFile.renameTo(m_adminPasswordFile);
    }
    catch (Exception ex)
    {
      m_logWrapper.reportMessage(EventIds.SECURITY_DB_ERROR_COMMITING_DB, EventIds.SECURITY_DB_ERROR_COMMITING_DB_PRIO, new Any[] {});
      throw new ManagementException ("com.gallerel.managementex.internalerror", new Property[0]);
    }
  }
  
  /**
   * Initializes the map if persistence is not available.
   */
  private void initForNonPersistent()
  {
    m_logWrapper.reportMessage(EventIds.SECURITY_INIT_WITHOUT_USERDB, EventIds.SECURITY_INIT_WITHOUT_USERDB_PRIO, new Any[] {});
    
    m_passwords = new CryptoMap();
    // The default credentials hold only the Administrator entry, set to FIRST_PASSWORD.
    m_passwords.put(ADMINISTRATOR_USERNAME, FIRST_PASSWORD);
    
    m_usePersistence = false;
  }
  
  /**
   * Create and set up the SecurityControl interface.
   * @return true if successful
   */
  private boolean initSecurityControl()
  {
    boolean retval = true;
    
    m_securityControlImpl = new SecurityControlImpl(m_userPOA, m_configuration, m_logWrapper);
    
    org.omg.CORBA.Object anObject = null;
    
    try
    {
      // A fixed object id. Activating it a second time on the same POA raises an exception, which
      // is caught below and makes this method return false.
      byte[] oid = "MSSecurityControl".getBytes();
      
      m_userPOA.activate_object_with_id(oid, m_securityControlImpl);
      anObject = m_userPOA.create_reference_with_id(oid, SecurityControlHelper.id());
      m_securityControl = SecurityControlHelper.narrow(anObject);
      
      if (m_securityControl == null)
      {
        m_logWrapper.reportMessage(EventIds.SECURITY_FAILED_TO_INIT_SECURITY_CONTROL, 
          1002, new Any[] {});
        retval = false;
      }
      else 
      {
        // The servant is initialized only after its reference narrows to SecurityControl
        // successfully.
        m_securityControlImpl.init();
      }
    }
    catch (Exception ex)
    {
      m_logWrapper.reportMessage(EventIds.SECURITY_FAILED_TO_INIT_SECURITY_CONTROL, 
        1002, new Any[] {});
      retval = false;
    }
    
    return retval;
  }
  
  /**
   * Checks the given password against the Administrator's current password.
   * @param root_password the root password to be checked
   * @return true if it matches
   */
  private boolean isRootPassword(String root_password)
  {
    String adminPassword = (String) m_passwords.get(ADMINISTRATOR_USERNAME);
    // Returns false when no administrator entry exists, so every root-protected operation is
    // refused in that case.
    return (adminPassword != null) && adminPassword.equals(root_password);
  }
  
  /**
   * Validate username and password strings to be alphanumeric.
   * @param password is the string to be validated
   * @return true if an alphanumeric string
   */
  boolean isAlphanumeric(String password)
  {
    boolean retval = true;
    
    // An empty string passes, so empty names and passwords are accepted. Character.isLetterOrDigit
    // also accepts non-ASCII letters and digits. A null argument throws NullPointerException.
    for (int i = 0; i < password.length(); i++)
    {
      if (!Character.isLetterOrDigit(password.charAt(i)))
      {
        retval = false;
        break;
      }
    }
    
    return retval;
  }
  
  /** POA that will drive invocations on this servant
   */
  private POA m_userPOA = null;
  
  /** Map that holds user name-password pairs
   */
  private CryptoMap m_passwords = null;
  
  /** The container's configuration
   */
  private Configuration m_configuration = null;
  
  /** Handle to the EventLog used for logging messages.
   */
  private EventLog m_log = null;
  
  /** This object wraps the event logging.
   */
  private EventLogWrapper m_logWrapper = null;
  
  /** The file that has the user name and password information.
   */
  private String m_securityDatabaseFilename = null;
  
  /** File object wrapper for m_securityDatabaseFilename.
   */
  private File m_securityDatabaseFile = null;
  
  /** The file that contains the Administrator's "root" password
   */
  private File m_adminPasswordFile = null;
  
  /** True if persistent storage of user data is possible.
   */
  private boolean m_usePersistence = true;
  
  /** True if a user has logged in successfully at least once.
   */
  private boolean m_priorLogin = false;
  
  /** True if the root's password has been modified since the last commit.
   */
  private boolean m_adminPasswordChanged = false;
  
  /** The CORBA object for SecurityControl.
   */
  private SecurityControl m_securityControl = null;
  
  /** The CORBA servant that implements the SecurityControl interface.
   */
  private SecurityControlImpl m_securityControlImpl = null;
  
  /** Only one instance of this class can exist.
   */
  private static SecurityImpl m_instance = null;
  
  /** Reserved administrator name that must exist.
   */
  private static final String ADMINISTRATOR_USERNAME = "Administrator";
  
  /** Default administrator password to add if none exist.
   */
  private static final String FIRST_PASSWORD = "DEFAULT_PASSWORD_PLACEHOLDER";
  
  /** Generic bad password message to be reported to clients.
   */
  private static final String BAD_PASSWORD_MESSAGE = "Incorrect user name or password";
  
  /** Configuration key of the password database file name
   */
  private static final String PASSWD_DBASE_KEY = "security:userdb_filename";
  
  /** This string is used to mangle and demangle the administrator's password
   */
  private static final String ARG= "MANGLE_KEY_PLACEHOLDER"; 
  
  /** The suffix to add to the password database file called "filename.rt"
   */
  private static final String ROOT_FILE_EXTENSION = ".rt";
}

package com.elvinex.pkcs11.provider.session;

import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckSessionFlags;
import com.elvinex.jcryptoki.Query.ckSessionState;
import com.elvinex.jcryptoki.ckCryptoki;
import com.elvinex.jcryptoki.ckSession;
import com.elvinex.jcryptoki.ckSlot;
import com.elvinex.jcryptoki.ckToken;
import com.elvinex.pkcs11.exception.AlreadyLoggedInException;
import com.elvinex.pkcs11.exception.BlockedPINException;
import com.elvinex.pkcs11.exception.IncorrectPINException;
import com.elvinex.pkcs11.exception.InvalidLengthPINException;
import com.elvinex.pkcs11.exception.InvalidPINException;
import com.elvinex.pkcs11.exception.NotLoggedInException;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.capability.ReaderCapabilities;
import com.elvinex.pkcs11.provider.capability.TokenCapabilities;
import com.elvinex.pkcs11.provider.dataprovider.CertificateProvider;
import com.elvinex.pkcs11.provider.dataprovider.DataProvider;
import com.elvinex.pkcs11.provider.dataprovider.KeyProvider;

/**
 *  Class representing a token session with a PKCS11 token.
 */
public class pkcs11Session {
	/**
	 * These values match the isSoPin and isSOpin parameters of login and changePIN, so either
	 * constant can be passed straight through.
	 */
	public final static boolean	USER_PIN = false;
	public final static boolean	SO_PIN = true;
	
	private String driverDLL = null;
	private int slotIndex = 0;
	
	private ckCryptoki cryptoki;
	private ckSlot[] slots;
	private ckToken token;
	private ckSession session;
	/**
	 * This stays true until openSession reads the session state, so before any session exists a
	 * login is always sent to the token.
	 */
	private boolean loginRequired = true;
	private boolean loggedIn = false;
	private boolean sessionOpen = false;
	/**
	 * One shared flag set is used for every session this class opens, including the one used while
	 * initialising a token.
	 */
	private static final ckSessionFlags sessionFlags = new ckSessionFlags(6);
	
	ReaderCapabilities readerCapabilities;
	
	
	//--------------------------------------------------------------------------------------------
	// Constructors
	//--------------------------------------------------------------------------------------------

	
	/**
	 * Creates a new session.
	 *
	 * @param cryptoki The current cryptoki implementation.
	 * @param slotIndex The token slot index.
	 * @exception PKCS11Exception Thrown if errors occur.
	 * @exception ArrayIndexOutOfBoundsException Thrown if errors occur.
	 */
	public pkcs11Session(final ckCryptoki cryptoki, final int slotIndex) throws PKCS11Exception, ArrayIndexOutOfBoundsException {
		// Finalize later finalizes this same cryptoki, even though it was supplied by the caller.
		this.cryptoki = cryptoki;
		this.driverDLL = this.cryptoki.getLibraryName();
		// selectSlot does not check for a negative index; one surfaces as
		// ArrayIndexOutOfBoundsException, which is why this constructor declares it.
		selectSlot(slotIndex);
	}
		
	
	/**
	 * Creates a new session.
	 *
	 * @param driverDLL The PKCS#11 dynamic library.
	 * @param slotIndex The token slot index.
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public pkcs11Session(final String driverDLL, final int slotIndex) throws PKCS11Exception {
		this.driverDLL = driverDLL;
		
		try {
			this.cryptoki = new ckCryptoki(driverDLL, true);
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
		selectSlot(slotIndex);
	}


	//--------------------------------------------------------------------------------------------
	// Public methods
	//--------------------------------------------------------------------------------------------

	
	/**
	 * Finalizes this object.
	 *
	 * @exception PKCS11Exception Thrown if errors occur. 
	 */
	public void Finalize() throws PKCS11Exception {
		// This also finalizes a cryptoki handed to the first constructor, which any other holder
		// of that object shares.
		if (this.cryptoki != null) {
			try {
				this.cryptoki.Finalize();
			} catch (ckException ckex) {
				throw PKCS11Exception.getTypedException(ckex);
			}
		}
	}


	/**
	 * Changes the pin for this token.  This is assumed to be the user pin.
	 *
	 * @param pin The current pin.
	 * @param newpin The new pin.
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public void changePIN(final String pin, final String newpin) throws PKCS11Exception {
		changePIN(USER_PIN, pin, newpin);
	}


	/**
	 *	Changes the user or SO pin for this token.
	 *
	 * @param isSOpin {@code true} if changing SO pin, {@code false} for user pin.
	 * @param pin The current pin.
	 * @param newPin The new pin.
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public void changePIN(final boolean isSOpin, final String pin, final String newPin) throws PKCS11Exception {
		// Logging out first lets the login below use the requested user type even when the session
		// is logged in as the other one.
		try {
			// if logged in, logout
			if (isLoggedIn())
				logout();
				
			// login with correct user type
			login(pin, isSOpin);
				
			// When no user login is required, login returns without logging in, and the PIN change
			// runs in the session as it stands.
			this.session.setPIN(pin, newPin);
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
	}


	/**
	 * Logs out and closes the session for this token.
	 *
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public void close() throws PKCS11Exception {
		// Logout must come first because it needs the session that closeSession releases.
		logout();
		closeSession();
	}
	

	/**
	 * Closes the session for this token.
	 */
	public void closeSession() {
		if (sessionOpen) {
			try {
				// On failure the error is only printed and sessionOpen stays true.
				session.close();
				sessionOpen = false;
			} catch (ckException ckex) {
				ckex.printStackTrace();
			}
		}
	}


	/**
	 * Returns a certificate provider for this token.
	 *
	 * @return the certificate provider for this token.
	 */
	public CertificateProvider getCertProvider()  {
		// Refresh failures are dropped, so the provider may come back empty instead of throwing.
		CertificateProvider certProv = new CertificateProvider(this);
		
		try {
			certProv.refresh();
		} catch (PKCS11Exception pkex) {}
		
		return certProv;
 	}
	

	/**
	 * Returns a certificate provider for this token.
	 *
	 * @return the certificate provider for this token.
	 */
	public CertificateProvider getCertificateProvider()  {	
		return getCertProvider();
 	}


	/**
	 * Returns a data provider for this token.
	 *
	 * @return the data provider for this token.
	 */
	public DataProvider getDataProvider()  {
		// This is handed the raw ckSession, which is null until a session has been opened.
		DataProvider dataProv = new DataProvider(this.session);
		try {
			dataProv.refresh();
		} catch (PKCS11Exception pkex) {}
		return dataProv;
	}


	/**
	 * Returns the dynamic object library.
	 *
	 * @return the dynamic object library.
	 */
	public String getDriverDLL(){
		return this.driverDLL;
	}

	
	/**
	 * Returns a key provider for this token.
	 *
	 * @return the key provider for this token.
	 */
	public KeyProvider getKeyProvider()  {
		KeyProvider keyProvider = new KeyProvider(this.session);
		
		try {
			keyProvider.refresh();
		} catch (PKCS11Exception pkex) {}
	
		return keyProvider;
	}


	/**
	 * Returns the reader capabilities of this token.
	 *
	 * @return the reader capabilities of this token.
	 */
	public ReaderCapabilities getReaderCapabilities() {
		return readerCapabilities;
	}
	
		
	/**
	 * Returns this token slot index.
	 *
	 * @return this token slot index.
	 */
	public int getSlotIndex() {
		return slotIndex;
	}

	
	/**
	 * Returns this token capabilities.
	 *
	 * @return this token capabilities.
	 */
	public TokenCapabilities getTokenCapabilities() {
		return new TokenCapabilities(this);
	}

	
	/**
	 * Returns the cryptoki for this token.
	 *
	 * @return the cryptoki for this token.
	 */
	public ckCryptoki getckCryptoki() {
		return this.cryptoki;
	}

	
	/**
	 * Returns the session for this token.
	 *
	 * @return the session for this token.
	 */
	public ckSession getckSession() {
		return this.session;
	}

	
	/**
	 * Returns the token for this session.
	 *
	 * @return the token for this session.
	 */
	public ckToken getckToken() {
		return this.token;
	}

	
	/**
	 * Returns whether or not there is a session opened for the token.   
	 *
	 * @return {@code true} if the session is opened.
	 */
	public boolean hasOpenSession() {
		return this.sessionOpen;
	}


	/**
	 * Selects this token slot index.
	 *
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	private void selectSlot(final int slotIndex) throws PKCS11Exception {
		try {
			this.slotIndex = slotIndex;
			this.slots = this.cryptoki.getSlots(false);
			// An index at or past the slot count is reported as a typed PKCS11Exception, not as an
			// array error.
			if ((this.slots != null) && (slotIndex < slots.length))	{
				this.token = this.slots[slotIndex].getToken();
				// This is built only after token is set, because it is handed this session object.
				readerCapabilities = new ReaderCapabilities(this); 
			}
			else {
				// no slot at this index
				throw PKCS11Exception.getTypedException(new ckException(3));
			}				
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
	} 

	
	/**
	 * Initializes the token.
	 *
	 * @param label Name for the token.
	 * @param pin SO - pin
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public boolean initToken(final String label, final String pin) throws PKCS11Exception {
		try {
			if (this.loggedIn) 
				logout(); 

			if (this.hasOpenSession()){
				closeSession();
			}

			// Sessions opened elsewhere on the token are closed too, because PKCS#11 token
			// initialisation requires that no sessions be open.
			this.token.closeAllSessions();
			this.token.initToken(label, pin);
			// After initialisation the SO logs in on a fresh session, and the user PIN is then set
			// to the same value as the SO PIN.
			ckSession initSession = this.token.openSession(sessionFlags);

			// login as security officer.
			initSession.login(0, pin);  
			// Have to login to initialise the PIN.
			initSession.initPIN(pin);					 
			initSession.logout();
			initSession.close();
			// Both flags are already false here, so nothing more is closed; the next login opens a
			// new session.
			this.close();
			return true;
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
 	}


	/**
	 * Returns whether or not the current session is logged in.
	 *
	 * @return {@code true} if the current session is logged in.
	 */
	public boolean isLoggedIn() {
		return this.loggedIn;
	} 


	/**
	 * Logins to the token.
	 *
	 * @param pin The pin to log in with.
	 * @param isSoPin {@code true} if the SO pin has been specified.
	 * @exception AlreadyLoggedInException Thrown if errors occur.
	 * @exception NotLoggedInException Thrown if errors occur.
	 * @exception IncorrectPINException	Thrown if errors occur.
	 * @exception InvalidLengthPINException Thrown if errors occur.
	 * @exception InvalidPINException Thrown if errors occur.
	 * @exception PKCS11Exception Thrown if errors occur.
	 * @exception BlockedPINException Thrown if the pin is blocked.
	 * @return {@code true} if token logged in.
	 */
	public boolean login(final String pin, final boolean isSoPin) throws AlreadyLoggedInException, NotLoggedInException, IncorrectPINException, InvalidLengthPINException, InvalidPINException, PKCS11Exception, BlockedPINException {
		int userType;

		try {
			// 0 = security officer, 1 = normal user
			userType = isSoPin ? 0 : 1;

			// login opens the session on demand, so callers need not call openSession first.
			if (!this.sessionOpen) openSession();
	
			// An SO login is always sent, but a user login only when the session state called for
			// one. true is returned either way; loggedIn records whether a login really happened.
			if (this.loginRequired || isSoPin) {
				this.session.login(userType, pin);
				this.loggedIn = true;
			}
			return true;
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		} 
	}


	/**
	 * Logout of the token.
	 *
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public void logout() throws PKCS11Exception {
		try {
			if (this.loggedIn)  { 
				this.session.logout(); 
				this.loggedIn = false; 
			} 
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
	}


	/**
	 * Opens a session for the high-level token.
	 *
	 * @exception PKCS11Exception Thrown if errors occur.
	 */
	public void openSession() throws PKCS11Exception {
		try {
			try {
				this.session = this.token.openSession(pkcs11Session.sessionFlags);
			} catch (ckException ckex) {
				throw PKCS11Exception.getTypedException(ckex); 
			}

			// determine whether normal login is required.
			ckSessionState state = this.session.getSessionInfo().state();
			// States 0 and 2, and any state not listed, mean a login is needed; states 1 and 3
			// mean none is.
			if (state.isState(0)) {			
				this.loginRequired = true;
			} else if (state.isState(2)) {			
				this.loginRequired = true;
			} else if (state.isState(1)) {			
				this.loginRequired = false;
			} else if (state.isState(3)) {			
				this.loginRequired = false;
			} else {
				this.loginRequired = true;
			}
			this.sessionOpen = true;			
		} catch (ckException ckex) {
			throw PKCS11Exception.getTypedException(ckex);
		}
	}


	/**
	 * Returns whether or not login is required.
	 *
	 * @return {@code true} if login is required.
	 */
	public boolean requiresLogin() {
		return this.loginRequired;
	}

	
	/**
	 * Returns a string describing this object.  
	 *
	 * @return a string describing this object.  
	 */
	public String toString() {
		// For example, "pkcs11Session {driver, [0]}".
		return new StringBuffer("pkcs11Session {")
		.append(this.driverDLL)
		.append(", [")
		.append(this.slotIndex)
		.append("]}")
		.toString();
	}

}

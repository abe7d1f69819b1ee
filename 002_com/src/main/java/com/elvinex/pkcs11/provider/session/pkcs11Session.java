/*
 * Holds one PKCS#11 library, one slot's token and at most one open ckSession, tracks the login
 * state and caches the PIN as a char array. The constructors load or take the library and call
 * selectSlot, which reads the token and its serial number. openSession or login then opens the
 * device session that the provider getters hand out. isReconnectRequired checks the session state,
 * and reconnect reloads the library, confirms the same token by serial and logs in again with the
 * cached PIN.
 */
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
import com.elvinex.pkcs11.provider.dataprovider.SecretKeyProvider;

public class pkcs11Session {

    /**
     * Values for the soPin and soLogin arguments: false selects the normal user, true the security
     * officer.
     */
    public static final boolean USER_PIN = false;

    public static final boolean SO_PIN = true;

    private String driverDll;

    private int slotIndex;

    private ckCryptoki cryptoki;

    private ckSlot slots[];

    private ckToken token;

    private ckSession ckSession;

    // 0 = security officer, 1 = normal user
    private int userType;

    /**
     * Set by openSession from the new session's state. login calls the device only when this flag
     * is true or a security-officer login is asked for.
     */
    private boolean requiresLoginFlag;

    private boolean loggedIn;

    private boolean sessionOpen;

    /**
     * Copy of the PIN from the last login that reached the device, or from changePIN. It is reused
     * by reconnect and clone, and zeroed and dropped by logout and zeroCachedPin.
     */
    private char cachedPin[];

    private static final ckSessionFlags sessionFlags = new ckSessionFlags(6);

    ReaderCapabilities readerCapabilities;

    /**
     * Read by selectSlot; reconnect compares the old and new values.
     */
    private String serialNumber;

    /**
     * Shares an already loaded library instead of loading one; the slot must exist on it.
     */
    public pkcs11Session(ckCryptoki library, int slot)
            throws PKCS11Exception, ArrayIndexOutOfBoundsException
    {
        requiresLoginFlag = true;
        loggedIn = false;
        sessionOpen = false;
        cachedPin = null;
        driverDll = null;
        slotIndex = 0;
        cryptoki = library;
        driverDll = cryptoki.getLibraryName();
        selectSlot(slot);
    }

    /**
     * Loads the named library itself and then selects the slot; a load failure comes back as a
     * typed PKCS11Exception.
     */
    public pkcs11Session(String libraryName, int slot)
            throws PKCS11Exception
    {
        requiresLoginFlag = true;
        loggedIn = false;
        sessionOpen = false;
        cachedPin = null;
        driverDll = null;
        slotIndex = 0;
        driverDll = libraryName;
        try
        {
            cryptoki = new ckCryptoki(driverDll, true);
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
        selectSlot(slot);
    }

    /**
     * Finalizes the library; copies made by clone hold this same ckCryptoki instance.
     */
    public void Finalize()
            throws PKCS11Exception
    {
        if(cryptoki != null)
            try
            {
                cryptoki.Finalize();
            }
            catch(ckException e)
            {
                throw PKCS11Exception.getTypedException(e);
            }
    }

    public void changePIN(String oldPin, String newPin)
            throws PKCS11Exception
    {
        changePIN(false, oldPin, newPin);
    }

    /**
     * Logs out, then logs in again with oldPin as user or security officer according to soPin, so
     * the change runs under that login.
     */
    public void changePIN(boolean soPin, String oldPin, String newPin)
            throws PKCS11Exception
    {
        try
        {
            if(isLoggedIn())
                logout();
            login(oldPin, soPin);
            // Login caches the old PIN; once the change succeeds it is zeroed and the new PIN is
            // cached for a later reconnect or clone.
            ckSession.setPIN(oldPin, newPin);
            zeroCachedPin();
            if(newPin != null)
                cachedPin = newPin.toCharArray();
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /**
     * Builds a second session object on the same library and slot with its own open session. It
     * logs in as normal user with the cached PIN when the new session needs login; on a
     * PKCS11Exception it prints the error and returns null.
     */
    public Object clone()
            throws CloneNotSupportedException
    {
        try
        {
            pkcs11Session copy = new pkcs11Session(cryptoki, slotIndex);
            copy.openSession();
            if(copy.requiresLogin())
                copy.login(cachedPin == null ? null : new String(cachedPin), false);
            return copy;
        }
        catch(PKCS11Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public void close()
            throws PKCS11Exception
    {
        logout();
        closeSession();
    }

    public void closeSession()
    {
        // If close throws, sessionOpen stays true and the exception is only printed.
        if(sessionOpen)
            try
            {
                ckSession.close();
                sessionOpen = false;
            }
            catch(ckException e)
            {
                e.printStackTrace();
            }
    }

    /**
     * The certificate provider gets this object, while the other providers get the raw ckSession,
     * which is null until openSession has run. A failed refresh is ignored and the provider is
     * still returned.
     */
    public CertificateProvider getCertProvider()
    {
        CertificateProvider provider = new CertificateProvider(this);
        try
        {
            provider.refresh();
        }
        catch(PKCS11Exception e) { }
        return provider;
    }

    public CertificateProvider getCertificateProvider()
    {
        return getCertProvider();
    }

    public DataProvider getDataProvider()
    {
        DataProvider provider = new DataProvider(ckSession);
        try
        {
            provider.refresh();
        }
        catch(PKCS11Exception e) { }
        return provider;
    }

    public String getDriverDLL()
    {
        return driverDll;
    }

    public KeyProvider getKeyProvider()
    {
        KeyProvider provider = new KeyProvider(ckSession);
        try
        {
            provider.refresh();
        }
        catch(PKCS11Exception e) { }
        return provider;
    }

    public ReaderCapabilities getReaderCapabilities()
    {
        return readerCapabilities;
    }

    public SecretKeyProvider getSecretKeyProvider()
    {
        SecretKeyProvider provider = new SecretKeyProvider(ckSession);
        try
        {
            provider.refresh();
        }
        catch(PKCS11Exception e) { }
        return provider;
    }

    public int getSlotIndex()
    {
        return slotIndex;
    }

    public TokenCapabilities getTokenCapabilities()
    {
        return new TokenCapabilities(this);
    }

    public ckCryptoki getckCryptoki()
    {
        return cryptoki;
    }

    public ckSession getckSession()
    {
        return ckSession;
    }

    public ckToken getckToken()
    {
        return token;
    }

    public boolean hasOpenSession()
    {
        return sessionOpen;
    }

    /**
     * slotIndex is stored before the range check. An index at or past the slot count throws a
     * typed PKCS11Exception, and a negative index fails at slots[slot] with
     * ArrayIndexOutOfBoundsException.
     */
    private void selectSlot(int slot)
            throws PKCS11Exception
    {
        try
        {
            slotIndex = slot;
            slots = cryptoki.getSlots(false);
            if(slots == null || slot >= slots.length)
                throw PKCS11Exception.getTypedException(new ckException(3));
            token = slots[slot].getToken();
            serialNumber = token.getTokenInfo().getSerialNumber();
            readerCapabilities = new ReaderCapabilities(this);
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /**
     * Reinitializes the token with the given label and PIN, after ending this object's login and
     * session and every session on the token. A temporary session then logs in as security officer
     * with that PIN, sets the user PIN to it and closes. Finally this object is closed.
     */
    public boolean initToken(String name, String pin)
            throws PKCS11Exception
    {
        try
        {
            if(loggedIn)
                logout();
            if(hasOpenSession())
                closeSession();
            token.closeAllSessions();
            token.initToken(name, pin);
            ckSession ckSession1 = token.openSession(sessionFlags);
            ckSession1.login(0, pin);
            ckSession1.initPIN(pin);
            ckSession1.logout();
            ckSession1.close();
            close();
            return true;
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    public boolean isLoggedIn()
    {
        return loggedIn;
    }

    /**
     * States 1, 3 and 4 return false. Any other state, or error code 176 or 179 from the query,
     * returns true, and other errors are rethrown as typed exceptions.
     */
    public boolean isReconnectRequired()
            throws PKCS11Exception
    {
        try
        {
            ckSessionState state = ckSession.getSessionInfo().state();
            if(state.isState(1))
                return false;
            if(state.isState(4))
                return false;
            if(state.isState(3))
                return false;
        }
        catch(ckException e)
        {
            int errorCode = e.getErrorCode();
            if(errorCode == 176 || errorCode == 179)
                return true;
            throw PKCS11Exception.getTypedException(e);
        }
        return true;
    }

    /**
     * userType is recorded before the device call, so a later reconnect repeats the type last
     * asked for. When no login is needed and soLogin is false, nothing reaches the device and
     * loggedIn and the cached PIN stay as they were, yet true is returned.
     */
    public boolean login(String pin, boolean soLogin)
            throws AlreadyLoggedInException, NotLoggedInException, IncorrectPINException, InvalidLengthPINException, InvalidPINException, PKCS11Exception, BlockedPINException
    {
        try
        {
            userType = 1;
            if(soLogin)
                userType = 0;
            if(!sessionOpen)
                openSession();
            if(requiresLoginFlag || soLogin)
            {
                ckSession.login(userType, pin);
                if(pin != null)
                    cachedPin = pin.toCharArray();
                else
                    cachedPin = null;
                loggedIn = true;
            }
            return true;
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    public void logout()
            throws PKCS11Exception
    {
        try
        {
            if(cachedPin != null)
            {
                // The old PIN is zeroed and dropped, so reconnect after logout presents no cached
                // PIN.
                for(int i = 0; i < cachedPin.length; i++)
                    cachedPin[i] = 0;

                cachedPin = null;
            }
            if(loggedIn)
            {
                ckSession.logout();
                loggedIn = false;
            }
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /**
     * States 0 and 2, and any unlisted state, set requiresLoginFlag, while states 1 and 3 clear
     * it. sessionOpen is set last, so a failure reading the state leaves it false although
     * ckSession has already been replaced.
     */
    public void openSession()
            throws PKCS11Exception
    {
        try
        {
            token.getTokenInfo();
            try
            {
                ckSession = token.openSession(sessionFlags);
            }
            catch(ckException e)
            {
                throw PKCS11Exception.getTypedException(e);
            }
            ckSessionState state = ckSession.getSessionInfo().state();
            if(state.isState(0))
                requiresLoginFlag = true;
            else
            if(state.isState(2))
                requiresLoginFlag = true;
            else
            if(state.isState(1))
                requiresLoginFlag = false;
            else
            if(state.isState(3))
                requiresLoginFlag = false;
            else
                requiresLoginFlag = true;
            sessionOpen = true;
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
    }

    /**
     * Loads a fresh library instance and reselects the same slot. If the serial is unchanged, it
     * drops the old session and logs in again with the cached PIN as the last user type; if the
     * serial differs, it returns false with the session fields untouched.
     */
    public boolean reconnect()
            throws PKCS11Exception
    {
        try
        {
            cryptoki = new ckCryptoki(driverDll, true);
        }
        catch(ckException e)
        {
            throw PKCS11Exception.getTypedException(e);
        }
        String previousSerial = serialNumber;
        selectSlot(slotIndex);
        // A different token is now in the slot
        if(serialNumber.compareTo(previousSerial) != 0)
            return false;
        // Clearing sessionOpen makes login open a new session on the new library.
        sessionOpen = false;
        ckSession = null;
        String pin = null;
        if(cachedPin != null)
            pin = new String(cachedPin);
        return login(pin, userType == 0);
    }

    public boolean requiresLogin()
    {
        return requiresLoginFlag;
    }

    public String toString()
    {
        // Slot 2 of a driver named drv gives "pkcs11Session {drv, [2]}".
        return (new StringBuffer()).append("pkcs11Session {").append(driverDll).append(", [").append(slotIndex).append("]}").toString();
    }

    public void zeroCachedPin()
    {
        // A zero-length array returns early and stays referenced. Otherwise every char is set to 0
        // and the reference is dropped.
        if(cachedPin == null || cachedPin.length <= 0)
            return;
        for(int i = 0; i < cachedPin.length; i++)
            cachedPin[i] = 0;

        cachedPin = null;
    }

}

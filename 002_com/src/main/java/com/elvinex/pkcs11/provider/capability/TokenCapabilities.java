package com.elvinex.pkcs11.provider.capability;

import java.util.Properties;

import com.elvinex.jcryptoki.ckToken;
import com.elvinex.jcryptoki.Exceptions.ckException;
import com.elvinex.jcryptoki.Query.ckTokenInfo;
import com.elvinex.pkcs11.exception.PKCS11Exception;
import com.elvinex.pkcs11.provider.session.pkcs11Session;

/**
 * What the token of a session reports, as properties: token.label,
 * token.manufacturer.id, token.model, token.serialnumber, token.hardware.version,
 * token.firmware.version, token.session.max/count/maxrw/countrw, and its
 * mechanisms: mechanism.count, mechanism.N (name), mechanism.NAME.keysize.min/max,
 * mechanism.NAME.flags.count and mechanism.NAME.flags.M.
 */
public class TokenCapabilities extends Properties {

    /**
     * Stays empty when reading the token fails, so getMechanismList never returns null.
     */
    private MechanismList mechanisms = new MechanismList(new MechanismInfo[0]);

    /**
     * A ckException doesn't escape. Its message is stored under "error", and any properties set
     * before the failure remain.
     */
    public TokenCapabilities(pkcs11Session session) {
        try {
            ckToken token = session.getckToken();
            ckTokenInfo info = token.getTokenInfo();
            setProperty("token.label", info.getLabel());
            setProperty("token.manufacturer.id", info.getManufacturerID());
            setProperty("token.model", info.getModel());
            setProperty("token.serialnumber", info.getSerialNumber());
            setProperty("token.hardware.version", info.getHardwareVersion());
            setProperty("token.firmware.version", info.getFirmwareVersion());
            setProperty("token.session.max", String.valueOf(info.getMaxSessionCount()));
            setProperty("token.session.count", String.valueOf(info.getSessionCount()));
            setProperty("token.session.maxrw", String.valueOf(info.getMaxRwSessionCount()));
            setProperty("token.session.countrw", String.valueOf(info.getRwSessionCount()));
            String[] mechs = token.getMechanisms().getEntries();
            MechanismInfo[] infos = new MechanismInfo[mechs.length];
            setProperty("mechanism.count", String.valueOf(mechs.length));
            for (int i = 0; i < mechs.length; i++) {
                // NAME:min:max:FLAG|FLAG
                String[] parts = mechs[i].split(":");
                String name = parts[0];
                // mechanism.N holds the name without CKM_, and that name keys its keysize and
                // flags properties. MechanismInfo gets the name with CKM_.
                setProperty("mechanism." + i, name);
                setProperty("mechanism." + name + ".keysize.min", parts.length > 1 ? parts[1] : "0");
                setProperty("mechanism." + name + ".keysize.max", parts.length > 2 ? parts[2] : "0");
                String[] flags = (parts.length > 3 && parts[3].length() > 0) ? parts[3].split("\\|") : new String[0];
                infos[i] = new MechanismInfo("CKM_" + name, Integer.parseInt(parts.length > 1 ? parts[1] : "0"),
                    Integer.parseInt(parts.length > 2 ? parts[2] : "0"), flags);
                // flags.count is set only when a mechanism has flags, so a missing property means
                // zero flags.
                if (flags.length > 0) {
                    setProperty("mechanism." + name + ".flags.count", String.valueOf(flags.length));
                    for (int j = 0; j < flags.length; j++)
                        setProperty("mechanism." + name + ".flags." + j, flags[j]);
                }
            }
            // The list is replaced only once every entry has been parsed.
            mechanisms = new MechanismList(infos);
        } catch (ckException e) {
            setProperty("error", PKCS11Exception.getTypedException(e).getMessage());
        }
    }

    /** The token's mechanisms with their key sizes and flags. */
    public MechanismList getMechanismList() {
        return mechanisms;
    }
}

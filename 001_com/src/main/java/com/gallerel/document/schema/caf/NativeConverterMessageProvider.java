package com.gallerel.document.schema.caf;

import com.gallerel.common.i18n.LocaleManager;

import java.util.Locale;

/**
 * Integrates <code>NativeConverterError</code> codes with localization-specific 
 * and parameterized data substitution to produce the appropriate messages for 
 * exceptions thrown by the <code>NativeConverter</code> components.
 */
class NativeConverterMessageProvider {

    /** Prefix of the message keys in the resource bundle. */
    private static final String MSG_KEY_PREFIX = "nativedoc.err.";
    /** The current Locale for message localization. */
    private final Locale m_locale;

    /** Message provider helper with locale. */
    NativeConverterMessageProvider(Locale locale) {
        m_locale = locale;
    }

    /** Get message by key from resource bundle. */
    String getMessage(int num) {
        return this.getMessage(num, new String[]{});
    }

    /** Get message by key from resource bundle with params applied. */
    String getMessage(int num, String[] vals) {
        String msg = "";
        // Integer division keeps the thousands part: 1013 becomes 1000, giving the
        // "NativeConverter-1013: " prefix.
        switch ((num / 1000) * 1000) {
            case NativeConverterError.NATIVE_CONVERTER_ERROR_BASE:
                msg += "NativeConverter-" + num + ": ";
                break;
            case NativeConverterError.NATIVE_CONVERTER_FACTORY_ERROR_BASE:
                msg += "NativeConverterFactory-" + num + ": ";
                break;
        }
        // The bundle key is the prefix plus the number, for example "nativedoc.err.1013".
        return msg + LocaleManager.get(
            m_locale, 
            NativeConverterError.class, 
            MSG_KEY_PREFIX + num, vals);
    }
}

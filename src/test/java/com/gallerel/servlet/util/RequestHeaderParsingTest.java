package com.gallerel.servlet.util;

import static org.junit.Assert.assertEquals;

import javax.servlet.http.Cookie;

import org.junit.Test;

/**
 * Cookie and Accept-Language headers as clients send them.
 */
public class RequestHeaderParsingTest {

    @Test
    public void cookieOfALoneQuoteHasAnEmptyValue() throws Exception {
        // A value of one opening quote gives an empty value, not an exception.
        assertEquals("", ((Cookie) CookieTools.getCookies("a=\"").get("a")).getValue());
    }

    @Test
    public void languageRangesWithScriptSubtags() {
        // The script subtags Hant and Hans are dropped, leaving language and region. The order
        // follows the q values: 1 before 0.8.
        assertEquals("[zh_TW, zh_CN]",
                     String.valueOf(LocaleParser.getLocales("zh-Hant-TW, zh-Hans-CN;q=0.8")));
    }
}

package com.bralatro.onboarding;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The sign-up web page's address carries the user's country and, when it is a two-letter code, the language. */
public class CreateAccountUrlAppenderTest {

    private final CreateAccountUrlAppender appender = new CreateAccountUrlAppender("https://signup.example.com/?a=1");

    @Test
    public void twoLetterLanguageIsAppendedAfterTheCountry() {
        assertEquals("https://signup.example.com/?a=1&country=GB&lang=en",
                appender.append("country", "GB", "lang", "en"));
    }

    @Test
    public void otherLanguageCodesAreLeftOut() {
        assertEquals("https://signup.example.com/?a=1&country=GB",
                appender.append("country", "GB", "lang", "en_GB"));
    }
}

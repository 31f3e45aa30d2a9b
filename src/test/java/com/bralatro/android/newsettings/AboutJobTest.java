/*
 * Logs in through JobSteps and navigates by event to three screens in turn. On the contact page,
 * the phone text must equal the configured literal. On the legal page, the loaded HTML and the
 * handling of a mailto link are checked. On the terms of use, the URL field is compared. The
 * tablet subclass reruns the whole test under tablet qualifiers.
 */
package com.bralatro.android.newsettings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.bralatro.android.InjectedApplication;
import com.bralatro.android.R;
import com.bralatro.android.activities.aboutus.AboutUsContactFragmentActivity;
import com.bralatro.android.activities.aboutus.AboutUsLegalFragmentActivity;
import com.bralatro.android.activities.termsofuse.TermsOfUseActivity;
import com.bralatro.android.events.navigate.NavigateEvent;
import com.bralatro.android.model.Activities;
import com.bralatro.android.model.StringLiterals;
import com.bralatro.android.util.CMCWebView;
import com.bralatro.testing.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The contact page, the legal text the server configures and the terms of use open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InjectedApplication.class)
public class AboutJobTest {

    @Test
    public void aboutLegalAndTermsOpen() throws Exception {
        try (AppHarness app = JobSteps.loggedIn()) {
            app.dispatch(NavigateEvent.create(Activities.ABOUT_US_CONTACTS));
            AboutUsContactFragmentActivity about = app.follow(AboutUsContactFragmentActivity.class);
            assertEquals(StringLiterals.instance.ABOUTUS_CONTACT_PHONE.toString(), app.read(about.findViewById(R.id.about_us_telephone_clickable)));

            app.dispatch(NavigateEvent.create(Activities.ABOUT_US_LEGAL));
            AboutUsLegalFragmentActivity legal = app.follow(AboutUsLegalFragmentActivity.class);
            WebView legalText = legal.findViewById(R.id.webview);
            // Robolectric's shadow records the last loadDataWithBaseURL call, so the HTML the page
            // received can be searched directly.
            assertTrue(shadowOf(legalText).getLastLoadDataWithBaseURL().data.contains("The stand-in trading server"));
            // A mailto link with a subject opens the mail composer addressed to the address alone.
            shadowOf(legalText).getWebViewClient().shouldOverrideUrlLoading(legalText, "mailto:support@example.com?subject=Hello");
            // The started intent carries the mail intent in EXTRA_INTENT. EXTRA_EMAIL must hold
            // only the address, with the subject query stripped off.
            Intent mail = shadowOf(app.application).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertArrayEquals(new String[]{"support@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            // A bare domain in plain text must still become an anchor, with the domain itself as
            // the link's text.
            assertTrue(CMCWebView.textToHTMLWithLinkDetection("www.example.com or x.com").contains(">x.com</A>"));

            app.dispatch(NavigateEvent.create(Activities.TERMS_OF_USE));
            TermsOfUseActivity terms = app.follow(TermsOfUseActivity.class);
            assertEquals("https://www.example.com/legal/retail-documents", app.read(terms.findViewById(R.id.url)));
        }
    }
}

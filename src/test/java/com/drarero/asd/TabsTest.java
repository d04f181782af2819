/*
 * Checks the two tabs that are plain activities and not tab groups. Website loads its fixed URL
 * and handles back, forward, reload and stop from its options menu. Contact centres the map on the
 * office at zoom 15 with one pin, and tapping that pin offers to insert the office as a new
 * contact.
 */
package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Contacts;
import android.webkit.WebView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {
	@Test
	public void websiteTabShowsTheSiteWithItsMenu() {
		Website website = HostShims.currentTab(HostShims.fromMenu(R.id.website_button));
		WebView web = HostShims.webView(website);
		assertEquals(Website.URL, shadowOf(web).getLastLoadedUrl());

		// Back and forward are reported handled even with no history, yet no navigation call is
		// made.
		assertTrue(shadowOf(website).clickMenuItem(R.id.back));
		assertTrue(shadowOf(website).clickMenuItem(R.id.forward));
		assertEquals(0, shadowOf(web).getGoBackInvocations() + shadowOf(web).getGoForwardInvocations());
		// Once the shadow reports history, back calls goBack exactly once.
		shadowOf(web).setCanGoBack(true);
		shadowOf(website).clickMenuItem(R.id.back);
		assertEquals(1, shadowOf(web).getGoBackInvocations());
		shadowOf(website).clickMenuItem(R.id.reload);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		assertTrue(shadowOf(website).clickMenuItem(R.id.stop));
	}

	@Test
	public void contactMapPinOffersToAddTheOffice() {
		Contact contact = HostShims.currentTab(HostShims.fromMenu(R.id.contact_button));
		MapView map = (MapView) contact.findViewById(R.id.mapview);
		// Microdegrees: 55958306 is 55.958306 degrees of latitude and -3179383 is -3.179383
		// degrees of longitude.
		GeoPoint office = new GeoPoint(55958306, -3179383);
		assertEquals(office, map.getMapCenter());
		assertEquals(15, map.getZoomLevel());
		assertEquals(1, map.getOverlays().size());
		SignOverlay pins = (SignOverlay) map.getOverlays().get(0);
		assertEquals(1, pins.size());

		// A tap away from the pin's exact point returns false and starts no activity.
		assertFalse(pins.onTap(new GeoPoint(0, 0), map));
		assertTrue(pins.onTap(office, map));
		Intent insert = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_INSERT, insert.getAction());
		// The insert targets the old Contacts.People provider URI and fills the name, company,
		// email, phone and postal extras.
		assertEquals(Contacts.People.CONTENT_URI, insert.getData());
		assertEquals("Example Org Office", insert.getStringExtra(Contacts.Intents.Insert.NAME));
		assertEquals("Example Org Office", insert.getStringExtra(Contacts.Intents.Insert.COMPANY));
		assertEquals("info@office.example", insert.getStringExtra(Contacts.Intents.Insert.EMAIL));
		assertEquals("+44 000 000 0000", insert.getStringExtra(Contacts.Intents.Insert.PHONE));
		assertTrue(insert.getStringExtra(Contacts.Intents.Insert.POSTAL).startsWith("Example House,"));
	}
}

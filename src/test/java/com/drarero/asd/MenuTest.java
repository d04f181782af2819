/*
 * Checks the home menu and the tab host it leads to. Each home button but About starts TabView
 * with its tab index in the button extra. About starts the About activity directly. TabView
 * without the extra opens Guidelines, each tab tag maps to its screen class, and the About layout
 * is shown both alone and as tab 4.
 */
package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void homeButtonsOpenTheirScreens() {
		menu home = Robolectric.setupActivity(menu.class);
		int[] buttons = {R.id.website_button, R.id.contact_button, R.id.guideline_button, R.id.search_button, R.id.bookmark_button};
		String[] labels = {"Website", "Contact", "Guidelines", "Search", "Bookmarks"};
		// Bookmarks is tab 5, not 4, because index 4 is the SIGN tab that shows About.
		int[] tabs = {0, 1, 2, 3, 5};
		for (int i = 0; i < buttons.length; i++) {
			Button button = (Button) home.findViewById(buttons[i]);
			assertEquals(labels[i], button.getText());
			button.performClick();
			// getNextStartedActivity removes the intent it returns, so each pass sees only its own
			// button's start.
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(TabView.class.getName(), intent.getComponent().getClassName());
			// The default -1 makes a missing extra fail instead of passing as tab 0.
			assertEquals(tabs[i], intent.getIntExtra("com.drarero.sign.button", -1));
		}
		Button about = (Button) home.findViewById(R.id.about_button);
		assertEquals("About", about.getText());
		about.performClick();
		assertEquals(About.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void tabsOpenOnTheNamedTabOrGuidelines() {
		// The intent carries no button extra, so the tab host falls back to Guidelines.
		TabView tabView = HostShims.start(new Intent(Robolectric.setupActivity(menu.class), TabView.class), null);
		TabHost tabHost = tabView.getTabHost();
		assertEquals("Guidelines", tabHost.getCurrentTabTag());
		String[] tags = {"Website", "Contact", "Guidelines", "Search", "SIGN", "Bookmarks"};
		Class<?>[] screens = {Website.class, Contact.class, GuidelineGroup.class, SearchGroup.class, About.class, BookmarkGroup.class};
		for (int tab = 0; tab < tags.length; tab++) {
			tabHost.setCurrentTab(tab);
			assertEquals(tags[tab], tabHost.getCurrentTabTag());
			// Only the spec's intent is checked here; the screen itself is not started.
			assertEquals(screens[tab].getName(), shadowOf(shadowOf(tabHost).getCurrentTabSpec()).getContentAsIntent().getComponent().getClassName());
		}
		// The SIGN tab's visible label differs from its tag.
		assertEquals("Example Org", shadowOf(shadowOf(tabHost).getSpecByTag("SIGN")).getIndicatorLabel());

		TabView bookmarks = HostShims.fromMenu(R.id.bookmark_button);
		// The cast fixes currentTab's type parameter to TabGroup so shown accepts it. Bookmarks'
		// group opens on BookmarkList.
		assertTrue(HostShims.shown((TabGroup) HostShims.currentTab(bookmarks)) instanceof BookmarkList);
	}

	@Test
	public void aboutShowsTheAboutLayout() {
		About about = HostShims.fromMenu(R.id.about_button);
		// The first child under android.R.id.content is the inflated about layout. Its second
		// child is the title text.
		ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Guideline Reader", ((TextView) layout.getChildAt(1)).getText());
		// Extra 4 selects the SIGN tab, whose content is About.
		TabView tabView = HostShims.start(new Intent(about, TabView.class).putExtra("com.drarero.sign.button", 4), null);
		assertTrue(HostShims.currentTab(tabView) instanceof About);
	}
}

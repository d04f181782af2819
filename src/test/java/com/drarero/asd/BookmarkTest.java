/*
 * Runs the bookmark path end to end. It opens a guideline with the font raised once to 22 and
 * saves one bookmark at scroll 600. It then checks that the Bookmarks tab lists it, reopens it at
 * that scroll and font, and removes it from both the list and the preferences only on the delete
 * item.
 */
package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ContextMenu;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class BookmarkTest {
	@Test
	public void bookmarksTabListsOpensAndDeletes() throws Exception {
		GuidelineView view = GuidelineTest.openGuideline("parents-and-carers.html");
		shadowOf(view).clickMenuItem(R.id.fontUp);
		GuidelineView.JavascriptInterface js = GuidelineTest.loadPage(view);
		// With the heading offsets 0, 500 and 1000 from loadPage, scroll 600 falls under the
		// second heading, so "2 Second" is saved.
		js.currentScrollY("600");
		js.calculateH1();
		// This raises the current size to 24 after the save, so seeing 22 on reopening shows that
		// the bookmark's own size is used.
		shadowOf(view).clickMenuItem(R.id.fontUp);

		BookmarkGroup group = HostShims.currentTab(HostShims.fromMenu(R.id.bookmark_button));
		BookmarkList bookmarks = HostShims.shown(group);
		ListView list = bookmarks.getListView();
		assertEquals(1, list.getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("Guideline pac", ((TextView) row.findViewById(R.id.guideline_title)).getText());
		assertEquals("2 Second", ((TextView) row.findViewById(R.id.bookmark_title)).getText());

		// Clicking row 0 opens the bookmark in the same tab group, replacing the list.
		list.performItemClick(null, 0, 0);
		GuidelineView opened = HostShims.shown(group);
		assertEquals(600, opened.getIntent().getIntExtra("com.drarero.sign.bookmark_scrollTo", 0));
		assertEquals(22, HostShims.webView(opened).getSettings().getDefaultFontSize());
		// Pops the reopened guideline so the list is shown again for the context-menu checks.
		group.back();

		// Cancel returns false and leaves the stored bookmark. Delete returns true and empties
		// both the ListView and the saved array.
		assertFalse(bookmarks.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, contextItem(BookmarkList.CONTEXTMENU_CANCEL)));
		assertEquals(1, GuidelineTest.savedBookmarks().length());
		assertTrue(bookmarks.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, contextItem(BookmarkList.CONTEXTMENU_DELETEITEM)));
		assertEquals(0, bookmarks.getListView().getCount());
		assertEquals(0, GuidelineTest.savedBookmarks().length());
	}

	// A long-press menu item on the first row
	private static RoboMenuItem contextItem(int id) {
		// RoboMenuItem carries no menu info, so this override supplies an AdapterContextMenuInfo
		// at position 0 for the handler to read the pressed row from.
		return new RoboMenuItem(id) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, 0, 0);
			}
		};
	}
}

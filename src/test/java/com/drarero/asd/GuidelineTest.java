/*
 * Tests the Guidelines tab through the real tab-group path: the index page, following links into a
 * guideline, back navigation, outside links, font-size cycling, the contents list and saving
 * bookmarks. The helpers reach the index through the home menu and tab host. They play a link tap
 * by calling the WebViewClient directly and play the page's script by calling the JavaScript
 * bridge. Saved bookmarks are read back from the bookmarkList preference, where they sit as a JSON
 * array of JSON strings.
 */
package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GuidelineTest {
	/**
	 * Asset URL that the guideline pages load from; link names such as parents-and-carers.html are
	 * appended to it.
	 */
	static final String PAGES = "file:///android_asset/guidelines/";

	// Home menu, Guidelines tab, then a link on the index page
	static GuidelineView openGuideline(String link) {
		return follow(openIndex(), link);
	}

	static ChooseGuideline openIndex() {
		// Goes from the home menu to TabView and GuidelineGroup, then takes the activity the
		// group's manager shows, which is ChooseGuideline.
		return HostShims.shown(HostShims.currentTab(HostShims.fromMenu(R.id.guideline_button)));
	}

	static GuidelineView follow(ChooseGuideline index, String link) {
		WebView web = HostShims.webView(index);
		// Calling shouldOverrideUrlLoading plays a link tap. True means the app handled the load
		// itself, and the guideline is then the group's current activity.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, PAGES + link));
		return HostShims.shown(GuidelineGroup.group);
	}

	// Plays the page's part after loading: its h1 headings and their offsets reach the bridge.
	static GuidelineView.JavascriptInterface loadPage(GuidelineView view) {
		WebView web = HostShims.webView(view);
		// Robolectric loads no page, so onPageFinished is fired by hand with whatever URL the
		// WebView was last told to load.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// The bridge object is the one the activity registered under the name js.
		GuidelineView.JavascriptInterface js = (GuidelineView.JavascriptInterface) shadowOf(web).getJavascriptInterface("js");
		// Supplies three headings at offsets 0, 500 and 1000, then calls calculateBookmarks once
		// the count, titles and positions are all set.
		js.numberOfBookmarks("3");
		js.bookmarkTitles(new String[] {"1 About", "2 Second", "3 Third"});
		js.bookmarkPosY(new String[] {"0", "500", "1000"});
		js.calculateBookmarks();
		return js;
	}

	static JSONArray savedBookmarks() throws Exception {
		// A missing key reads as "[]", so a run that saved nothing gives length 0.
		return new JSONArray(RuntimeEnvironment.getApplication().getSharedPreferences("bookmarkList", Context.MODE_PRIVATE)
				.getString("bookmarkList", "[]"));
	}

	@Test
	public void indexLinksOpenTheirGuidelineAndBackReturns() {
		ChooseGuideline index = openIndex();
		assertEquals(PAGES + "index.html", shadowOf(HostShims.webView(index)).getLastLoadedUrl());

		GuidelineView view = follow(index, "parents-and-carers.html");
		assertEquals(PAGES + "parents-and-carers.html", shadowOf(HostShims.webView(view)).getLastLoadedUrl());
		// A null parent means the index's decor view is detached, because the group switched its
		// content to the guideline.
		assertNull(index.getWindow().getDecorView().getParent());
		// Back on the guideline goes to the group, which puts the index view back and detaches the
		// guideline's view.
		view.onBackPressed();
		assertNotNull(index.getWindow().getDecorView().getParent());
		assertNull(view.getWindow().getDecorView().getParent());

		GuidelineView other = follow(index, "young-people.html");
		assertEquals(PAGES + "young-people.html", shadowOf(HostShims.webView(other)).getLastLoadedUrl());
		// History is now index and young-people. The first back pops to the index, and the second
		// finds one view left and finishes the group.
		GuidelineGroup.group.back();
		GuidelineGroup.group.back();
		assertTrue(GuidelineGroup.group.isFinishing());
	}

	@Test
	public void guidelineOpensAtSavedFontAndSendsLinksOn() {
		GuidelineView view = openGuideline("young-people.html");
		WebView web = HostShims.webView(view);
		// 20 is the size a guideline opens at before fontUp has ever been pressed.
		assertEquals(20, web.getSettings().getDefaultFontSize());

		// tel: and mailto: links are not loaded in the WebView. They are sent on as ACTION_VIEW
		// intents with the same URI, one per tap.
		for (String link : new String[] {"tel:+440000000000", "mailto:info@office.example"}) {
			assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
			Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, sent.getAction());
			assertEquals(link, sent.getDataString());
		}

		// An http link opens inside the same tab as a GuidelineWebview.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.office.example/page"));
		assertTrue(HostShims.shown(GuidelineGroup.group) instanceof GuidelineWebview);
	}

	@Test
	public void linkedPageShowsItsUrlAndBackWalksHistoryThenTab() {
		GuidelineView view = openGuideline("young-people.html");
		WebView web = HostShims.webView(view);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.office.example/page");
		GuidelineWebview linked = HostShims.shown(GuidelineGroup.group);
		WebView linkedWeb = HostShims.webView(linked);
		assertEquals("http://www.office.example/page", shadowOf(linkedWeb).getLastLoadedUrl());

		// When the linked page has history, back calls goBack and stays on it. Once it has none,
		// back returns to the guideline view.
		shadowOf(linkedWeb).setCanGoBack(true);
		linked.onBackPressed();
		assertEquals(1, shadowOf(linkedWeb).getGoBackInvocations());
		assertNull(view.getWindow().getDecorView().getParent());
		shadowOf(linkedWeb).setCanGoBack(false);
		linked.onBackPressed();
		assertNotNull(view.getWindow().getDecorView().getParent());
	}

	@Test
	public void fontUpCyclesAndIsKeptForTheNextGuideline() {
		GuidelineView view = openGuideline("parents-and-carers.html");
		// Each press adds 2 and wraps after 26: 20 becomes 22, 24 and 26, then 20 again, and then
		// 22. The last size, 22, is kept for the next guideline opened.
		int[] sizes = {22, 24, 26, 20, 22};
		for (int size : sizes) {
			shadowOf(view).clickMenuItem(R.id.fontUp);
			assertEquals(size, HostShims.webView(view).getSettings().getDefaultFontSize());
		}
		assertEquals(22, HostShims.webView(openGuideline("young-people.html")).getSettings().getDefaultFontSize());
	}

	@Test
	public void contentsListsHeadingsAndReopensAtOne() {
		GuidelineView view = openGuideline("parents-and-carers.html");
		loadPage(view);
		shadowOf(view).clickMenuItem(R.id.contents);
		ContentsList contents = HostShims.shown(GuidelineGroup.group);
		ListView list = contents.getListView();
		// One contents row per heading from loadPage; row 1 is the heading at offset 500.
		assertEquals(3, list.getCount());
		assertEquals("2 Second", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.contents_title)).getText());

		// Choosing row 1 reopens the guideline with that heading's offset, 500, as the contents
		// scroll target.
		list.performItemClick(null, 1, 1);
		GuidelineView reopened = HostShims.shown(GuidelineGroup.group);
		assertEquals(500, reopened.getIntent().getIntExtra("com.drarero.sign.contents_scrollTo", 0));
	}

	@Test
	public void bookmarkControlSavesTheHeadingAtMidScreen() throws Exception {
		GuidelineView view = openGuideline("parents-and-carers.html");
		GuidelineView.JavascriptInterface js = loadPage(view);
		// At scroll 600 the heading at 500 is chosen, and it is saved with the current size, 20.
		js.currentScrollY("600");
		js.calculateH1();
		// The page answers with the sub-heading after the bookmark is saved.
		js.subTitle("2.1 First part");
		// Before the second heading the first is chosen; past the last, the last. Each save appends.
		js.currentScrollY("-100");
		js.calculateH1();
		js.currentScrollY("5000");
		js.calculateH1();

		JSONArray saved = savedBookmarks();
		assertEquals(3, saved.length());
		// Each array entry is a JSON string, so it is parsed again into an object. Entries follow
		// save order: 600, then -100, then 5000.
		JSONObject first = new JSONObject(saved.getString(0));
		assertEquals("2 Second", first.getString("title"));
		assertEquals(600, first.getInt("posY"));
		assertEquals(20, first.getInt("fontSizeAtBookmark"));
		assertEquals("parents-and-carers.html", first.getJSONObject("guideline").getString("folderName"));
		assertEquals("1 About", new JSONObject(saved.getString(1)).getString("title"));
		assertEquals("3 Third", new JSONObject(saved.getString(2)).getString("title"));
		assertEquals("2.1 First part", first.getString("subTitle"));

		// A page without h1 headings has no place to save.
		js.numberOfBookmarks("0");
		js.bookmarkTitles(new String[0]);
		js.bookmarkPosY(new String[0]);
		js.calculateBookmarks();
		// With no headings, calculateH1 saves nothing and the count stays at 3.
		js.calculateH1();
		assertEquals(3, savedBookmarks().length());
	}

	@Test
	public void guidelineRowShowsTitleAndCircleIcon() {
		Context context = RuntimeEnvironment.getApplication();
		// Covers every guideline loadGuidelines returns. Each row must show its title and an icon
		// that holds a real bitmap.
		GuidelineAdapter adapter = new GuidelineAdapter(context, android.R.layout.simple_list_item_1, Guideline.loadGuidelines());
		ListView parent = new ListView(context);
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, parent);
			assertEquals(adapter.getItem(i).getTitle(), ((TextView) row.findViewById(R.id.guideline_title)).getText());
			assertNotNull(((BitmapDrawable) ((ImageView) row.findViewById(R.id.guideline_icon)).getDrawable()).getBitmap());
		}
	}
}

/*
 * Runs SearchActivity inside the Search tab group. A search finishes asynchronously behind a
 * progress dialog, so the helper sleeps and idles the main looper until that dialog closes. The
 * test checks result counts, each row's snippet and guideline title, and that an empty query keeps
 * the earlier results. It also checks that choosing a result opens its guideline with the query
 * and the match's position in it.
 */
package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	// Types the text, presses the keyboard's search key and waits for its one progress dialog to close.
	private static void search(SearchActivity activity, String text) throws InterruptedException {
		// Dialogs already shown are counted first, so the closing check can require exactly one
		// new dialog per search.
		int dialogs = ShadowDialog.getShownDialogs().size();
		EditText field = (EditText) activity.findViewById(R.id.search_text);
		field.setText(text);
		field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Up to 500 rounds of 10 ms, about 5 seconds. Each round idles the main looper so posted
		// results and the dismissal can run.
		for (int i = 0; i < 500 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void searchListsEachMatchAndOpensIt() throws Exception {
		SearchGroup group = HostShims.currentTab(HostShims.fromMenu(R.id.search_button));
		SearchActivity activity = HostShims.shown(group);
		// A match near the end of the text gives a snippet of the text alone.
		search(activity, "office website");
		ListView list = activity.getListView();
		assertEquals(2, list.getCount());
		String context = ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.context_string)).getText().toString();
		// Whitespace runs are collapsed first, so line breaks in the page text do not affect the
		// match.
		assertTrue(context, context.replaceAll("\\s+", " ").endsWith("More is on the office website. ..."));

		search(activity, "section 1.");
		// "section 1." matches four times: row 1 lies in parents and carers, and row 2 in Young
		// people.
		assertEquals(4, list.getCount());
		TextView snippet = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.context_string);
		context = snippet.getText().toString();
		// A match in mid-text is cut on both sides, so its snippet begins and ends with an
		// ellipsis.
		assertTrue(context, context.startsWith("...") && context.contains("section 1.2. Questions") && context.endsWith("..."));
		assertEquals("parents and carers", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.guideline_title)).getText());
		assertEquals("Young people", ((TextView) list.getAdapter().getView(2, null, list).findViewById(R.id.guideline_title)).getText());

		// Even an empty query must show and close one dialog, since search asserts it, and the
		// four earlier results remain.
		search(activity, "");
		assertEquals(4, activity.getListView().getCount());

		// Row 3 follows row 2 as the next young-people match, so its position in that guideline is
		// 1.
		activity.getListView().performItemClick(null, 3, 3);
		GuidelineView opened = HostShims.shown(group);
		assertEquals("young-people.html", opened.getIntent().getBundleExtra("com.drarero.sign.guideline").getString("folderName"));
		assertEquals("section 1.", opened.getIntent().getStringExtra("com.drarero.sign.searchString"));
		assertEquals(1, opened.getIntent().getIntExtra("com.drarero.sign.guidelineSearchPosition", -1));
	}
}

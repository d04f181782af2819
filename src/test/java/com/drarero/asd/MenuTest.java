package com.drarero.asd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void guidelinesButtonOpensGuidelinesTab() {
		TabView tabView = HostShims.fromMenu(R.id.guideline_button);
		assertEquals(2, tabView.getTabHost().getCurrentTab());
		GuidelineGroup group = HostShims.currentTab(tabView);
		assertTrue(HostShims.shown(group) instanceof ChooseGuideline);
	}
}

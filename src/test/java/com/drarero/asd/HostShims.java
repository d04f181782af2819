/*
 * Helpers that reach screens the way the app does, through the home menu, the tab host and the tab
 * groups, together with two Robolectric shadows the embedded activities need. fromMenu and
 * currentTab each build and set up one activity and return it. shown reads whatever a group's
 * LocalActivityManager currently displays. webView finds the shared web_view id. The generic
 * returns are unchecked, so the caller's expected type decides the cast.
 */
package com.drarero.asd;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Where Robolectric is no device: shadows that let the real LocalActivityManager run and give
 * embedded activities their parent, and the tab host's part of starting a tab's activity.
 */
@SuppressWarnings("unchecked")
public class HostShims {

	// Robolectric's ActivityThread has no system context for this check.
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
			isInAndroidSdk = false)
	public static class SandboxAuthority {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Always false, so every intent is handled as an ordinary activity intent.
			return false;
		}
	}

	// Answers with the parent LocalActivityManager attached, as a device does.
	@Implements(Activity.class)
	public static class ParentActivity extends ShadowActivity {
		@RealObject Activity real;

		@Implementation
		@Override
		protected Activity getParent() {
			// mParent is filled when an activity is attached with a parent, as
			// LocalActivityManager does for embedded activities. When it is null, the parent given
			// to the shadow is returned.
			Activity parent = ReflectionHelpers.getField(real, "mParent");
			return parent != null ? parent : super.getParent();
		}
	}

	// Starts the home menu, clicks a button and starts the activity it asks for.
	static <T extends Activity> T fromMenu(int buttonId) {
		menu home = Robolectric.setupActivity(menu.class);
		home.findViewById(buttonId).performClick();
		// Started with no parent: the screen a home button opens is a top-level activity.
		return start(shadowOf(home).getNextStartedActivity(), null);
	}

	// Does the tab host's part: starts the current tab's activity inside the TabView.
	static <T extends Activity> T currentTab(TabView tabView) {
		// Reads the current tab spec's content intent and starts it with the TabView as parent,
		// the part a device's tab host would do.
		return start(shadowOf(shadowOf(tabView.getTabHost()).getCurrentTabSpec()).getContentAsIntent(), tabView);
	}

	// The activity a tab group shows now
	static <T extends Activity> T shown(TabGroup group) {
		// Unchecked cast, so a wrong expected type fails only where the caller uses the result.
		return (T) group.getLocalActivityManager().getCurrentActivity();
	}

	static <T extends Activity> T start(Intent intent, Activity parent) {
		// The class is loaded from the intent's component name, so only explicit intents work; an
		// intent with no component throws here.
		Class<T> type = (Class<T>) ReflectionHelpers.loadClass(HostShims.class.getClassLoader(), intent.getComponent().getClassName());
		ActivityController<T> controller = Robolectric.buildActivity(type, intent);
		if (parent != null) {
			// The parent is set before setup, so the activity already has it in onCreate.
			shadowOf(controller.get()).setParent(parent);
		}
		// The window shown last has the input focus, as on a device.
		return controller.setup().windowFocusChanged(true).get();
	}

	static WebView webView(Activity activity) {
		// Every web screen uses the id web_view; an activity without one gives null.
		return (WebView) activity.findViewById(R.id.web_view);
	}
}

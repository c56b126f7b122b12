package sg.velmemex.zombie.rts;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** MainActivity launched as Android does, and closed after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;

	@Before
	public void launch() {
		NativeCalls.calls.clear();
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
	}

	void addGoogleAccount() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("ann@gmail.com", "com.google"));
	}

	/** A private static field, as the native side reaches it. */
	static Field field(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	/** The next activity started: its URI, or the ad activity and its ad type; null if none. */
	public static String next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		if (intent.getData() != null) {
			return intent.getData().toString();
		}
		return intent.getComponent().getClassName().replaceAll(".*\\.", "") + " " + intent.getStringExtra("buttonValue");
	}
}

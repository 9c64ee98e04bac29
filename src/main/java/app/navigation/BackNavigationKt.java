package app.navigation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import app.nightmode.BackNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationKt {
	/**
	 * Registered against the fragment's lifecycle, so back presses are consumed only while the
	 * fragment is started. The callback is removed when the fragment is destroyed.
	 */
	public static final void disableBackPressed(Fragment $this$noHandleBackPressed) {
		// requireActivity throws if the fragment is not attached.
		ComponentActivity activity = $this$noHandleBackPressed.requireActivity();
		OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// back presses are swallowed
			}
		};
		onBackPressedDispatcher.addCallback($this$noHandleBackPressed,callback);
	}

	/**
	 * work always runs before navigating back. The default back behaviour never runs while this
	 * callback is registered.
	 */
	public static final void addBackNavigation(final Fragment $this$handleBackPressedWithBackNavigation, final Function0<Unit> work) {
		ComponentActivity activity = $this$handleBackPressedWithBackNavigation.requireActivity();
		OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				work.invoke();
				((BackNavigator) null).INSTANCE.navigate($this$handleBackPressedWithBackNavigation);
			}
		};
		onBackPressedDispatcher.addCallback($this$handleBackPressedWithBackNavigation,callback);
	}
}

/*
 * Registers back-press callbacks on a fragment's activity, tied to the fragment's lifecycle. One
 * swallows back presses; the other runs a given action and then navigates with BackNavigator.
 */
package app.navigation;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.fragment.app.Fragment;

import app.nightmode.BackNavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackNavigationKt {
	public static final void disableBackPressed(Fragment fragment) {
		// requireActivity throws if the fragment is not attached, so call this only after
		// attachment.
		ComponentActivity activity = fragment.requireActivity();
		OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// back presses are swallowed
			}
		};
		onBackPressedDispatcher.addCallback(fragment,callback);
	}

	public static final void addBackNavigation(final Fragment fragment, final Function0<Unit> work) {
		ComponentActivity activity = fragment.requireActivity();
		OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
			@Override
			public void handleOnBackPressed() {
				// work runs first and then navigation; the enabled callback keeps the default back
				// action from running.
				work.invoke();
				BackNavigator.INSTANCE.navigate(fragment);
			}
		};
		onBackPressedDispatcher.addCallback(fragment,callback);
	}
}

/*
 * Abstract fragment that inflates the name layout, binds it to a view model built lazily from the
 * game passed to the constructor, and returns the root view. During view creation it registers the
 * view model's observer with a callback that hides the soft keyboard through the hosting activity.
 * It also adds a back handler that clears the game's code. The game object is shared between the
 * fragment, the view model factory and the back handler. When the view is torn down, the
 * framework's cleanup runs before the subclass hook onViewDestroyed.
 */
package com.g.project.game.ui.connect;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.navigation.BackNavigationKt;
import app.navigation.KeyboardUtilsKt;
import app.lobby.RobotBase;
import app.binding.NameFragmentBinding;
import com.g.project.game.ui.NameViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Base for the name screen. It works like ModeFragment, but its view model comes from its own
 * factory and it hides the keyboard when asked.
 */
public abstract class NameFragment extends Fragment {

    private final RobotBase game;

    public NameFragment(final RobotBase game) {
        this.game = game;

        // Kotlin lazy initializer: the provider scopes the view model to this fragment, so it is
        // created on the first getViewModel call and the same instance is returned afterwards for
        // as long as the fragment's store lives.
        class ViewModelInitializer extends Lambda<NameViewModel> implements Function0<NameViewModel> {

            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final NameViewModel invoke() {
                return new ViewModelProvider(NameFragment.this, new NameViewModelFactory(game)).get(NameViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    private final NameViewModel getViewModel() {
        return (NameViewModel) this.viewModel.getValue();
    }

    @NonNull
    private final Lazy viewModel;

    private NameFragmentBinding binding;

    public abstract void onViewDestroyed();


    /**
     * Subclasses that override this must call super, since the binding, observer and back handler
     * are all set up here; container is not passed to inflate, so the layout is inflated without a
     * parent.
     */
    @Nullable
    @CallSuper
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        final NameFragmentBinding inflate = NameFragmentBinding.inflate(inflater);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "FragmentNameBinding.inflate(inflater)");
        this.binding = inflate;
        if (binding != null) {
            // Lets LiveData expressions in the layout update while the fragment itself is active.
            binding.setLifecycleOwner(this);
            if (binding != null) {
                binding.setViewModel(this.getViewModel());
                // The observer is tied to the view lifecycle, so it stops when the view is
                // destroyed; each time the view model invokes the callback, the keyboard is
                // closed.
                this.getViewModel().observe(this.getViewLifecycleOwner(), this, new Function0() {
                    public Object invoke() {
                        this.closeKeyboard();
                        return Unit.INSTANCE;
                    }

                    public final void closeKeyboard() {
                        // requireActivity throws IllegalStateException if the fragment is not
                        // attached when the callback runs.
                        FragmentActivity requireActivity = NameFragment.this.requireActivity();
                        Intrinsics.checkExpressionValueIsNotNull(requireActivity, "requireActivity()");
                        KeyboardUtilsKt.closeKeyboard(requireActivity);
                    }
                });
                // Back clears the code, as on the code screen, so a link's code does not bring the name screen back.
                BackNavigationKt.addBackNavigation(this, new Function0() {
                    public final Object invoke() {
                        game.clearCode();
                        return Unit.INSTANCE;
                    }
                });
                if (binding != null) {
                    View root = binding.getRoot();
                    return root;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

    }

    @CallSuper
    @Override
    public void onDestroyView()  {
        super.onDestroyView();
        // Subclass cleanup runs only after the framework has torn down the view.
        onViewDestroyed();
    }
}

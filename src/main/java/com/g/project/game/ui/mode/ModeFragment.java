/*
 * Abstract fragment that inflates the mode layout, binds it to a lazily built, fragment-scoped
 * view model created from the game passed in, and returns the root view. The layout's visible flag
 * is set from whether the game is the server, and the view model observes the view lifecycle with
 * no callback. After the framework destroys the view, the subclass hook onViewDestroyed runs.
 */
package com.g.project.game.ui.mode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.lobby.RobotBase;
import app.binding.ModeFragmentBinding;
import com.g.project.game.ui.ModeViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class ModeFragment extends Fragment {

    private final RobotBase game;
    private ModeFragmentBinding binding;
    private final Lazy viewModel;

    public ModeFragment(final RobotBase game) {

        this.game = game;

        // Creates the view model on first access through the factory, which receives the game;
        // later calls reuse the instance the provider holds for this fragment.
        class ViewModelInitializer extends Lambda<ModeViewModel> implements Function0<ModeViewModel> {

            public ViewModelInitializer() {
                super(0);
            }

            @Override
            public final ModeViewModel invoke() {
                return new ViewModelProvider(ModeFragment.this, new ModeViewModelFactory(game)).get(ModeViewModel.class);
            }
        }
        this.viewModel = LazyKt.lazy(new ViewModelInitializer());
    }


    private final ModeViewModel getViewModel() {
        return (ModeViewModel) this.viewModel.getValue();
    }

    public abstract void onViewDestroyed();


    /**
     * Overriders must call super, since this builds the binding and returns the root view the
     * fragment shows.
     */
    @Nullable
    @CallSuper
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)  {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");

        final ModeFragmentBinding inflate = ModeFragmentBinding.inflate(inflater);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "FragmentModeBinding.inflate(inflater)");
        this.binding = inflate;
        if (binding != null) {
            binding.setLifecycleOwner(this);
            if (binding != null) {
                binding.setViewModel(this.getViewModel());
                if (binding != null) {
                    // Read once per view creation as a plain value, so a later change to the
                    // game's server role does not reach this flag until the view is recreated.
                    binding.setVisible(this.game.isServer());

                    // No callback is passed, unlike NameFragment.
                    this.getViewModel().observe(this.getViewLifecycleOwner(), this, null);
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
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;

    }


    @CallSuper
    @Override
    public void onDestroyView()  {
        super.onDestroyView();
        // Runs the subclass hook only after the framework's own view teardown.
        onViewDestroyed();
    }

}

package com.g.project.game.ui.code;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.lobby.RobotBase;
import app.binding.CodeFragmentBinding;
import app.navigation.BackNavigationKt;
import app.navigation.KeyboardUtilsKt;

import com.g.project.game.ui.CodeViewModelFactory;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fragment assurant la gestion de la saisie du code
 */
public abstract class CodeFragment extends Fragment {
	private final RobotBase game;
	private CodeFragmentBinding binding;
	/**
	 * Built on first use and kept by the ViewModelProvider for this fragment. It uses the code view
	 * model factory with the same game instance.
	 */
	private final Lazy<CodeViewModel> viewModel = LazyKt.lazy(new Function0<CodeViewModel>() {
		public final CodeViewModel invoke() {
			ViewModelProvider viewModelProvider = new ViewModelProvider(CodeFragment.this, new CodeViewModelFactory(game));
			return viewModelProvider.get(CodeViewModel.class);
		}
	});

	/**
	 * Subclasses supply this. onDestroyView calls it after the view is torn down.
	 */
	public abstract void clearViewCache();

	/**
	 * Constructeur à utiliser pour l'implémentation à la création d'un fragment
	 *
	 * @param game le jeu
	 */
	public CodeFragment(RobotBase game) {
		super();
		this.game = game;
	}

	private CodeViewModel getViewModel() {
		return this.viewModel.getValue();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.binding = CodeFragmentBinding.inflate(inflater);
		this.binding.setLifecycleOwner(this);
		this.binding.setViewModel(getViewModel());

		// Le callback ferme le clavier
		getViewModel().observe(getViewLifecycleOwner(), this, new Function0() {
			public final Object invoke() {
				// Throws if the fragment is not attached to an activity when the callback runs.
				FragmentActivity activity = requireActivity();
				KeyboardUtilsKt.closeKeyboard(activity);
				return Unit.INSTANCE;
			}
		});

		// Back clears the entered code.
		BackNavigationKt.addBackNavigation(this, new Function0() {
			public final Object invoke() {
				game.clearCode();
				return Unit.INSTANCE;
			}
		});

		return this.binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		clearViewCache();
	}


}

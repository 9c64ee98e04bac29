/*
 * Shows the progress of joining a game server and lets the user retry or leave. The view model is
 * built lazily from the game through a factory, bound into the inflated layout, and observed for
 * connection events and navigation. showStatus turns a numeric status code into a message in the
 * waiting text view, and for codes 0 and 22 it also asks the game to wait for the host's state. On
 * every resume the fragment hands itself to the game and joins the room. showStatus writes through
 * the binding assigned in onCreateView, so it needs the view to have been created first.
 */
package com.g.project.game.ui.client;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import app.lobby.RobotBase;
import com.g.project.egyszamjatek.R;
import app.binding.ClientFragmentBinding;
import app.navigation.BackNavigationKt;

import com.g.project.game.ui.ClientViewModelFactory;

import java.util.HashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Fragment de gestion de la connexion à un serveur.
 */
public abstract class ClientFragment extends Fragment {
	private final RobotBase game;
	private ClientFragmentBinding binding;
	/**
	 * Created on the first getValue call. ViewModelProvider keeps the instance in this fragment's
	 * ViewModelStore, so later calls get the same view model that the factory built from game.
	 */
	private final Lazy<ClientViewModel> viewModel = LazyKt.lazy(new Function0<ClientViewModel>() {
		@Override
		public final ClientViewModel invoke() {
			ViewModelProvider viewModelProvider = new ViewModelProvider(ClientFragment.this, new ClientViewModelFactory(game));
			return viewModelProvider.get(ClientViewModel.class);
		}
	});
	private HashMap viewCache;

	/**
	 * Clears the view cache when the fragment's view is destroyed.
	 */
	public void clearViewCache() {
		HashMap viewCache = this.viewCache;
		// A null cache means nothing was ever cached, and the method then does nothing.
		if (viewCache != null) {
			viewCache.clear();
		}
	}

	/**
	 * Constructeur à utiliser pour l'implémentation à la création d'un fragment
	 *
	 * @param game le jeu Robot
	 */
	public ClientFragment(RobotBase game) {
		this.game = game;
	}

	private ClientViewModel getViewModel() {
		return this.viewModel.getValue();
	}

	/**
	 * Affichage du message associé au code d'état
	 */
	public final void showStatus(int status) {
		// Each case reads binding.waiting and resolves its text with getString, which requires the
		// fragment to be attached to a context.
		int messageRes;
		TextView waitingTextView;
		// 0 à 5 : connexion, 11 à 15 : reprise, 21 à 25 : partie ouverte ; autres codes ignorés
		switch (status) {
			case 0:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_connected;
				waitingTextView.setText(getString(messageRes));
				// The text is set before waiting for the host's state. Only codes 0 and 22 wait;
				// every other code only changes the message.
				game.waitForHostState();
				break;
			case 1:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_unconnected;
				waitingTextView.setText(getString(messageRes));
				break;
			case 2:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_name_already_in_use;
				waitingTextView.setText(getString(messageRes));
				break;
			case 3:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_game_started;
				waitingTextView.setText(getString(messageRes));
				break;
			case 4:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_game_code_error;
				waitingTextView.setText(getString(messageRes));
				break;
			case 5:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_game_bad_version;
				waitingTextView.setText(getString(messageRes));
				break;
			case 21:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_open_no_game;
				waitingTextView.setText(getString(messageRes));
				break;
			case 24:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_open_game_started;
				waitingTextView.setText(getString(messageRes));
				break;
			case 23:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_open_name_already_in_use;
				waitingTextView.setText(getString(messageRes));
				break;
			case 22:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_open_connected;
				waitingTextView.setText(getString(messageRes));
				game.waitForHostState();
				break;
			case 25:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_open_bad_version;
				waitingTextView.setText(getString(messageRes));
				break;

			// Takeover codes 11 to 15 are matched by value, so their order here does not matter;
			// for example, 13 shows the invalid-id message.
			case 13:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_takeover_id_not_valid;
				waitingTextView.setText(getString(messageRes));
				break;
			case 15:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_takeover_new_name_already_in_use;
				waitingTextView.setText(getString(messageRes));
				break;
			case 12:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_takeover_not_allowed;
				waitingTextView.setText(getString(messageRes));
				break;
			case 14:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_takeover_name_not_matches;
				waitingTextView.setText(getString(messageRes));
				break;
			case 11:
				waitingTextView = binding.waiting;
				messageRes = R.string.client_takeover_server_not_allowed;
				waitingTextView.setText(getString(messageRes));
				break;

		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Kept in a field because showStatus and the connection observer below both write into its
		// waiting view.
		this.binding = ClientFragmentBinding.inflate(inflater);
		// Lets the layout's data-bound expressions follow observable view model data while this
		// fragment is active.
		this.binding.setLifecycleOwner(this);
		this.binding.setViewModel(getViewModel());

		// Tied to the view's lifecycle, so the observer is dropped with the view and a recreated
		// view registers only one. ClientViewModel.retryConnection fires this event after calling
		// joinRoom, so a retry replaces the previous status with the connecting text.
		getViewModel().getConnectionEvents().observe(getViewLifecycleOwner(), new Observer<Void>() {
			@Override
			public final void onChanged(Void value) {
				TextView textView = binding.waiting;
				textView.setText(getString(R.string.client_connecting));
			}
		});

		// Observation de la navigation avec le callback par défaut
		getViewModel().observe(getViewLifecycleOwner(), this, null);

		// Back ends the game but leaves the room code set. resetGame in the view model differs: it
		// also clears the code before navigating to reset.
		BackNavigationKt.addBackNavigation(this, new Function0() {
			@Override
			public Object invoke() {
				game.endGame();
				return Unit.INSTANCE;
			}
		});

		return this.binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Empties the cache once the old view is gone, and the next onCreateView builds a new
		// binding.
		this.clearViewCache();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registered again on every resume, before the refresh, so the game holds this instance
		// when joinRoom() runs.
		game.setFragment(this);
		// Because this runs on every resume, returning to the fragment starts a new join attempt.
		game.joinRoom();
	}

}

package com.g.project.game.ui.client;

import app.lobby.IdResources;
import app.lobby.RobotBase;
import app.navigation.ItemList;
import app.navigation.PositionItem;
import com.g.project.core.viewmodel.BaseViewModel;

/**
 * ViewModel de l'{@link ClientFragment} gérant notamment la connexion au serveur.
 */
public final class ClientViewModel extends BaseViewModel {
	private final RobotBase game;
	private final ItemList<Void> connectionEvents;

	/**
	 * Constructeur de la classe
	 *
	 * @param game le jeu associé au fragment
	 */
	public ClientViewModel(RobotBase game) {
		this.game = game;
		// The events carry no payload; observers only react to the call.
		this.connectionEvents = new ItemList<Void>();
	}

	/**
	 * Événement de connexion, pour l'observation par le Fragment
	 */
	public final ItemList<Void> getConnectionEvents() {
		return connectionEvents;
	}

	/**
	 * Relance le jeu et notifie les observateurs de {@link #getConnectionEvents()}
	 */
	public final void retryConnection() {
		game.joinRoom();
		// The refresh comes before the event, so observers are notified only after the game has
		// been refreshed.
		connectionEvents.fire();
	}

	/**
	 * Fin de la partie et demande de navigation vers la réinitialisation du jeu
	 */
	public final void resetGame() {
		game.endGame();
		// Leaving for the main menu forgets the room's code; Back to the name screen keeps it.
		game.clearCode();
		// The game is ended before the navigation request is sent.
		getNavigation().navigate(new PositionItem(IdResources.reset_fromClientFragment));
	}

}

/*
 * Turns numeric room events into calls on the fragment returned by requireFragment, running each
 * event on the thread of messageHandler. Callers post a code through postMessage or
 * postMessageWithArg. handleMessage then switches on that code and calls a static dispatch method,
 * which in turn calls a private method. That private method acts only when the fragment is a
 * BaseGameFragment, ClientFragment or HostScreen, as each one requires. Subclasses supply player
 * clearing, game stopping, and the onRestart, onNotEnough and onNoFragment hooks that several
 * events reach.
 */
package app.lobby;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.fragment.app.Fragment;

import com.g.project.game.ui.BaseGameFragment;
import com.g.project.game.ui.client.ClientFragment;
import com.g.project.game.ui.players.HostScreen;

public abstract class BaseRoomFragment extends LobbyController {
  public abstract void clearPlayers();

  public abstract void stopGame();
  public BaseRoomFragment(final Context context) {
    super(context);
  }

  // Runs the room events on the handler's thread; codes 105 and 201 carry an int in obj.
  private final Handler messageHandler = new Handler() {
    @Override
    public void handleMessage(final Message message) {
      if(message != null) {
        // A null message, or a code not listed here, does nothing.
        switch(message.what) {
          case 203: {
            dispatchStartGame(BaseRoomFragment.this);
            break;
          }
          case 201: {
            // The argument arrives boxed in obj. For example, postMessageWithArg(201, 3) stores
            // the Integer 3; toString gives "3" and parseInt restores 3. Codes 201 and 105
            // therefore must be posted through postMessageWithArg.
            dispatchShowStatus(BaseRoomFragment.this, Integer.parseInt(message.obj.toString()));
            break;
          }
          case 105: {
            dispatchSetCount(BaseRoomFragment.this, Integer.parseInt(message.obj.toString()));
            break;
          }
          case 101: {
            dispatchRefresh(BaseRoomFragment.this);
            break;
          }
          case 204: {
            dispatchReset(BaseRoomFragment.this);
            break;
          }
          case 102: {
            dispatchEnoughPlayers(BaseRoomFragment.this);
            break;
          }
          case 104: {
            // A HostScreen handles the shortage itself, and the break skips the message, stopGame
            // and onNotEnough path; any other fragment goes through dispatchNotEnoughPlayers.
            final Fragment fragment = BaseRoomFragment.this.requireFragment();
            if(fragment instanceof HostScreen) {
              ((HostScreen) fragment).onNotEnoughPlayers();
              break;
            }
            dispatchNotEnoughPlayers(BaseRoomFragment.this);
            break;
          }
          case 103: {
            dispatchUpdateState(BaseRoomFragment.this);
            break;
          }
          case 202: {
            BaseRoomFragment.this.onRestart();
            break;
          }
        }
      }
    }
  };

  protected abstract void onRestart();

  public final void postMessage(final int what) {
    // Enqueues rather than calls directly, so the event runs later on the handler's thread, after
    // any messages already queued.
    messageHandler.sendMessage(messageHandler.obtainMessage(what));
  }

  public final void postMessageWithArg(final int what, final int arg) {
    // The int is boxed into obj by the obtainMessage(int, Object) overload rather than placed in
    // arg1, which is why handleMessage parses it from obj.
    messageHandler.sendMessage(messageHandler.obtainMessage(what, arg));
  }

  public static void dispatchStartGame(final BaseRoomFragment room) {
    room.startGameInFragment();
  }

  private void startGameInFragment() {
    final Fragment fragment = requireFragment();
    if(fragment instanceof BaseGameFragment) {
      ((BaseGameFragment) fragment).showWaitingMessage();
    }
  }

  private void stopGameInFragment() {
    final Fragment fragment = requireFragment();
    if(fragment instanceof BaseGameFragment) {
      ((BaseGameFragment) fragment).showPlayerDeleted();
    }
  }

  public static void dispatchShowStatus(final BaseRoomFragment room, final int status) {
    room.showStatusInFragment(status);
  }

  private void showStatusInFragment(final int status) {
    final Fragment fragment = requireFragment();
    if(fragment instanceof ClientFragment) {
      ((ClientFragment) fragment).showStatus(status);
    }
  }

  public static void dispatchSetCount(final BaseRoomFragment room, final int count) {
    room.setCountInFragment(count);
  }

  private void setCountInFragment(final int count) {
    final Fragment fragment = requireFragment();
    if(fragment instanceof BaseGameFragment) {
      ((BaseGameFragment) fragment).onMessageReceived(count);
    }
  }

  public static void dispatchRefresh(final BaseRoomFragment room) {
    room.refreshFragment();
  }

  private void refreshFragment() {
    final Fragment fragment = requireFragment();
    if(fragment instanceof HostScreen) {
      ((HostScreen) fragment).updateUi();
    }
  }

  public static void dispatchReset(final BaseRoomFragment room) {
    room.resetGame();
  }

  /**
   * Clears the subclass's players first, then tells a BaseGameFragment, if one is showing, that a
   * player was deleted.
   */
  private void resetGame() {
    clearPlayers();
    stopGameInFragment();
  }

  public static void dispatchEnoughPlayers(final BaseRoomFragment room) {
    room.onEnoughPlayers();
  }

  private void onEnoughPlayers() {
    // The string is formatted with the current size of getPlayers(). Afterwards the same state
    // update as code 103 runs.
    showMessage(getContext().getResources().getString(R.string.server_enough_player, getPlayers().size()));
    updateFragmentState();
  }

  public static void dispatchNotEnoughPlayers(final BaseRoomFragment room) {
    room.onNotEnoughPlayers();
  }

  private void onNotEnoughPlayers() {
    showMessage(getContext().getResources().getString(R.string.server_not_enough_player));
    // Order is message first, then the subclass stops the game, then its onNotEnough hook runs.
    stopGame();
    onNotEnough();
  }

  protected abstract void onNotEnough();

  public static void dispatchUpdateState(final BaseRoomFragment room) {
    room.updateFragmentState();
  }

  private void updateFragmentState() {
    final Fragment current = requireFragment();
    // Any fragment that is not a HostScreen, whatever its type, goes to onNoFragment instead of
    // being ignored.
    if(current instanceof HostScreen) {
      ((HostScreen) current).onPlayerListChanged();
    } else {
      BaseRoomFragment.this.onNoFragment();
    }
  }

  protected abstract void onNoFragment();
}

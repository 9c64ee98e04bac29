/*
 * Checks the screens between the main menu and the lobbies: the modes the host and join buttons
 * offer, the flags each mode sets on MyApp.myGame, the messages for invalid names and room codes,
 * and that a share link opens the name screen as an online client. submit clears the last toast
 * before typing and tapping, so a null result means the input was accepted without a message.
 * Every test starts at the menu through startAtMenu, because the name and code screens are reached
 * from there.
 */
package com.g.project.egyszamjatek

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The mode, name and code screens and the deep link, from the launcher to the lobbies. */
@RunWith(RobolectricTestRunner::class)
class SetupTest {
    /**
     * A getter, so each check reads the game object current at that moment.
     */
    private val game get() = MyApp.myGame
    /**
     * The name screen is recognised by its prompt and OK button.
     */
    private val nameScreen = listOf("Your name:", "[OK]")
    /**
     * The code screen shows its prompt, the Join button and the search button.
     */
    private val codeScreen = listOf("Room code:", "[Join]", "[Search for an open game]")

    /** Starts from the launcher with version 21 stored, so the main menu opens. */
    private fun startAtMenu(intent: Intent = Intent(Intent.ACTION_MAIN)) {
        PreferenceManager.getDefaultSharedPreferences(Phone.app).edit()
            .putInt(Phone.app.getString(R.string.version), 21).commit()
        Phone.start(intent)
    }

    /** Types [text], taps [button]; returns the message shown (null for none). */
    private fun submit(text: String, button: String): String? {
        // Without the reset, an older toast would be taken for this submit's message.
        ShadowToast.reset()
        Phone.type(text)
        Phone.press(button)
        return Phone.toast()
    }


    /**
     * containsAll ignores order, and a bracketed entry must be tappable to match.
     */
    private fun onScreen(vararg texts: String) = Phone.screen().containsAll(texts.toList())

    @Test
    fun modeScreenLeadsOnAndNameOpensHostLobby() {
        startAtMenu()
        Phone.press("Host a game")
        // The screen text is the assertion message, so a failed check shows what was on screen.
        assertTrue(Phone.screen().toString(), onScreen("[Local network]", "[Online, open room]", "[Online, with a code]"))
        Phone.press("Online, with a code")
        // With a code, the game is online and not open; the open-room button below sets
        // isOpenGame.
        assertTrue(Phone.screen().containsAll(nameScreen) && !game.isLocalMode && !game.isOpenGame)
        Phone.back()
        Phone.press("Online, open room")
        assertTrue(Phone.screen().containsAll(nameScreen) && !game.isLocalMode && game.isOpenGame)
        Phone.back()
        Phone.press("Local network")
        assertTrue(game.isLocalMode)
        // A valid name shows no message and opens the host lobby, where the host is listed with
        // "(me)".
        assertNull(submit("Anna", "OK"))
        assertTrue(Phone.screen().toString(), onScreen("Players in the room", "Anna (me)"))
    }

    @Test
    fun badNamesShowTheirMessageAndStay() {
        startAtMenu()
        Phone.press("Host a game")
        Phone.press("Online, with a code")
        assertFalse(game.isLocalMode)
        // An empty name, eleven characters, a colon, a question mark and the reserved name each
        // give their own message, and the name screen stays.
        val bad = mapOf(
            "" to "Please enter a name.",
            "Abcdefghijk" to "A name may be at most 10 characters long.",
            "a:b" to "A name may not contain the characters : and ?.",
            "a?b" to "A name may not contain the characters : and ?.",
            "G. Project" to "This name is reserved for the creator of the game.",
        )
        for ((name, message) in bad) {
            // The input is the assertion message, so a failure names the input that broke.
            assertEquals(name, message, submit(name, "OK"))
            assertTrue(name, Phone.screen().containsAll(nameScreen))
        }
        // A name already in the room: the host's own name given to a robot in the host lobby.
        assertNull(submit("Anna", "OK"))
        // The robot popup's name field gets the host's name; the duplicate message shows and the
        // popup stays open.
        Phone.activity.findViewById<View>(R.id.add).performClick()
        val popup = shadowOf(Phone.app).latestPopupWindow
        popup.contentView.findViewById<EditText>(R.id.name).setText("Anna")
        popup.contentView.findViewById<View>(R.id.positive).performClick()
        Phone.idle()
        assertEquals("This name is already in use.", Phone.toast())
        assertTrue(popup.isShowing)
    }

    @Test
    fun badCodesShowTheirMessageAndStayGoodCodeOpensNameScreen() {
        startAtMenu()
        Phone.press("Join a game")
        assertTrue(Phone.screen().toString(), onScreen("[Local network]", "[Online]") && !onScreen("[Online, with a code]"))
        Phone.press("Online")
        val length = "The code must be 4 characters long."
        val character = "The code contains a character that is not allowed."
        // Three or five characters give the length message; "w" and capital letters give the
        // character message.
        for ((code, message) in mapOf("ab1" to length, "ab123" to length, "ab1w" to character, "AB12" to character)) {
            assertEquals(code, message, submit(code, "Join"))
            assertTrue(code, Phone.screen().containsAll(codeScreen))
        }
        // Four allowed characters pass, and the code is stored on the game unchanged.
        assertNull(submit("ab12", "Join"))
        assertTrue(Phone.screen().toString(), Phone.screen().containsAll(nameScreen))
        assertEquals("ab12", game.code)
    }

    @Test
    fun searchOpensNameScreenThenClientLobby() {
        startAtMenu()
        Phone.press("Join a game")
        Phone.press("Online")
        Phone.press("Search for an open game")
        assertTrue(Phone.screen().toString(), Phone.screen().containsAll(nameScreen))
        // Search stores the code SEARCH on the game instead of a typed code.
        assertEquals("SEARCH", game.code)
        assertNull(submit("Bob", "OK"))
        // After the name, the client lobby shows its Leave button.
        assertTrue(Phone.screen().toString(), onScreen("[Leave]"))
    }

    @Test
    fun deepLinkOpensNameScreenAsOnlineClient() {
        // The room code comes from the link's path, not from typing.
        startAtMenu(Intent(Intent.ACTION_VIEW, Uri.parse("https://share.example/x7k2")))
        assertTrue(Phone.screen().toString(), Phone.screen().containsAll(nameScreen))
        assertEquals("x7k2", game.code)
        assertFalse(game.isServer)
        assertFalse(game.isLocalMode)
        // Back from the link's name screen lands on the main menu.
        Phone.back()
        assertTrue(Phone.screen().toString(), onScreen("[Host a game]", "[Join a game]"))
    }
}

/*
 * Robolectric UI tests that play GameScreen inside MainActivity by clicking key and button labels.
 * They then check tiles, toasts, panels, the share intent and what WordStore recorded. The daily
 * word is read from a WordStore on the same activity, so a test can type the winning row or a sure
 * miss. Each test starts from the daily five-letter round the screen opens with.
 */
package com.dorreno.harfavi

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A new store on each read, used only to look up words and read back what the screen recorded.
     */
    private val store get() = WordStore(rule.activity)

    /**
     * Requiring a click action picks the key rather than a tile showing the same letter; onNode
     * fails unless exactly one node matches.
     */
    private fun click(label: String) = rule.onNode(hasText(label) and hasClickAction()).performClick()

    private fun enter(word: String) {
        word.forEach { click("$it") }
        click("GİR")
    }

    /**
     * Tiles are the text nodes with no click action, so tiles("") counts blank tiles.
     */
    private fun tiles(text: String) = rule.onAllNodes(hasText(text) and !hasClickAction())

    private fun shown(text: String) = rule.onNodeWithText(text).assertIsDisplayed()

    /** A listed word other than the target that shares no letter with [without]. */
    private fun otherWord(target: String, without: Set<Char> = emptySet()) =
        (store.getList(target.length) + store.allowed5Set + store.allowed6Set)
            .first { it.length == target.length && it != target && it.none { c -> c in without } }

    @Test
    fun startShowsLogoDailyBoardAndKeyboard() {
        assertEquals("HarfAvı", rule.activity.getString(R.string.app_name))
        rule.onNodeWithContentDescription("logo").assertIsDisplayed()
        rule.onNodeWithText("Günlük").assertIsSelected()
        rule.onNodeWithText("5 Harf").assertIsSelected()
        // Six rows of five blank tiles give 30.
        tiles("").assertCountEquals(30)
        "ERTYUIOPĞÜASDFGHJKLŞİZCVBNMÖÇ".forEach { rule.onNode(hasText("$it") and hasClickAction()).assertExists() }
    }

    @Test
    fun typedLettersFillTheRowAndDeleteTakesTheLast() {
        "KIİ".forEach { click("$it") }
        click("SİL")
        tiles("K").assertCountEquals(1)
        tiles("I").assertCountEquals(1)
        tiles("İ").assertCountEquals(0)
    }

    @Test
    fun shortAndUnknownRowsAreRefused() {
        enter("KAL")
        shown("Yetersiz harf")
        enter("AA")
        shown("Kelime listesinde yok")
        // Refused rows stay in the input, so KAL plus AA fills the first row's five tiles and 30 −
        // 5 = 25 stay blank.
        tiles("").assertCountEquals(25)
    }

    @Test
    fun winningRowEndsTheDailyGame() {
        val target = store.dailyWord(5)
        enter(target)
        shown("Kazandın! 1/6")
        val stats = store.loadStats(5)
        assertEquals(1 to 1, stats.played to stats.won)
        assertTrue(store.isDailyDoneToday(5))
    }

    @Test
    fun sixthMissLosesShowsTheWordAndRecordsTheLoss() {
        val target = store.dailyWord(5)
        val miss = otherWord(target)
        // The same miss six times; only the sixth ends the round, leaving a streak of 0.
        repeat(6) { enter(miss) }
        shown("Kaybettin! Kelime: $target")
        val stats = store.loadStats(5)
        assertEquals(listOf(1, 0, 0), listOf(stats.played, stats.won, stats.streak))
    }

    @Test
    fun hardModeRefusesARowThatDropsAFoundLetter() {
        click("Ayarlar")
        // Switches on the first toggle in the settings, which the test takes as hard mode.
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        click("Tamam")
        val target = store.dailyWord(5)
        val first = (store.getList(5) + store.allowed5Set).first { it != target && it.any { c -> c in target } }
        enter(first)
        val found = first.filterIndexed { i, _ -> WordStore.evaluateGuess(first, target)[i] != LetterMark.ABSENT }
        // The second row avoids every letter the first one found, so it must break one of the two
        // rules.
        enter(otherWord(target, found.toSet()))
        rule.onNode(hasText("olmalı", substring = true) or hasText("içermeli", substring = true)).assertExists()
    }

    @Test
    fun hintRevealsOneTargetLetterOnce() {
        val target = store.dailyWord(5)
        click("İpucu")
        // Exactly one position's hint toast may exist, whichever position was drawn.
        val toasts = (0 until 5).filter { i ->
            rule.onAllNodesWithText("İpucu: ${i + 1}. harf ${target[i]}").fetchSemanticsNodes().isNotEmpty()
        }
        assertEquals(1, toasts.size)
        click("İpucu")
        shown("İpucu bu oyunda kullanıldı")
    }

    @Test
    fun modeAndLengthTabsStartNewGamesOnlyWhenUnselected() {
        click("K")
        // Clicking the selected Günlük tab keeps the typed K. Serbest then starts a new round and
        // clears it, and 6 Harf keeps the mode and gives 6 × 6 = 36 blank tiles.
        click("Günlük")
        tiles("K").assertCountEquals(1)
        click("Serbest")
        rule.onNodeWithText("Serbest").assertIsSelected()
        tiles("K").assertCountEquals(0)
        click("6 Harf")
        rule.onNodeWithText("6 Harf").assertIsSelected()
        rule.onNodeWithText("Serbest").assertIsSelected()
        tiles("").assertCountEquals(36)
    }

    @Test
    fun newGameButtonsStartAFreeGameAtTheCurrentLength() {
        enter(store.dailyWord(5))
        click("Yeni Oyun")
        rule.onNodeWithText("Serbest").assertIsSelected()
        // The panel's button leaves the round playing, so the panel and its button are gone.
        rule.onAllNodesWithText("Yeni Oyun").assertCountEquals(0)
        click("K")
        click("Yeni")
        tiles("K").assertCountEquals(0)
        rule.onNodeWithText("5 Harf").assertIsSelected()
    }

    @Test
    fun finishedDailyIsSharedAndNotPlayedAgain() {
        enter(store.dailyWord(5))
        click("Paylaş")
        val chooser = shadowOf(rule.activity.application).nextStartedActivity
        // The chooser carries the actual send intent in EXTRA_INTENT.
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("HarfAvı Günlük ${store.todayKey()} · 5 harf · 1/6\n🟩🟩🟩🟩🟩", send.getStringExtra(Intent.EXTRA_TEXT))
        click("Serbest")
        // Coming back to Günlük rebuilds the daily round, which opens in DAILY_DONE and accepts no
        // letters.
        click("Günlük")
        shown("Bugünün kelimesi tamamlandı. Yarın yeni kelime!")
        click("A")
        tiles("A").assertCountEquals(0)
    }

    @Test
    fun statsDialogShowsTheFinishedGame() {
        enter(store.dailyWord(5))
        click("Skor")
        shown("İstatistikler (5 Harf)")
        // One win in one game gives 1 * 100 / 1 = 100.
        shown("%100")
        click("Kapat")
        rule.onAllNodesWithText("İstatistikler (5 Harf)").assertCountEquals(0)
    }

    @Test
    fun settingsAreStoredAndReadBackOnTheNextStart() {
        click("Ayarlar")
        rule.onAllNodes(isToggleable()).onFirst().performClick()
        click("Kâğıt")
        click("Tamam")
        // Recreating reruns the launched effect and reseeds the settings holders from the store.
        rule.activityRule.scenario.recreate()
        click("Ayarlar")
        rule.onAllNodes(isToggleable()).onFirst().assertIsOn()
        assertEquals("paper-light", store.themeId)
    }
}

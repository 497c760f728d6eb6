/*
 * Robolectric tests of WordStore on the application context: letter marking, free-play draws, the
 * daily word and per-length stats.
 */
package com.dorreno.harfavi

import androidx.test.core.app.ApplicationProvider
import com.dorreno.harfavi.LetterMark.ABSENT
import com.dorreno.harfavi.LetterMark.CORRECT
import com.dorreno.harfavi.LetterMark.PRESENT
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordStoreTest {
    private val store = WordStore(ApplicationProvider.getApplicationContext())

    @Test
    fun repeatedLettersAreMarkedOncePerTargetLetter() {
        // KALEM has one A, at index 1, so only the A there is CORRECT and the other four are
        // ABSENT.
        assertEquals(listOf(ABSENT, CORRECT, ABSENT, ABSENT, ABSENT), WordStore.evaluateGuess("AAAAA", "KALEM"))
        // The E in place claims the target's one E first; only the first K is PRESENT.
        assertEquals(listOf(ABSENT, PRESENT, ABSENT, CORRECT, ABSENT), WordStore.evaluateGuess("EKKEK", "KALEM"))
    }

    @Test
    fun randomWordsAvoidRecentOnesWhileOthersRemain() {
        val words = store.getList(5)
        // Every word whose index is not a multiple of 3 is recent, so indices 0, 3, 6 and so on
        // stay free to draw.
        val recent = words.filterIndexed { i, _ -> i % 3 != 0 }.toSet()
        repeat(20) { assertFalse(store.randomWord(5, recent) in recent) }
    }

    @Test
    fun dailyWordIsFixedForTheDayAndPerLength() {
        assertEquals(store.dailyWord(5), store.dailyWord(5))
        assertEquals(5, store.dailyWord(5).length)
        assertEquals(6, store.dailyWord(6).length)
    }

    @Test
    fun resultsKeepStreakBestAndDistributionPerLength() {
        store.recordResult(5, won = true, attempts = 2)
        store.recordResult(5, won = true, attempts = 2)
        store.recordResult(5, won = false, attempts = 6)
        val s = store.recordResult(5, won = true, attempts = 4)
        // The record shows 4 played, 3 won, a streak of 1 since the loss and a best run of 2. Wins
        // are counted at index attempts − 1, and the loss adds nothing there.
        assertEquals(GameStats(4, 3, 1, 2, listOf(0, 2, 0, 1, 0, 0)), s)
        assertEquals(GameStats(), store.loadStats(6))
    }
}

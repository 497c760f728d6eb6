package com.dorreno.harfavi

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

/**
 * sel and daily are fixed when this is built, so an instance kept past a mode change acts on the
 * old values. The word length is read live at each call.
 */
internal class NewGameIfUnselectedAction(
    private val sel: Boolean,
    private val daily: Boolean,
    private val wordLenDelegate: MutableIntState,
    private val store: WordStore,
    private val isDailyModeDelegate: MutableState<Boolean>,
    private val recentWordsDelegate: MutableState<Set<String>>,
    private val targetWordDelegate: MutableState<String>,
    private val guessesDelegate: MutableState<List<String>>,
    private val evaluationsDelegate: MutableState<List<List<LetterMark>>>,
    private val currentInputDelegate: MutableState<String>,
    private val gameStateDelegate: MutableState<String>,
    private val hintUsedDelegate: MutableState<Boolean>,
    private val revealedHintDelegate: MutableState<Pair<Int, Char>?>,
    private val statsDelegate: MutableState<GameStats>,
) : Function0<Unit> {
    override fun invoke() {
        // The already selected mode needs no restart
        if (sel) {
            return
        }
        // Keeps the current word length and switches only the daily flag.
        startNewGame(
            store = store,
            wordLenDelegate = wordLenDelegate,
            isDailyModeDelegate = isDailyModeDelegate,
            recentWordsDelegate = recentWordsDelegate,
            targetWordDelegate = targetWordDelegate,
            guessesDelegate = guessesDelegate,
            evaluationsDelegate = evaluationsDelegate,
            currentInputDelegate = currentInputDelegate,
            gameStateDelegate = gameStateDelegate,
            hintUsedDelegate = hintUsedDelegate,
            revealedHintDelegate = revealedHintDelegate,
            statsDelegate = statsDelegate,
            wordLen = wordLenDelegate.intValue,
            daily = daily,
        )
    }
}

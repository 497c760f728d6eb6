/*
 * Holds every input of submitGuess as a constructor field, so the submit handler becomes a
 * no-argument function object that fits wherever a () -> Unit is expected.
 */
package com.dorreno.harfavi

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import kotlinx.coroutines.CoroutineScope

internal class SubmitGuessAction(
    private val store: WordStore,
    private val haptic: HapticFeedback,
    private val gameState: MutableState<String>,
    private val currentInput: MutableState<String>,
    private val wordLen: MutableIntState,
    private val scope: CoroutineScope,
    private val shakeX: Animatable<Float, AnimationVector1D>,
    private val toastMsg: MutableState<String?>,
    private val hardMode: MutableState<Boolean>,
    private val guesses: MutableState<List<String>>,
    private val evaluations: MutableState<List<List<LetterMark>>>,
    private val targetWord: MutableState<String>,
    private val isDailyMode: MutableState<Boolean>,
    private val stats: MutableState<GameStats>) : () -> Unit {
  override fun invoke() {
    // Forwards all fourteen fields in constructor order. The caller must pass the same state
    // instances the screen uses, so any changes submitGuess makes show up there.
    submitGuess(store, haptic, gameState, currentInput, wordLen, scope, shakeX, toastMsg, hardMode, guesses, evaluations, targetWord, isDailyMode, stats)
  }
}

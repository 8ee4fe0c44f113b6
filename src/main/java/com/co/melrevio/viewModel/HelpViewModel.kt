/*
 * Holds the help walkthrough state as LiveData: a current step kept within 1..numberOfSteps and a
 * show flag, both moved by the step methods and observed by the view.
 */
package com.co.melrevio.viewModel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.co.melrevio.tools.Utils

class HelpViewModel(application: Application) : AndroidViewModel(application) {

	private val debugTag = HelpViewModel::class.simpleName

	val numberOfSteps = 5

	val mShowHelp = MutableLiveData<Boolean>()
	val mCurrentStep = MutableLiveData<Int>()

	fun config() {
		// Seeds the state only on the first call, so a recreated view keeps its step.
		if (mCurrentStep.value == null) {
			mShowHelp.value = false
			mCurrentStep.value = 1
		}
		Utils().printLog("$debugTag: config, mShowHelp = ${mShowHelp.value.toString()}")
		Utils().printLog("$debugTag: config, mCurrentStep = ${mCurrentStep.value.toString()}")
	}

	fun nextStep() {
		Utils().printLog("$debugTag: nextStep, current = ${mCurrentStep.value.toString()}")
		mCurrentStep.value?.let { current ->
			if (current < numberOfSteps) {
				mCurrentStep.value = current + 1
			}
			// This checks the value captured before the update, so moving from 4 to 5 does not
			// also wrap; only a call made at step 5 resets to 1 and hides help.
			if (current == numberOfSteps) {
				mCurrentStep.value = 1
				mShowHelp.value = false
			}
		}
	}

	fun previousStep() {
		Utils().printLog("$debugTag: previousStep, current = ${mCurrentStep.value.toString()}")
		mCurrentStep.value?.let { current ->
			if (current > 1) {
				mCurrentStep.value = current-1
			}
		}
	}

	fun resetStep() {
		// Does nothing before config has set a step.
		mCurrentStep.value?.let {
			mCurrentStep.value = 1
		}
	}

}

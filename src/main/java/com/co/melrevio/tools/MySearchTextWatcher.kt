/*
 * Turns typing in an autocomplete field into lookups through GetFormGenericAutoCompleteVM. Results
 * go to an OnServiceListener together with the control type and proID given at construction. Each
 * text change of three or more characters asks the view model for a LiveData of suggestions and
 * observes it on the activity's lifecycle, after detaching the previous observer. The context must
 * be a FragmentActivity, or construction fails with a ClassCastException.
 */
package com.co.melrevio.tools

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.co.melrevio.viewModel.GetFormGenericAutoCompleteVM

class MySearchTextWatcher(context: Context, controlType: String, proID: Int, listener: OnServiceListener) :
    TextWatcher {
    var fragmentActivity: FragmentActivity
    var getFormGenericAutoCompleteVM: GetFormGenericAutoCompleteVM
    val mContext = context
    val mControlType = controlType
    val mProID = proID
    val mListener = listener
    /**
     * These hold the previous query's LiveData and observer so the next change can detach them;
     * both stay null until the first query.
     */
    private var lastResults: LiveData<*>? = null
    private var lastObserver: Observer<ArrayList<String>?>? = null

    init {
        fragmentActivity = context as FragmentActivity
        // The view model is scoped to the activity, so every watcher created on the same activity
        // shares one instance.
        getFormGenericAutoCompleteVM = ViewModelProviders.of(fragmentActivity)[GetFormGenericAutoCompleteVM::class.java]
    }

    interface OnServiceListener {
        fun onResult(
            listValues: ArrayList<String>,
            controlType: String,
            proID: Int
        )
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Shorter text sends no query and leaves the current observer attached, so results of the
        // last long-enough query can still arrive.
        if (s.length >= 3) {
            // Each change of three or more characters replaces the previous observer on the
            // activity, so only the latest query reaches the listener.
            lastObserver?.let {
                @Suppress("UNCHECKED_CAST")
                val previous = lastResults as LiveData<ArrayList<String>?>?
                previous?.removeObserver(it)
            }
            // If results is null, nothing is observed, but the new observer is still stored and is
            // the one removed next time.
            val results = getFormGenericAutoCompleteVM.getFormGenericAutoComplete(s.toString(), mControlType)
            val observer = Observer<ArrayList<String>?> { listValues ->
                if (listValues != null) {
                    if (listValues.size != 0) {
                        Utils().printLog("CustomFormEditrackDialog.kt->MySearchTextWatcher.OnServiceListener->listValues: $listValues" )
                        // Blank entries are removed in place before delivery, so a list holding
                        // only "" reaches the listener empty.
                        listValues.removeAll { it == "" }
                        mListener.onResult(listValues, mControlType, mProID)
                    } else {
                        Utils().printLog("CustomFormEditrackDialog.kt->MySearchTextWatcher.OnServiceListener->listValues es vacía" )
                        mListener.onResult(arrayListOf(),mControlType, mProID)
                    }
                } else {
                    Utils().printLog("CustomFormEditrackDialog.kt->MySearchTextWatcher.OnServiceListener->listValues es null" )
                    // A null result reaches the listener as an empty list only for
                    // "AutoCompleteMail"; for other control types the listener is not called.
                    if (mControlType == "AutoCompleteMail"){
                        Utils().printLog("CustomFormEditrackDialog.kt->MySearchTextWatcher.OnServiceListener->mControlType:" + mControlType + ". SI se llama a la función onResult()" )
                        mListener.onResult(arrayListOf(),mControlType, mProID)
                    }else{
                        Utils().printLog("CustomFormEditrackDialog.kt->MySearchTextWatcher.OnServiceListener->NO se llama a la función onResult()" )
                    }

                }
            }
            lastResults = results
            lastObserver = observer
            // LiveData passes its current value, if it has one, as soon as the activity is at
            // least started, so a cached result can reach the listener at once.
            results?.observe(fragmentActivity, observer)
        }
    }

    override fun afterTextChanged(s: Editable?) {

    }
}

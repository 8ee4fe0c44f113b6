/*
 * Exposes a repository's autocomplete lookup to the UI as LiveData, passing the key and process
 * function through unchanged.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.co.melrevio.repositories.GetFormGenericAutoCompleteRepo

class GetFormGenericAutoCompleteVM(application: Application): AndroidViewModel(application){

    private val repository = GetFormGenericAutoCompleteRepo.getInstance(application)

    /**
     * Returns the repository's LiveData directly; its list may be null.
     */
    fun getFormGenericAutoComplete(strKey:String,strProcessFunction:String) : LiveData<ArrayList<String>?> {
        return repository.getFormGenericAutoComplete(strKey,strProcessFunction)
    }
}

package com.co.melrevio.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import com.co.melrevio.R
import com.co.melrevio.application.AppSpace
import com.co.melrevio.model.roomdao.DaoDatabase
import com.co.melrevio.model.roomdao.UserShareEmail
import com.co.melrevio.tools.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserEmailsViewModel(application: Application) : AndroidViewModel(application){

    internal val debugTag = UserEmailsViewModel::class.simpleName
    internal var db: DaoDatabase? = null

    internal var ownerUser : String = ""

    // Stores the list of permanent emails saved in the database and the list it temporally shows in the screen (View Emails)
    internal val _mUserEmails = MutableLiveData<ArrayList<String>>()
    internal val _mViewEmails = MutableLiveData<ArrayList<String>>()
    val mUserEmails: LiveData<ArrayList<String>>
        get() = _mUserEmails
    val mViewEmails: LiveData<ArrayList<String>>
        get() = _mViewEmails

    // What your inserting in the editText
    private val _mEditTextEmail = MutableLiveData<String>()
    val mEditTextEmail: LiveData<String>
        get() = _mEditTextEmail

    // If the EditText shows a correct or wrong email, separate from the set of all emails that can be repeated or have a wrong format, that's why this two LiveData
    private val _mIsEditTextEmailCorrect = MutableLiveData<Boolean>()
    val mIsEditTextEmailCorrect: LiveData<Boolean>
        get() = _mIsEditTextEmailCorrect

    // If all the emails are correct. The behaviour here is not quite the same since an empty emailEditText is fine only if the whole list with repeated emails saved is not empty.
    // It permits this viewModel to show in the various displays a correct or wrong email information
    private val _mAreAllEmailsCorrect = MutableLiveData<Boolean>()
    val mAreAllEmailsCorrect: LiveData<Boolean>
        get() = _mAreAllEmailsCorrect





    fun config(context : Context){
        // The outer check avoids launching a coroutine once db is set; the inner check repeats it
        // on the IO thread before building.
        if (db == null) {
            viewModelScope.launch(Dispatchers.IO) {
                // Load the database
                if (db == null) {
                    db = Room.databaseBuilder(
                        getApplication(),
                        DaoDatabase::class.java ,
                        context.getString(R.string.name_data_base))
                        .build()
                }
                if (db == null) Utils().printLog("$debugTag: init: error loading database")
                else Utils().printLog("$debugTag: init: success loading database")

                // load the User
                val user = AppSpace(getApplication()).dataUserDao().getAll()[0]

                Utils().printLog("$debugTag: init: loaded user = ${user.user}")

                db?.let {
                    Utils().printLog("$debugTag: init: loading emails for user = ${user.user}")
                    val userEmailsList = it.userEmailsDao().findByOwner(user.user) ?: emptyList()
                    // LiveData.value may only be set on the main thread, so the results are posted
                    // from a Main child coroutine.
                    launch(Dispatchers.Main) {
                        Utils().printLog("$debugTag: init: print emails = ${ userMails2ArrayOfStrings(userEmailsList)}")
                        // Set the owner user
                        ownerUser = user.user
                        // Reset the temporal display emails list
                        _mViewEmails.value = ArrayList()
                        // And loading the UI emails
                        _mUserEmails.value = userMails2ArrayOfStrings(userEmailsList)
                    }
                }
            }
        }
    }

public fun setEditTextContent(text: String) {
    _mEditTextEmail.value = text
}

public fun addEmail(newEmail : String){
    //Add to the temporal list the content of the edittext field
    var viewList = mViewEmails.value
    if (viewList == null) { viewList = ArrayList() }
    // Mutates the same list object held by the LiveData, then reassigns it so observers are
    // notified.
    viewList.add(newEmail)
    _mViewEmails.value = viewList
}

/***
 * This function merges the saved and temporal emails,
 * merge the temporal emails (mViewEmails) and the EditText (mEditTextEmail) information
 * @return A merged list with both the user saved emails and the temporal ones
 */
public fun getUIEmails() : ArrayList<String>{
    val mergedList = ArrayList<String>()
    val user = mViewEmails.value
    if (user != null) mergedList.addAll(user)
    // If there is any content in the edittext add it
    val editEmail = mEditTextEmail.value
    // The edit text is appended even when empty or invalid; saveEmails drops empty entries.
    if (editEmail != null) mergedList.add(editEmail)
    // Should be added only if this is a correct email, but the boolean function of " != null" is for anti bugs
    return mergedList
}


    /***
     * Save the temporal email list updated, without deleting the emails missing from it
     */
    public fun saveUIEmails(){
        // deleteOthers stays false, so stored emails missing from the UI list are kept.
        saveEmails(getUIEmails())
    }

    /***
     * Checks the emails state status and assign them. See {@link mIsEditTextEmailCorrect} {@link mAreAllEmailsCorrect}
     */
    public fun checkEmailsAndSetStatus(){
        // A null edit text value becomes the text "null" here, which is neither empty nor counted
        // as empty.
        val emailEditTextInput = mEditTextEmail.value.toString()
        val utils = Utils()
        val isEmailFormat = utils.checkStringIsAnEmail(emailEditTextInput)

        // Even if the email in edittext is correct, it still be repeated, check this
        val isRepeatedEditEmail = (mViewEmails.value?.contains(emailEditTextInput))?: false

        val mIsTheEditTextEmpty = emailEditTextInput.isEmpty()
        val viewSize = mViewEmails.value?.size?: 0
        val viewEmpty = viewSize == 0

        // Find out if the emails are not exceeded. Take into account that this is a different behaviour from the EditText if is empty or not
        var howManyEmails = viewSize
        if (!mIsTheEditTextEmpty) howManyEmails+= 1
        val emailsUnderLimit = viewSize< 3

        // Empty edit text counts as correct here even with no saved view emails; the limit uses
        // viewSize only, so three view emails already fail it whatever the edit text holds.
        val isCorrectEditTextEmail = ((isEmailFormat && !isRepeatedEditEmail) || mIsTheEditTextEmpty) && emailsUnderLimit

        // Add the possibility of having the semilast
        // email in the edittext empty but the rest of them correct (therefore it counts as the last one)
        val areAllEmailsCorrect = ((isEmailFormat && !isRepeatedEditEmail) ||  (mIsTheEditTextEmpty && !viewEmpty))&& (howManyEmails<=3)

        // Now set up the status value of all the correct emails or incorrect ones
        _mIsEditTextEmailCorrect.value = isCorrectEditTextEmail
        _mAreAllEmailsCorrect.value = areAllEmailsCorrect

        Utils().printLog("$debugTag: checkEmailsAndSetStatus: areAllEmailsCorrect = $areAllEmailsCorrect")
        Utils().printLog("$debugTag: checkEmailsAndSetStatus: howManyEmails = $howManyEmails")
    }


    /***
     * Saves the given emails list into the database. Does not delete emails from the data base
     * @param deleteOthers Also deletes emails from the data base not found on the emailsList
     */
    private fun saveEmails (emailsList : ArrayList<String>, deleteOthers : Boolean = false){
        // Saving information to database
        viewModelScope.launch(Dispatchers.IO) {
            // Uses ownerUser as it is when the loop runs; before config has finished it is still
            // the empty string.
            for (newEmail in emailsList){
                val existingUserMail = db?.userEmailsDao()?.findByEmailAndOwner(newEmail, ownerUser)
                // Skips emails already stored for this owner and empty strings, so an empty edit
                // text never becomes a row.
                if (existingUserMail == null && newEmail.isNotEmpty()){
                    val userMail = UserShareEmail()
                    userMail.email = newEmail
                    userMail.owner = ownerUser
                    db?.userEmailsDao()?.insert(userMail)
                    Utils().printLog("$debugTag: saveEmails: Added the email '$newEmail'")
                }
                else {
                    Utils().printLog("$debugTag: saveEmails: cannot add the email '$newEmail'")
                }
            }
            if (deleteOthers) {
                // Runs after all inserts in the same coroutine, so emails just added are in
                // emailsList and are kept.
                val remainingMails = (db?.userEmailsDao()?.getAll())?.filter { it.owner == this@UserEmailsViewModel.ownerUser }?.map { it.email }
                if (remainingMails != null) for (mail in remainingMails) {
                    val mailExists = emailsList.contains(mail)
                    // If the mail do not exists on the new list delete the ones on the database
                    if (!mailExists) {
                        // Called on the IO coroutine; deleteEmail itself does no thread switch and
                        // must not run on the main thread.
                        deleteEmail(mail)
                        Utils().printLog("$debugTag: saveEmails: removing email $mail")
                    }
                    else{
                        Utils().printLog("$debugTag: SaveEmails: conserving email $mail")
                    }
                }
            }
        }
    }

    public fun getOwnerUser() : String{
        return ownerUser
    }
   /**
    * Does nothing but log when this owner has no such email.
    */
   internal fun deleteEmail (email : String){
        val mailToDelete = db?.userEmailsDao()?.findByEmailAndOwner(email, ownerUser)
        if (mailToDelete != null){
                db?.userEmailsDao()?.delete(mailToDelete)
        }else Utils().printLog("$debugTag: deleteEmails: cannot remove the email $email")
    }

    internal fun userMails2ArrayOfStrings (userEmailList : List<UserShareEmail>) : ArrayList<String>{
        val emailArrayOfStrings = ArrayList<String>()

        // Newest first, assuming larger ids were inserted later.
        emailArrayOfStrings.addAll(userEmailList.sortedByDescending { it.id }.map { it.email })

        for (obj in userEmailList.sortedByDescending { it.id }) {
            Utils().printLog("id = ${obj.id}, email = ${obj.email}")
        }
        return emailArrayOfStrings
    }

}

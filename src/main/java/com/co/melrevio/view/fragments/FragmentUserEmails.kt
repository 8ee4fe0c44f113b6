/*
 * Lets the user build a list of at most three emails, typed into an autocomplete field, using a
 * view model shared with the host activity. Typing or clicking Add passes the trimmed text to the
 * view model and asks it to recheck its status. Three LiveData streams drive the screen:
 * mViewEmails fills the shown list, mUserEmails fills the suggestions, and mIsEditTextEmailCorrect
 * enables the Add button. Both adapters are created in onCreateView before the listeners and
 * observers are registered, because those callbacks use the adapters.
 */
package com.co.melrevio.view.fragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.co.melrevio.R
import com.co.melrevio.databinding.FragmentUserEmailsBinding
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterEmails
import com.co.melrevio.viewModel.UserEmailsViewModel

class FragmentUserEmails : Fragment(R.layout.fragment_user_emails) {
    // setup view binding and viewModel
    private var _binding: FragmentUserEmailsBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so the email state outlives this fragment's view and is shared with
     * other fragments of the same activity.
     */
    private val userEmailsViewModel: UserEmailsViewModel by activityViewModels()

    private val debugTag = this::class.simpleName
    private lateinit var emailItemAdapter: AdapterEmails
    /**
     * Backs AdapterEmails and is refilled in place from mViewEmails, so the adapter keeps the same
     * list reference.
     */
    private val emailsList = ArrayList<String>()
    /**
     * Backs the suggestions ArrayAdapter and is refilled in place when mUserEmails emits.
     */
    private val autoCompleteEmailsList = ArrayList<String>()
    private lateinit var emailsAdapter: ArrayAdapter<String>
    private var isEmailListLoaded = false
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserEmailsBinding.inflate(inflater, container, false)
        val view = binding.root
        // Called before the observers below are registered.
        userEmailsViewModel.config(requireActivity().applicationContext)

        // Setup Recycler view
        binding.emailsRecyclerView.layoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)

        emailItemAdapter = AdapterEmails(emailsList)
        binding.emailsRecyclerView.apply {
            adapter = emailItemAdapter
        }
        emailItemAdapter.notifyDataSetChanged()
        // After a delete, the local list is copied into the view model's list in place. This
        // mutation does not notify mViewEmails observers. If mViewEmails holds null, the copy is
        // skipped and only the status is rechecked.
        emailItemAdapter.setAfterDeleteItemTask {
            Utils().printLog("$debugTag: emails = $emailsList")
            userEmailsViewModel.mViewEmails.value?.let {list ->
                list.clear()
                list.addAll(emailsList)
            }
            userEmailsViewModel.checkEmailsAndSetStatus()
        }

        // setup addEmail button
        binding.addEmail.isEnabled = false

        // setup auto-suggestion list
        emailsAdapter = ArrayAdapter(
            requireContext(),
            R.layout.support_simple_spinner_dropdown_item,
            autoCompleteEmailsList
        )
        binding.emailText.setAdapter(emailsAdapter)

        // setup ui views
        setUIListeners()
        setLiveDataHandlers()
        return view
    }

    /**
     * -------------------------
     * UI and LiveData handlers
     * -------------------------
     */

    private fun setUIListeners(){
        binding.addEmail.setOnClickListener {
            // Adding is allowed at sizes 0 to 2. With 3 entries, a click only logs and rechecks
            // the status.
            if (emailsList.size < 3 ){
                userEmailsViewModel.addEmail(binding.emailText.text.toString().trim())
                // Clearing the text fires afterTextChanged, which sends an empty string to the
                // view model.
                binding.emailText.setText("")
                // The index comes from the local size before any new mViewEmails emission. With 2
                // entries, it refreshes index 1.
                emailItemAdapter.notifyItemChanged(emailsList.size - 1)
            }
            Utils().printLog("$debugTag: Add Email Button clicked: ${emailsList.toString().trim()}")

            userEmailsViewModel.checkEmailsAndSetStatus()

        }

        binding.emailText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Runs on every edit, so the view model checks the text at each keystroke.
            override fun afterTextChanged(p0: Editable?) {
                // changes made to the editText
                userEmailsViewModel.setEditTextContent(binding.emailText.text.toString().trim())
                userEmailsViewModel.checkEmailsAndSetStatus()
                Utils().printLog(debugTag + ": correct emails = " + "${userEmailsViewModel.mAreAllEmailsCorrect.value}")
            }

        })

    }

    private fun setLiveDataHandlers(){
        // Observers are bound to viewLifecycleOwner, so they stop at onDestroyView, before the
        // binding is cleared.
        userEmailsViewModel.mUserEmails.observe(viewLifecycleOwner){list ->
            Utils().printLog("$debugTag: user = ${userEmailsViewModel.ownerUser}")
            Utils().printLog("$debugTag: mUserEmails = $list")
            isEmailListLoaded = true
            autoCompleteEmailsList.clear()
            autoCompleteEmailsList.addAll(list)
            emailsAdapter.notifyDataSetChanged()
            Utils().printLog("$debugTag: setting autoCompleteEmailsList")
        }
        userEmailsViewModel.mViewEmails.observe(viewLifecycleOwner){list ->
            Utils().printLog("$debugTag: mViewEmails = $list")
            emailsList.clear()
            emailsList.addAll(list)
            emailItemAdapter.notifyDataSetChanged()
        }

        userEmailsViewModel.mIsEditTextEmailCorrect.observe(viewLifecycleOwner){
            binding.addEmail.isEnabled = it
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is destroyed, while the fragment itself may live
        // on.
        _binding = null
    }

}

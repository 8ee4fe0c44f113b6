/*
 * Shows the screen confirming that an account was created, with its content padded to clear the
 * system bars. Its login button opens the login screen.
 */
package com.co.melrevio.view.activities

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import com.co.melrevio.databinding.ActivitySuccessCreatingAccountBinding
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils

class SuccessCreationAccountActivity: AppCompatActivity() {

    private lateinit var binding: ActivitySuccessCreatingAccountBinding
    private val debugTag = SuccessCreationAccountActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        Utils().printLog("$debugTag: onCreate")
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        binding = ActivitySuccessCreatingAccountBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // enableEdgeToEdge lets content draw behind the system bars, so the insets must be applied
        // to the root view.
        InsetsHelper.applySystemBarInsets(window, binding.root)
        Utils().updateNavigationBarAppearance(this)

        binding.btnLogin.setOnClickListener {
            startActivity(Utils().getLoginIntent(this))
            // Finishing removes this confirmation from the back stack, so pressing back from login
            // does not return to it.
            finish()
        }
    }
}

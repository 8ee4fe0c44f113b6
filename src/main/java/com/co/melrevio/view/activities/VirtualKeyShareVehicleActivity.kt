/*
 * Shows the guests holding a virtual key for one vehicle plate, and sends adding or editing a
 * guest to VirtualKeyEditGuestActivity. onCreate reads the plate from the launching intent and
 * fills usersList with ten placeholder guests. It hands that list to AdapterVirtualKeyUsers and
 * only then calls setUIListeners, which hooks the adapter's edit and after-delete callbacks and
 * the screen's buttons. Both launches pass the plate under "VEHICLE_PLATE" and a mode string
 * telling the edit screen whether to add or edit.
 */
package com.co.melrevio.view.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.application.ActivityObserver
import com.co.melrevio.application.AppSpace
import com.co.melrevio.databinding.ActivityVirtualkeyShareBinding
import com.co.melrevio.model.entities.VirtualKeyUser
import com.co.melrevio.model.parcelable.toVirtualKeyParcelable
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterVirtualKeyUsers

class VirtualKeyShareVehicleActivity : AppCompatActivity() {

    private val debugTag = VirtualKeyShareVehicleActivity::class.simpleName

    private lateinit var binding: ActivityVirtualkeyShareBinding
    private val usersList: ArrayList<VirtualKeyUser> = ArrayList()
    private lateinit var adapter: AdapterVirtualKeyUsers

    private var afterDeleteTask = {}

    private var editUserTask = {
            _: VirtualKeyUser ->
    }

    /**
     * Stays "UNKNOWN" only when the intent carries no extras at all; with extras but no
     * "VEHICLE_PLATE" entry it becomes an empty string.
     */
    private var plate = "UNKNOWN"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVirtualkeyShareBinding.inflate(layoutInflater)
        setContentView(binding.root)

        InsetsHelper.applySystemBarInsets(
            this.window,
            binding.root
        )
        Utils().updateNavigationBarAppearance(this)

        intent.extras?.let {
            plate = it.getString("VEHICLE_PLATE") ?: ""
        }
        binding.txtPlate.text = plate

        // Placeholder guest entries
        for (i in 1 until 11) {
            usersList.add(
                VirtualKeyUser(
                    "User $i",
                    "test$i@test.com",
                    "07/07/2022",
                    "17/07/2022",
                )
            )
        }

        adapter = AdapterVirtualKeyUsers(usersList)
        binding.recyclerviewUsers.run {
            layoutManager = LinearLayoutManager(this@VirtualKeyShareVehicleActivity)
            // Inside run, the bare name adapter means the RecyclerView's own property, so the
            // activity's field has to be reached through the qualified this.
            adapter = this@VirtualKeyShareVehicleActivity.adapter
        }

        // Must come after the adapter is assigned, because it sets callbacks on the lateinit
        // adapter and would throw if called earlier.
        setUIListeners()

        lifecycle.addObserver(ActivityObserver())
    }


    private fun setUIListeners() {
        binding.backNav.setOnClickListener {
            finish()
        }
        // The adapter calls this with the tapped guest, which travels to the edit screen as a
        // parcelable built by toVirtualKeyParcelable.
        adapter.editUserTask = {
            Utils().printLog("VirtualKey: $it")
            val intent = Intent(this, VirtualKeyEditGuestActivity::class.java)
            intent.putExtra("VEHICLE_PLATE", plate)
            intent.putExtra("VIRTUALKEY_GUEST_ACTIVITY_MODE", "EDIT_MODE")
            intent.putExtra("VIRTUALKEY_GUEST_STRING", it.toVirtualKeyParcelable())
            startActivity(intent)
        }
        // Redraws every row after a delete rather than animating the single removed item.
        adapter.afterDeleteItemTask = {
            adapter.notifyDataSetChanged()
        }
        binding.btnAddGuest.setOnClickListener {
            val intent = Intent(this, VirtualKeyEditGuestActivity::class.java)
            intent.putExtra("VIRTUALKEY_GUEST_ACTIVITY_MODE", "ADD_MODE")
            intent.putExtra("VEHICLE_PLATE", plate)
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers this screen as the app-wide current activity each time it comes back to the
        // foreground.
        AppSpace.instanceApp.currentActivity = this
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

}

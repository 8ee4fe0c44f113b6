/*
 * Builds the list of app tiles shown to the user, gated by the stored user's permissions. config
 * creates the use case and asks it to load the user from the local database. In that callback,
 * checkUserPermissions sets the two visibility flags and then calls loadDataList, which builds the
 * tiles and publishes them through mAppsList. The flags are state shared with loadDataList, so
 * they must be set before it runs.
 */
package com.co.melrevio.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.co.melrevio.R
import com.co.melrevio.model.entities.MyApps
import com.co.melrevio.tools.Utils
import com.co.melrevio.usecases.user.UserDetailsUseCase

class MyAppsViewModel (application: Application) : AndroidViewModel (application) {

    private val debugTag                                  = MyAppsViewModel::class.simpleName ?: ""

    /**
     * These flags are only ever switched on here; nothing resets them to false once they are set.
     */
    var showAppTechnical                                  = false
    var showAppDashboard                                  = false

    private lateinit var userDetailsUseCase : UserDetailsUseCase

    private val _mAppsList                                = MutableLiveData<ArrayList<MyApps>>()
    val mAppsList: LiveData<ArrayList<MyApps>>            get() = _mAppsList

    fun config () {
        // A null list marks the view model as unconfigured, and assigning an empty list right away
        // makes later calls skip this block, so the load runs once per instance.
        if ( this._mAppsList.value == null ) {
            Utils().printLog   ( "$debugTag: config" )
            this._mAppsList.value         = ArrayList ()
            userDetailsUseCase     = UserDetailsUseCase ( getApplication() )
            userDetailsUseCase.loadUserFromLocalDatabase { checkUserPermissions() }
        }
    }


    private fun checkUserPermissions () {

        if ( userDetailsUseCase.isSeeTechniciansAllowed() ) {
            showAppTechnical   = true
        }

        if ( userDetailsUseCase.isDashboardAccessAllowed() ) {
            showAppDashboard   = true
        }

        loadDataList ()
    }

    /**
     * Tile order is fixed: dashboard (id "1"), technicians (id "2"), then the always-present tile
     * (id "3"); for example, with only the technicians permission the published list holds ids "2"
     * and "3".
     */
    private fun loadDataList () {
        val context  = getApplication<Application>()
        val list     = ArrayList<MyApps> ()

        if ( showAppDashboard ) {

            val title          = context.getString(R.string.title_my_apps_dashboard)
            val description    = context.getString(R.string.msg_dashboard)
            val link           = context.getString(R.string.title_my_apps_start)
            val image          = R.drawable.icons_dashboard_myapps

            list.add ( MyApps ( "1", title, description, link, "url:app/app", image) )
        }

        if ( showAppTechnical ) {

            val title          = context.getString(R.string.title_technicians)
            val description    = context.getString(R.string.msg_technicians )
            val link           = context.getString(R.string.title_my_apps_start)
            val image          = R.drawable.icons_technician_myapps

            list.add ( MyApps ( "2", title, description, link, "url:app/app", image) )
        }

        run {

            val title          = context.getString(R.string.title_fuec)
            val description    = context.getString(R.string.msg_fuec)
            val link           = context.getString(R.string.title_validate)
            val image          = R.drawable.icons_fuec_myapps

            list.add ( MyApps ( "3", title, description, link, "url:app/app", image) )
        }

        _mAppsList.value   = list
    }

}

package com.co.melrevio.view.activities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.co.melrevio.databinding.TechniciansSearchActivityBinding
import com.co.melrevio.model.roomdao.TechnicianServices
import com.co.melrevio.tools.InsetsHelper
import com.co.melrevio.tools.Utils
import com.co.melrevio.view.adapters.AdapterTechnicianFilteredService
import com.co.melrevio.viewModel.TechniciansMainViewModel
import java.util.Locale

class TechniciansSearchActivity : AppCompatActivity(){

    private val vm: TechniciansMainViewModel by viewModels()

    /**Adapter del buscador*/
    private lateinit var adapterFilter: AdapterTechnicianFilteredService
    /**Binding*/
    private lateinit var binding: TechniciansSearchActivityBinding

    /**
     * Falls back to an empty tag when the class has no simple name.
     */
    private val debugTag=TechniciansSearchActivity::class.simpleName?:""

    /**Lista de servicios en la base de datos local*/
    var dataListServiceFilter: List<TechnicianServices> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TechniciansSearchActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        InsetsHelper.applySystemBarInsets(window, binding.root)

        Utils().updateNavigationBarAppearance(this@TechniciansSearchActivity)

        binding.backNav.setOnClickListener {
            finish()
        }

        // Configuration runs before the services are requested from the local database and before
        // observing, so the load starts with the view model already set up.
        vm.config()

        // Se configuro para que se buscara mientras el usuario escribe en el cuadro de busqueda
        this.searchFilterDevice()

        // se configuro los recycler para mostrar los servicios en la lista y busqueda
        this.setupRecyclerView()

        // Se carga una lista de los servicios desde la base de datos para que tambien pueda buscar de forma local
        vm.getServicesAllDao()

        observeVm()

    }


    /**Observa la lista de servicios del vm y la guarda para la busqueda local*/
    fun observeVm(){
        vm.mListServicesTechnician.observe(this@TechniciansSearchActivity) {
            // Local search reads this field at typing time, so text typed before the first
            // emission filters an empty list and shows no matches until the user types again.
            this.dataListServiceFilter=it
            Utils().printLog("Lista de servicios: ${dataListServiceFilter}")
        }

    }


    /**
     * Filtra los servicios mientras el usuario escribe en el cuadro de busqueda
     *
     * Si el texto esta vacio se oculta la lista y se muestra el diseño de busqueda vacia
     *
     * */
    private fun searchFilterDevice(){
        binding.editSearch.addTextChangedListener(object:TextWatcher{
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                // Clearing the box never calls filterDevice, so the adapter keeps its last
                // results; they are only hidden while the empty-search layout is shown.
                if(!p0.isNullOrEmpty()) {
                    this@TechniciansSearchActivity.filterDevice(p0.toString())
                    Utils().printLog("buscando: ${p0}")
                    binding.recyclerSearchesPlateMda.visibility = View.VISIBLE
                    binding.emptySearchResultLayout.visibility = View.GONE
                }else{
                    binding.emptySearchResultLayout.visibility = View.VISIBLE
                    binding.recyclerSearchesPlateMda.visibility = View.GONE
                }
            }

        })
    }

    /**
     * configurar el recycler de de modo local para mostrar la información
     *
     * **/
    private fun setupRecyclerView(){
        binding.recyclerSearchesPlateMda.layoutManager = LinearLayoutManager(this)
        // The adapter starts with an empty list; rows appear only after the first non-empty
        // search.
        adapterFilter = AdapterTechnicianFilteredService(
            this@TechniciansSearchActivity, ArrayList(),
            object : AdapterTechnicianFilteredService.ListenerOnClickServiceTechnician {
                override fun onClickItem(service: TechnicianServices) {
                    serviceSelect(service)
                }

            })

        binding.recyclerSearchesPlateMda.adapter = adapterFilter
    }

    /**
     * Cuando un servicio es seleccionado desde la lista de busqueda se activa esta función
     *
     * **/
    private fun serviceSelect(service: TechnicianServices) {
        Utils().printLog("servicio seleccionado: ${service.jiraIssueID}")
    }

    private fun filterDevice(text: String) {
        // A fresh list is built on every keystroke and handed to the adapter, so the shown results
        // always reflect the latest loaded data and current text.
        val list = ArrayList<TechnicianServices>()
        dataListServiceFilter.forEach {
            // Matching is a case-insensitive substring test on jiraIssueID using the device locale
            // for both sides, so "ab" matches "XAB-12"; order of the source list is kept.
            if (it.jiraIssueID.lowercase(Locale.getDefault()).contains(text.lowercase(Locale.getDefault()))) {
                list.add(it)
            }
        }
        adapterFilter.filter(list)
    }

}

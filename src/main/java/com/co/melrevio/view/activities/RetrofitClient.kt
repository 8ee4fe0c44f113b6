package com.co.melrevio.view.activities

import com.co.melrevio.model.retrofit.ApiServices
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {
    /**
     * Built once, on the first call to getInstancia, then reused.
     */
    private val apiServices: ApiServices by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create()) // Soporte para texto plano
            .addConverterFactory(GsonConverterFactory.create())   // Soporte para JSON
            .build()
            .create(ApiServices::class.java)
    }

    // FUNCION PARA OBTENER LA INSTANCIA DE LA API
    fun getInstancia(): ApiServices {
        return apiServices
    }
}

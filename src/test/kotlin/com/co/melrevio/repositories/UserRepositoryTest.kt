/*
 * Calls UserRepository.getLogin against the back end in stubs/backend and collects the answer in a
 * listener. It polls the main looper until a token or an error arrives, or until 20 seconds pass.
 * One test expects a non-empty token with code 0 for known credentials. The other expects error
 * 101 and no token for a wrong password.
 */
package com.co.melrevio.repositories

import android.os.Looper
import com.co.melrevio.model.roomdao.DataUser
import com.co.melrevio.model.roomdao.TokenAuthentication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Logs in on the stand-in back end of stubs/backend through the app's own UserRepository. */
@RunWith(RobolectricTestRunner::class)
class UserRepositoryTest {

    /**
     * Records only the token or the error code; the user-data callback is ignored.
     */
    private class Outcome : UserRepository.OnListenerLogin {
        var token: TokenAuthentication? = null
        var error: Int? = null
        override fun onResponseSuccessFullLogin(tokenAuthentication: TokenAuthentication, updateRequest: Int, saveData: Boolean) {
            token = tokenAuthentication
        }
        override fun onResponseSuccessFullDataUser(dataUser: DataUser, saveData: Boolean) = Unit
        override fun onResponseErrorLogin(error: Int, message: String) {
            this.error = error
        }
    }

    private fun login(user: String, password: String): Outcome {
        val outcome = Outcome()
        // The arguments after the password are passed through as given: 0, the listener,
        // "SPACEAPP" and true.
        UserRepository(RuntimeEnvironment.getApplication()).getLogin(user, password, 0, outcome, "SPACEAPP", true)
        val end = System.currentTimeMillis() + 20_000
        // Stops on a token, an error or the deadline; after a timeout both stay null and the
        // assertions fail.
        while (outcome.token == null && outcome.error == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The short real sleep gives network threads time to post their callback before the
            // next idle.
            Thread.sleep(20)
        }
        return outcome
    }

    @Test
    fun theStandInsUserGetsAToken() {
        val outcome = login("operador@melrevio.test", "Standin.2024")

        assertEquals(null, outcome.error)
        assertTrue(outcome.token!!.token.isNotEmpty())
        // 0 is the code carried with a successful login.
        assertEquals(0, outcome.token!!.code)
    }

    @Test
    fun aWrongPasswordIsRefusedWithTheStandInsCode() {
        val outcome = login("operador@melrevio.test", "wrong")

        // The code reaches the test unchanged from onResponseErrorLogin.
        assertEquals(101, outcome.error)
        assertEquals(null, outcome.token)
    }
}

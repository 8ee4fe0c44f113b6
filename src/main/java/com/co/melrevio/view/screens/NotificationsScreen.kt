/*
 * Renders the notifications screen as a Scaffold with a back-button top bar and a body that
 * switches on a nullable list of events held in a Compose State. A null list shows a centered
 * progress spinner, an empty list shows a large ":(" glyph above a message, and any other list is
 * drawn lazily with one EventDetails row per event. The caller owns both the State and the back
 * callback, and reading events.value in the body makes it recompose when that value changes. Three
 * previews feed the screen each of those states through a MutableStateFlow collected as State.
 */
package com.co.melrevio.view.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.co.melrevio.R
import com.co.melrevio.model.roomdao.EventsUser
import com.co.melrevio.view.components.EventDetails
import com.co.melrevio.view.components.FlatAppBar
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesBodyFont
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun NotificationsScreen(
    modifier: Modifier,
    events: State<List<EventsUser>?>,
    onBackClicked: () -> Unit,
) {
    // The Scaffold passes its content padding as it, and the body Column applies it so the content
    // starts below the top bar rather than underneath it.
    Scaffold(
        topBar = {
            FlatAppBar(
                stringResource(R.string.notifications_summary),
                R.drawable.ic_back2,
                onStartClick = onBackClicked
            )
        }
    ) {
        Column(
            modifier = modifier
                .padding(it)
                .background(Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Branches are tested in order, so the null check must stay first: the later branches
            // use !! only after that read found a non-null list.
            when {
                // null means the events are still loading
                events.value == null -> {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        CircularProgressIndicator(
                            Modifier.size(40.dp)
                        )
                    }
                }

                // A non-null but empty list means loading finished with no events, which is shown
                // differently from the null loading state.
                events.value!!.isEmpty() ->
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            text = ":(",
                            modifier = Modifier.padding(horizontal = 8.dp),
                            color = MaterialTheme.colorScheme.devicesBodyFont,
                            fontSize = 80.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp,
                            maxLines = 1
                        )
                        // The fixed 200.dp width makes the message wrap into a narrow centered
                        // block under the glyph.
                        Text(
                            text = stringResource(R.string.not_available_notifications),
                            modifier = Modifier
                                .padding(horizontal = 12.dp)
                                .width(200.dp),
                            color = MaterialTheme.colorScheme.devicesBodyFont,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal,
                            textAlign = TextAlign.Center,
                            lineHeight = 20.sp
                        )
                    }
                else ->
                    LazyColumn {
                        // Event ids serve as item keys, so each row stays tied to its event when
                        // the list changes; lazy list keys must be unique, so duplicate ids would
                        // fail here.
                        items(
                            count = events.value!!.size,
                            key = { index -> events.value!![index].id }
                        ) { index ->
                            EventDetails(Modifier, user = events.value!![index])
                        }
                    }
            }
        }
    }
}

@PreviewLight
@Composable
fun NotificationsScreen_Preview1() {
    // The flow starts at null, so this preview shows the loading spinner.
    val eventList = MutableStateFlow<List<EventsUser>?>(null)
    TraquiloTheme {
        // collectAsState turns the flow into the State the screen takes; nothing emits again, so
        // the preview stays in its first state.
        NotificationsScreen(Modifier, eventList.collectAsState(), {})
    }
}

@PreviewLight
@Composable
fun NotificationsScreen_Preview2() {
    // An empty list previews the no-notifications message.
    val eventList = MutableStateFlow(listOf<EventsUser>())
    TraquiloTheme {
        NotificationsScreen(Modifier, eventList.collectAsState(), {})
    }
}

@PreviewLight
@Composable
fun NotificationsScreen_Preview3() {
    // Three events with distinct ids 0, 1 and 2 preview the populated list, and the distinct ids
    // keep the lazy list keys unique.
    val eventList = MutableStateFlow(listOf<EventsUser>(
        EventsUser(id = 0, VEH_NAM = "Carro Mateo", emuDateTime = "Hace 15 segundos", emuEventName = "Sin conexión"),
        EventsUser(id = 1, VEH_NAM = "Lucía Camioneta", emuDateTime = "Hace 2 horas", emuEventName = "Batería baja de dispositivo"),
        EventsUser(id = 2, VEH_NAM = "Pavarotti", emuDateTime = "Hace 2 horas", emuEventName = "Dispositivo encendido"))
    )
    TraquiloTheme {
        NotificationsScreen(Modifier, eventList.collectAsState(), {})
    }
}

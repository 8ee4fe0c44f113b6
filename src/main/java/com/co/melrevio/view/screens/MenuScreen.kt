/*
 * Builds the app's menu screen in Jetpack Compose: a header with the logo and user details, three
 * navigation rows, a biometrics switch row and a close-session button, all inside one scrolling
 * list. The screen holds no data of its own. It only keeps three remembered flags that decide
 * which confirmation dialog is raised. Taps on the biometrics switch or the close-session button
 * just set one of these flags, and the dialog's accept action then calls back to the caller. The
 * switch position always comes from the caller's biometricsEnabled, so the caller must pass a new
 * value after a confirm callback, as the preview does. RowButton draws each menu row, with an
 * optional trailing switch and a divider line.
 */
package com.co.melrevio.view.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.co.melrevio.R
import com.co.melrevio.view.components.FlatAppBar
import com.co.melrevio.view.components.dialogs.CustomAlertDialog
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesNameFont
import com.co.melrevio.view.theme.divisor
import com.co.melrevio.view.theme.generalFont
import com.co.melrevio.view.theme.logoutButtonContainer

/**
 * The text and the switch state come in as plain values, and every action goes out through a
 * callback. Only the dialog visibility lives here, so recomposing with new arguments is enough to
 * refresh the screen.
 */
@Composable
fun MenuScreen(
    modifier: Modifier,
    userName: String,
    userType: String,
    appVersion: String,
    biometricsAvailable: Boolean,
    biometricsEnabled: Boolean,
    onCloseClicked: () -> Unit,
    onNotificationsClicked: () -> Unit = {},
    onTermsClicked: () -> Unit = {},
    onDataTreatmentClicked: () -> Unit = {},
    onBiometricsWarningConfirmed: () -> Unit = {},
    onBiometricsDisableConfirmed: () -> Unit = {},
    onCloseSessionConfirmed: () -> Unit = {},
) {
    // Each flag starts false, so no dialog is open on first composition, and remember keeps it
    // across recompositions. The MutableState objects themselves are handed to CustomAlertDialog,
    // not their values, so the dialog can read the flag that the buttons below set.
    val showCloseSessionDialog = remember { mutableStateOf(false) }
    val showBiometricsWarningDialog = remember { mutableStateOf(false) }
    val showBiometricsDisableDialog = remember { mutableStateOf(false) }
    // Close-session confirmation. Accepting only forwards to onCloseSessionConfirmed, because this
    // screen never ends the session itself.
    CustomAlertDialog(
        showDialog = showCloseSessionDialog,
        title = stringResource(R.string.title_sure_command),
        message = stringResource(R.string.msg_sure_close_session),
        titleColor = Color.Red,
        isImportant = true,
        showCancelButton = true,
        onAccept = onCloseSessionConfirmed,
    )
    // Shown when the switch is turned on. The app name is passed as a format argument into the
    // warning text. No showCancelButton argument is given here, so this dialog uses whatever
    // default CustomAlertDialog has for it.
    CustomAlertDialog(
        showDialog = showBiometricsWarningDialog,
        title = stringResource(R.string.title_sure_command),
        message = stringResource(R.string.biometrics_warning_msg, stringResource(R.string.app_name)),
        titleColor = Color.Red,
        isImportant = true,
        acceptButtonText = stringResource(R.string.biometrics_warning_understood),
        onAccept = onBiometricsWarningConfirmed,
    )

    // Shown when the switch is turned off, with its own accept and cancel labels, and accepting
    // calls onBiometricsDisableConfirmed.
    CustomAlertDialog(
        showDialog = showBiometricsDisableDialog,
        title = stringResource(R.string.important),
        message = stringResource(R.string.biometrics_disable_dialog_msg),
        titleColor = Color.Red,
        isImportant = true,
        showCancelButton = true,
        acceptButtonText = stringResource(R.string.biometrics_disable_accept),
        cancelButtonText = stringResource(R.string.biometrics_disable_cancel),
        onAccept = onBiometricsDisableConfirmed,
    )
    // The Scaffold content padding `it` is applied to the inner Column so the list starts below
    // FlatAppBar. The app bar's close icon calls onCloseClicked directly, with no dialog in
    // between.
    Scaffold(
        topBar = {
            FlatAppBar(
                title = stringResource(R.string.menu),
                endIconSize = 12.dp,
                endIcon = R.drawable.ic_close3,
                onEndClick = onCloseClicked
            )
        }
    ) {
        // The caller's modifier comes first. The white background is added after the Scaffold
        // padding, so it fills only the area inside that padding.
        Column(
            modifier = modifier
                .padding(it)
                .background(Color.White)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Everything sits in a single item, so the whole menu scrolls as one block and no part
            // of it is composed lazily on its own.
            LazyColumn {
                item {
                    // Header row: a 70dp logo and, 16dp to its right, three lines of text in
                    // falling size and weight.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(24.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(R.drawable.logo),
                            contentDescription = null,
                            modifier = Modifier.size(70.dp)
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        Column(
                            horizontalAlignment = Alignment.Start,
                            verticalArrangement = Arrangement.Top
                        ) {
                            Text(
                                text = userName,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.SemiBold,
                                color = MaterialTheme.colorScheme.generalFont
                            )
                            Text(
                                text = userType,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                color = MaterialTheme.colorScheme.generalFont
                            )
                            // appVersion is shown exactly as given, so any prefix or formatting
                            // must come from the caller.
                            Text(
                                text = appVersion,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Light,
                                color = MaterialTheme.colorScheme.generalFont
                            )
                        }
                    }
                    RowButton(
                        text = stringResource(R.string.notifications_summary),
                        onClick = {
                            onNotificationsClicked.invoke()
                        }
                    )
                    RowButton(
                        text = stringResource(R.string.termAndConditions),
                        onClick = {
                            onTermsClicked.invoke()
                        }
                    )
                    RowButton(
                        text = stringResource(R.string.dataTreatmentPolitics),
                        onClick = {
                            onDataTreatmentClicked.invoke()
                        }
                    )
                    // The switch is disabled when biometricsAvailable is false. onClick is empty
                    // because RowButton adds no row click when withSwitch is true. The toggle
                    // never changes the checked state here. For example, if the switch is off, a
                    // tap calls onCheckedChange(true) and opens the warning dialog, and the switch
                    // stays off until the caller passes biometricsEnabled = true.
                    RowButton(
                        text = stringResource(R.string.biometrics_use_option),
                        withSwitch = true,
                        switchEnabled = biometricsAvailable,
                        checked = biometricsEnabled,
                        // Turning on shows the warning, turning off asks for confirmation
                        onCheckedChange = { checked ->
                            if (checked) {
                                showBiometricsWarningDialog.value = true
                            } else {
                                showBiometricsDisableDialog.value = true
                            }
                        },
                        onClick = { },
                    )
                    Row(
                        modifier = Modifier
                            .padding(32.dp)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.Top
                    ) {
                        // This button only raises the confirmation dialog, and the session ends
                        // only through its accept action.
                        Button(
                            onClick = {
                                showCloseSessionDialog.value = true
                            },
                            colors = ButtonDefaults.buttonColors(
                                containerColor = MaterialTheme.colorScheme.logoutButtonContainer
                            )
                        ) {
                            // 12dp of padding on each side of the icon and label, inside the
                            // button's own padding.
                            Row(
                                modifier = Modifier.padding(horizontal = 12.dp),
                                horizontalArrangement = Arrangement.Center,
                                verticalAlignment = Alignment.Top
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.ic_close3),
                                    contentDescription = null,
                                    modifier = Modifier.size(15.dp)
                                )
                                Spacer(modifier = Modifier.width(8.dp))
                                Text(
                                    text = stringResource(R.string.close_session),
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Normal
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one menu row: a 28dp mark icon, the label, an optional Switch and a 0.5dp divider. Without
 * a switch the whole row is clickable and runs onClick. With a switch, only the Switch reacts,
 * through onCheckedChange, and onClick is never used.
 */
@Composable
fun RowButton(
    text: String,
    withSwitch: Boolean = false,
    switchEnabled: Boolean = false,
    checked: Boolean = false,
    onCheckedChange: (Boolean) -> Unit = {},
    onClick: () -> Unit,
) {
    // The 16dp side padding comes before the conditional clickable, so the touch area and the
    // divider both sit inside that inset.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .then(
                if (!withSwitch) {
                    Modifier.clickable {
                        onClick.invoke()
                    }
                } else {
                    Modifier
                }
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The fixed 50dp height gives every row the same height whether or not it has a switch.
        Row(
            modifier = Modifier.height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(R.drawable.ic_mark),
                contentDescription = null,
                modifier = Modifier.size(28.dp)
            )
            Spacer(modifier = Modifier.width(8.dp))
            // weight(1f) lets the label take all the width left over, which pins the switch to the
            // right edge. A long label wraps instead of pushing the switch out of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = text,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                color = MaterialTheme.colorScheme.devicesNameFont
            )
            if (withSwitch) {
                // The checked value and the handler are passed straight through. Only the
                // unchecked track and border get custom colours, and the other colours keep the
                // SwitchDefaults values.
                Switch(
                    checked = checked,
                    onCheckedChange = onCheckedChange,
                    enabled = switchEnabled,
                    colors = SwitchDefaults.colors(
                        uncheckedTrackColor = Color(0xFFDDDDDD),
                        uncheckedBorderColor = Color(0xFFDDDDDD)
                    )
                )
            }
        }
        Spacer(
            modifier = Modifier
                .background(color = MaterialTheme.colorScheme.divisor)
                .fillMaxWidth()
                .height(0.5.dp)
        )
    }

}

/**
 * Sample values for the design preview. biometricsEnabled is held in local state and flipped by
 * the two confirm callbacks, which closes the loop the screen expects from its caller, so the
 * switch moves only after a dialog is accepted.
 */
@Preview
@Composable
fun MenuScreen_Preview() {
    val biometricsEnabled = remember { mutableStateOf(false) }
    TraquiloTheme {
        MenuScreen(
            modifier = Modifier,
            userName = "Usuario Demo",
            userType = "Tipo usuario: Admin",
            appVersion = "3.0.14",
            biometricsAvailable = true,
            biometricsEnabled = biometricsEnabled.value,
            onCloseClicked = { },
            onBiometricsWarningConfirmed = { biometricsEnabled.value = true },
            onBiometricsDisableConfirmed = { biometricsEnabled.value = false },
        )
    }
}

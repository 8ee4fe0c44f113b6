/*
 * Lays out a centred column of spaced texts and a row of buttons inside CustomDialog. The open
 * state lives in the caller's MutableState: the dialog is given it, and both buttons write false
 * to it, so the caller opens the alert again by setting true. The default button texts come from
 * stringResource and are read when the composable is called.
 */
package com.co.melrevio.view.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.co.melrevio.R
import com.co.melrevio.view.theme.PrimaryBlue
import com.co.melrevio.view.theme.confirmDialogButtonColors
import com.co.melrevio.view.theme.dismissDialogButtonColors
import com.co.melrevio.view.theme.generalFont

/**
 * Alert built on CustomDialog: a title, a message and an accept button, plus a cancel button when
 * showCancelButton is set. Both buttons close the dialog; only accept runs onAccept. An important
 * alert draws the bottom strip of the dialog in the title colour, any other in the brand blue.
 */
@Composable
fun CustomAlertDialog(
    showDialog: MutableState<Boolean>,
    title: String,
    message: String,
    titleColor: Color,
    isImportant: Boolean,
    showCancelButton: Boolean = false,
    acceptButtonText: String = stringResource(R.string.accept),
    cancelButtonText: String = stringResource(R.string.cancel),
    onAccept: () -> Unit,
) {
    // The caller's state object itself is passed on, so a change made here is seen by the caller.
    // onDismiss is an empty lambda, so no caller code runs through it.
    CustomDialog(
        showDialog = showDialog,
        onDismiss = {},
        color = if (isImportant) titleColor else PrimaryBlue
    ) {
        // The spacing is 16dp above the title and below the buttons, 8dp between title and
        // message, and 16dp between message and buttons.
        Spacer(Modifier.height(16.dp))
        Text(
            text = title,
            color = titleColor,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(8.dp))
        // The message uses the theme's generalFont colour, so titleColor tints only the title and,
        // when important, the strip.
        Text(
            text = message,
            color = MaterialTheme.colorScheme.generalFont,
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.Center
        ) {
            // When shown, cancel sits to the left of accept with a 16dp gap. Without it, accept is
            // centred alone in the row.
            if (showCancelButton) {
                Button(
                    onClick = { showDialog.value = false },
                    colors = dismissDialogButtonColors
                ) {
                    Text(text = cancelButtonText)
                }
                Spacer(Modifier.width(16.dp))
            }
            // The state is set to false before onAccept runs. If onAccept sets the same state back
            // to true, the last write wins and the alert stays open.
            Button(
                onClick = {
                    showDialog.value = false
                    onAccept()
                },
                colors = confirmDialogButtonColors
            ) {
                Text(text = acceptButtonText)
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

/*
 * Shows a fixed-width modal dialog whose visibility is driven by a caller-owned
 * MutableState<Boolean>. It wraps any composable content in a white card with rounded top corners,
 * a themed border and a coloured strip along the bottom. A dismiss request clears the shared flag
 * before calling the caller's callback, so the caller and the dialog agree on visibility. A
 * preview ties the flag to a button that reopens the dialog.
 */
package com.co.melrevio.view.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.co.melrevio.view.theme.TraquiloTheme
import com.co.melrevio.view.theme.devicesCardBorder

/**
 * Setting showDialog true shows the dialog. Any dismiss request, such as a back press or a tap
 * outside, sets it false and then calls onDismiss.
 */
@Composable
fun CustomDialog(
    showDialog: MutableState<Boolean>,
    onDismiss: () -> Unit,
    color: Color = Color.Red,
    content: @Composable () -> Unit
) {
    // While the flag is false, no Dialog is composed at all.
    if (showDialog.value)
        // usePlatformDefaultWidth is false, so the 300.dp width below sets the size instead of the
        // platform's default dialog width.
        Dialog(
            onDismissRequest = {
                showDialog.value = false
                onDismiss()
            },
            properties = DialogProperties(
                dismissOnClickOutside = true,
                usePlatformDefaultWidth = false
            )
        ) {
            // Shadow, clip and border use the same top-rounded shape so their outlines line up,
            // and the bottom corners stay square.
            Box(
                modifier = Modifier
                    .shadow(8.dp, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                    .width(300.dp)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp,))
                    .border(
                        width = 1.dp,
                        color = MaterialTheme.colorScheme.devicesCardBorder,
                        shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
                    )
                    .background(Color.White),
                contentAlignment = Alignment.Center,
            ) {
                Column(
                    modifier = Modifier.width(300.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    content()
                    Column(
                        verticalArrangement = Arrangement.Bottom,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The strip is placed after content, so it sits at the bottom of the card.
                        // fillMaxWidth stretches it to the 300.dp limit passed down by the outer
                        // Column.
                        Spacer(Modifier
                            .background(color)
                            .fillMaxWidth()
                            .height(4.dp))
                    }
                }
            }
        }
}

@Preview
@Composable
fun CustomDialog_Preview() {
    // The preview starts with the dialog open, and remember keeps the flag across recompositions.
    val state = remember { mutableStateOf(true) }

    TraquiloTheme {

        if (state.value) {
            CustomDialog(
                showDialog = state,
                onDismiss = {
                    state.value = false
                },
                content = { }
            )
        }

        Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Tapping the empty button sets the flag back to true, which reopens the dialog after
            // it has been dismissed.
            Button(onClick = {
                state.value = true
            }) {

            }
        }

    }
}

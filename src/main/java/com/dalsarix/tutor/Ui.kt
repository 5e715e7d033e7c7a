/*
 * The app's small set of UI pieces on material3, and its colours.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val errC = Color(0xFFC62828)
val greenC = Color(0xFF2E7D32)
val grayC = Color(0xFF616161)

/**
 * size is in sp; a false bold passes a null weight, which leaves the text style's weight in place.
 */
@Composable
fun Txt(text: String, size: Int, bold: Boolean = false, color: Color = Color.Unspecified) =
    Text(text, color = color, fontSize = size.sp, fontWeight = if (bold) FontWeight.Bold else null)

/** A selected button is filled, the others outlined. */
@Composable
fun Btn(text: String, modifier: Modifier = Modifier, selected: Boolean = false, onClick: () -> Unit) =
    modifier.semantics { this.selected = selected }.let {
        // The selected flag is written for unselected buttons too, as false, so tests can use both
        // assertIsSelected and assertIsNotSelected; the tab bar and group picker rely on this.
        if (selected) Button(onClick, it) { Text(text) } else OutlinedButton(onClick, it) { Text(text) }
    }

@Composable
fun TBtn(text: String, onClick: () -> Unit) = TextButton(onClick) { Text(text) }

/**
 * Always full width and single line; the label is also the text that tests use to find the field.
 */
@Composable
fun Field(value: String, onChange: (String) -> Unit, label: String) =
    OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(label) }, singleLine = true)

/**
 * Pads the content 12dp inside the card and stacks it in a Column.
 */
@Composable
fun CardBox(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) =
    Card(modifier) { Column(Modifier.padding(12.dp), content = content) }

@Composable
fun HLine() = HorizontalDivider(Modifier.padding(vertical = 6.dp))

/** A Btn per group, the chosen one selected. */
@Composable
fun GroupPicker(store: Store, groupId: MutableState<Long?>) = Row(Modifier.horizontalScroll(rememberScrollState())) {
    // A scrolling row; a click stores that group's id, and a null groupId leaves every button
    // unselected.
    store.groups.forEach { g -> Btn(g.name, Modifier.padding(end = 6.dp), g.id == groupId.value) { groupId.value = g.id } }
}

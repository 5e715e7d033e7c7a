/*
 * The app's root: its name, the licence line, the tab buttons and the chosen tab's screen. A
 * locked licence shows only the activation screen.
 */
package com.dalsarix.tutor

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

@Composable
fun TutorApp(store: Store) {
    val context = LocalContext.current
    // The licence is read once and read again only after a successful activation. tab is an index
    // into the button list below.
    var license by remember { mutableStateOf(License.load(context)) }
    var activating by remember { mutableStateOf(false) }
    var tab by remember { mutableIntStateOf(0) }
    Surface(Modifier.fillMaxSize()) {
        Column(Modifier.padding(12.dp)) {
            Txt(stringResource(R.string.app_name), 22, true)
            // A locked licence, or a press on تفعيل, replaces the status line and tabs with the
            // activation screen. When locked, onBack is null, so there is no way back; otherwise
            // back just clears activating.
            if (license.status == "locked" || activating) {
                ActivationScreen(license, onBack = if (license.status == "locked") null else { { activating = false } }) {
                    // Reloading picks up the plan that ActivationScreen just stored, so the status
                    // line shows the new state, such as "مفعّل — متبقي 30 يوم" after a month code.
                    license = License.load(context)
                    activating = false
                }
            } else {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Every status other than "trial" reads as activated here; a locked licence
                    // never reaches this branch.
                    Txt((if (license.status == "trial") "نسخة تجريبية" else "مفعّل") + " — متبقي ${license.remainingDays} يوم", 14, color = grayC)
                    TBtn("تفعيل") { activating = true }
                }
                Row(Modifier.horizontalScroll(rememberScrollState())) {
                    // A button's index is the tab number that the when below maps: 0 groups, 1
                    // attendance, 2 fees, and any other value quizzes.
                    listOf("المجموعات", "الحضور", "الرسوم", "الاختبارات").forEachIndexed { i, t ->
                        Btn(t, Modifier.padding(end = 4.dp), tab == i) { tab = i }
                    }
                }
                // Only the chosen screen is composed, so a screen's remembered state, such as form
                // text or the picked group, is lost on switching tabs.
                when (tab) {
                    0 -> GroupsScreen(store)
                    1 -> AttendanceScreen(store)
                    2 -> FeesScreen(store)
                    else -> QuizzesScreen(store)
                }
            }
        }
    }
}

/** The device code and the activation code's field; «المالك» opens the owner's panel. */
@Composable
fun ActivationScreen(license: LicenseState, onBack: (() -> Unit)?, onActivated: () -> Unit) {
    val context = LocalContext.current
    val code = remember { mutableStateOf("") }
    var error by remember { mutableStateOf("") }
    var owner by remember { mutableStateOf(false) }
    // The owner panel replaces the form, but this screen stays composed, so the typed code and
    // error are still there after closing the panel.
    if (owner) {
        OwnerPanel { owner = false }
    } else {
        Txt("كود الجهاز: ${license.deviceCode}", 16, true)
        Field(code.value, { code.value = it }, "كود التفعيل")
        Btn("تفعيل") {
            // Input is trimmed and uppercased, so " abc… " in lower case still matches. "M" is
            // tried before "Y", and the first plan whose activationCode for this device equals the
            // input is chosen.
            val typed = code.value.trim().uppercase()
            val plan = listOf("M", "Y").find { activationCode(license.deviceCode, it) == typed }
            if (plan == null) {
                error = "كود غير صحيح"
            } else {
                // The plan is stored first, so the caller's License.load in onActivated already
                // sees it.
                License.activate(context, plan)
                onActivated()
            }
        }
        if (error.isNotEmpty()) Txt(error, 14, color = errC)
        Row {
            TBtn("المالك") { owner = true }
            if (onBack != null) TBtn("رجوع", onBack)
        }
    }
}

/**
 * The PIN entry appears until unlocked is set; after that, the customer's device code and two
 * generate buttons appear, with the result shown in large bold text. All the state is remembered
 * inside the panel, so it resets each time the panel is closed and opened.
 */
@Composable
fun OwnerPanel(onClose: () -> Unit) {
    val pin = remember { mutableStateOf("") }
    val unlocked = remember { mutableStateOf(false) }
    val pinError = remember { mutableStateOf("") }
    val device = remember { mutableStateOf("") }
    val result = remember { mutableStateOf("") }
    if (!unlocked.value) {
        Field(pin.value, OwnerPinChanged(pin), "رمز المالك")
        Btn("دخول", onClick = OwnerPinCheck(pin, unlocked, pinError))
        if (pinError.value.isNotEmpty()) Txt(pinError.value, 14, color = errC)
    } else {
        Field(device.value, OwnerDevChanged(device), "كود جهاز العميل")
        Row {
            Btn("كود شهر", Modifier.padding(end = 6.dp), onClick = OwnerGenerateCodeM(device, result))
            Btn("كود سنة", onClick = OwnerGenerateCodeY(device, result))
        }
        if (result.value.isNotEmpty()) Txt(result.value, 18, true)
    }
    // The close button appears in both states.
    TBtn("إغلاق", OwnerCloseAction(onClose))
}

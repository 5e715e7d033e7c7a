package com.dalsarix.tutor

import android.content.Context
import java.io.File
import kotlin.io.readLines
import kotlin.io.writeText

object License {
    private const val DAY = 24L * 60 * 60 * 1000

    fun load(context: Context): LicenseState {
        val prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE)
        val f = File(context.getExternalFilesDir(null), "license.txt")

        val firstRunInit = Long.MAX_VALUE
        var firstRun = firstRunInit
        var plan: String? = null
        var activatedAt = 0L

        // Keeps the earliest firstRun; the plan that wins is the one paired with the larger activatedAt.
        fun parse(kv: Map<String, String>) {
            kv["firstRun"]?.toLongOrNull()?.let { if (it < firstRun) firstRun = it }
            val pl = kv["plan"]
            val act = kv["activatedAt"]?.toLongOrNull() ?: 0L
            if (pl != null && act > activatedAt) { plan = pl; activatedAt = act }
        }

        parse(prefs.all.map { it.key to it.value.toString() }.toMap())

        if (f.exists()) {
            // Parse key=value pairs from the file; only firstRun is taken from the shared copy,
            // the plan and its activation time come from the app's private preferences.
            val kv = mutableMapOf<String, String>()
            f.readLines().forEach { line ->
                val i = line.indexOf('=')
                if (i > 0) kv[line.substring(0, i)] = line.substring(i + 1)
            }
            parse(kv.filterKeys { it == "firstRun" })
        }

        val now = System.currentTimeMillis()
        if (firstRun == firstRunInit) firstRun = now

        // Persist both copies so every location sees the same earliest firstRun.
        val payload = "firstRun=$firstRun\nplan=${plan ?: ""}\nactivatedAt=$activatedAt\n"
        try { f.parentFile?.mkdirs(); f.writeText(payload) } catch (_: Exception) {}
        prefs.edit().putLong("firstRun", firstRun)
            .putString("plan", plan ?: "")
            .putLong("activatedAt", activatedAt)
            .apply()

        val device = deviceCodeRaw(context)
        val trialEnd = firstRun + 7 * DAY
        // Paid period (only if a plan was ever activated).
        val currentPlan = plan
        if (currentPlan != null && activatedAt > 0) {
            val days = if (currentPlan == "Y") 365L else 30L
            val end = activatedAt + days * DAY
            if (now < end) return LicenseState("active", Math.ceil((end - now).toDouble() / DAY).toInt(), device)
        }
        // Free trial, measured from the earliest firstRun.
        if (now < trialEnd) return LicenseState("trial", Math.ceil((trialEnd - now).toDouble() / DAY).toInt(), device)
        // Out of trial and not activated → locked.
        return LicenseState("locked", 0, device)
    }

    fun activate(context: Context, plan: String) {
        val prefs = context.getSharedPreferences("license", Context.MODE_PRIVATE)
        // Keep the existing firstRun so re-activating does not reset the trial.
        val firstRun = prefs.getLong("firstRun", System.currentTimeMillis())
        val now = System.currentTimeMillis()
        prefs.edit().putLong("firstRun", firstRun).putString("plan", plan).putLong("activatedAt", now).apply()
        try {
            val f = File(context.getExternalFilesDir(null), "license.txt")
            f.parentFile?.mkdirs()
            f.writeText("firstRun=$firstRun\nplan=$plan\nactivatedAt=$now\n")
        } catch (_: Exception) {}
    }
}

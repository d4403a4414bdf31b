package com.zenbevex.superapp.presentation.fragments.trusted

import android.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zenbevex.superapp.R

/** Asks the user to confirm; [onConfirmed] runs only when they answer yes. */
object ResultHelper {
    fun observeResult(fragment: Fragment, onConfirmed: () -> Unit) {
        AlertDialog.Builder(fragment.requireContext())
            .setMessage(R.string.untrust_selected_question)
            .setPositiveButton(R.string.untrust) { _, _ -> onConfirmed() }
            .setNegativeButton(R.string.cancel, null)
            .show()
    }
}

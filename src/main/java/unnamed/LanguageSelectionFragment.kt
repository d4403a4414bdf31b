/*
 * Lists the languages of R.array.app_languages, each named in its own language, and marks the
 * current one. A tap stores the code in INTERNAL_PREFERENCES and recreates the activity so the
 * choice is applied. open() pushes this screen through MainActivity's router.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenbevex.superapp.R
import java.util.Locale

/**
 * Settings' language list. The chosen language is stored under BaseFragment.LANGUAGE_KEY
 * (INTERNAL_PREFERENCES), which every screen applies when it is attached.
 */
class LanguageSelectionFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_language_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.backBtn).setOnClickListener(SafeClickListener { navigateBack() })
        val prefs = requireContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
        // With nothing stored, the system language counts as current. A stored code missing from
        // the array leaves no row selected.
        val current = prefs.getString(LANGUAGE_KEY, null) ?: Locale.getDefault().language
        val list = view.findViewById<LinearLayout>(R.id.languagesContainer)
        for (code in resources.getStringArray(R.array.app_languages)) {
            val row = layoutInflater.inflate(R.layout.item_language, list, false) as TextView
            // Example: code de is shown as Deutsch and fr as français.
            row.text = Locale(code).let { it.getDisplayName(it) }
            row.isSelected = code == current
            row.setOnClickListener(SafeClickListener {
                prefs.edit().putString(LANGUAGE_KEY, code).apply()
                requireActivity().recreate()
            })
            list.addView(row)
        }
    }

    companion object {
        @JvmStatic
        fun open(fragment: BaseFragment) {
            // Nothing happens when the fragment has no MainActivity.
            fragment.getMainActivity()?.router?.navigate(ViewEvent(GoToFragment(LanguageSelectionFragment()), true))
        }
    }
}

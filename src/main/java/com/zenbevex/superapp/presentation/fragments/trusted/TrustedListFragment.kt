/*
 * Drives the trusted-items screen. Dependencies are injected in onPreAttach, the view model is
 * created in onPrepare, and onCreateView binds the layout by hand into TrustedListBinding.
 * onViewCreated wires the buttons, appends the saved entries to the view model's trustedApps, and
 * gives that list to a TrustedListAdapter, which is redrawn whenever the view model's updates
 * fire. binding exists only between onCreateView and onDestroyView; setProgressVisible tolerates
 * its absence, while the other methods assert it with !!.
 */
package com.zenbevex.superapp.presentation.fragments.trusted

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.google.gson.Gson
import unnamed.Analytics
import unnamed.BaseFragment
import unnamed.SafeClickListener
import unnamed.TrustedItem
import unnamed.ViewModelFactory
import java.lang.reflect.Type

/**
 * Shows the trusted entries saved as JSON under TRUSTED_LIST in INTERNAL_PREFERENCES, with actions to
 * untrust them.
 */
public class TrustedListFragment : BaseFragment() {
    /**
     * Created in onPrepare; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var viewModel: TrustedListViewModel

    /**
     * Lateinit and never assigned in this class, so it must be set from outside before onPrepare
     * reads it.
     */
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null outside the view's lifetime, so the fragment holds no views after onDestroyView.
     */
    private var binding: TrustedListBinding? = null
    private val gson: Gson = Gson()
    /**
     * Kept so that the updates observer and untrustAll can reach the shown list; null until
     * onViewCreated.
     */
    private var adapter: TrustedListAdapter? = null
    /**
     * Requires the activity's application to be App, or the cast throws.
     */
    public override fun onPreAttach() {
        (requireActivity().application as App).component.inject(this)
    }

    /**
     * Builds the view model through the factory, scoped to this fragment, so the same instance
     * survives configuration changes.
     */
    public override fun onPrepare() {
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[TrustedListViewModel::class.java]
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view: View = inflater.inflate(R.layout.trusted_list, container, false)
        // Binds the layout's views, failing on the first one that is missing
        var missingId = R.id.actionsContainer
        // Each lookup first stores its id in missingId, so the exception below names the view that
        // failed; with no backBtn in the layout, the message reports backBtn.
        val progressLayout = view.findViewById<View>(R.id.actionsContainer) as LinearLayout?
        if (progressLayout != null) {
            missingId = R.id.backBtn
            val backIcon = view.findViewById<View>(R.id.backBtn) as ImageView?
            if (backIcon != null) {
                missingId = R.id.content
                // content and headerContent are only checked for presence and are not kept in the
                // binding.
                if ((view.findViewById<View>(R.id.content) as RelativeLayout?) != null) {
                    missingId = R.id.removeFromProtected
                    val untrustIcon = view.findViewById<View>(R.id.removeFromProtected) as ImageView?
                    if (untrustIcon != null) {
                        missingId = R.id.emptyListBg
                        val emptyLayout = view.findViewById<View>(R.id.emptyListBg) as LinearLayout?
                        if (emptyLayout != null) {
                            missingId = R.id.headerContent
                            if ((view.findViewById<View>(R.id.headerContent) as LinearLayout?) != null) {
                                missingId = R.id.recycler
                                val trustedList = view.findViewById<View>(R.id.recycler) as RecyclerView?
                                if (trustedList != null) {
                                    missingId = R.id.deselectAll
                                    val closeIcon = view.findViewById<View>(R.id.deselectAll) as ImageView?
                                    if (closeIcon != null) {
                                        missingId = R.id.selectAll
                                        val actionIcon = view.findViewById<View>(R.id.selectAll) as ImageView?
                                        if (actionIcon != null) {
                                            missingId = R.id.selectedItemsCount
                                            val titleText = view.findViewById<View>(R.id.selectedItemsCount) as TextView?
                                            if (titleText != null) {
                                                // The layout's root must be a FrameLayout, or this
                                                // cast throws ClassCastException.
                                                val root = view as FrameLayout
                                                binding = TrustedListBinding(
                                                    root, progressLayout, backIcon, untrustIcon, emptyLayout,
                                                    trustedList, closeIcon, actionIcon, titleText
                                                )
                                                return root
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its
        // package:type/name form for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Later binding!! calls would throw here, while setProgressVisible simply does nothing.
        binding = null
    }

    public override fun onResume() {
        super.onResume()
        val activity: MainActivity? = getMainActivity()
        // Calls selectTab(1) on the host; this is skipped when getMainActivity returns null.
        activity?.selectTab(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var json = ""
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logEvent("trustedlist_open")
        binding!!.backIcon.setOnClickListener(SafeClickListener { activity?.onBackPressed() })
        // Any update redraws the whole list; the observer is tied to the view lifecycle, so it
        // stops with the view.
        viewModel.updates.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        viewModel.fetchAllValues()
        binding!!.untrustIcon.setOnClickListener(SafeClickListener { untrustAll() })
        // The selectAll view only shows progressLayout, which is the actionsContainer view.
        binding!!.actionIcon.setOnClickListener(SafeClickListener { setProgressVisible(true) })
        // The deselectAll view acts as a second back button.
        binding!!.closeIcon.setOnClickListener(SafeClickListener { activity?.onBackPressed() })
        // Parse failures are swallowed and leave trustedApps as it was; this includes an empty
        // stored string, for which Gson returns null and the non-null assignment then throws.
        try {
            // The TypeToken subclass supplies List<TrustedItem>, so Gson builds TrustedItem
            // elements instead of generic maps.
            val listType: Type = TrustedListViewCreatedType().type
            val prefs = requireContext().getSharedPreferences("INTERNAL_PREFERENCES", Context.MODE_PRIVATE)
            val string = prefs.getString("TRUSTED_LIST", "")
            if (string != null) {
                json = string
            }
            val trustedApps = viewModel.trustedApps.value!!
            val savedApps: Collection<TrustedItem> = gson.fromJson(json, listType)
            // Appends in place; the adapter below receives the list held in trustedApps.value, the
            // same one these entries went into.
            trustedApps.addAll(savedApps)
        } catch (e: Exception) {
        }
        // The empty placeholder is hidden only when there is something to show; otherwise it keeps
        // the layout's own visibility.
        if (viewModel.trustedApps.value!!.isNotEmpty()) {
            binding!!.emptyLayout.visibility = View.GONE
        }
        binding!!.trustedList.visibility = View.VISIBLE
        // The second callback untrusts everything, the first and third only show the progress
        // layout, and viewModel.selected is passed through unchanged.
        adapter = TrustedListAdapter(
            viewModel.trustedApps.value!!,
            { setProgressVisible(true) },
            { untrustAll() },
            { setProgressVisible(true) },
            viewModel.selected
        )
        binding!!.trustedList.adapter = adapter
    }

    fun setProgressVisible(isVisible: Boolean) {
        // Safe calls make this a no-op once the view is gone.
        binding?.progressLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun untrustAll() {
        Analytics.getInstance().logEvent("trustedlist_btn_untrust")
        // viewModel.untrustAll runs from the callback given to ResultHelper.observeResult, not
        // directly in this method.
        ResultHelper.observeResult(this) {
            viewModel.untrustAll()
        }
        val adapter = adapter
        // Checks the items at call time, before that callback has run, and shows the empty
        // placeholder only if the list is already empty.
        if (adapter != null && adapter.items.size == 0) {
            binding!!.trustedList.visibility = View.VISIBLE
            binding!!.emptyLayout.visibility = View.VISIBLE
        }
    }
}

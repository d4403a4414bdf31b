package com.zenbevex.superapp.presentation.fragments.trusted

import analytics.Analytics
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
import base.BaseFragment
import bindings.TrustedListBinding
import com.zenbevex.superapp.R
import com.zenbevex.superapp.presentation.activity.MainActivity
import com.zenbevex.superapp.presentation.app.App
import com.google.gson.Gson
import di.ViewModelFactory
import helpers.ResultHelper
import listeners.ThrottledClickListener
import trustedapps.TrustedApp
import trustedapps.TrustedListAdapter
import trustedlist.TrustedListViewModel
import viewlookup.ViewLookup
import java.lang.reflect.Type

/**
 * Shows the trusted apps saved as JSON under TRUSTED_LIST in INTERNAL_PREFERENCES, with actions to
 * untrust them.
 */
public class TrustedListFragment : BaseFragment() {
    lateinit var viewModel: TrustedListViewModel

    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Null outside the view lifecycle; the binding!! calls assume onCreateView has run and
     * onDestroyView has not.
     */
    private var binding: TrustedListBinding? = null
    private val gson: Gson = Gson()
    private var adapter: TrustedListAdapter? = null
    public override fun injectDependencies() {
        (requireActivity().application as App).getComponent().inject(this)
    }

    public override fun initViewModel() {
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
        var missingId = 2131296342
        val progressLayout = ViewLookup.find(2131296342, view) as LinearLayout?
        if (progressLayout != null) {
            missingId = 2131296433
            val backIcon = ViewLookup.find(2131296433, view) as ImageView?
            if (backIcon != null) {
                missingId = 2131296617
                // This view and the one below must exist, but they are not kept in the binding.
                if ((ViewLookup.find(2131296617, view) as RelativeLayout?) != null) {
                    missingId = 2131296654
                    val untrustIcon = ViewLookup.find(2131296654, view) as ImageView?
                    if (untrustIcon != null) {
                        missingId = 2131296728
                        val emptyLayout = ViewLookup.find(2131296728, view) as LinearLayout?
                        if (emptyLayout != null) {
                            missingId = 2131296793
                            if ((ViewLookup.find(2131296793, view) as LinearLayout?) != null) {
                                missingId = 2131297556
                                val trustedList = ViewLookup.find(2131297556, view) as RecyclerView?
                                if (trustedList != null) {
                                    missingId = 2131297560
                                    val closeIcon = ViewLookup.find(2131297560, view) as ImageView?
                                    if (closeIcon != null) {
                                        missingId = 2131297617
                                        val actionIcon = ViewLookup.find(2131297617, view) as ImageView?
                                        if (actionIcon != null) {
                                            missingId = 2131297621
                                            val titleText = ViewLookup.find(2131297621, view) as TextView?
                                            if (titleText != null) {
                                                // Assumes the layout's root element is a
                                                // FrameLayout; anything else throws
                                                // ClassCastException.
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
        // missingId still holds the id whose lookup failed, so the message names the first missing
        // view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold on to the destroyed view.
        binding = null
    }

    public override fun onResume() {
        super.onResume()
        val activity: MainActivity? = mainActivity
        // Runs on every resume, so the tab is reselected when returning to this screen as well as
        // on first open.
        activity?.selectTab(1)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var json = ""
        super.onViewCreated(view, savedInstanceState)
        Analytics.getInstance().logEvent("trustedlist_open")
        binding!!.backIcon.setOnClickListener(ThrottledClickListener { activity?.onBackPressed() })
        // Tied to viewLifecycleOwner, so refreshes stop when the view is destroyed.
        viewModel.updates.observe(viewLifecycleOwner) { adapter?.notifyDataSetChanged() }
        viewModel.fetchAllValues()
        binding!!.untrustIcon.setOnClickListener(ThrottledClickListener { untrustAll() })
        binding!!.actionIcon.setOnClickListener(ThrottledClickListener { setProgressVisible(true) })
        binding!!.closeIcon.setOnClickListener(ThrottledClickListener { activity?.onBackPressed() })
        // Any exception while reading or parsing is ignored, and the list keeps what it already
        // held.
        try {
            val listType: Type = TrustedListViewCreatedType().type
            val prefs = requireAppContext().getSharedPreferences("INTERNAL_PREFERENCES", 0)
            val string = prefs.getString("TRUSTED_LIST", "")
            if (string != null) {
                json = string
            }
            val trustedApps = viewModel.trustedApps.value!!
            val savedApps: Collection<TrustedApp> = gson.fromJson(json, listType)
            // Appends to the ViewModel's list rather than replacing it.
            trustedApps.addAll(savedApps)
        } catch (e: Exception) {
        }
        // The empty layout stays visible unless at least one trusted app is present.
        if (viewModel.trustedApps.value!!.isNotEmpty()) {
            binding!!.emptyLayout.visibility = View.GONE
        }
        binding!!.trustedList.visibility = View.VISIBLE
        // The adapter receives the ViewModel's list, and redraws come from the updates observer
        // above.
        adapter = TrustedListAdapter(
            viewModel.trustedApps.value!!,
            { setProgressVisible(true) },
            { untrustAll() },
            { setProgressVisible(true) }
        )
        binding!!.trustedList.adapter = adapter
    }

    fun setProgressVisible(isVisible: Boolean) {
        // Safe calls make this a no-op once the view is gone.
        binding?.progressLayout?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun untrustAll() {
        Analytics.getInstance().logEvent("trustedlist_btn_untrust")
        // viewModel.untrustAll only runs when observeResult invokes this callback.
        ResultHelper.observeResult(this) {
            viewModel.untrustAll()
        }
        // This check runs right after the callback is registered, so it sees the list as it is
        // now; a null adapter skips it.
        val adapter = adapter
        if (adapter != null && adapter.items.size == 0) {
            binding!!.trustedList.visibility = View.VISIBLE
            binding!!.emptyLayout.visibility = View.VISIBLE
        }
    }
}

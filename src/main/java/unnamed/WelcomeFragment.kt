/*
 * Shows the welcome screen. onCreateView inflates the layout and builds a WelcomeBinding.
 * onViewCreated styles the window, connects the start button to the view model and loops two
 * Lottie animations. onDestroyView restores the background colors and drops the binding, so the
 * binding is only set between onCreateView and onDestroyView.
 */
package unnamed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.zenbevex.superapp.R

class WelcomeFragment : BaseFragment() {
    private val viewModel: WelcomeViewModel by viewModels()

    @JvmField
    var binding: WelcomeBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val itView = inflater.inflate(R.layout.fragment_new_welcome, container, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first one missing; if the button is absent, it reports R.id.button.
        var id = R.id.animation
        val animation = itView.findViewById<LottieAnimationView?>(id)
        if (animation != null) {
            id = R.id.background_animation
            val background = itView.findViewById<LottieAnimationView?>(id)
            if (background != null) {
                id = R.id.button
                val button = itView.findViewById<LinearLayout?>(id)
                if (button != null) {
                    id = R.id.title
                    // The title is only checked for presence and is not stored in the binding.
                    if (itView.findViewById<TextView?>(id) != null) {
                        // The cast assumes the layout root is a ConstraintLayout; any other root
                        // type throws ClassCastException.
                        val root = itView as ConstraintLayout
                        val binding = WelcomeBinding(root, animation, background, button)
                        this.binding = binding
                        return root
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + itView.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.window?.apply {
            statusBarColor = Color.BLACK
            navigationBarColor = Color.BLACK
            // Zero clears every system UI visibility flag on the decor view.
            decorView.systemUiVisibility = 0
        }
        binding?.apply {
            button.setOnClickListener(SafeClickListener {
                viewModel.onStartButtonClicked()
            })
            // A repeat count of -1 makes both animations loop without end, and the background is
            // drawn with software rendering.
            background.repeatCount = -1
            background.setRenderMode(RenderMode.SOFTWARE)
            background.playAnimation()
            animation.repeatCount = -1
            animation.playAnimation()
        }
        // Creates the view model if it does not exist yet
        viewModel
        // The event is logged on every view creation, so returning to this fragment logs it again.
        Analytics.getInstance().logEvent("onboard_welcome_1")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        applyBackgroundColors(true)
        // Cleared so the fragment holds no view references after its view is destroyed; any
        // binding use after this sees null.
        binding = null
    }
}

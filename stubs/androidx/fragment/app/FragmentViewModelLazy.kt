// Stand-in for androidx.fragment:fragment-ktx's activityViewModels (the artifact is not served):
// the view model of the fragment's activity, created on first use.
package androidx.fragment.app

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM : ViewModel> Fragment.activityViewModels(): Lazy<VM> =
    lazy(LazyThreadSafetyMode.NONE) { ViewModelProvider(requireActivity())[VM::class.java] }

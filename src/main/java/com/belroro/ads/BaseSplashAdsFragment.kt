package com.belroro.ads

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.Fragment
import config.AdsConfig

abstract class BaseSplashAdsFragment : Fragment() {
    var placementId: String? = null
    var adListener: AdsUtils.AdEventListener? = null
        set(value) {
            // Every listener assigned here is wrapped in LogoShowingAdListener, so reading
            // adListener returns the wrapper, not the object passed in; assigning null clears it.
            field = value?.let { LogoShowingAdListener(it, this) }
        }
    /**
     * Must be assigned before onCreateView; if it is not, the access there throws, and the catch
     * block reports that through onAdError.
     */
    lateinit var adsConfig: AdsConfig
    lateinit var mSplashContainer: ViewGroup
    lateinit var logoArea: View
    lateinit var logoLayout: View
    lateinit var closeText: TextView
    private var wasStopped: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootLayout = inflater.inflate(R.layout.fragment_splash_ads, container, false)
        try {
            logoArea = rootLayout.findViewById(R.id.logo_area)
            adsConfig.getSplashConfig().let {
                // In full screen the guideline is moved to 100% and hidden, and the logo area is
                // removed from the layout.
                if (it.isFullScreen()) {
                    (rootLayout.findViewById<View>(R.id.guideLine) as Guideline).apply {
                        setGuidelinePercent(1f)
                        visibility = View.GONE
                    }
                    logoArea.visibility = View.GONE
                }
            }
            rootLayout.findViewById<ImageView>(R.id.iv_app_icon)
                .setImageResource(adsConfig.appIconRes())
            rootLayout.findViewById<TextView>(R.id.tv_app_name).text = adsConfig.appName()
            rootLayout.findViewById<TextView>(R.id.tv_app_copyright).text =
                adsConfig.appCopyright()
            mSplashContainer = rootLayout.findViewById(R.id.splash_container)
            logoArea = rootLayout.findViewById(R.id.logo_area)
            logoLayout = rootLayout.findViewById(R.id.ll_logo_area)
            closeText = rootLayout.findViewById(R.id.closeText)
            closeText.setOnClickListener { adListener?.onAdDismissed() }
            // Runs only when every lookup above succeeded; any exception skips it and leaves the
            // later lateinit fields unset.
            onRootViewCreated(rootLayout)
        } catch (ex: Exception) {
            // Setup failures are reported to the listener, not rethrown, and the inflated root is
            // still returned.
            adListener?.onAdError("e init ${ex.message ?: ""}")
            AdsUtils.log("showOSAd onCreateView error: ${ex.message ?: ""}")
            ex.printStackTrace()
        }
        return rootLayout
    }

    abstract fun onRootViewCreated(rootLayout: View)

    override fun onResume() {
        super.onResume()
        // Coming back after the fragment was stopped counts as a dismissal
        if (wasStopped) {
            adListener?.onAdDismissed()
        }
    }

    override fun onStop() {
        super.onStop()
        // Stays true from here on, so every later onResume reports a dismissal.
        wasStopped = true
    }

    /**
     * Forwards every callback to the wrapped listener; subclasses override single callbacks to add
     * behaviour before forwarding.
     */
    abstract class ListenerWrapper(val listener: AdsUtils.AdEventListener) :
        AdsUtils.AdEventListener {
        override fun onAdError(vararg error: Any) {
            listener.onAdError(*error)
        }

        override fun onAdDismissed() {
            listener.onAdDismissed()
        }

        override fun onAdLoaded() {
            listener.onAdLoaded()
        }

        override fun onTimeout() {
            listener.onTimeout()
        }
    }
}

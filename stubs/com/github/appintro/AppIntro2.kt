// Stand-in for AppIntro's AppIntro2 (com.github.appintro): shows the added slides one at a time with Skip / Next / Done, built in code.
package com.github.appintro

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

abstract class AppIntro2 : AppCompatActivity() {
    private val slides = ArrayList<Fragment>()
    private var current = 0
    private var transformer: AppIntroPageTransformerType? = null
    private lateinit var container: FrameLayout
    private lateinit var next: Button

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        container = FrameLayout(this)
        container.id = View.generateViewId()
        val skip = Button(this)
        skip.text = "Skip"
        skip.setOnClickListener { onSkipPressed(slides[current]) }
        next = Button(this)
        next.setOnClickListener { if (current == slides.size - 1) onDonePressed(slides[current]) else show(current + 1) }
        val bar = LinearLayout(this)
        bar.addView(skip)
        bar.addView(next)
        val root = LinearLayout(this)
        root.orientation = LinearLayout.VERTICAL
        root.addView(container, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        root.addView(bar)
        setContentView(root)
    }

    fun addSlide(fragment: Fragment) {
        slides.add(fragment)
        if (slides.size == 1) show(0) else next.text = "Next"
    }

    private fun show(index: Int) {
        current = index
        val transaction = supportFragmentManager.beginTransaction()
        // Fade is honoured only as a fragment fade between slides, and slides change only through
        // the buttons; the library swipes a pager and applies Fade as a page transformer.
        if (transformer == AppIntroPageTransformerType.Fade) transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
        transaction.replace(container.id, slides[index]).commit()
        next.text = if (index == slides.size - 1) "Done" else "Next"
    }

    fun setTransformer(type: AppIntroPageTransformerType) {
        transformer = type
    }

    fun showStatusBar(show: Boolean) {
        if (show) window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        else window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    fun setStatusBarColorRes(color: Int) {
        window.statusBarColor = ContextCompat.getColor(this, color)
    }

    fun setNavBarColorRes(color: Int) {
        window.navigationBarColor = ContextCompat.getColor(this, color)
    }

    protected open fun onDonePressed(currentFragment: Fragment?) {}

    protected open fun onSkipPressed(currentFragment: Fragment?) {}
}

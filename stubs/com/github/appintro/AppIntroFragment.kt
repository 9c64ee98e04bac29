// Stand-in for AppIntro's AppIntroFragment (com.github.appintro): one slide with title, image, description and background, built in code.
package com.github.appintro

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

class AppIntroFragment : Fragment() {
    /**
     * Builds the slide in code, with a fixed 24sp title and default typefaces, where AppIntro
     * inflates its own slide layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val slide = LinearLayout(requireContext())
        slide.orientation = LinearLayout.VERTICAL
        slide.gravity = Gravity.CENTER
        val title = TextView(requireContext())
        title.text = args.getCharSequence("title")
        title.textSize = 24f
        val image = ImageView(requireContext())
        val description = TextView(requireContext())
        description.text = args.getCharSequence("description")
        if (args.getInt("imageDrawable") != 0) image.setImageResource(args.getInt("imageDrawable"))
        if (args.getInt("titleColor") != 0) title.setTextColor(args.getInt("titleColor"))
        if (args.getInt("descriptionColor") != 0) description.setTextColor(args.getInt("descriptionColor"))
        if (args.getInt("backgroundDrawable") != 0) slide.setBackgroundResource(args.getInt("backgroundDrawable"))
        else if (args.getInt("backgroundColor") != 0) slide.setBackgroundColor(args.getInt("backgroundColor"))
        slide.addView(title)
        slide.addView(image)
        slide.addView(description)
        return slide
    }

    companion object {
        fun newInstance(
            title: CharSequence,
            description: CharSequence,
            imageDrawable: Int = 0,
            backgroundColor: Int = 0,
            titleColor: Int = 0,
            descriptionColor: Int = 0,
            backgroundDrawable: Int = 0
        ): AppIntroFragment {
            val fragment = AppIntroFragment()
            fragment.arguments = Bundle().apply {
                putCharSequence("title", title)
                putCharSequence("description", description)
                putInt("imageDrawable", imageDrawable)
                putInt("backgroundColor", backgroundColor)
                putInt("titleColor", titleColor)
                putInt("descriptionColor", descriptionColor)
                putInt("backgroundDrawable", backgroundDrawable)
            }
            return fragment
        }
    }
}

// Stand-in for AppIntro's AppIntroPageTransformerType (com.github.appintro): only Fade is used.
package com.github.appintro

/**
 * The library also has Depth, Zoom, Flow and other types; only Fade exists here.
 */
enum class AppIntroPageTransformerType { Fade }

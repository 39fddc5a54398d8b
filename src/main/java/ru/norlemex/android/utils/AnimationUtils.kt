/*
 * Builds a spinning animator that turns a target's rotation through a full circle, repeating
 * forever at constant speed.
 */
package ru.norlemex.android.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

abstract class AnimationUtils {
    companion object {
        @JvmStatic
        fun createRotationAnimator(target: Any): ObjectAnimator {
            // ObjectAnimator sets the "rotation" property through a matching setter found by
            // reflection, so the target needs setRotation(float); the caller must still start the
            // animator.
            val animator = ObjectAnimator.ofFloat(target, "rotation", 0f, 360f)
            animator.duration = 1000
            animator.repeatMode = ValueAnimator.RESTART
            animator.repeatCount = ValueAnimator.INFINITE
            animator.interpolator = LinearInterpolator()
            return animator
        }

        private fun createAnimation() {

        }
    }
}

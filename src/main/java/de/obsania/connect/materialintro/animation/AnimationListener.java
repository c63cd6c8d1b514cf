/*
 * Groups two single-method callbacks, one for an animation's end and one for its start.
 */
package de.obsania.connect.materialintro.animation;

public interface AnimationListener {
    interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    interface OnAnimationStartListener {
        void onAnimationStart();
    }
}

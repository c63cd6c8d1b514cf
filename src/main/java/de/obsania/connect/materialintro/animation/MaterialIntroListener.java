/*
 * Callbacks for a user click and an existing intro, both keyed by view id, and for a skip.
 */
package de.obsania.connect.materialintro.animation;

public interface MaterialIntroListener {
    void onUserClicked(String materialIntroViewId);

    void onSkipClicked();

    void alreadyExists(String materialIntroViewId);

}

/*
 * Replaces the contents of a root view group with a view chosen for the state, and animates the
 * change with the AndroidX transition framework.
 */
package com.fensanix.agentapp.app.util.modeless;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.ChangeBounds;
import androidx.transition.Fade;
import androidx.transition.Scene;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

public abstract class BaseRouter<T> implements IRouter<T> {
    @Override
    public void route(ViewGroup root, T state, ViewModelOwner viewModelOwner) {
        View nextView = getViewResForState(root.getContext(), state);
        final Scene nextScene = new Scene(root, nextView);

        // The enter action runs when the scene is entered, which binds the new view to the
        // view-model owner after it is placed in root.
        nextScene.setEnterAction(() -> ((ViewModelOwnerBind) nextView).bind(viewModelOwner));

        // A TransitionSet plays its children together by default, so the 100 ms fade-out, the
        // bounds change and the default-length fade-in overlap.
        TransitionSet transitionSet = new TransitionSet();

        ChangeBounds changeBounds = new ChangeBounds();

        final long FADE_TIME = 100;
        Fade fadeOut = new Fade(Fade.OUT);
        fadeOut.setDuration(FADE_TIME);
        transitionSet.addTransition(fadeOut);


        transitionSet.addTransition(changeBounds);

        Fade fadeIn = new Fade(Fade.IN);
        transitionSet.addTransition(fadeIn);
        TransitionManager.go(nextScene, transitionSet);
    }

    protected abstract <V extends View & ViewModelOwnerBind> V getViewResForState(Context context, T state);
}

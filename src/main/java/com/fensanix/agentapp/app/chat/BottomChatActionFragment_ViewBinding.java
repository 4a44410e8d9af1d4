/*
 * Binds the five action labels on the chat's bottom action fragment (accept, ignore, block, join
 * and enter email) and sends each tap to the fragment method for that label. Each label is stored
 * in a TextView field on the fragment and is also held here, so unbind can clear its click
 * listener. unbind nulls the fragment's fields first, then detaches and drops the listeners, and
 * it throws if called a second time.
 */
package com.fensanix.agentapp.app.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fensanix.agentapp.app.R;

public class BottomChatActionFragment_ViewBinding implements Unbinder {

    private BottomChatActionFragment target;

    /**
     * These are the same view objects as target.accept, target.ignore and so on; they are held
     * only so unbind can still reach them after the fragment's fields are nulled.
     */
    private View acceptView;
    private View ignoreView;
    private View blockView;
    private View joinView;
    private View emailEnterView;

    @UiThread
    public BottomChatActionFragment_ViewBinding(
            final BottomChatActionFragment target, View source) {

        View view;
        this.target = target;

        // Each block below follows the same steps: a required lookup that throws if the id is
        // absent, a cast to TextView that throws a message naming the field if the type is wrong,
        // then a debounced click listener.
        view = Utils.findRequiredView(source, R.id.chat_action_accept, "field 'accept' and method 'accept'");
        target.accept = Utils.castView(view, R.id.chat_action_accept, "field 'accept'", TextView.class);
        acceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.accept();
            }
        });
        // The ignore label calls reject(), not a method named ignore; its field and method names
        // differ.
        view = Utils.findRequiredView(source, R.id.chat_action_ignore, "field 'ignore' and method 'reject'");
        target.ignore = Utils.castView(view, R.id.chat_action_ignore, "field 'ignore'", TextView.class);
        ignoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.reject();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_action_block, "field 'block' and method 'block'");
        target.block = Utils.castView(view, R.id.chat_action_block, "field 'block'", TextView.class);
        blockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.block();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_action_join, "field 'join' and method 'join'");
        target.join = Utils.castView(view, R.id.chat_action_join, "field 'join'", TextView.class);
        joinView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.join();
            }
        });
        view = Utils.findRequiredView(source, R.id.chat_action_enter_email, "field 'emailEnter' and method 'enterEmail'");
        target.emailEnter = Utils.castView(view, R.id.chat_action_enter_email, "field 'emailEnter'", TextView.class);
        emailEnterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.enterEmail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomChatActionFragment target = this.target;
        // A repeated unbind throws IllegalStateException, because target is null after the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.accept = null;
        target.ignore = null;
        target.block = null;
        target.join = null;
        target.emailEnter = null;

        // Listeners are detached so that a late tap after unbind cannot call into a fragment whose
        // view fields are now null.
        acceptView.setOnClickListener(null);
        acceptView = null;
        ignoreView.setOnClickListener(null);
        ignoreView = null;
        blockView.setOnClickListener(null);
        blockView = null;
        joinView.setOnClickListener(null);
        joinView = null;
        emailEnterView.setOnClickListener(null);
        emailEnterView = null;
    }
}
